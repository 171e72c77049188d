/*
 * Binds one home-page row of a multi-type adapter. The row's LinearLayout holds a fixed set of
 * ImageView slots, and they are filled in order from the model's app entries. Each shown slot
 * loads the entry's icon. A click on a slot sends an analytics event and, when the entry has a
 * jump URL, routes to it with a bundle built from the entry's fields.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.tendcloud.tenddata.TCAgent

/** 菜单：单行多个 */
class MenuHoriImgProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The adapter uses this value to choose this provider for models of this type.
     */
    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_MENU_HORI_WITHIN_IMG

    override val layoutId: Int get() = R.layout.bm_item_menu_hori_img

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // The number of slots comes from the container's child count, not from the data.
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)

        if (null != model && null != model.homeAppInfoDatas) {
            val datas = model.homeAppInfoDatas
            val dataCount = datas?.size ?: 0
            val childCount = llContainer?.childCount ?: 0
            // With 4 child views and 3 entries, slots 0–2 are shown and bound and slot 3 is
            // hidden. With 6 entries, only the first 4 are shown.
            for (i in 0 until childCount) {
                // Every child of the container is assumed to be an ImageView, and any other child
                // type throws here.
                val childView = llContainer?.getChildAt(i) as ImageView
                childView.apply {
                    if (i < dataCount) {
                        // Visibility is set again on each bind because a recycled row may still
                        // have this slot hidden from an earlier, shorter list.
                        visibility = View.VISIBLE
                        val home = datas?.get(i)
                        if (null != home) {
                            bindMenuItem(this, home, model.statisticsType)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindMenuItem(
            view: ImageView, appInfo: BmHomeAppInfoEntity, statisticsType: String?) {
        view.setOnClickListener {
            //增加菜单的埋点
            TCAgent.onEvent(context, "menu2-" + appInfo.name)
            // When there is no jump URL, a click only records the event.
            if (appInfo.jumpUrl != null) {
                val bundle = Bundle()
                bundle.putInt("jumpType", appInfo.jumpType)
                bundle.putString("name", appInfo.name)
                bundle.putString("title", appInfo.name)
                bundle.putInt("manage_dataid", appInfo.dataId)
                bundle.putString("jump_common_list_filter", appInfo.filter)
                JumpRouter.jump(context, appInfo.jumpUrl, bundle)
            }
        }
        // The icon loads whether or not the entry can be clicked through.
        ImageHelper.loadImageSized(context, appInfo.icon, view, 5)
    }

}
