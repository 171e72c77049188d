/*
 * Shows a homepage row of horizontally paged topic cards. Each card has a background image, a
 * description and up to four app entries, and a dot indicator follows the scroll page. Binding
 * runs convert → bindGameImages → bindTitle, and then goes card by card through the inner
 * container's existing children via bindGameItem, which fills or hides each app slot through
 * bindSubItem, hideSubItem and bindAppView. Clicks on the title, a card background or an app entry
 * log an event and route through JumpRouter with a Bundle. Card and app clicks also report an ad
 * click.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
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
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import net.lucode.hackware.magicindicator.MagicIndicator

class SpecialTopicMultipleImgGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Number of app slots per card. It must match the four branches in bindSubItem and
     * hideSubItem, because any index beyond 3 falls to the else branch and binds nothing.
     */
    private val itemCount = 4

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG_GAME
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_special_multiple_game_img_container //内层布局
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // Passing false makes the inner container visible before the rest of the binding runs.
        helper.setGone(R.id.ll_special_multiple_game_img_container, false)
        item?.let {
            bindGameImages(helper, it)
        }
    }

    private fun bindTitle(holder: BaseViewHolder, item: HomeMultipleTypeModel) {
        val llTitleContainer = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The elvis binds tighter than <=, so this reads (size ?: 0) <= 0. A null title, null data
        // or an empty list all hide the title bar and skip the click setup.
        if (item.title == null || item.title?.data == null || item.title?.data?.size ?: 0 <= 0) {
            llTitleContainer?.let {
                it.visibility = View.GONE
            }
            return
        }
        llTitleContainer?.let {
            it.visibility = View.VISIBLE
        }
        // Only the first title entry is used, both for the text and for the click target.
        val leftTitle = item.title?.data?.get(0)?.leftTitle
        if (!TextUtils.isEmpty(leftTitle)) {
            holder.setText(R.id.tv_home_template_title, leftTitle)
        } else {
            // Sets an explicit empty string so a recycled holder does not keep the previous row's
            // title.
            holder.setText(R.id.tv_home_template_title, "")
        }

        llTitleContainer?.apply {
            setOnClickListener {
                // These values are read again from the item when the click happens, not when the
                // row is bound.
                val jumpUrl = item.title?.data?.get(0)?.jumpUrl
                val dataId = item.title?.data?.get(0)?.dataId
                val filter = item.title?.data?.get(0)?.filter
                leftTitle?.let {
                    EventReporter.trackEvent(this@SpecialTopicMultipleImgGameProvider.context, "${item.statisticsType}-更多", it)
                }
                val b = Bundle().apply {
                    putString("title", leftTitle)//设置标题
                    // The key is only written when dataId is non-null, so the target may find no
                    // "manage_dataid" at all.
                    dataId?.let { putInt("manage_dataid", it) }//数据id
                    putString("jump_common_list_filter", filter)//筛选条件
                }
                JumpRouter.jump(this@SpecialTopicMultipleImgGameProvider.context, jumpUrl, b)
            }
        }
    }

    /**
     *  处理内层布局的游戏
     */
    private fun bindGameImages(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        bindTitle(helper, item)
        // With a null or empty list, nothing below runs: card widths, card visibility and the
        // indicator are left as they are.
        if (item.homeAppInfoDatas == null || item.homeAppInfoDatas?.size ?: 0 <= 0) return

        val hsvGameImageContainer = helper.getViewOrNull<HorizontalScrollView>(R.id.hsv_special_multiple_game_img_container)
        val layoutParams = hsvGameImageContainer?.layoutParams
        if (context is Activity && layoutParams != null) {
            // The scroll viewport is the screen width minus 28dp on each side. For example, on a
            // 1080px screen at density 3, 28dp is 84px, so the width is 1080 − 168 = 912px.
            layoutParams.width = (DensityUtils.getScreenWidth(context as Activity) - DensityUtils.dp2px(context, 28.0f) * 2)
        }

        val contentContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_special_multiple_game_img_container)
        val entitiesSize = item.homeAppInfoDatas?.size ?: 0
        // The loop is driven by the number of children already in the layout, not by the data
        // size, so extra entities beyond childCount are never shown. A null container gives 0, and
        // the loop is skipped.
        val viewSize = contentContainer?.childCount ?: 0
        for (i in 0 until viewSize) {
            // Assumes every child is a LinearLayout. Any other child type throws a
            // ClassCastException here.
            val layout = contentContainer?.getChildAt(i) as LinearLayout
            if (i < entitiesSize) {
                layout.visibility = View.VISIBLE
                //改变item 对应容器的宽
                val lp = layout.layoutParams
                if (context is Activity) {
                    // Each visible card gets the same width as the viewport, so one card fills one
                    // scroll page.
                    lp.width =
                        (DensityUtils.getScreenWidth(context as Activity) - DensityUtils.dp2px(context, 28.0f) * 2)
                }
                bindGameItem(context, layout, item.homeAppInfoDatas?.get(i), item.statisticsType)
            } else {
                // INVISIBLE rather than GONE keeps the unused card's space in the row. For
                // example, with 3 children and 2 entities, the third card still takes room but
                // shows nothing.
                layout.visibility = View.INVISIBLE
            }
        }
        contentContainer?.let {
            // The dot count is the child count, including invisible cards. In the 3-children,
            // 2-entities case it still draws 3 dots.
            initMagicIndicator(
                helper, it.childCount
            )
        }
    }

    private fun bindGameItem(
        context: Context, layout: LinearLayout, entity: BmHomeAppInfoEntity?, source: String?
    ) {
        if (entity == null) return
        val bgImage = layout.findViewById<ImageView>(R.id.iv_special_single_bg)
        ImageHelper.loadRoundImage(context, entity.backgroundUrl, bgImage, 10)
        // A new listener is built on each bind, so a click always uses the entity from the latest
        // bind.
        bgImage.setOnClickListener(
            DetailClickListener(
                entity, context, source
            )
        )
        val tvDesc = layout.findViewById<TextView>(R.id.tv_special_single_desc)
        tvDesc.text = entity.describe

        //绑定二级数据
        val subEntities = entity.subList
        if (subEntities == null || subEntities.isEmpty()) {
            // With no sub-entries, all four app slots are hidden and the card shows only its
            // background and description.
            for (i in 0 until itemCount) hideSubItem(i, layout)
            return
        }
        val subItemSize = subEntities.size
        //显示二级列表
        for (i in 0 until itemCount) {
            // For example, with 2 sub-entries, slots 0 and 1 are bound and slots 2 and 3 are
            // hidden. Entries beyond the fourth are ignored.
            if (i < subItemSize) {
                bindSubItem(
                    i,
                    subEntities[i].app,
                    subEntities[i].appCornerMarks,
                    layout,
                    source
                )
            } else {
                hideSubItem(i, layout)
            }
        }
    }

    /**
     * 绑定数据
     */
    private fun bindSubItem(
        i: Int,
        app: AppEntity?,
        appCornerMarks: List<AppCornerMarkEntity>?,
        layout: LinearLayout,
        source: String?
    ) {
        var ivArticleCover: BmRoundCardImageView? = null
        var tvArticleTitle: TextView? = null
        // Maps the slot index to that slot's icon and title view IDs. An index outside 0..3 leaves
        // both null, and the method returns early.
        when (i) {
            0 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item1))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item1))
            }

            1 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item2))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item2))
            }

            2 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item3))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item3))
            }

            3 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item4))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item4))
            }

            else -> Unit
        }
        if (ivArticleCover == null || tvArticleTitle == null) return
        // The views are made visible before bindAppView runs. This undoes an earlier hideSubItem
        // on a recycled card.
        ivArticleCover.visibility = View.VISIBLE
        tvArticleTitle.visibility = View.VISIBLE
        bindAppView(app, appCornerMarks, ivArticleCover, tvArticleTitle, source)
    }

    /**
     * 隐藏二级视图
     */
    private fun hideSubItem(i: Int, layout: LinearLayout) {
        var tvArticleTitle: TextView? = null
        var ivArticleCover: BmRoundCardImageView? = null

        // Uses the same index-to-ID mapping as bindSubItem. GONE lets the remaining slots close up
        // the space.
        when (i) {
            0 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item1))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item1))
            }

            1 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item2))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item2))
            }

            2 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item3))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item3))
            }

            3 -> {
                ivArticleCover = layout.findViewById((R.id.iv_special_single_item4))
                tvArticleTitle = layout.findViewById((R.id.tv_special_single_item4))
            }

            else -> Unit
        }
        if (tvArticleTitle == null || ivArticleCover == null) return
        tvArticleTitle.visibility = View.GONE
        ivArticleCover.visibility = View.GONE
    }

    private fun bindAppView(
        app: AppEntity?, appCornerMarks: List<AppCornerMarkEntity>?,
        ivArticleCover: BmRoundCardImageView, tvArticleTitle: TextView,
        source: String?
    ) {
        // A null app leaves the slot's views untouched, with no new text, icon or listener.
        if (app == null) return

        //数据绑定
        tvArticleTitle.text = app.name
        ivArticleCover.setIconImage(app.icon)
        //角标
        if (!appCornerMarks.isNullOrEmpty()) {
            ivArticleCover.setTagImage(appCornerMarks)
        }

        // One listener is shared by the icon and the title, so both open the same app detail. The
        // app id is passed as a string under "appId".
        val onClickListener = View.OnClickListener {
            // The tracking event is only sent when the app has a name. The jump and the report
            // still run without it.
            app.name?.let {
                EventReporter.trackEvent(context, "$source-进入应用详情", it)
            }
            val b = Bundle().apply {
                putString("appId", app.id.toString())
            }
            JumpRouter.jump(context, app.jumpUrl, b)
            // 数据上报
            DataReporter.getInstance().reportAdClick(context,"",source,app.id.toString(),app.name)
        }
        ivArticleCover.setOnClickListener(onClickListener)
        tvArticleTitle.setOnClickListener(onClickListener)
    }

    /**
     * 更新原点指示器
     */
    private fun initMagicIndicator(helper: BaseViewHolder, indicatorCount: Int) {
        val scrollView = helper.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_special_multiple_game_img_container)
        val indicator = helper.getViewOrNull<MagicIndicator>(R.id.magic_indicator)

        // A fresh navigator is built on every bind, sized to indicatorCount. The width, height,
        // radius and padding values are passed to ScaleCircleNavigator as given.
        val scaleCircleNavigator = ScaleCircleNavigator(context)
        scaleCircleNavigator.setViewPagerCount(indicatorCount)
        scaleCircleNavigator.setLineSelectWidth(13)
        scaleCircleNavigator.setLineHeight(6)
        scaleCircleNavigator.setRadius(3)
        scaleCircleNavigator.setPadding(9)
        scaleCircleNavigator.setLineNormalWidth(6)
        scaleCircleNavigator.setSelectColor(-0xcdcdce)
        scaleCircleNavigator.setNormalColor(-0x3b3b3c)
        indicator?.navigator = scaleCircleNavigator
        scrollView?.run {
            // Selects the dot for the scroll view's current page right away, so a recycled row
            // shows the right page before any scrolling.
            indicator?.onPageSelected(this.currentPage)
        }
        // Assigning the listener replaces the one from any earlier bind of this holder. Scroll
        // progress and page selection are forwarded to the indicator.
        scrollView?.listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator?.onPageSelected(position)
            }

            // Scroll state changes are not forwarded to the indicator.
            override fun onPageScrollStateChanged(state: Int) {
            }
        }
    }




    /**
     * Click handler for a card's background image. It opens the topic detail and passes the title,
     * data id, filter, description, background image URL and topic id in the Bundle.
     */
    class DetailClickListener(
        private val entity: BmHomeAppInfoEntity,private val context: Context,
        private val source: String?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val name = entity.name
            // The tracking event is skipped when the topic has no name. The jump and the ad-click
            // report below still happen.
            if (name != null) {
                EventReporter.trackEvent(
                    context,
                    "$source-进入专题详情", name
                )
            }
            val b = Bundle().apply {
                putString("title", entity.name)
                putInt("manage_dataid", entity.dataId)
                putString(
                    "jump_common_list_filter",
                    entity.filter
                )
                // The card's description travels under the "tdCodeName" key.
                putString("tdCodeName", entity.describe)
                putString(
                    "imageurl",
                    entity.backgroundUrl
                )
                putString(
                    "specialId",
                    entity.id.toString()
                )
            }
            JumpRouter.jump(
                context,
                entity.jumpUrl, b
            )
            // 数据上报
            DataReporter.getInstance().reportAdClick(context,"",source,entity.id.toString(),entity.name)
        }
    }
}
