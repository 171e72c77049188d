/*
 * Binds one home-page list row: a title header that opens a list, and a horizontally paged strip
 * of special-topic cards, each with a name, a description and up to four sub-app slots. convert
 * makes three containers visible, then bindContent binds the header, sets the strip and each card
 * to screen width minus 2×28dp, fills cards from homeAppInfoDatas and sets leftover cards
 * INVISIBLE. Card and sub-app taps report an event and route through JumpRouter with a Bundle of
 * extras. After the cards, a MagicIndicator with one dot per card child is driven by the scroll
 * view's page callbacks.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.PageHorizontalScrollView
import com.torvenix.pellanix.usercenter.ui.widget.ScaleCircleNavigator
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import app.datacollect.report.DataReporter
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import net.lucode.hackware.magicindicator.MagicIndicator

class SpecialTopicMultipleGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    /**
     * Number of sub-app slots per card. bindSubApp and hideSubApp map only indices 0 to 3 to view
     * ids, so raising this without new ids and when branches does nothing for the extra indices.
     */
    val itemCount = 4

    private fun bindTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val titleContainer = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        if (model.title?.data?.size ?: 0 > 0) {
            titleContainer?.visibility = View.VISIBLE
            // Only the first title entry is used, both for the text and for the click target.
            val firstTitle = model.title?.data?.get(0)
            val title = firstTitle?.leftTitle
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_home_template_title, title)
            } else {
                // An empty string is set, rather than nothing, so a recycled holder does not keep
                // an earlier row's title.
                holder.setText(R.id.tv_home_template_title, "")
            }
            titleContainer?.setOnClickListener {
                // The entry is read again at click time, while title was captured at bind time.
                val firstTitle = model.title?.data?.get(0)
                val jumpUrl = firstTitle?.jumpUrl
                val dataId = firstTitle?.dataId
                val filter = firstTitle?.filter
                title?.let {
                    EventReporter.trackEvent(context, "${model.statisticsType}-更多", title)
                }
                val bd = Bundle()
                bd.putString("title", title)
                // The key is left out when dataId is null, so the receiver sees no value at all
                // rather than a default.
                if (dataId != null) {
                    bd.putInt("manage_dataid", dataId)
                }
                bd.putString("jump_common_list_filter", filter)
                JumpRouter.jump(context, jumpUrl, bd)
            }
        } else {
            // GONE collapses the header so it takes no space.
            titleContainer?.visibility = View.GONE
        }
    }


    private fun bindContent(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        bindTitle(holder, model)
        val container = holder.getViewOrNull<HorizontalScrollView>(R.id.hsv_special_multiple_game_container)
        val layoutParams: ViewGroup.LayoutParams? = container?.layoutParams
        // Only an Activity context gets the computed width; otherwise the XML width stays.
        // Example: a 1080px screen at density 3 gives 1080 − 2×84 = 912px.
        if (context is Activity && layoutParams != null) {
            layoutParams.width =
                DensityUtils.getScreenWidth(context as Activity) - DensityUtils.dp2px(
                    context,
                    28F
                ) * 2
        }
        val appInfos = model.homeAppInfoDatas
        if ((appInfos?.size ?: 0) > 0) {
            val perLayout = holder.getViewOrNull<LinearLayout>(R.id.ll_special_multiple_game_container)
            val appCount = appInfos?.size ?: 0
            // If the card container is missing, childCount is 0 and no card is bound.
            val childCount = perLayout?.childCount ?: 0
            // 遍历每一个item 如果有数据就进行数据设置，没有就隐藏
            for (i in 0 until childCount) {
                // Every child must be a LinearLayout, or the cast throws ClassCastException.
                val layout = perLayout?.getChildAt(i) as LinearLayout
                if (i < appCount) {
                    layout.visibility = View.VISIBLE
                    val layoutParams: ViewGroup.LayoutParams = layout.layoutParams
                    if (context is Activity) {
                        // Each card gets the same width as the strip, so one card fills the
                        // visible width.
                        layoutParams.width =
                            DensityUtils.getScreenWidth(context as Activity) - DensityUtils.dp2px(
                                context,
                                28F
                            ) * 2
                    }
                    bindSpecialItem(context, layout, appInfos?.get(i), model.statisticsType)
                } else {
                    // INVISIBLE keeps the card's space, and the indicator still counts it.
                    // Example: 2 topics and 3 child cards give a third blank card and 3 dots.
                    layout.visibility = View.INVISIBLE
                }
            }
            // 初始化指示器
            perLayout?.childCount?.let {
                // The page count is the number of child cards, not the number of topics.
                initMagicIndicator(holder, it)
            }
        }
    }

    /**
     * Click handler for a whole card. It holds the topic, context and statistics type captured
     * when the card was bound.
     */
    class SpecialTopicEntryClickListener : View.OnClickListener {
        private val entity: BmHomeAppInfoEntity
        private val context: Context
        private val statisticsType: String?

        constructor(entity: BmHomeAppInfoEntity, context: Context, statisticsType: String?) {
            this.entity = entity
            this.context = context
            this.statisticsType = statisticsType
        }

        override fun onClick(view: View?) {
            entity.name?.let {
                EventReporter.trackEvent(context, "$statisticsType-进入专题详情", it)
            }
            // The extras are the topic's name, data id, filter, description, background URL and id
            // as a string, passed to whatever jumpUrl routes to.
            val bd = Bundle()
            bd.putString("title", entity.name)
            bd.putInt("manage_dataid", entity.dataId)
            bd.putString("jump_common_list_filter", entity.filter)
            bd.putString("tdCodeName", entity.describe)
            bd.putString("imageurl", entity.backgroundUrl)
            bd.putString("specialId", entity.id.toString())
            JumpRouter.jump(context, entity.jumpUrl, bd)
            DataReporter.getInstance().reportAdClick(context, "", statisticsType, entity.id.toString(), entity.name)
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // In this library, setGone(id, false) sets VISIBLE, which undoes any GONE left on a
        // recycled holder before binding.
        helper.setGone(R.id.ll_special_multiple_game_parent, false)
        helper.setGone(R.id.ll_home_template_title_container, false)
        helper.setGone(R.id.hsv_special_multiple_game_container, false)
        item?.let {
            bindContent(helper, it)
        }
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_special_multiple_games_title_container
    }

    /**
     * The adapter uses this type to pick this provider for rows of the special-topic-multiple-game
     * kind.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_GAME
    }

    private fun bindSpecialItem(
        context: Context?,
        layout: LinearLayout?,
        item: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        // For a null topic nothing is set, so the card keeps whatever an earlier bind left in it.
        if (item != null) {
            // A null context throws here through the non-null assertion.
            layout?.setOnClickListener(SpecialTopicEntryClickListener(item, context!!, statisticsType))
            // item标题
            val tvTitle = layout?.findViewById<TextView>(R.id.tv_special_single_title)
            tvTitle?.text = item.name

            // item简介
            val tvDesc = layout?.findViewById<TextView>(R.id.tv_special_single_desc)
            tvDesc?.text = item.describe

            // item里子app区域
            val subApps = item.subList
            // Slots are bound up to the sub-app count and hidden after it. Example: 2 sub-apps
            // bind slots 0 and 1 and hide 2 and 3. A null or empty list leaves all four slots
            // untouched.
            if (subApps?.isNotEmpty() == true) {
                val subAppCount = subApps.size
                for (i in 0 until itemCount) {
                    if (i < subAppCount) {
                        bindSubApp(i, subApps[i].app, subApps[i].appCornerMarks, layout, statisticsType)
                    } else {
                        hideSubApp(i, layout)
                    }
                }
            }
        }
    }

    private fun bindSubApp(i: Int, app: AppEntity?, appCornerMarks: List<AppCornerMarkEntity>?, layout: LinearLayout?, statisticsType: String?) {
        var iconView: BmRoundCardImageView? = null
        var titleView:TextView? = null
        // Index i picks the i-th icon and title pair; any other index leaves both null and nothing
        // happens.
        when (i) {
            0 -> {
                iconView = layout?.findViewById(R.id.iv_special_single_item1)
                titleView = layout?.findViewById(R.id.tv_special_single_item1)
            }
            1 -> {
                iconView = layout?.findViewById(R.id.iv_special_single_item2)
                titleView = layout?.findViewById(R.id.tv_special_single_item2)
            }
            2 -> {
                iconView = layout?.findViewById(R.id.iv_special_single_item3)
                titleView = layout?.findViewById(R.id.tv_special_single_item3)
            }
            3 -> {
                iconView = layout?.findViewById(R.id.iv_special_single_item4)
                titleView = layout?.findViewById(R.id.tv_special_single_item4)
            }
        }
        if (iconView != null && titleView != null) {
            // Both views are made visible again to undo a hideSubApp from an earlier bind of the
            // same card.
            iconView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            bindAppView(app, appCornerMarks, iconView, titleView, statisticsType)
        }
    }

    private fun bindAppView(app: AppEntity?, appCornerMarks: List<AppCornerMarkEntity>?, iconView: BmRoundCardImageView, titleView: TextView, statisticsType: String?) {
        // A null app leaves the slot's text, icon and listeners as they were.
        app?.let {
            titleView.text = app.name
            iconView.setIconImage(app.icon)
            // Corner marks are applied only when the list is non-empty; otherwise any earlier tags
            // are not cleared here.
            if (appCornerMarks != null && appCornerMarks.size > 0) {
                iconView.setTagImage(appCornerMarks)
            }
            // 设置点击事件
            val clickListener = View.OnClickListener {
                app.name?.let {
                    EventReporter.trackEvent(context, "$statisticsType-进入专题详情", it)
                }
                val bd = Bundle()
                bd.putString("appId", app.id.toString())
                JumpRouter.jump(context, app.jumpUrl, bd)
                DataReporter.getInstance().reportAdClick(context, "", statisticsType, app.id.toString(), app.name)
            }
            iconView.setOnClickListener(clickListener)
            titleView.setOnClickListener(clickListener)
        }
    }

    private fun hideSubApp(i: Int, layout: LinearLayout?) {
        var titleView: TextView? = null
        var iconView: FrameLayout? = null
        when (i) {
            0 -> {
                titleView = layout?.findViewById(R.id.tv_special_single_item1)
                iconView = layout?.findViewById(R.id.iv_special_single_item1)
            }
            1 -> {
                titleView = layout?.findViewById(R.id.tv_special_single_item2)
                iconView = layout?.findViewById(R.id.iv_special_single_item2)
            }
            2 -> {
                titleView = layout?.findViewById(R.id.tv_special_single_item3)
                iconView = layout?.findViewById(R.id.iv_special_single_item3)
            }
            3 -> {
                titleView = layout?.findViewById(R.id.tv_special_single_item4)
                iconView = layout?.findViewById(R.id.iv_special_single_item4)
            }
        }
        if (titleView != null && iconView != null) {
            // GONE removes the slot from layout so the remaining slots take its space.
            titleView.visibility = View.GONE
            iconView.visibility = View.GONE
        }
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator(holder: BaseViewHolder, pageCount: Int) {
        // This is the same view id that bindContent reads as a HorizontalScrollView, here read as
        // the paging subclass to get page callbacks.
        val pageScrollView = holder.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_special_multiple_game_container)
        val magicIndicator = holder.getViewOrNull<MagicIndicator>(R.id.magic_indicator)
        // A new navigator is built on every bind, sized to pageCount dots.
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setViewPagerCount(pageCount)
        scaleCircleNavigator.setLineSelectWidth(13)
        scaleCircleNavigator.setLineHeight(6)
        scaleCircleNavigator.setRadius(3)
        scaleCircleNavigator.setPadding(9)
        scaleCircleNavigator.setLineNormalWidth(6)
        scaleCircleNavigator.setSelectColor(0xFF323232.toInt())
        scaleCircleNavigator.setNormalColor(0xFFC4C4C4.toInt())
        magicIndicator?.setNavigator(scaleCircleNavigator)
        // The indicator is set to the scroll view's current page at once, so a recycled row shows
        // the right dot before any scroll.
        pageScrollView?.let {
            magicIndicator?.onPageSelected(it.currentPage)
        }
        // 设置PageView滑动状态更改Indicator状态
        pageScrollView?.setListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
