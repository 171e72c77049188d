/*
 * Binds a single special-topic row from the first entry of the model's list. That entry supplies
 * the title, a rounded background image, a description and up to four app slots. Taps on the title
 * or description are forwarded to the image, whose SpecialTopicClickListener opens the topic. Each
 * app's icon and name share one listener that tracks the tap, opens app details and reports the
 * click. Slots are found by index through fixed view ids and are shown when an app is bound and
 * hidden otherwise, so a recycled row does not keep apps from an earlier model.
 */
package app.home.provider

import android.content.Context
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
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class SpecialSingleGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    // number of app slots in the layout
    private val slotCount = 4

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // The container is always made visible here, so a row with no data still shows its layout.
        helper.setGone(R.id.ll_special_topic_single_container, false)
        data ?: return
        // If the container view is absent, layout is null and every lookup below is skipped
        // through its safe calls.
        bindTopic(helper, data, helper.getViewOrNull(R.id.ll_special_topic_single_container))
    }

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_SINGLE

    override val layoutId: Int get() = R.layout.bm_item_special_single_game_img_container

    private fun bindTopic(helper: BaseViewHolder, data: HomeMultipleTypeModel, layout: LinearLayout?) {
        // A null or empty list returns before anything is set, so the title and slots keep
        // whatever a previous bind left.
        val infos = data.homeAppInfoDatas ?: return
        if (infos.size <= 0) return
        // Only the first entry is used, and any further entries are ignored.
        helper.setText(R.id.tv_special_topic_single_title, infos[0]?.name)
        bindTopicContent(context, layout, infos[0], data.statisticsType)
    }

    private fun bindTopicContent(
        context: Context,
        layout: LinearLayout?,
        data: BmHomeAppInfoEntity?,
        beforeText: String?
    ) {
        data ?: return
        val topicImg = layout?.findViewById<ImageView>(R.id.iv_special_topic_single_img)
        // The number 10 is passed as the rounding argument to ImageHelper.loadRoundedImage.
        ImageHelper.loadRoundedImage(context, data.backgroundUrl, topicImg, 10)
        // The image gets the real listener, and the title and description only forward to it. If
        // topicImg is null, those forwarders do nothing.
        topicImg?.setOnClickListener(SpecialTopicClickListener(data, context, beforeText))
        layout?.findViewById<TextView>(R.id.tv_special_topic_single_title)?.setOnClickListener(
            ImageClickForwarder(topicImg)
        )
        layout?.findViewById<TextView>(R.id.tv_special_single_desc)?.setOnClickListener(
            DescClickForwarder(topicImg)
        )
        layout?.findViewById<TextView>(R.id.tv_special_single_desc)?.text = data.describe

        // A null subList counts as empty, so all four slots are hidden. For example, with two apps
        // where the second app is null, slot 0 is bound and slots 1 to 3 are hidden.
        val apps = data.subList.orEmpty()
        val appCount = apps.size
        // slots without an app are hidden
        for (index in 0 until slotCount) {
            // Checking index < appCount keeps apps[index] in range, and an entry whose app is null
            // is treated as an empty slot.
            if (index < appCount && apps[index].app != null) {
                bindAppSlot(
                    index,
                    apps[index].app,
                    apps[index].appCornerMarks,
                    layout,
                    beforeText,
                )
            } else {
                hideAppSlot(index, layout)
            }
        }
    }

    private fun bindAppSlot(
        index: Int,
        app: AppEntity?,
        tagList: List<AppCornerMarkEntity>?,
        layout: LinearLayout?,
        beforeText: String?
    ) {
        // Each branch assigns both vals once, which lets them stay non-reassignable.
        val image: BmRoundCardImageView?
        val name: TextView?
        when (index) {
            0 -> {
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item1)
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item1)
            }

            1 -> {
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item2)
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item2)
            }

            2 -> {
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item3)
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item3)
            }

            3 -> {
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item4)
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item4)
            }

            else -> {
                image = null
                name = null
            }
        }
        // If either view is missing, the slot is neither shown nor bound.
        if (image == null || name == null) return
        // The slot is made visible again because hideAppSlot may have hidden it on an earlier bind
        // of this recycled row.
        image.visibility = View.VISIBLE
        name.visibility = View.VISIBLE
        bindAppItem(app, tagList, image, name, beforeText)
    }

    private fun bindAppItem(
        app: AppEntity?,
        tagList: List<AppCornerMarkEntity>?,
        image: BmRoundCardImageView,
        name: TextView,
        beforeText: String?
    ) {
        val appData = app ?: return
        name.text = appData.name
        image.setIconImage(appData.icon)
        // With a null or empty tag list, setTagImage is not called.
        if (!tagList.isNullOrEmpty()) {
            image.setTagImage(tagList)
        }
        // The icon and the name share one listener, so both taps do the same thing.
        val clickListener = View.OnClickListener {
            appData.name?.let {
                // Kotlin string concatenation turns a null beforeText into the prefix "null".
                EventReporter.tracker.trackEvent(context, beforeText + "-进入应用详情", it)
            }
            val bundle = Bundle()
            bundle.putString("appId", appData.id.toString())
            JumpRouter.navigate(context, appData.jumpUrl, bundle)
            // This click report has a different argument layout from the banner's. The first id is
            // empty, and beforeText, the app id and the name follow.
            DataReporter.getInstance().reportAdClick(
                context, "", beforeText, appData.id.toString(), appData.name
            )
        }
        image.setOnClickListener(clickListener)
        name.setOnClickListener(clickListener)
    }

    /**
     * Mirrors the slot lookup in bindAppSlot but hides the views instead of binding them.
     */
    private fun hideAppSlot(index: Int, layout: LinearLayout?) {
        val name: TextView?
        val image: View?
        when (index) {
            0 -> {
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item1)
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item1)
            }

            1 -> {
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item2)
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item2)
            }

            2 -> {
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item3)
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item3)
            }

            3 -> {
                name = layout?.findViewById<TextView>(R.id.tv_special_single_item4)
                image = layout?.findViewById<BmRoundCardImageView>(R.id.iv_special_single_item4)
            }

            else -> {
                name = null
                image = null
            }
        }
        // If either view is missing, nothing in that slot is hidden.
        if (name == null || image == null) return
        name.visibility = View.GONE
        image.visibility = View.GONE
    }
}
