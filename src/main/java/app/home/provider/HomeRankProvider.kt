/*
 * Cycles a home-page card through several ranking lists, showing one list's name and up to three
 * of its apps at a time. convert calls bindViews before setData, because setData schedules the
 * rotation only when the bound rank list layout is visible. The rotation is a Runnable on a
 * main-looper Handler. Each run advances currentIndex, refreshes the three slots, slides the
 * children in with spring chains and re-posts itself after 5000 ms. Views, the list and the index
 * are fields of the provider, so every bind overwrites them, and a card tap opens whichever list
 * currentIndex points at.
 */
package app.home.provider

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 首页排行卡片：轮播展示各个榜单的前三名应用。
 */
class HomeRankProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() = R.layout.bm_homepage_rank_view

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_TOP_SELLING

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        bindViews(helper)
        setData(model?.homeAppInfoDatas, model?.statisticsType)
    }

    override fun onClick(helper: BaseViewHolder, view: View, model: HomeMultipleTypeModel, i: Int) {
        // Before the first rotation currentIndex is -1, so getOrNull yields null and the tap is
        // ignored.
        val item: BmHomeAppInfoEntity? = appInfoList?.getOrNull(currentIndex)
        item?.let { onEntryClick(it) }
    }

    // ========== 视图绑定 ==========

    private var miniTitleLayout: LinearLayout? = null
    private var containerLayout: LinearLayout? = null
    private var rankListLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var firstNameText: TextView? = null
    private var secondNameText: TextView? = null
    private var thirdNameText: TextView? = null
    private var firstRankLayout: RelativeLayout? = null
    private var secondRankLayout: RelativeLayout? = null
    private var thirdRankLayout: RelativeLayout? = null
    private var firstRankImage: BmRoundCardImageView? = null
    private var secondRankImage: BmRoundCardImageView? = null
    private var thirdRankImage: BmRoundCardImageView? = null

    fun bindViews(helper: BaseViewHolder) {
        // Each lookup yields null for an id missing from the layout, and every later use goes
        // through a safe call.
        miniTitleLayout = helper.getViewOrNull(R.id.lv_mini_tittle)
        titleText = helper.getViewOrNull(R.id.txt_title_name)

        containerLayout = helper.getViewOrNull(R.id.container)
        rankListLayout = helper.getViewOrNull(R.id.linear_homepage_rank_view)
        firstRankLayout = helper.getViewOrNull(R.id.game_rank_first_rl)
        firstRankImage = helper.getViewOrNull(R.id.game_rank_first_ig)
        firstNameText = helper.getViewOrNull(R.id.game_rank_first_tv)

        secondRankLayout = helper.getViewOrNull(R.id.game_rank_second_rl)
        secondRankImage = helper.getViewOrNull(R.id.game_rank_second_ig)
        secondNameText = helper.getViewOrNull(R.id.game_rank_second_tv)

        thirdRankLayout = helper.getViewOrNull(R.id.game_rank_third_rl)
        thirdRankImage = helper.getViewOrNull(R.id.game_rank_third_ig)
        thirdNameText = helper.getViewOrNull(R.id.game_rank_third_tv)
    }

    // ========== 排行轮播 ==========

    private var currentIndex = -1

    /**
     * The main looper runs the rotation on the UI thread, where the views are changed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var appInfoList: List<BmHomeAppInfoEntity>? = null
    private var subInfoList: List<BmAppSubInfoEntity>? = null
    private var statisticsType: String? = null

    private var autoScrollTask: Runnable? = object : Runnable {
        override fun run() {
            // The index wraps to 0 past the end. With 3 lists it runs -1→0, 1, 2, then 3 resets to
            // 0. With a null or empty list it stays 0 and refreshRankItems draws nothing, yet the
            // task keeps re-posting.
            currentIndex++
            if (currentIndex >= (appInfoList?.size ?: 0) || currentIndex < 0) {
                currentIndex = 0
            }
            refreshRankItems()
            animateChildren(containerLayout)
            animateChildren(miniTitleLayout)
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Removing before posting leaves one pending task per provider. Posting with no delay shows
     * the next list at once, so each rebind moves the card forward by one list. If the rank list
     * is not visible, nothing is scheduled, and a task already pending keeps running. Once
     * stopAutoScroll has nulled the task, setData never starts it again.
     */
    fun setData(appInfoList: List<BmHomeAppInfoEntity>?, statisticsType: String?) {
        this.appInfoList = appInfoList
        autoScrollTask?.let {
            if (rankListLayout != null && rankListLayout!!.visibility == View.VISIBLE) {
                handler.removeCallbacks(it)
                handler.postDelayed(it, 0)
            }
        }
        this.statisticsType = statisticsType
    }

    fun refreshRankItems() {
        val items = appInfoList
        // The index check is a guard only, since run wraps the index before calling here.
        if (items == null || items.isEmpty()) return
        if (currentIndex >= items.size) return

        val entity = items[currentIndex]
        titleText?.text = entity?.name

        val subList = entity?.subList
        // With no entries, all three slots become INVISIBLE rather than GONE, so the card keeps
        // its size.
        if (subList == null || subList.isEmpty()) {
            firstRankLayout?.visibility = View.INVISIBLE
            secondRankLayout?.visibility = View.INVISIBLE
            thirdRankLayout?.visibility = View.INVISIBLE
            return
        }
        subInfoList = subList
        val count = subList.size
        for (i in 0 until count) {
            val sub = subList[i]
            // Entries without an app are skipped, but i still counts. Entry k therefore always
            // goes to slot k, and a skipped slot keeps what it showed before.
            val app: AppEntity? = sub.app ?: continue
            when (i) {
                0 -> {
                    firstNameText?.text = app?.name
                    firstRankImage?.setIconImage(app?.icon)
                    firstRankImage?.setTagImage(sub.appCornerMarks)
                    // Slot 0 hides slots 1 and 2 first, so a list of 2 shows two slots and a list
                    // of 1 shows one.
                    firstRankLayout?.visibility = View.VISIBLE
                    secondRankLayout?.visibility = View.INVISIBLE
                    thirdRankLayout?.visibility = View.INVISIBLE
                }
                1 -> {
                    secondNameText?.text = app?.name
                    secondRankImage?.setIconImage(app?.icon)
                    secondRankImage?.setTagImage(sub.appCornerMarks)
                    secondRankLayout?.visibility = View.VISIBLE
                }
                2 -> {
                    thirdNameText?.text = app?.name
                    thirdRankImage?.setIconImage(app?.icon)
                    thirdRankImage?.setTagImage(sub.appCornerMarks)
                    thirdRankLayout?.visibility = View.VISIBLE
                    // Returns after the third slot, so entries past index 2 are never shown.
                    return
                }
                else -> break
            }
        }
    }

    // 子视图从右侧滑入的弹簧动画，由最后一个子视图带动整条弹簧链
    private fun animateChildren(group: ViewGroup?) {
        // Each child gets a spring that writes its translationX. All springs start 400 px to the
        // right of their resting place.
        val chain = SpringChain.create(40, 6, 50, 7)
        val childCount = group?.childCount ?: 0
        for (i in 0 until childCount) {
            chain.addSpring(TranslationSpringListener(group?.getChildAt(i)))
        }
        for (spring in chain.allSprings) {
            spring.currentValue = 400.0
        }
        // Only the last child's spring is driven to 0, and the chain pulls the other springs along
        // after it.
        chain.setControlSpringIndex(childCount - 1).controlSpring.endValue = 0.0
    }

    /**
     * Clearing the field makes stopping permanent, because later setData calls find no task to
     * post.
     */
    fun stopAutoScroll() {
        autoScrollTask?.let { handler.removeCallbacks(it) }
        autoScrollTask = null
    }

    private fun onEntryClick(entity: BmHomeAppInfoEntity) {
        EventReporter.tracker.trackEvent(
            context,
            "${statisticsType}-${entity.name}",
            " 进入了列表页面"
        )
        // Opens the list's jump URL with a fixed ranking label and the list's name.
        JumpRouter.instance.navigate(
            context,
            entity.jumpUrl,
            "游戏榜单",
            entity.name
        )
    }

    class TranslationSpringListener(private val view: View?) : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            // The spring value is used directly as the horizontal offset in pixels.
            view?.translationX = spring.currentValue.toFloat()
        }
    }
}
