/*
 * Binds a home feed item that shows one featured entry over a background image, plus a row of app
 * cells. convert reads only the first element of homeAppInfoDatas. Its image, name and "more" link
 * fill the header, and its subList fills the icon container's children after the first. Every
 * click tracks an event, routes through JumpRouter with a Bundle of extras, then reports an ad
 * click under the model's statisticsType. The adapter picks this provider by itemViewType and
 * inflates layoutId, so that layout must hold every view id used here.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView

class CategoryHoriImageContainerProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Runs on each bind, including rebinds of a recycled view, so visibility and listeners are set
     * again each time; setOnClickListener replaces any earlier listener.
     */
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val data = model?.homeAppInfoDatas
        // A null model or empty list hides the whole item view. Otherwise the item view is
        // shown.
        if (model == null || (data?.size ?: 0) <= 0) {
            helper.itemView.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE
        // Entries after index 0 are never shown by this provider.
        val entity = data?.get(0)
        entity?.let {
            //背景大图
            ImageHelper.loadImageAlt(context, it.imgUrl, helper.getViewOrNull<ImageView>(R.id.iv_category_hori_in_img_bg))

            //游戏名称
            helper.setText(R.id.tv_category_hori_in_img_title, entity.name)
            //更多
            val more = helper.getViewOrNull<View>(R.id.tv_category_hori_in_img_more)
            more?.setOnClickListener {
                var name = entity.name
                // Only the tracking event is skipped for a null name; routing and ad reporting
                // still run.
                if (name != null) {
                    EventReporter.trackEvent(context, model.statisticsType + "-进入应用详情", name)
                }
                // Extras for the target page are title, manage_dataid taken from dataId, and
                // jump_common_list_filter taken from filter.
                val bundle = Bundle()
                bundle.putString("title", entity.name)
                bundle.putInt("manage_dataid", entity.dataId)
                bundle.putString("jump_common_list_filter", entity.filter)
                JumpRouter.route(context, entity.jumpUrl, bundle)
                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    model.statisticsType,
                    entity.id.toString(),
                    entity.name
                )
            }

            //图标Container
            val iconContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_in_img_container)
            val subList = entity.subList
            // A null subList skips the loop, so the icon cells keep whatever a previous bind set
            // on them.
            subList?.let {
                val itemSize = it.size
                val childCount = iconContainer?.childCount ?: 0
                //第一个作为表头，故进行小标识
                for (i in 1 until childCount) {
                    // The cast needs every child after the header to be a LinearLayout holding the
                    // name and icon views.
                    val itemLayout = iconContainer?.getChildAt(i) as LinearLayout
                    val tvAppName = itemLayout.findViewById<TextView>(R.id.tv_category_hori_in_game_name)
                    val ivIcon =
                        itemLayout.findViewById<BmRoundCardBigImageView>(R.id.iv_category_hori_in_game_icon)
                    // Child i maps to subList[i - 1]. For example, five children and two sub items
                    // show children 1 and 2 with items 0 and 1, and hide children 3 and 4.
                    if (i - 1 < itemSize) {
                        itemLayout.visibility = View.VISIBLE
                        val innerApp = it[i - 1].app
                        innerApp?.let { appItem ->
                            tvAppName.text = appItem.name
                            ivIcon.setIconImage(appItem.icon)
                        }
                        val appCornerMarks = it[i - 1].appCornerMarks
                        if (appCornerMarks != null && !appCornerMarks.isEmpty()) {
                            ivIcon.setTagImage(appCornerMarks)
                        }
                        itemLayout.setOnClickListener {
                            if (innerApp != null) {
                                val name = innerApp.name
                                if (name != null) {
                                    EventReporter
                                        .trackEvent(context, model.statisticsType + "-进入应用详情", name)
                                }
                            }

                            val bundle = Bundle()
                            // If innerApp is null, id?.toString() yields the string "null". In
                            // that case appId and the reported id are "null", and the router gets
                            // a null jumpUrl.
                            bundle.putString("appId", innerApp?.id.toString())
                            JumpRouter.route(context, innerApp?.jumpUrl, bundle)
                            DataReporter.getInstance().reportAdClick(
                                context,
                                "",
                                model.statisticsType,
                                innerApp?.id.toString(),
                                innerApp?.name
                            )
                        }
                    } else {
                        itemLayout.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The adapter routes models whose type is TYPE_CATEGORY_IMAGE to this provider.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_IMAGE
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_in_img_container
    }
}
