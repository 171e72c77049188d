/*
 * Binds each app entity to a row showing its name and icon, with the icon loaded by Glide. A tap
 * on a row goes through AppCommonAdapter.openDetails, which opens the game's details by its app
 * id.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/** The rows of a common app list: each app's icon and name. */
class AppCommonListAdapter :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_app_common_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // An entity without an app shows an empty name.
        holder.setText(R.id.tv_app_common_name, item.app?.name ?: "")
        Glide.with(context).load(item.app?.icon).into(holder.getView<ImageView>(R.id.iv_app_common_icon))
        holder.itemView.setOnClickListener { AppCommonAdapter.openDetails(item) }
    }
}
