/*
 * Binds a horizontally scrolling row of BmHeader1SubItem children. Each child is sized to one
 * fifth of the screen width minus 16 dp on each side, so five entries fill the visible width and
 * extra entries scroll. A HorizontalMenuView acts as a scroll indicator. setupScrollSlider sizes
 * its slider from how much wider the content is than the visible width, and
 * HorizontalScrollListener turns each scroll position into slider progress. The slider is set up
 * before the children are bound. When the guide flag is not granted, a 500 ms delayed task then
 * scans labels for MOD and BT highlights.
 */
package app.home.provider

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.CustomHorizontalScrollView
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide
import com.tendcloud.tenddata.TCAgent
import app.common.util.ActivityUtils
import app.common.util.DensityUtils
import app.core.common.jump.JumpRouter
import app.common.util.PermissionHelper
import app.dialog2.GuideConfig
import app.dialog2.GuideManager
import app.guide.core.GuideController
import app.home.provider.base.BaseMenuProvider

/**
 * 水平滑动显示一排
 */
class HorizontalMenuProvider : BaseMenuProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_MENU_HORI

    override val layoutId: Int get() = R.layout.bm_item_menu_hori

    /**
     * Number of columns visible at once; it divides the content width for both the item width and
     * the slider maths.
     */
    val columnCount = 5

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val containerView = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val mHeaderNaviScroller = helper.getViewOrNull<HorizontalMenuView>(R.id.horizontalmenuview)
        val mNaviScrollView = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)
        // Content width in pixels. For example, a 1080 px screen at density 3 gives 1080 − 2 × 48
        // = 984.
        val totalWidth = getScreenWidth() - DensityUtils.dp2px(context, 16f) * 2
        if (item != null && item.homeAppInfoDatas != null) {
            val homeAppInfoDatas = item.homeAppInfoDatas
            val count = homeAppInfoDatas?.size ?: 0
            // Stays null when ll_container is absent, which skips the slider setup entirely.
            var realLen = containerView?.childCount?.let { minOf(it, count) }

            // The slider is sized from the lesser of the child count and the data count, so hidden
            // children do not add to the scroll length.
            realLen?.let { setupScrollSlider(mHeaderNaviScroller, mNaviScrollView, columnCount, it, totalWidth) }

            val childCount = containerView?.childCount ?: 0
            for (i in 0 until childCount) {
                val itemView = containerView?.getChildAt(i)
                        ?: throw NullPointerException("null cannot be cast to non-null type com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem")
                val subItem = itemView as BmHeader1SubItem
                if (i < count) {
                    subItem.visibility = View.VISIBLE
                    // A null entry skips binding but leaves the child visible.
                    val childItem = item.homeAppInfoDatas?.get(i)
                            ?: continue
                    bindSubItem(subItem, childItem, item.statisticsType, totalWidth)
                } else {
                    subItem.visibility = View.GONE
                }
            }

            // This check and the delayed post repeat on every bind while the guide flag is not
            // granted.
            if (!ActivityUtils.isActivityFinishing(context) && !PermissionHelper.isGranted(context, PermissionHelper.NEWBIE_GUIDE)) {
                Handler().postDelayed({
                    setupNewbieGuide(containerView)
                }, 500)
            }

        }
    }

    private fun bindSubItem(subItem: BmHeader1SubItem, childData: BmHomeAppInfoEntity?, string: String?, widthPx: Int) {

        if (childData == null) {
            return
        }
        // Below API 23 the entry named 小游戏 is hidden after convert made it visible.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", childData.name)) {
            subItem.visibility = View.GONE
            return
        }
        val icon = childData.icon
        val name = childData.name
        subItem.setClassifyIcon(icon)
        subItem.setClassifyName(name)

        val layoutParams = subItem.layoutParams
        // Integer division: 984 / 5 gives 196 px per item and drops the remainder.
        layoutParams.width = widthPx / columnCount
        subItem.setClassifyContainerOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                TCAgent.onEvent(context, "menu1-" + childData.name)
                // The event is recorded even when jumpUrl is null; only the routing is skipped.
                if (childData.jumpUrl != null) {
                    val bundle = Bundle()
                    bundle.putInt("jumpType", childData.jumpType)
                    bundle.putString("name", childData.name)
                    bundle.putString("title", childData.name)
                    bundle.putInt("manage_dataid", childData.dataId)
                    bundle.putString("jump_common_list_filter", childData.filter)
                    JumpRouter.jumpByUrl(context, childData.jumpUrl, bundle)
                }
            }

        })
    }

    /**
     * Scans every child, visible or not, and queues MOD and BT highlights on separate managers
     * before handing both to showNewbieGuide.
     */
    private fun setupNewbieGuide(container: LinearLayout?) {
        val mManager: GuideManager = GuideManager.create()
        val mManagerBT: GuideManager = GuideManager.create()
        val count = container?.childCount ?: 0
        (0 until count).forEach { i ->
            val childAt = container?.getChildAt(i) ?: throw NullPointerException("null cannot be cast to non-null type com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem")
            val subItem = childAt as BmHeader1SubItem
            if (subItem.name != null && !TextUtils.isEmpty(subItem.name.text.toString())) {
                val btnText = subItem.name.text.toString()
                val mConfig = GuideConfig.GuideConfigBuilder()
                        .setRelativeGuide(object : RelativeGuide(R.layout.view_newbie_guide_img_down, Gravity.TOP, DensityUtils.dp2px(context, 10f)) {
                            override fun onLayoutInflated(view: View, controller: GuideController) {}
                        })
                        .build()
                if (btnText.contains("MOD") || btnText.contains("mod")) {
                    mManager.addHighLight(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, mConfig)
                }
                if (btnText.contains("BT") || btnText.contains("bt")) {
                    mManagerBT.addHighLight(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, mConfig)
                    mManagerBT.setLayoutRes(R.layout.view_guide_home_bt_benefit)
                }
            }
        }
        showNewbieGuide(mManager, mManagerBT)
    }

    /**
     * 初始化水平滑动监听
     */
    private fun setupScrollSlider(horizontalmenuview: HorizontalMenuView?, horizon_scrollView: CustomHorizontalScrollView?, col: Int, realCount: Int, screenWidth: Int) {
        // screenWidth here receives the content width from convert, not the raw screen width.
        val colWidth = screenWidth.toFloat() / col
        val totalWidth = colWidth * realCount
        val scrollLen = totalWidth - screenWidth

        // Example with 984 px and 8 entries: colWidth 196.8, totalWidth 1574.4 and scrollLen
        // 590.4, so the slider is shown. With 5 or fewer entries scrollLen is at most 0 and the
        // indicator is hidden.
        if (scrollLen > 0) {
            horizontalmenuview?.visibility = View.VISIBLE
            val basisLength = DensityUtils.dp2pxByInt(context, 28)
            // The 28 dp track is scaled by the visible fraction. At density 3 this gives 84 × 984
            // / 1574.4 = 52.5 px of slider, leaving 31.5 px of travel that the listener receives
            // as its offset.
            val length = basisLength * screenWidth / totalWidth
            horizontalmenuview?.setSlideWidth(length.toFloat())
            horizon_scrollView?.setScrollViewListener(HorizontalScrollListener((basisLength - length).toFloat(), scrollLen, horizontalmenuview))
        } else {
            horizontalmenuview?.visibility = View.GONE
        }
    }

    /**
     * Reads the default display's pixel width. It throws if no WindowManager is available, and
     * returns 0 when the display is null because DisplayMetrics starts at 0.
     */
    private fun getScreenWidth(): Int {
        val wm = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.WindowManager")
        val outMetrics = DisplayMetrics()
        val defaultDisplay: Display? = wm.getDefaultDisplay()
        defaultDisplay?.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Maps the horizontal scroll position to slider travel linearly, scaling offset by x over
     * range.
     */
    class HorizontalScrollListener constructor(private val offset: Float, private val range: Float, private val menuView: HorizontalMenuView?) : CustomHorizontalScrollView.ScrollViewListener {

        override fun onScrollChanged(horiScrollView: CustomHorizontalScrollView?,
                                     x: Int, y: Int, oldx: Int, oldy: Int) {
            // With offset 31.5 and range 590.4, x = 295.2 gives 15.75, and x = 590.4 gives the
            // full 31.5.
            val mProgress = offset.toFloat() * x / range
            menuView?.setmProgress(mProgress)
        }
    }
}
