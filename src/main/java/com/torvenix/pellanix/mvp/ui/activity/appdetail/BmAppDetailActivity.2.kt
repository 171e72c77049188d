package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.common.util.EventReporter
import app.core.base.config.AppConstants
import app.core.base.config.check.AppPackageChecker
import app.prefs.UserManager
import app.core.base.ui.callback.ActivityCallback
import app.download.install.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmAppDetailTransitionPagerTitleView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.DiscountAndAmountInfo
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.umeng.socialize.UMShareListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener, ActivityCallback,
    EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {

    private lateinit var viewModel: AppDetailVM
    private var appInfoEntity: AppInfoEntity? = null
    private var peripheralInfo: PeripheralInformationEntity? = null
    private var appEntity: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var packageHEntity: AppPackageHEntity? = null
    private var discountInfo: DiscountAndAmountInfo? = null
    private var fullScreenController: FullScreenRotateMatchController? = null
    private var communityFragment: AppDetailsCommunityFragment? = null
    private var dynamicPageAdapter: BmDynamicPageAdapter? = null
    private var indicatorAdapter: CommonNavigatorAdapter? = null
    private var appId: String? = null
    private var startTime: Long = 0
    private var appIdText: String? = null
    private var appNameText: String? = null
    private var position = 0
    private var pageType: String? = null

    private var loadService: LoadService<*>? = null
    private var autoInstall = false
    private var isAppointmentEnabled = false

    // 各标签页的徽章数字
    private val number by lazy { mutableListOf<String>() }
    /**
     * Tab titles in display order. The indicator's count comes from this list.
     */
    private val title by lazy { mutableListOf<String>() }
    private val fragment by lazy { mutableListOf<Fragment>() }
    private var tabType: Int? = 0
    /**
     * Compared against the AppConstants.COMMENT_LIMIT_* values in setAppStatus to pick the comment
     * rule.
     */
    private var currentTab: Int? = 0


    private fun initMagicIndicator() {
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = title.size

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val mIndicator = LinePagerIndicator(context)
                // 指示器的圆角弧度
                mIndicator.roundRadius = 10f
                mIndicator.mode = 2
                //设置 indicator 宽度
                mIndicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                //设置 indicator 高度
                mIndicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                // 设置Indicator的颜色
                mIndicator.setColors(ContextCompat.getColor(this@BmAppDetailActivity, R.color.main_color))
                return mIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val pagerTitleView: BadgePagerTitleView = BadgePagerTitleView(context)

                val simplePagerTitleView = BmAppDetailTransitionPagerTitleView(context)

                // Side padding shrinks as tabs are added: 4 tabs get 23dp per side, 5 tabs get
                // 19dp, and any other count gets 30dp.
                val pad = when (title.size) {
                    4 -> UIUtil.dip2px(context, 23.0)
                    5 -> UIUtil.dip2px(context, 19.0)
                    else -> UIUtil.dip2px(context, 30.0)
                }
                simplePagerTitleView.setPadding(pad, 0, pad, 0)//左右padding
                // 设置Title的内容
                simplePagerTitleView.text = title[index]
                // 设置普通状态下，Title的颜色
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.color_323232)
                // 设置选中状态下时，Title的颜色
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@BmAppDetailActivity, R.color.color_323232)
                //加粗
                val paint = simplePagerTitleView.paint
                paint.isFakeBoldText = true

                // 点击事件
                simplePagerTitleView.setOnClickListener {
                    // The label joins the app name and the tab title. A null name is written as
                    // "null".
                    EventReporter.trackEvent(this@BmAppDetailActivity, "应用详情-切换页点击", "${appEntity?.name}-" + title[index])
                    // Switching the page here is enough, because ViewPagerHelper.bind below moves
                    // the indicator to follow it.
                    binding?.detailViewPager?.currentItem = index
                }

                pagerTitleView.innerPagerTitleView = simplePagerTitleView

                // 设置徽章
                if (!TextUtils.isEmpty(number[index]) && !TextUtils.equals("0", number[index])) {
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = number[index]
                    pagerTitleView.setBadgeView(badgeTextView)
                    // Negative offsets pull the badge 3dp left of the text's right edge and 5dp
                    // above its top, so it overlaps the title corner.
                    pagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -3.0)))
                    pagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)))
                    //设置是否在 indicator 滚动到当前项的时候自动取消徽章
                    pagerTitleView.setAutoCancelBadge(false)
                }
                return pagerTitleView
            }
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = indicatorAdapter
        binding?.detailViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Read appInfo once so every branch works from the same snapshot.
                val appInfo = appInfo
                // 评论页
                if (fragment[position] is AppDetailsCommentFragment) {

                    // On the comment tab, the row that gets hidden depends on whether the package
                    // offers a speed or script URL.
                    if (packageEntity != null && (!TextUtils.isEmpty(packageEntity?.speedUrl) || !TextUtils.isEmpty(scriptEntity?.url))) {
                        binding?.bottomBinding?.llDownloadingMode?.visibility = View.GONE
                    } else {
                        binding?.bottomBinding?.llBottomDown?.visibility = View.GONE
                    }
                    // 我要评论按钮显示
                    binding?.bottomBinding?.btnDetailsBottomComment?.visibility = View.VISIBLE
                    binding?.bottomBinding?.btnDetailsBottomComment?.setText(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    binding?.addPostIcon?.visibility = View.GONE
                } else if (fragment[position] is AppDetailsCommunityFragment) {
                    updateBottomButtons(appInfo)
                    binding?.addPostIcon?.visibility = View.VISIBLE
                } else {
                    if (isAppointmentEnabled) {
                        binding?.bottomBinding?.btnDetailsAppointment?.visibility = View.VISIBLE
                        binding?.bottomBinding?.llDownloadingMode?.visibility = View.GONE
                        binding?.bottomBinding?.llBottomDown?.visibility = View.GONE
                        binding?.bottomBinding?.btnDetailsBottomComment?.visibility = View.GONE
                    } else {
                        binding?.bottomBinding?.btnDetailsAppointment?.visibility = View.GONE
                        updateBottomButtons(appInfo)
                        binding?.addPostIcon?.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // setNavigator attaches the navigator and builds its title container, so titleContainer is
        // read only after this call.
        binding?.magicIndicator?.setNavigator(commonNavigator)
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = 2

        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.detailViewPager)
    }

    private fun onLoadOnClick() {
        // The block runs when the load-state view is tapped. It shows the loading state, then
        // requests the details again. loadService is assigned by the time a tap can happen.
        loadService = LoadSir.getDefault().register(binding?.rootLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            refreshDetails()
        }
    }


    private fun setAppStatus() {
        // 更新下载按钮状态
        binding?.bottomBinding?.let { bottom ->
            val appInfo = appInfo

            bottom.downloadButton.updateStatus(appInfo)
            bottom.downloadButton.updateProgress(appInfo.progress)

            val currentState = appInfo.state
            val appStatus = appInfo.appstatus

            if (appStatus == 4) {
                bottom.tvAddShortcut.visibility = View.VISIBLE
                bottom.downloadButton.setBackgroundResource(R.drawable.bm_button_red)
            }

            scheduleOffsetUpdate(appStatus)

            // Each comment limit only switches the button text to the comment label when its
            // condition holds. Otherwise the current text is left unchanged.
            if (currentTab == AppConstants.COMMENT_LIMIT_USER) {
                val user = UserManager.getInstance()
                user?.let {
                    if (it.isNewbie) {
                        bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    }
                }

            } else if (currentTab == AppConstants.COMMENT_LIMIT_INSTALLED) {
                if (currentState == 5 || appInfo.appstatus == 3) {
                    bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                }
            } else if (currentTab == AppConstants.COMMENT_LIMIT_AVATAR) {

                val user = UserManager.getInstance()
                user?.let {
                    if (!TextUtils.isEmpty(it.avatar)) {
                        bottom.btnDetailsBottomComment.text = getString(com.torvenix.pellanix.appcenter.R.string.want_comment)
                    }
                }
            }
            // Appointment mode overrides every download and comment control. This matches the
            // hiding done for non-comment tabs in onPageSelected.
            if (isAppointmentEnabled) {
                bottom.btnDetailsAppointment.visibility = View.VISIBLE
                bottom.llDownloadingMode.visibility = View.GONE
                bottom.llBottomDown.visibility = View.GONE
                bottom.btnDetailsBottomComment.visibility = View.GONE
            } else {
                bottom.btnDetailsAppointment.visibility = View.GONE
                bottom.llDownloadingMode.visibility = View.GONE
                bottom.llBottomDown.visibility = View.VISIBLE
                bottom.btnDetailsBottomComment.visibility = View.GONE

                // While the checker reports the download as active, the progress bar is shown and
                // the alternative-mode row is never offered.
                if (DownloadStateChecker.isActive(currentState, appStatus)) {
                    bottom.downloadButton.setProgressBarVisibility(View.VISIBLE)
                    bottom.llDownloadingMode.visibility = View.GONE
                    bottom.llBottomDown.visibility = View.VISIBLE
                } else {
                    bottom.downloadButton.setProgressBarVisibility(View.GONE)
                    packageEntity?.let {
                        // This return leaves setAppStatus entirely, not just the let block. With
                        // neither a speed URL nor a script URL, the plain download row set visible
                        // above stays as the final state.
                        if (TextUtils.isEmpty(it.speedUrl) && TextUtils.isEmpty(scriptEntity?.url)) return
                        // Only this exact state and status pair shows the alternative-mode row.
                        // Any other pair falls back to the plain download row.
                        if (appInfo.state == -1 && appInfo.appstatus == 0) {

                            // When the H package fails the check but has a download URL, the plain
                            // download row wins over the alternative-mode row, and the method
                            // stops here.
                            if (!AppPackageChecker.check(packageHEntity) && !TextUtils.isEmpty(packageHEntity?.downloadUrl)) {
                                bottom.llDownloadingMode.visibility = View.GONE
                                bottom.llBottomDown.visibility = View.VISIBLE
                                return
                            }

                            // A script URL without a speed URL relabels the accelerated button as
                            // the script version and gives it its own background. When a speed URL
                            // exists, the button keeps its layout defaults.
                            if (TextUtils.isEmpty(packageEntity?.speedUrl) && !TextUtils.isEmpty(scriptEntity?.url)) {
                                bottom.btnAcceleratedEdition.text = getString(com.torvenix.pellanix.appcenter.R.string.app_details_script_version)
                                bottom.btnAcceleratedEdition.background = ContextCompat.getDrawable(this@BmAppDetailActivity, com.torvenix.pellanix.appcenter.R.drawable.bm_shape_bg_color_00c17b_r22)
                            }
                            bottom.llDownloadingMode.visibility = View.VISIBLE
                            bottom.llBottomDown.visibility = View.GONE

                        } else {

                            bottom.llDownloadingMode.visibility = View.GONE
                            bottom.llBottomDown.visibility = View.VISIBLE
                        }
                    }

                }
            }
        }
    }
}
