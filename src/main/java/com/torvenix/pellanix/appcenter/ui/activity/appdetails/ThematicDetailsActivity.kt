/*
 * Shows a themed collection page: a collapsing header with a background image and description,
 * above a two-tab pager of games and comments whose tab strip can show a comment-count badge.
 * loadData reads the intent extras and requests the details; showDetails fills the header, builds
 * the tabs, fragments, indicator and pager, then requests the score whose comment count feeds the
 * badge. titles and badgeCounts are parallel lists indexed by tab position, and the indicator
 * adapter reads them again on each notifyDataSetChanged. The share button fetches share parameters
 * through the view model and opens a share panel that reports back through this activity's
 * listener methods. Posting a comment goes through a child activity whose result raises the count
 * and reloads the comment list.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.CommentScore
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo
import com.torvenix.pellanix.appcenter.databinding.ThematicDetailsActivityBinding
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BaseImmersiveActivity
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import com.jakewharton.rxbinding2.view.RxView
import app.common.util.CommonParams
import app.common.util.ImageHelper
import app.common.util.AppBrand
import app.common.util.DensityUtils
import app.common.util.LoadingDialogHelper
import app.common.util.EventReporter
import app.modules.common.ui.util.StatusBarUtils
import app.core.base.config.ui.ShareResultToast
import app.prefs.NumberUtils

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * Registered under this route path so it can be opened by path; the extras read in loadData are
 * "manage_dataid", "jump_common_list_filter", "title" and "specialId".
 */
@Route(path = "/appCenter/ThematicDetailsActivity")
class ThematicDetailsActivity : BaseImmersiveActivity<ThematicDetailsActivityBinding>(), UMShareListener {

    private var thematicIcon: ImageView? = null
    private var thematicContent: TextView? = null
    private var bottomCommentButton: Button? = null
    private var titleBar: BamenActionBar? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    private var viewModel: ThematicDetailsVM? = null
    /**
     * Starts from the intent extra, then showDetails overwrites it with the value from the loaded
     * details; it is passed to the game tab and appended to the share link.
     */
    private var dataId = 0 //专题id
    private var jumpFilter: String? = null
    private var title: String? = null
    private var statusBarHeight = 0
    /**
     * Parsed from a string extra with -1 as the fallback; sent as "id" to both detail requests, to
     * the comment tab, to the post-comment screen and in the share link.
     */
    private var specialId = 0 //专题specialId
    private var toolbar: Toolbar? = null
    /**
     * Tab labels, one per pager page; kept in step index by index with badgeCounts and fragments,
     * all three filled only in showDetails.
     */
    private var titles: MutableList<String>? = null
    /**
     * Set from the score response, then raised by one for each comment posted from this page.
     */
    private var commentCount: Int = 0
    private var commentFragment: ThematicCommentFragment? = null
    /**
     * Badge text per tab; an entry that is empty or "0" shows no badge, so both tabs start without
     * one.
     */
    private var badgeCounts: MutableList<String>? = null

    private var fragments: MutableList<Fragment>? = null

    /**
     * Kept so later count changes can call notifyDataSetChanged and have the title views rebuilt
     * from titles and badgeCounts.
     */
    private var indicatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Not assigned in the code here, so shareInfo falls back to the brand logo as thumbnail.
     */
    private var thumbUrl: String? = null


    /**
     * Called after a comment is posted: adds one to the count, rewrites the badge of each tab
     * whose label contains "评论", then rebuilds the tab views and reloads the comment list.
     */
    private fun refreshCommentTab() {
        commentCount += 1
        titles?.let { tabTitles ->
            for (index in tabTitles.indices) {
                if (tabTitles[index].contains("评论")) {
                    // Remove and re-insert at the same index keeps the list size unchanged, so the
                    // loop indices stay valid while it iterates.
                    tabTitles.removeAt(index)
                    tabTitles.add(index, "评论")
                    badgeCounts?.removeAt(index)
                    // The badge text comes from formatCount, so for example a count of 10001 shows
                    // "1.0万+" rather than the raw number.
                    badgeCounts?.add(index, formatCount(commentCount.toLong()))
                }
            }
        }
        indicatorAdapter?.notifyDataSetChanged()
        commentFragment?.refresh()
    }

