/*
 * Binds a home feed item made of an optional title bar and a fixed set of keyword cells inside
 * parentLayout. convert first fills or hides the title bar from the first entry of
 * model.title.data. It then walks the container's children, showing one cell per homeAppInfoDatas
 * entry and hiding the rest. bindKeywordItem fills each shown cell with an icon, corner marks, a
 * name and a keyword. A title-bar click opens a list page with title, data id and filter extras. A
 * cell click opens the app by id, tracks an event and reports an ad click.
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
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class CategoryHoriKeywordsProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val container = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)
        val ll_home_template_title_container =
            helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        //去处理顶部标题栏
        if (model == null) return
        // The title bar is shown only when title.data has at least one entry, and only index 0 is
        // read.
        if (model.title?.data != null
            && model.title?.data?.size ?: 0 > 0
        ) {
            ll_home_template_title_container?.visibility = View.VISIBLE
            val data = model.title?.data
            val text = data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(text))
                helper.setText(R.id.tv_home_template_title, text)
            else
                helper.setText(R.id.tv_home_template_title, "")
            ll_home_template_title_container?.setOnClickListener {
                // text is captured at bind time, while jumpUrl, dataId and filter are read from
                // the model again when the click happens.
                var jumpUrl = model.title?.data?.get(0)?.jumpUrl
                val number = model.title?.data?.get(0)?.dataId
                val filter = model.title?.data?.get(0)?.filter
                if (text != null) {
                    EventReporter.trackEvent(context, model.statisticsType + "-更多", text)
                }
                val bundle = Bundle()
                bundle.putString("title", text)
                // manage_dataid is put only when dataId is present, so otherwise the target finds
                // no such key.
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
        // With a null list the method returns before the loop, so the cells keep the visibility of
        // a previous bind.
        if (model.homeAppInfoDatas == null) return
        val size = model.homeAppInfoDatas?.size ?: 0
        val children = container?.childCount ?: 0
        for (i in 0 until children) {
            val child = container?.getChildAt(i)
            // For example, four children and two entries bind cells 0 and 1 and hide cells 2 and
            // 3. A bound cell can still be hidden by bindKeywordItem if its entry or app is null.
            if (i < size) {
                child?.let {
                    it.visibility = View.VISIBLE
                    bindKeywordItem(container, model, i)
                }
            } else {
                child?.let {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Models of TYPE_CATEGORY_HORI_KEYWORD are routed to this provider.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_HORI_KEYWORD
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_keywords
    }


    /**
     * 绑定数据，处理跳转
     */
    private fun bindKeywordItem(layout: LinearLayout?, model: HomeMultipleTypeModel, i: Int) {
        // The cell is fetched again by index from the container, so i must be both the child index
        // and the entry index used by convert.
        val childAt = layout?.getChildAt(i)
        val appInfoEntity = model.homeAppInfoDatas?.get(i)
        val app = model.homeAppInfoDatas?.get(i)?.app

        val ivRanking =
            childAt?.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_keywords_app_icon)
        val tvTitle =
            childAt?.findViewById<TextView>(R.id.tv_category_hori_keywords_app_name)
        val tvKeywords = childAt?.findViewById<TextView>(
            R.id.tv_category_hori_keywords_app_keywords
        )
        // The view lookups run first. A null app or entry hides the cell.
        if (app == null || appInfoEntity == null) {
            childAt?.visibility = View.GONE
            return
        }

        ivRanking?.setIconImage(app.icon)
        ivRanking?.setTagImage(appInfoEntity.appCornerMarks)
        if (tvTitle != null && !TextUtils.isEmpty(app.name)) {
            tvTitle.text = app.name
        } else {
            tvTitle?.text = ""
        }
        //关键字
        tvKeywords?.let {
            val word = appInfoEntity.rowKeyword?.word
            if (!TextUtils.isEmpty(word)) {
                it.visibility = View.VISIBLE
                it.text = word
            } else {
                // INVISIBLE keeps the keyword line's space in the layout, unlike GONE.
                it.visibility = View.INVISIBLE
            }
        }
        childAt?.setOnClickListener {
            var name = app.name
            if (name != null) {
                EventReporter.trackEvent(context, model.statisticsType + "-进入应用详情", name)
            }
            val bundle = Bundle()
            // appId carries the app's id as a string, and the same id and name go to
            // reportAdClick.
            bundle.putString("appId", app.id.toString())
            JumpRouter.route(context, app.jumpUrl, bundle)
            DataReporter.getInstance().reportAdClick(
                context,
                "",
                model.statisticsType,
                app.id.toString(),
                app.name
            )
        }
    }

}
