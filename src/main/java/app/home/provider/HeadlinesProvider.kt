/*
 * Fills a ViewFlipper of headline TextViews from the model's homeAppInfoDatas, matching entries to
 * children by position. convert shows one slot per entry and hides the rest. bindHeadline renders
 * each entry's HTML content and sets a tap that tracks the content and opens its jumpUrl.
 */
package app.home.provider

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel

/**
 * 头条
 */
class HeadlinesProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_HEAD_LINES
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_head_lines_container
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        if (item == null) return
        val iv_headlines = helper.getView<ImageView>(R.id.iv_headlines)
        val vf_headlines = helper.getView<ViewFlipper>(R.id.vf_headlines)
        // When homeAppInfoDatas is null, the flipper's children are left as they were.
        if (item.homeAppInfoDatas != null) {
            var headlineSize = 0
            if (item.homeAppInfoDatas != null) {
                headlineSize = item.homeAppInfoDatas?.size ?: 0
            }
            val headlinesCount = vf_headlines.childCount
            for (i in 0 until headlinesCount) {
                // Every flipper child is cast to TextView. With 3 entries and 5 children, children
                // 3 and 4 are hidden.
                val headlines = vf_headlines.getChildAt(i) as TextView
                if (i < headlineSize) {
                    headlines.visibility = View.VISIBLE
                    bindHeadline(headlines, item.homeAppInfoDatas?.get(i))
                } else {
                    headlines.visibility = View.GONE
                }
            }
        }
    }

    private fun bindHeadline(headline: TextView, item: BmHomeAppInfoEntity?) {
        if (item == null) {
            return
        }
        // With empty content, nothing is set on the TextView, neither text nor listener.
        if (!TextUtils.isEmpty(item.content)) {
            // From API 24 the two-argument fromHtml is called with flags 0, the legacy mode, and
            // older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                headline.text = Html.fromHtml(item.content, 0)
            } else {
                headline.text = Html.fromHtml(item.content)
            }

            headline.setOnClickListener {
                item.content?.let {
                    EventReporter.tracker.trackEvent(
                        context,
                        "headLines模板",
                        it
                    )
                }
                // The bundle carries the user_share string as its title and the entry id as text.
                val bundle = Bundle()
                bundle.putString("title", context.getString(R.string.user_share))
                bundle.putString("appId", item.id.toString())
                JumpRouter.jump(context, item.jumpUrl, bundle)
            }
        }
    }
}
