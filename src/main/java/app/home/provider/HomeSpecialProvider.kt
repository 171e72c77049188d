/*
 * Binds the special-topic row of the home list. convert pairs each BmHomeSepcialView child of
 * special_layout with the entry at the same index in homeAppInfoDatas and hides children past the
 * list's end. bindSpecialItem sets the child's background image. It also attaches a click handler
 * that logs an event, opens the topic through JumpRouter with title, data id, filter, description,
 * image URL and id, and reports an ad click.
 */
package app.home.provider

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeSepcialView

class HomeSpecialProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val special = helper.getViewOrNull<LinearLayout>(R.id.special_layout)
        // When the list is null, the children are left exactly as a previous bind set them.
        if (model?.homeAppInfoDatas != null) {
            val appInfos = model.homeAppInfoDatas
            val curSep = appInfos?.size ?: 0
            // With 4 children and 2 topics, children 0 and 1 are shown and 2 and 3 are GONE; extra
            // topics beyond the child count are dropped.
            for (i in 0 until (special?.childCount ?: 0)) {
                // Every child of special_layout must be a BmHomeSepcialView, or this cast throws.
                val view = special?.getChildAt(i) as BmHomeSepcialView
                if (i < curSep) {
                    view.visibility = View.VISIBLE
                    // A null entry keeps its child visible but not rebound.
                    model.homeAppInfoDatas?.get(i)?.let { appInfo ->
                        bindSpecialItem(view, appInfo, model.statisticsType)
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override val layoutId: Int get() =  R.layout.bm_home_special_item

    override val itemViewType: Int get() =  HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG

    private fun bindSpecialItem(view: BmHomeSepcialView, appInfo: BmHomeAppInfoEntity, statisticsType: String?) {
        view.setOnClickListener {
            appInfo.name?.apply {
                // The event is logged only when the name is non-null.
                EventReporter.tracker.trackEvent(context, "$statisticsType-进入专题详情", appInfo.name!!)
            }
            JumpRouter.jump(context,appInfo.jumpUrl,Bundle().apply {
                putString("title", appInfo.name)
                putInt("manage_dataid", appInfo.dataId)
                putString("jump_common_list_filter", appInfo.filter)
                putString("tdCodeName", appInfo.describe)
                putString("imageurl", appInfo.backgroundUrl)
                putString("specialId", appInfo.id.toString() + "")
            })
            // The ad-click report is skipped when statisticsType is null, while the jump still
            // happens.
            if (statisticsType != null) {
                DataReporter.getInstance().reportAdClick(context, "", statisticsType, appInfo.id.toString() + "", appInfo.name)
            }
        }
        //背景
        view.setSepecialImg(appInfo.backgroundUrl);
    }


}
