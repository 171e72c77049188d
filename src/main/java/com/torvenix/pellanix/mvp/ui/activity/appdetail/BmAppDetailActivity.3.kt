package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.AuditPostTable
import com.pellanix.greendaolib.db.AuditPostTableDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.core.common.base.config.DataBindingConfig
import app.core.common.base.utils.DensityUtils
import app.common.util.EventReporter
import app.common.util.ToastUtils
import app.core.common.data.AppConstants
import app.core.common.data.cache.DataCache
import app.core.common.data.check.AppCheckHelpers
import app.core.common.module.BR
import app.core.common.module.notice.ReleaseNoticeManager
import app.core.common.view.callback.ActivityCallback
import app.core.common.view.utils.ScreenUtils
import app.core.common.view.widget.dialog.DialogHelper
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener,
    ActivityCallback, EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {

    /**
     * Null until the binding and its bottom layout exist.
     */
    val appDetailProgressButton: AppDetailProgressButton?
        get() = binding?.bottomBinding?.downloadButton

    private var mIsShowing: Boolean = false

    private var mLoadService: LoadService<*>? = null
    private var mIsLoad = false
    private var mIsBindPackage: Boolean = false
    private var mIsCollected: Boolean = false

    private var mViewModel: AppDetailVM? = null
    private var mAppInfoEntity: AppInfoEntity? = null//信息显示bean
    private var mPeripheralInformationEntity: PeripheralInformationEntity? = null//信息显示bean
    private var mAppEntity: AppEntity? = null                        //应用详情实体
    private var mAppPackageEntity: AppPackageEntity? = null
    private var mAppScriptEntity: AppScriptEntity? = null
    private var mAppVideoEntity: AppVideoEntity? = null                //视频实体
    private var mAppPackageHEntity: AppPackageHEntity? = null

    private var mAppDetailsCommunityFragment: AppDetailsCommunityFragment? = null

    private var mPageAdapter: BmDynamicPageAdapter? = null

    private var mTabPagerAdapter: q.a.a.a.g.c.a.a? = null

    private var mDialogHelper: DialogHelper? = null
    private var auditPostDao: AuditPostTableDao? = null
    private var auditPost: AuditPostTable? = null

    private var appId: String? = null
    private var startTime: Long = 0
    private var mDiscussTitle: String? = null
    private var appIdText: String? = null
    private var appNameText: String? = null
    private var extraInfo: String? = null
    private var pageType: String? = null
    private var mCurrentPosition: Int = 0
    private var mOffset: Int = 0
    private var mSelectedIndex: Int = -1
    private var currentTab: Int? = 0

    private val title: MutableList<String> by lazy { ArrayList<String>() }
    private val fragment: MutableList<String> by lazy { ArrayList<String>() }

    fun isCollected(): Boolean {
        return mIsCollected
    }

    /**
     * 刷新评论标签上的数量
     */
    open fun updateCommentCount() {
        // Count is commentReplyCount (DEFAULT_NUMBER when null) plus DEFAULT_COUNT; with no
        // peripheral info it is DEFAULT_COUNT alone.
        val commentCount: Int = if (!AppCheckHelpers.isEmpty(mPeripheralInformationEntity)) {
            (mPeripheralInformationEntity?.commentReplyCount ?: AppConstants.DEFAULT_NUMBER) + AppConstants.DEFAULT_COUNT
        } else {
            AppConstants.DEFAULT_COUNT
        }
        // title and fragment are parallel lists: fragment holds the count text shown for the tab
        // at the same index.
        for (index in 0 until title.size) {
            if (title[index].contains("评论")) {
                title.removeAt(index)
                title.add(index, "评论")
                fragment.removeAt(index)
                fragment.add(index, formatCount(commentCount))
            }
        }
        mTabPagerAdapter?.notifyDataSetChanged()
    }

    override fun getClassName(): String? {
        return getString(R.string.bm_game_details_page)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // mViewModel must already be set by initViewModel; otherwise the layout and click handler
        // bind to null.
        val dataBindingConfig = DataBindingConfig(layoutId, mViewModel)
        dataBindingConfig.addBindingParam(BR.click, mViewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_details
    }

    /**
     * 更新应用状态时的回调
     */
    override fun handleExcption(obj: Any?) {
        // The caller must pass an AppInfo; any other type throws ClassCastException.
        val appInfo = obj as AppInfo
        // Only updates for this page's app are applied; until mAppEntity loads, the id compared is
        // DEFAULT_NUMBER.
        if (appInfo.appid == (if (mAppEntity == null) AppConstants.DEFAULT_NUMBER else mAppEntity!!.id).toLong()) {
            appDetailProgressButton?.updateStatus(appInfo)
            binding?.bottomBinding?.commentButton?.text = getString(R.string.want_comment)
            binding?.bottomBinding?.commentLayout?.visibility = View.GONE
            binding?.bottomBinding?.actionLayout?.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            appId = bundle.getString("appId")
            mDiscussTitle = bundle.getString("mod_t")
            mIsBindPackage = bundle.getBoolean("modInto", false)
            pageType = bundle.getString("h5_game_page")
        }
        binding?.let {
            initActionBar(it)
            initClicks(it)
        }
        currentTab = getInitialTab()
        val instance = BamenDBManager.getInstance()
        val daoSession = instance.daoSession
        // The DAO is set before onLoadOnClick so later loading can use it.
        auditPostDao = daoSession.auditPostTableDao
        onLoadOnClick()
        mLoadService?.showCallback(LoadingCallback::class.java)

        //根据AppId查询本地缓存中是否有应用，如果有则默认展示
        val appEntityRec = DataCache.get(this).getAsObject(appId.toString())
        mAppInfoEntity = appEntityRec as? AppInfoEntity
        // A cached entity is shown at once and replaces the loading state before fresh data
        // arrives.
        if (mAppInfoEntity != null) {
            mLoadService?.showSuccess()
            bindGameInfo(GameInfoEntity(mAppInfoEntity, null, null))
        }

        // Height is 9/16 of (screen height − 30dp). For example, a 2000px screen at 3x density
        // gives (2000 − 90) × 9 / 16 = 1074px with integer division. Falls back to 184dp when that
        // difference is not positive.
        val videoHeight = if (DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(
                this,
                30f
            ) > 0
        ) (DensityUtils.getScreenHeight(
            this
        ) - DensityUtils.dp2px(this, 30f)) * 9 / 16
        else DensityUtils.dip2px(this, 184f)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, videoHeight)
        binding?.videoPlayer?.setLayoutParams(layoutParams)
    }


    override fun initViewModel() {
        mViewModel = getActivityViewModel(AppDetailVM::class.java)
    }

    override fun loadData() {
        // startLoader runs before checkPermissionAndLoad.
        startLoader()
        checkPermissionAndLoad()
    }


    override fun observe() {
        super.observe()
        mViewModel?.run {
            //分享
            shareInfo2.observe(this@BmAppDetailActivity, object : Observer<ShareInfoEntity?> {
                override fun onChanged(shareInfoEntity: ShareInfoEntity?) {
                    // The progress dialog closes even when no share info came back.
                    dismissProgressDialog()
                    if (shareInfoEntity != null) {
                        try {
                            var url = shareInfoEntity.linkUrl ?: ""
                            // The app page URL is linkUrl followed by appId and ".html". For
                            // example, "a/" and "42" give "a/42.html"; a null linkUrl gives
                            // "42.html".
                            url = "$url${appId}.html"
                            val web = UMWeb(url)
                            web.title = mAppEntity?.name
                            web.setThumb(UMImage(this@BmAppDetailActivity, mAppEntity?.icon))
                            // Falls back to the app summary when the server sends no share text.
                            if (TextUtils.isEmpty(shareInfoEntity.content)) {
                                web.description = mAppEntity?.summary
                            } else {
                                web.description = shareInfoEntity.content
                            }
                            ShareAction(this@BmAppDetailActivity)
                                .withMedia(web)
                                .setDisplayList(
                                    SHARE_MEDIA.QQ,
                                    SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.SINA
                                )
                                .setCallback(this@BmAppDetailActivity)
                                .open()
                        } catch (e: Exception) {
                        }

                    }
                }
            })

            gameInfo.observe(this@BmAppDetailActivity, AppDetailObserver(this, this@BmAppDetailActivity))

            collectState.observe(this@BmAppDetailActivity, object : Observer<Boolean?> {
                override fun onChanged(isCollected: Boolean?) {
                    // Assumes collectState never posts null; a null value throws here.
                    mIsCollected = isCollected!!
                    val drawable = ContextCompat.getDrawable(
                        this@BmAppDetailActivity,
                        if (isCollected) R.drawable.app_collected_star else R.drawable.app_collect_star
                    )
                    // setCompoundDrawables draws using the drawable's bounds, so they must be set
                    // first (24dp square here).
                    drawable?.setBounds(0, 0, ScreenUtils.dp2px(24f), ScreenUtils.dp2px(24f))
                    binding?.bottomBinding?.collectText?.compoundDrawablePadding = ScreenUtils.dp2px(2f)
                    binding?.bottomBinding?.collectText?.setCompoundDrawables(
                        null,
                        drawable,
                        null,
                        null
                    )
                    ToastUtils.showToast(
                        this@BmAppDetailActivity,
                        if (isCollected) "已收藏" else "已取消"
                    )
                    mAppEntity?.run {
                        // The event is only reported when the app name is known.
                        name?.let {
                            EventReporter.trackEvent(
                                this@BmAppDetailActivity,
                                if (isCollected) "应用详情-收藏" else "应用详情-取消收藏",
                                it
                            )
                        }
                    }
                }
            })

            //预约
            appointmentState.observe(this@BmAppDetailActivity, object : Observer<Unit> {
                override fun onChanged(unit: Unit) {
                    // subscriptionStatus lives on the view model; 1 means booked, so each emission
                    // toggles between booked and not booked.
                    if (subscriptionStatus != 1) {
                        binding?.bottomBinding?.appointmentButton?.text = "已预约"
                        binding?.bottomBinding?.appointmentButton?.setBackgroundResource(R.drawable.bm_button_blue_white)
                        subscriptionStatus = 1
                        // The event text here must stay identical to the one built for deletion
                        // below, since deletion matches on that string; the last argument sets the
                        // lead time in minutes.
                        ReleaseNoticeManager.addCalendarEvent(
                            this@BmAppDetailActivity, appIdText,
                            "" + appIdText + appId + " - 30分钟后即将首发上线", appNameText,
                            30
                        )
                    } else {
                        binding?.bottomBinding?.appointmentButton?.text = "预约"
                        binding?.bottomBinding?.appointmentButton?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r22)
                        subscriptionStatus = 0
                        ReleaseNoticeManager.deleteCalendarEvent(
                            this@BmAppDetailActivity, appIdText,
                            "" + appIdText + appId + " - 30分钟后即将首发上线"
                        )
                    }
                }
            })
        }

    }

    companion object {
        //日历权限的请求码
        const val REQUEST_CODE_CALENDAR = 123

        /**
         * Reading and writing are both needed, because booking adds calendar events and cancelling
         * deletes them.
         */
        val CALENDAR_PERMISSIONS = arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
    }
}
