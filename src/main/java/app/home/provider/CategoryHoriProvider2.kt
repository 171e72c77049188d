/*
 * Binds a home feed item with an optional title bar and a fixed row of app cells inside
 * parentLayout. convert fills or hides the title bar from the first title entry. It then shows one
 * cell per homeAppInfoDatas entry whose app is non-null and hides every other cell. bindAppItem
 * fills a shown cell with an icon, corner marks and a name, and wires its click. A cell click
 * tracks the open, routes to the app's jumpUrl with appId and h5_game_page extras, then reports an
 * ad click.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.datacollect.report.DataReporter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class CategoryHoriProvider2 : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val container = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val ll_home_template_title_container =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        val tv_home_template_title = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        if (model == null) return
        // Only the first title entry is used, both for the text and for the click target.
        if (model.title?.data != null
            && model.title?.data?.size ?: 0 > 0
        ) {
            ll_home_template_title_container?.visibility = View.VISIBLE
            val data = model.title?.data
            val text = data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(text))
                tv_home_template_title?.text = text
            else
                tv_home_template_title?.text = ""
            ll_home_template_title_container?.setOnClickListener {
                // The click re-reads jumpUrl, dataId and filter from model.title but uses the text
                // captured at bind time; the event is tracked only for a non-null text.
                var jumpUrl = model.title?.data?.get(0)?.jumpUrl
                val number = model.title?.data?.get(0)?.dataId
                val filter = model.title?.data?.get(0)?.filter
                if (text != null) {
                    EventReporter.trackEvent(context, model.statisticsType + "-更多", text)
                }
                val bundle = Bundle()
                bundle.putString("title", text)
                if (number!=null) {
                    bundle.putInt("manage_dataid", number.toInt())
                }
                bundle.putString(
                    "jump_common_list_filter",
                    filter
                )
                JumpRouter.route(context, jumpUrl, bundle)
            }

        } else {
            ll_home_template_title_container?.visibility = View.GONE
        }
        // A null list returns early and leaves each cell's visibility as a previous bind left it.
        if (model.homeAppInfoDatas == null) return
        val size = model.homeAppInfoDatas?.size ?: 0
        val children = container?.childCount ?: 0
        for (i in 0 until children) {
            val child = container?.getChildAt(i)
            // An entry without an app is hidden here rather than bound. For example, entries [A,
            // no app, C] over four cells show cells 0 and 2 and hide cells 1 and 3.
            if (i < size && model.homeAppInfoDatas?.get(i)?.app != null) {
                child?.let {
                    it.visibility = View.VISIBLE
                    bindAppItem(it, model, model.homeAppInfoDatas?.get(i))
                }
            } else {
                child?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Models of TYPE_CATEGORY_HORI_H5 use this provider and the layout named by layoutId.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_HORI_H5
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori
    }

    private fun bindAppItem(view: View, model: HomeMultipleTypeModel, bmHomeAppInfoEntity: BmHomeAppInfoEntity?) {
        val iv = view.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
        val tvName = view.findViewById<TextView>(R.id.tv_category_hori_app_name)
        // The caller hides the cell of a null entry or app.
        if (bmHomeAppInfoEntity == null) return
        val app = bmHomeAppInfoEntity.app
        app?.let { item ->
            if (!TextUtils.isEmpty(item.icon)) {
                iv.setIconImage(app.icon)
            } else {
                iv.setIconImage(R.drawable.default_icon)
            }
            iv.setTagImage(bmHomeAppInfoEntity.appCornerMarks)
            // An empty name clears the TextView's text.
            if (!TextUtils.isEmpty(item.name))
                tvName.text = item.name
            else
                tvName.text = ""
            view.setOnClickListener {
                // name is read from app at click time, and a null name skips only the tracking
                // call.
                var name = app.name
                if (name != null) {
                    EventReporter.trackEvent(context, model.statisticsType + "-进入应用详情", name)
                }
                val bundle = Bundle()
                bundle.putString("appId", item.id.toString())
                // The h5_game_page extra is a fixed marker whose value equals its key, and
                // JumpRouter receives it together with appId.
                bundle.putString("h5_game_page", "h5_game_page")
                JumpRouter.route(context, item.jumpUrl, bundle)
                DataReporter.getInstance().reportAdClick(
                    context,
                    "",
                    model.statisticsType,
                    item.id.toString(),
                    item.name
                )
            }
        }
    }

}
