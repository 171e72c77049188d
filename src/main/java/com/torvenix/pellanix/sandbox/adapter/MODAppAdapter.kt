/*
 * Binds launcher app entries into item_launcher_app cells, each with a corner badge, an icon, a
 * name, a delete marker and a test flag. The badge in tv_recommend is chosen in two passes: first
 * by the kind of item, then an install tag that overrides it. isDel switches the cells into delete
 * mode. It has no setter that notifies, so whoever changes it must refresh the list.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.text.TextUtils
import app.common.util.AppBrand
import com.bamen.bean.AppData
import com.bamen.bean.PackageAppData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.widget.CloudPhoneButton
import java.util.ArrayList

class MODAppAdapter(datas: ArrayList<AppData>) : BaseQuickAdapter<AppData, BaseViewHolder>(
    R.layout.item_launcher_app, datas) {

    /**
     * In delete mode, deletable items show the delete marker in place of the test flag.
     */
    var isDel = false

    override fun convert(holder: BaseViewHolder, item: AppData) {
        // Only the first matching branch sets the badge: the recommend tag, then the 64-bit tag,
        // otherwise the badge is hidden.
        if (item is CloudPhoneButton) {
            holder.setVisible(R.id.tv_recommend, true)
            holder.setImageResource(R.id.tv_recommend, R.drawable.icon_recommend_tag)
        } else if(item is PackageAppData && item.is64apk){
            holder.setVisible(R.id.tv_recommend, true)
            holder.setImageResource(R.id.tv_recommend, R.drawable.icon_64bit_tag)
        } else {
            holder.setVisible(R.id.tv_recommend, false)
        }

        // For 64-bit packages the icon falls back in order: the item's own icon, then the
        // SANDBOXAPPICON entry for its package name, then the brand icon.
        if(item is PackageAppData && item.is64apk){
            var icon = item.icon
            if(null == icon){
                var packageName = item.packageName
                if(null != packageName){
                   icon = MODInstalledAppUtils.SANDBOXAPPICON.get(packageName)
                }
            }
            if(null == icon){
                icon = AppBrand.getAppIcon(context)
            }
            holder.setImageDrawable(R.id.item_app_icon,icon)
        }else{
            // Other items skip the package lookup and fall back straight to the brand icon.
            holder.setImageDrawable(R.id.item_app_icon, item.getIcon() ?: AppBrand.getAppIcon(context))
        }
        
        holder.setText(R.id.item_app_name, item.getName(context))

        // Outside delete mode the delete marker is always hidden. Inside it, a deletable item
        // never shows the test flag. An item that cannot be deleted shows the flag only when
        // isShowTestFlag is set.
        if (isDel) {
            if(item.canDelete()){
                holder.setVisible(R.id.item_app_del,true)
                holder.setVisible(R.id.item_app_test_flag, false)
            }else{
                holder.setVisible(R.id.item_app_del, false)
                if( item.isShowTestFlag) {
                    holder.setVisible(R.id.item_app_test_flag, true)
                }else{
                    holder.setVisible(R.id.item_app_test_flag, false)
                }
            }
        } else {
            holder.setVisible(R.id.item_app_del, false)
            if( item.isShowTestFlag) {
                holder.setVisible(R.id.item_app_test_flag, true)
            }else{
                holder.setVisible(R.id.item_app_test_flag, false)
            }
        }

        // This runs after the first badge pass, so it overrides that badge. An item that cannot be
        // deleted gets the install tag, and a deletable one gets the installed tag. When the
        // condition fails, the earlier badge stays.
        if(item.isCanInstall && !TextUtils.isEmpty(item.installText)){
            holder.setVisible(R.id.tv_recommend,true)
            if(!item.canDelete()){
                holder.setImageResource(R.id.tv_recommend, R.drawable.icon_install_tag)
            }else{
                holder.setImageResource(R.id.tv_recommend, R.drawable.icon_is_install_tag)
            }
        }

    }


}