    /**
     * Must run after titles and badgeCounts are filled and before the pager adapter is set, since
     * the navigator reads the counts when it is attached and ViewPagerHelper ties scroll and
     * selection events of both views together.
     */
    private fun initMagicIndicator() {
        Log.i("janus_test", "initMagicIndicator: ")
        indicatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return if (titles != null) titles!!.size else 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.roundRadius = 10f
                // MODE_EXACTLY makes the underline a fixed 30dp wide under each title instead of
                // spanning the title or the whole tab.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth =
                    DensityUtils.instance.dp2px(context, 30f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.main_color))
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView: BadgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView: ColorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)

                simplePagerTitleView.text = titles?.get(index)

                simplePagerTitleView.normalColor = ContextCompat.getColor(this@ThematicDetailsActivity, R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@ThematicDetailsActivity, R.color.color_323232)
                simplePagerTitleView.paint.isFakeBoldText = true
                // Tapping a title selects the matching pager page; the indicator then follows
                // through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener { viewPager?.currentItem = index }

                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                // The size check guards the index lookup only while the list is empty; with two
                // tabs set up in showDetails both indices exist.
                if (badgeCounts != null && badgeCounts!!.size > 0
                        && !TextUtils.isEmpty(badgeCounts!![index]) && !TextUtils.equals("0", badgeCounts!![index])
                ) {
                    // Inflated with no parent because BadgePagerTitleView positions the badge
                    // itself using the two rules below.
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = badgeCounts!![index]
                    badgePagerTitleView.badgeView = badgeTextView
                    // 设置 badgeView 的布局方式
                    // 参数解释：badge显示的X偏移位置(基于哪个锚点)、Y偏移位置（基于哪个锚点）
                    badgePagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT,
                            DensityUtils.instance.dp2px(context, -3f))
                    badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP,
                            DensityUtils.instance.dp2px(context, -5f))
                    // Keeps the badge visible after its tab is selected, so the comment count
                    // stays shown.
                    badgePagerTitleView.isAutoCancelBadge = false
                }

                Log.i("janus_test", "getTitleView: ")

                return badgePagerTitleView
            }

        }
        val commonNavigator: CommonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly over the full width of the strip.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = indicatorAdapter
        magicIndicator?.navigator = commonNavigator
        val mTitleContainer: LinearLayout = commonNavigator.titleContainer
        // Dividers are drawn only between titles, inset 15dp top and bottom by dividerPadding.
        mTitleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        mTitleContainer.dividerPadding =
            DensityUtils.instance.dp2px(this, 15f)
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // The comment button is only shown on the comment tab
                if (position == 1) {
                    bottomCommentButton?.visibility = View.VISIBLE
                } else {
                    bottomCommentButton?.visibility = View.GONE
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun getClassName(): String {
        return getString(R.string.bm_thematic_details_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.thematic_details_activity
    }


    @SuppressLint("CheckResult")
    override fun initView() {
        // The three lists are created empty here and filled later by showDetails, so code that
        // runs before the details arrive sees zero tabs.
        titles = mutableListOf()
        badgeCounts = mutableListOf()
        fragments = mutableListOf()
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        thematicIcon = findViewById(R.id.iv_thematic_icon)
        thematicContent = findViewById(R.id.tv_thematic_content)
        val appbarLayout: AppBarLayout = findViewById(R.id.appBarLayout)
        titleBar = findViewById(R.id.toolbar)
        toolbar = findViewById(R.id.common_toolbar)
        magicIndicator = findViewById(R.id.thematic_details_magic)
        viewPager = findViewById(R.id.thematic_detail_vp)
        bottomCommentButton = findViewById(R.id.id_special_bottom_comment)

        // Top padding equal to the status bar height keeps the toolbar content below the
        // transparent status bar.
        toolbar?.setPadding(0, statusBarHeight, 0, 0)
        titleBar?.setActionBarBackgroundColor("#ffffff")
        titleBar?.setBackBtnResource(R.drawable.back_black_shadow)
        titleBar?.setRightBtnResource(R.drawable.ic_share_shadow)
        titleBar?.rightBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The loading dialog stays up until shareInfo dismisses it when the share data
                // arrives.
                LoadingDialogHelper.show(this@ThematicDetailsActivity, "获取分享数据中")
                val map: MutableMap<String, String> = CommonParams.instance.getPublicParamsText(this@ThematicDetailsActivity)
                map["type"] = 2.toString()
                map["target"] = "specialShare"
                map["random"] = true.toString()
                if (viewModel != null) {
                    (viewModel!!.getSandboxShareInfo(map)?.observe(this@ThematicDetailsActivity, object : Observer<BmShareInfo?> {
                        override fun onChanged(t: BmShareInfo?) {
                            shareInfo(t)
                        }

                    }))
                }
            }
        })
        titleBar?.backBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // An offset of 0 means the header is fully expanded, so the bars and title are
                // fully transparent over the background image.
                if (verticalOffset == 0) {
                    StatusBarUtils.setTransparentStatusBar(this@ThematicDetailsActivity)// 状态栏透明和间距处理
                    StatusBarUtils.setLightStatusBarMode(this@ThematicDetailsActivity, true)
                    titleBar?.middleTitle?.setTextColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.translate))
                    titleBar?.parentView?.setBackgroundColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.translate))
                    toolbar?.setBackgroundColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.translate))
                } else {
                    // The fade distance is the app bar height minus the title bar height minus
                    // four status bar heights; for example 800 - 150 - 4×60 gives 410 px.
                    val toolbarHeight: Int =
                        appBarLayout.height - (titleBar?.height ?: 0) - statusBarHeight * 4
                    // Beyond the fade distance the bars are drawn fully opaque white with a black
                    // title.
                    if (abs(verticalOffset) > toolbarHeight) {
                        StatusBarUtils.setStatusBarColor(
                                this@ThematicDetailsActivity, 255, 255, 255, 255)
                        titleBar?.parentView?.setBackgroundColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.joke_color_white_FFFFFF))
                        toolbar?.setBackgroundColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.joke_color_white_FFFFFF))
                        titleBar?.middleTitle?.setTextColor(ContextCompat.getColor(this@ThematicDetailsActivity, R.color.black))
                    } else if (abs(verticalOffset) <= toolbarHeight) {
                        // Fade the bars in proportionally to the scrolled distance
                        val alpha = (abs(verticalOffset) / (toolbarHeight * 1.0) * 255).toInt()
                        StatusBarUtils.setStatusBarColor(
                                this@ThematicDetailsActivity, 255, 255, 255, alpha)
                        titleBar?.parentView?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                        toolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                        titleBar?.middleTitle?.setTextColor(Color.argb(alpha, 0, 0, 0))
                    }
                }
            }
        })

        bottomCommentButton?.let {
            RxView.clicks(it)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        openPostComment()
                    }
        }

    }

    /**
     * Opens the post screen with the topic id and name; onActivityResult then uses result code
     * 3003 to trigger the count update.
     */
    fun openPostComment(){
        val intent = Intent(this,PostCommentActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("type",true)
        bundle.putInt("specialId",specialId)
        bundle.putString("specialName",title)
        intent.putExtras(bundle)
        startActivityForResult(intent,3003)
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ThematicDetailsVM::class.java)
    }

    override fun loadData() {
        dataId = intent.getIntExtra("manage_dataid", 0)
        jumpFilter = intent.getStringExtra("jump_common_list_filter")
        title = intent.getStringExtra("title")
        // Only specialId is sent to the details request; dataId from the intent serves until
        // showDetails replaces it.
        specialId = NumberUtils.parseInt(intent.getStringExtra("specialId"), -1)
        val map: MutableMap<String, String> = CommonParams.instance.getPublicParamsText(this)
        map["id"] = specialId.toString()
        Log.i("janus_test", "loadData: ")

        if (viewModel != null) {
            viewModel!!.specialDetails(map)
                    ?.observe(this, androidx.lifecycle.Observer<ThematicDetailsInfo?> {t ->
                            showDetails(t)
                        }
                    )
        }
    }

    /**
     * The result is forwarded to the share SDK first, since a share flow returns through this
     * callback as well as the post-comment screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this@ThematicDetailsActivity).onActivityResult(requestCode, resultCode, data)
        if (resultCode == 3003) {
            // The comment list is reloaded here and again inside refreshCommentTab, and the count
            // goes up by exactly one per matching result.
            commentFragment?.refresh()
            refreshCommentTab()
        }
    }

    override fun onStart(share_media: SHARE_MEDIA) {
    }

    override fun onResult(share_media: SHARE_MEDIA) {
        ShareResultToast.showSuccess(this@ThematicDetailsActivity)
        // The share-success event is tracked only when a title is known, with the title as its
        // label.
        title?.let { name ->
            EventReporter.EventTracker.trackEvent(
                    this@ThematicDetailsActivity,
                    "专题详情页-分享成功",
                    name
            )
        }
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        ShareResultToast.showError(this@ThematicDetailsActivity, share_media)
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        ShareResultToast.showCancel(this@ThematicDetailsActivity)
    }

    /**
     * Overwrites the count with the server value and sets the badge at index 1, the comment tab;
     * showDetails adds both tabs before it subscribes to this result, so index 1 exists.
     */
    private fun updateCommentScore(commentScore: CommentScore?) {
        commentScore?.let { score ->
            commentCount = score.commentCount
            badgeCounts?.set(1, formatCount(score.commentCount.toLong()))
            indicatorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Fills the header when details arrive; the tab lists, fragments and pager are then built even
     * if the details are null, using the intent's dataId and title.
     */
    private fun showDetails(thematicDetailsInfo: ThematicDetailsInfo?) {
        Log.i("janus_test", "specialDetails: ")
        thematicDetailsInfo?.let { info ->
            title = info.name
            // Replaces the intent value so the game tab and the share link use the id from the
            // loaded details.
            dataId = info.dataId
            ImageHelper.loadImage(
                    this@ThematicDetailsActivity,
                    info.backgroundUrl,
                    thematicIcon,
                    R.drawable.default_show
            )
            thematicContent?.text = info.describe
            titleBar?.setMiddleTitle(info.name, "#000000")

        }
        // Each emission of the details appends another game and comment entry to the three lists.
        titles?.add("游戏")
        badgeCounts?.add("0")
        fragments?.add(ThematicGameFragment.newInstance(dataId))
        titles?.add("评论")
        badgeCounts?.add("0")

        // The reference is kept so refreshCommentTab and onActivityResult can reload this tab's
        // list.
        commentFragment = ThematicCommentFragment.newInstance(specialId,title)
        fragments?.add(commentFragment ?: ThematicCommentFragment.newInstance(specialId,title))

        val mFragmentManager = supportFragmentManager
        val mSectionsPagerAdapter = SectionsPagerAdapter(mFragmentManager)
        fragments?.let {
            mSectionsPagerAdapter.setFragments(it)
        }
        initMagicIndicator()
        // With a limit of 1 and two pages, both fragments stay alive while either tab is shown.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = mSectionsPagerAdapter

        val map = CommonParams.instance.getPublicParamsText(this)
        map["id"] = specialId.toString()
        if (viewModel != null) {
            viewModel?.let {
                it.specialTopic(map)
                        ?.observe(this, Observer {
                            Log.i("janus_test", "specialTopic: ")
                            // The score result only sets the comment count and badge; a null
                            // result changes nothing.
                            updateCommentScore(it)

                        })

            }

        }

    }
    /**
     * Values from 10000 up are shown in units of 10,000 with one decimal and "万+": 12345 becomes
     * "1.2万+" and 9999 stays "9999".
     */
    private fun formatCount(count: Long): String {
        return if (count >= 10000) {
            val df = DecimalFormat("0.0")
            "${df.format(count.toDouble() * 1.0 / 10000)}万+"
        } else {
            count.toString()
        }
    }


    fun onShareEvent(platTye: Int, videoType: Int, title: String?) {}


    /**
     * Dismisses the loading dialog first, so it also closes when the share data is null and no
     * panel is opened.
     */
    fun shareInfo(entity: BmShareInfo?) {
        LoadingDialogHelper.dismiss()
        if (entity != null) {
            try {
                // The topic's specialId and dataId are added as query parameters to the server's
                // link, so the shared page opens this topic.
                val shareUrl = entity.linkUrl + "?id=" + specialId + "&dataId=" + dataId
                val web = UMWeb(shareUrl)
                web.title = title
                if (thumbUrl != null && !TextUtils.isEmpty(thumbUrl)) {
                    web.setThumb(UMImage(this, thumbUrl))
                } else {
                    web.setThumb(UMImage(this, AppBrand.instance.getLogoIconImage(this)))
                }
                // Falls back to the topic title when the server sends no description text.
                if (TextUtils.isEmpty(entity.content)) {
                    web.description = title
                } else {
                    web.description = entity.content
                }
                // The panel lists five targets, and setCallback(this) routes its outcome to
                // onStart, onResult, onError and onCancel above.
                ShareAction(this).withMedia(web)
                        .setDisplayList(
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA
                        ).setCallback(this)
                        .open()
            } catch (e: Exception) {

            }

        }
    }


}
