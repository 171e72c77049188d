/*
 * Gives JavaScript in the pages of a BmWebViewActivity a set of @JavascriptInterface entry points,
 * so a page can drive the host screen, read device and account values, sign requests and start
 * native flows. Bridge calls may arrive off the main thread, so any call that touches views or the
 * WebView wraps that work in activity.runOnUiThread. Most methods only write flags on the
 * activity, such as closeOnBack, hideBackButton, closeImmediately and redirectUrl, or hand a
 * Bundle to RouteNavigator; the activity's own code decides what those flags do. addWebView and
 * goBackCount share the activity's webContainer, which they treat as a stack of WebViews with the
 * top page as its last child. getUserInfo and h5Parameter both sign with the same double MD5, and
 * share reports through loadUrl and viewModel.
 */
package app.shortcut

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.eventbus.app.IntentTransactionEvent
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.vm.WebViewVM
import com.torvenix.downframework.data.entity.AppInfo
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.Md5Util
import app.common.util.PrefsCache
import app.common.util.QqHelper
import app.common.util.RouteNavigator
import app.common.util.StatisticsUtils
import app.common.util.ToastUtils
import app.common.util.UpgradeVipDialog
import app.constants.AppConstants
import app.prefs.NumberUtils
import app.prefs.SharedPrefsHelper
import app.prefs.UserManager
import app.config3.EnvManager
import app.shared.download.manager.AppIdUtils
import app.download.install.AppDownloadHelper
import app.download.install.DownloadFileUtils

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView 与 JavaScript 交互的桥接类
 */
class WebJsBridge(
    private val activity: BmWebViewActivity,
    var loadUrl: String?,
    var viewModel: WebViewVM?
) {
    /**
     * Seconds since the epoch from the latest h5Parameter call; h5Parameter sets it and then reads
     * it back for both the signature and the "time" field.
     */
    var timestamp: Long = 0

    // ==================== 核心功能接口 ====================

    /**
     * 创建桌面快捷方式
     */
    @JavascriptInterface
    fun createesktopApp(name: String?, url: String?, iconUrl: String?) {
        // Posted to the UI thread because creating the shortcut needs the activity; null arguments
        // become empty strings, and the bridge's current loadUrl goes along as the last argument.
        activity.runOnUiThread {
            ShortcutHelper.createShortcut(
                activity,
                name ?: "",
                url ?: "",
                iconUrl ?: "",
                loadUrl ?: ""
            )
        }
    }

    /**
     * 添加新的 WebView
     */
    @JavascriptInterface
    fun isAddWebView(url: String?) {
        // TextUtils.isEmpty is true for both null and "", so neither value adds a page.
        if (!TextUtils.isEmpty(url)) {
            activity.runOnUiThread { url?.let { addWebView(it) } }
        }
    }

    /**
     * Adds a full-size WebView on top of webContainer, so it becomes the last child that
     * goBackCount later removes first; callers must be on the UI thread, and isAddWebView takes
     * care of that by posting here.
     */
    fun addWebView(url: String) {
        val webView = WebView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Runs the activity's WebView setup before loadUrl, so its settings and clients already
        // apply to the first load.
        activity.configureWebView(webView)
        webView.loadUrl(url)
        // If binding is null the WebView is still created and starts loading, but it is never
        // attached to any container.
        activity.binding?.webContainer?.addView(webView)
    }

    /**
     * 返回指定层级
     */
    @JavascriptInterface
    fun goBackCount(count: Int) {
        // Posted because it removes and destroys views, which must happen on the UI thread.
        activity.runOnUiThread {
            val viewGroup = activity.binding?.webContainer
            // Removes count pages only when more than count are present, so at least one page
            // always stays. With 3 children, count 2 removes the top two and leaves 1, and count 3
            // removes nothing because 3 > 3 is false. A null container counts as 0, and a count of
            // 0 or less never enters the loop.
            if (viewGroup?.childCount ?: 0 > count && (viewGroup?.childCount ?: 0) > 1) {
                for (i in 0 until count) {
                    val cnt = viewGroup?.childCount ?: 0
                    (viewGroup?.getChildAt(cnt - 1) as WebView).apply {
                        // Clears the page's views, history, form data and SSL choices, then
                        // destroys it, all before it leaves the container.
                        removeAllViews()
                        clearHistory()
                        clearFormData()
                        clearSslPreferences()
                        destroy()
                    }
                    // Removes the same index that was just destroyed, which shrinks childCount by
                    // one for the next pass.
                    activity.binding?.webContainer?.removeViewAt(cnt - 1)
                }
            }
        }
    }

    /**
     * 关闭 WebView Activity
     */
    @JavascriptInterface
    fun closeBmWebViewActivity() {
        activity.finish()
    }

    /**
     * 获取通知 ID
     */
    @JavascriptInterface
    fun getNoticeId(): Int = activity.contentId

    /**
     * 返回 Activity 的 persisted 标记
     */
    @JavascriptInterface
    fun persisted(): Boolean = activity.backPressed

    /**
     * 控制是否隐藏返回按钮
     */
    @JavascriptInterface
    fun onKeyDown(backShowOrHideImage: Boolean, backPhysic: Boolean, backImage: Boolean) {
        // backImage goes to closeOnBack and backShowOrHideImage to hideBackButton; both are
        // written on the calling thread.
        activity.closeOnBack = backImage
        activity.hideBackButton = backShowOrHideImage
        // The posted block reads hideBackButton when it runs, so if a second call lands before it
        // runs, the later value is the one applied.
        activity.runOnUiThread { activity.setBackButtonHidden(activity.hideBackButton) }
    }

    /**
     * 设置是否直接关闭 WebView
     */
    @JavascriptInterface
    fun finishWebView(finishWebView: Boolean) {
        // Only stores the flag; the activity's own back and close handling decides what
        // closeImmediately changes.
        activity.closeImmediately = finishWebView
    }

    // ==================== UI 控制接口 ====================

    /**
     * 隐藏标题栏
     */
    @JavascriptInterface
    fun hideHead() {
        activity.runOnUiThread {
            // GONE rather than INVISIBLE, so the bar also gives up its layout space.
            activity.binding?.actionBar?.visibility = View.GONE
        }
    }

    /**
     * 显示标题栏
     */
    @JavascriptInterface
    fun showHead() {
        activity.runOnUiThread {
            activity.binding?.actionBar?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置 ActionBar 中间标题
     */
    @JavascriptInterface
    fun setActionBarMiddleTitle(title: String?) {
        activity.runOnUiThread {
            // The title is passed as given, null included, always in the black_000000 color.
            activity.binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
        }
    }

    /**
     * 设置 ActionBar 右侧标题
     */
    @JavascriptInterface
    fun setActionBarRightTitle(title: String?) {
        activity.runOnUiThread {
            // A non-empty title shows the text and hides the icon button. An empty or null title
            // clears the text and sets the share icon only when the activity has suspension ball
            // info or share info; the button's visibility is not changed on that path.
            if (!TextUtils.isEmpty(title)) {
                activity.binding?.actionBar?.setRightTitle(title)
                activity.binding?.actionBar?.rightBtn?.visibility = View.GONE
            } else {
                activity.binding?.actionBar?.setRightTitle("")
                if (activity.suspensionBallInfo != null || activity.shareInfo != null) {
                    val fenxiang = ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai)
                    activity.binding?.actionBar?.setRightBtnResource(fenxiang)
                }
            }
        }
    }

    /**
     * 设置 ActionBar 右侧标题和跳转 URL
     */
    @JavascriptInterface
    fun setActionBarRightTitleAndUrl(title: String?, url: String) {
        activity.runOnUiThread {
            if (!TextUtils.isEmpty(title)) {
                activity.binding?.actionBar?.setRightTitle(title)
                // redirectUrl is stored only when a title is given; an empty title leaves any
                // earlier redirectUrl in place.
                activity.redirectUrl = url
                activity.binding?.actionBar?.rightBtn?.visibility = View.GONE
            } else {
                activity.binding?.actionBar?.setRightTitle("")
                if (activity.suspensionBallInfo != null || activity.shareInfo != null) {
                    val fenxiang = ContextCompat.getDrawable(activity, R.drawable.fenxiang_bai)
                    activity.binding?.actionBar?.setRightBtnResource(fenxiang)
                }
            }
        }
    }

    /**
     * 设置屏幕方向
     */
    @JavascriptInterface
    fun setOrientation(allowRotation: Boolean) {
        // SENSOR lets the screen follow how the device is held, while the other branch locks the
        // activity to portrait; the value is set directly, without posting to the UI thread.
        if (allowRotation) {
            activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // ==================== 用户信息接口 ====================

    /**
     * 获取用户信息（带签名）
     */
    @JavascriptInterface
    fun getUserInfo(uri: String): String? {
        // Seconds, not milliseconds; the same value feeds both the signature and the "time" field,
        // so the two always match.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // With no user, userInfo?.userId is null, and JSONObject.put with a null value removes the
        // key, so "userId" is left out of the result.
        val userInfo = UserManager.getUserInfo()
        var str: String? = null
        try {
            val json = JSONObject().apply {
                put("userId", userInfo?.userId)
                put("AccessId", EnvManager.getValue("ACCESS_ID"))
                put("AccessSecret", EnvManager.getValue("ACCESS_SECRET"))
                // The global ACCESSTOKEN wins when it is non-empty; otherwise the user's token is
                // used, and if that is null too the key is left out.
                put(
                    "AccessToken",
                    if (TextUtils.isEmpty(AppConstants.ACCESSTOKEN)) UserManager.getUserInfo()?.token else AppConstants.ACCESSTOKEN
                )

                // 先对请求串做 MD5，再拼接 secret 再做一次 MD5
                val accessSign = Md5Util.md5(
                    Md5Util.md5(
                        "bamen" + EnvManager.getValue("ACCESS_ID") + ":" + uri + ":" + currentTimeMillis
                    ).toString() + EnvManager.getValue("ACCESS_SECRET")
                )
                // The inner digest covers "bamen", ACCESS_ID, uri and the seconds, joined with
                // colons. For example, uri "/a" at time 100 hashes "bamen" + id + ":/a:100", and
                // that hex result plus ACCESS_SECRET is hashed again.
                put("AccessSign", accessSign)
                put("time", currentTimeMillis.toString())
            }
            // If a JSONException is thrown, str stays null and JavaScript receives null.
            str = json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * 获取设备 UUID
     */
    @JavascriptInterface
    fun getUUID(): String = SystemUtil.generateDeviceId(BaseApplication.getContext())

    /**
     * 获取 IMEI
     */
    @JavascriptInterface
    fun getIMEI(): String = SystemUtil.fetchDeviceId(activity)

    /**
     * 获取 Android ID
     */
    @JavascriptInterface
    fun getAndroidID(): String? = SystemUtil.getAndroidId(BaseApplication.getContext())

    /**
     * 获取 AAID
     */
    @JavascriptInterface
    fun getAAID(): String = SystemUtil.getStoredTertiaryId()

    /**
     * 获取 OAID
     */
    @JavascriptInterface
    fun getOAID(): String? = SystemUtil.getStoredPrimaryId()

    /**
     * 获取 VAID
     */
    @JavascriptInterface
    fun getVAID(): String = SystemUtil.getStoredSecondaryId()

    /**
     * 获取 MAC 地址
     */
    @JavascriptInterface
    fun getMacAddress(): String = SystemUtil.getMacAddress(BaseApplication.getContext())

    /**
     * 获取 User-Agent
     */
    @JavascriptInterface
    fun getUserAgent(): String = UserManager.getUserAgent() ?: ""

    // ==================== 数据存储接口 ====================

    /**
     * 获取 H5 存储数据
     */
    @JavascriptInterface
    fun getH5SpData(key: String?): String = PrefsCache.getString(key)

    /**
     * 设置 H5 存储数据
     */
    @JavascriptInterface
    fun setH5SpData(key: String?, value: String?) {
        // Null or empty keys are dropped without any write; a null value is still passed on to
        // PrefsCache.
        if (!TextUtils.isEmpty(key)) {
            PrefsCache.putString(key, value)
        }
    }

    // ==================== 导航接口 ====================

    /**
     * 跳转到实名认证页面
     */
    @JavascriptInterface
    fun goToRealNameActivity(moduleCode: String?, authenticationType: Int) {
        val bundle = Bundle().apply {
            putString("moduleCode", moduleCode)
            putInt("authentication_type", authenticationType)
        }
        // Uses REQUEST_CODE_REAL_NAME through getRequestCode, so the activity's result for this
        // launch can be matched by that value.
        RouteNavigator.navigateForResult(activity, bundle, getRequestCode(), "/userCenter/RealNameActivity")
    }

    /**
     * 以兑换实名类型跳转到实名认证页面
     */
    @JavascriptInterface
    fun goToRealNameActivity() {
        // Same target as the overload above, but with a fixed moduleCode of
        // "exchange_real_name_type" and authentication_type 1.
        val bundle = Bundle().apply {
            putString("moduleCode", "exchange_real_name_type")
            putInt("authentication_type", 1)
        }
        RouteNavigator.navigateForResult(activity, bundle, getRequestCode(), "/userCenter/RealNameActivity")
    }

    /**
     * 跳转到论坛板块详情
     */
    @JavascriptInterface
    fun goBoradDetailActivity(forumId: String?, forumName: String?) {
        val bundle = Bundle().apply {
            putString("forumId", forumId)
            putString("forumName", forumName)
        }
        RouteNavigator.navigateWithBundle(bundle, "/forum/BoradDetailActivity")
    }

    /**
     * 跳转到论坛话题详情
     */
    @JavascriptInterface
    fun goToTopicActivity(topicId: String?) {
        val bundle = Bundle().apply {
            putString("topicId", topicId)
        }
        RouteNavigator.navigateWithBundle(bundle, "/forum/TopicActivity")
    }

    /**
     * 跳转到交易详情
     */
    @JavascriptInterface
    fun goTransactionDetailsActivity(id: String?, status: String?, orderNo: String?) {
        val bundle = Bundle().apply {
            putString("id", id)
            putString("status", status)
            putString("orderNo", orderNo)
            // transactionIn is always true on this path, which marks the entry as coming from the
            // web page.
            putBoolean("transactionIn", true)
        }
        RouteNavigator.navigateWithBundle(bundle, "/transaction/TransactionDetailsActivity")
    }

    /**
     * 跳转到下载管理中的下载应用功能
     */
    @JavascriptInterface
    fun goDownloadManagerDownloadApp(
        downloadUrl: String?,
        appName: String?,
        icon: String?,
        appId: Long,
        packageName: String?,
        versionCode: String?,
        isCheckNetwork: Boolean
    ) {
        // Passes the download request to DownloadManagerActivity as extras; isWebViewDownload is
        // always true here, and isCheckNetwork comes straight from the page.
        val intent = Intent(activity, DownloadManagerActivity::class.java).apply {
            putExtra("downloadUrl", downloadUrl)
            putExtra("appName", appName)
            putExtra("icon", icon)
            putExtra("appId", appId)
            putExtra("packageName", packageName)
            putExtra("versionCode", versionCode)
            putExtra("isCheckNetwork", isCheckNetwork)
            putExtra("isWebViewDownload", true)
        }
        activity.startActivity(intent)
    }

    /**
     * 直接下载应用，已有下载记录时沿用已有信息
     */
    @JavascriptInterface
    fun appDownload(
        downloadUrl: String?,
        appName: String?,
        icon: String?,
        appId: Long,
        packageName: String?,
        versionCode: String?
    ) {
        // A null versionCode gives 0; any other text goes to NumberUtils.parseInt with 0 as the
        // fallback.
        val versionCodeInt = if (versionCode != null) NumberUtils.parseInt(versionCode, 0) else 0
        val info: AppInfo
        // When a record already exists for appId, it is reused as is, and every other argument
        // from the page is ignored.
        if (AppIdUtils.hasAppInfo(appId)) {
            info = AppIdUtils.getAppInfo(appId)
        } else {
            info = AppInfo()
            info.setDownloadUrl(downloadUrl)
            info.setAppname(appName)
            // The save path is the download directory, then the sanitized name for appName and
            // appId, then ".apk".
            info.setApksavedpath(DownloadFileUtils.downloadDirectory + AppDownloadHelper.sanitizeFileName(appName, appId) + ".apk")
            info.setIcon(icon)
            info.setAppid(appId)
            info.setApppackagename(packageName)
            info.setVersioncode(versionCodeInt)
        }
        AppDownloadHelper.onDownloadStarted(activity, info, false)
    }

    /**
     * 跳转到应用中心更多页面
     */
    @JavascriptInterface
    fun goBmMoreActivity(title: String?, manageDataId: String?) {
        val bundle = Bundle().apply {
            putString("title", title)
            putString("manage_dataid", manageDataId)
        }
        RouteNavigator.navigateWithBundle(bundle, "/appCenter/BmMoreActivity")
    }

    /**
     * 跳转到商城页面
     */
    @JavascriptInterface
    fun goToBmShoppingActivity() {
        // Opens another instance of this web activity, pointed at SHOPPING_URL and given a fixed
        // title.
        val intent = Intent(activity, BmWebViewActivity::class.java).apply {
            putExtra("webUrl", AppConstants.SHOPPING_URL)
            putExtra("title", "八门币商城")
        }
        activity.startActivity(intent)
    }

    /**
     * 跳转到充值页面
     */
    @JavascriptInterface
    fun goToBmRechargeActivity() {
        RouteNavigator.navigate("/userCenter/BmRechargeActivity")
    }

    /**
     * 跳转到我的资产
     */
    @JavascriptInterface
    fun goToMyAssetsActivity() {
        RouteNavigator.navigate("/userCenter/MyAssetsActivity")
    }

    /**
     * 跳转到赚钱中心
     */
    @JavascriptInterface
    fun goToBmTaskCenterActivity() {
        RouteNavigator.navigate("/userCenter/EarnBeansCenterActivity")
    }

    /**
     * 跳转到邀请好友
     */
    @JavascriptInterface
    fun goToBmInvitingFriendsActivity() {
        RouteNavigator.navigate("/userCenter/InvitingFriendsActivity")
    }

    /**
     * 跳转到返利
     */
    @JavascriptInterface
    fun goToRebateActivity() {
        RouteNavigator.navigate("/userCenter/RebateActivity")
    }

    /**
     * 跳转到应用详情
     */
    @JavascriptInterface
    fun goToDetailActivity(
        appId: Int,
        packageName: String?,
        name: String?,
        downloadUrl: String?
    ) {
        // Only appId goes into the bundle, converted to a String; packageName, name and
        // downloadUrl are not passed on.
        val bundle = Bundle().apply {
            putString("appId", appId.toString())
        }
        RouteNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")
    }

    /**
     * 跳转到通用Activity
     */
    @JavascriptInterface
    fun goToActivity(clzName: String?) {
        clzName?.let {
            // Posted because reading the WebView's current URL below has to happen on the UI
            // thread.
            activity.runOnUiThread {
                // Only the app's own pages (on the H5 domain) open a screen by its class name.
                if (!JumpRouter.isOwnPage(activity.binding?.tbsWebview?.url)) return@runOnUiThread
                // Only ClassNotFoundException is caught. A class that exists but is not a
                // registered activity makes startActivity throw outside this catch.
                try {
                    val clazz = Class.forName(it)
                    val intent = Intent().apply {
                        setClass(activity, clazz)
                    }
                    activity.startActivity(intent)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 跳转到商品详情
     */
    @JavascriptInterface
    fun goCommodityDetailsActivity(goodsId: String?) {
        val bundle = Bundle().apply {
            putString("id", goodsId)
        }
        RouteNavigator.navigateWithBundle(bundle, "/transaction/CommodityDetailsActivity")
    }

    /**
     * 跳转到 LeadingTheWay 页面
     */
    @JavascriptInterface
    fun goLeadingTheWayActivity() {
        RouteNavigator.navigate("/userCenter/LeadingTheWayActivity")
    }

    /**
     * 跳转到三级分类页面
     */
    @JavascriptInterface
    fun goThreeLevelClassificationActivity(
        title: String?,
        code: String?,
        selectName: String?
    ) {
        val bundle = Bundle().apply {
            putString("title", title)
            putString("code", code)
            putString("selectSelling", selectName)
        }
        RouteNavigator.navigateWithBundle(bundle, "/appCenter/ThreeLevelClassificationActivity")
    }

    /**
     * 关闭页面并通知切换到交易页
     */
    @JavascriptInterface
    fun goBmTransactionFragment() {
        // Finishes first, then posts IntentTransactionTask to the UI thread so the
        // transaction-switch event is sent after this call returns.
        activity.finish()
        activity.runOnUiThread(IntentTransactionTask)
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun giveUp() {
        activity.finish()
    }

    /**
     * 答题正确：按来源跳转到许愿页或视频发布页，并关闭当前页面
     */
    @JavascriptInterface
    fun correctAnswer() {
        // A pageType of "vow" opens the vow page with an empty bundle. Any other value posts
        // VideoFragmentBus(2) before opening video release, and both paths then finish this page.
        if (activity.pageType == "vow") {
            val bundle = Bundle()
            RouteNavigator.navigateWithBundle(bundle, "/forum/BmVowActivity")
        } else {
            EventBus.getDefault().post(VideoFragmentBus(2))
            RouteNavigator.navigate("/braroRia/VideoReleaseActivity")
        }
        activity.finish()
    }

    /**
     * 考试通过：按来源记录当前用户的考试通过标记
     */
    @JavascriptInterface
    fun examPass() {
        // The key is a prefix plus the user id, for example "vow_is_exam42" for user 42. With no
        // user, Kotlin string concatenation appends "null", giving "vow_is_examnull".
        if (activity.pageType == "vow") {
            SharedPrefsHelper.getInstance(activity)
                .putString("vow_is_exam" + UserManager.getUserInfo()?.userId, "1")
        } else {
            SharedPrefsHelper.getInstance(activity)
                .putString("is_exam" + UserManager.getUserInfo()?.userId, "1")
        }
    }

    /**
     * 弹出升级VIP对话框
     */
    @JavascriptInterface
    fun showUpgradeVip(
        cumulativeAmount: String?,
        cumulativeUnit: String?,
        growthValue: String?,
        vipLevel: String?
    ) {
        activity.runOnUiThread {
            val userInfo = UserManager.getUserInfo()
            // A missing or logged-out user gets a toast and is sent to login, and no dialog is
            // built.
            if (userInfo == null || !userInfo.isLoggedIn()) {
                ToastUtils.showToast(activity, activity.getString(R.string.not_logged_in))
                RouteNavigator.navigate("/userCenter/LoginActivity")
                return@runOnUiThread
            }

            val builder = UpgradeVipDialog.Builder(activity)
            // The user is read a second time here; every field access is null-safe, so a missing
            // avatar or nickname is passed on as null.
            val currentUser = UserManager.getUserInfo()
            builder
                .setAvatarUrl(currentUser?.avatar)
                .setUserName(currentUser?.nickname)
                .setCumulativeText(
                    NumberUtils.fromHtml(
                        String.format(
                            activity.getString(R.string.cumulative_recharge),
                            cumulativeAmount,
                            cumulativeUnit
                        )
                    )
                )
                .setInstructions(
                    String.format(
                        activity.getString(R.string.upgrade_vip_web_view),
                        vipLevel,
                        growthValue
                    )
                )
                .setBuyCardListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Opens the VIP purchase URL, then dismisses the dialog.
                        JumpRouter.jump(activity, AppConstants.VIP_BUY_URL, null)
                        dialog?.dismiss()
                    }
                })
                .setRechargeListener(object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Dismisses first, then opens My Assets with growthValue in the bundle.
                        dialog?.dismiss()
                        val bundle = Bundle().apply {
                            putString("growthValue", growthValue)
                        }
                        RouteNavigator.navigateWithBundle(bundle, "/userCenter/MyAssetsActivity")
                    }
                })
                .setCancelListener(DismissListener)
                .build()
                .show()
        }
    }

    // ==================== 其他功能接口 ====================

    /**
     * 复制游戏名称到剪贴板
     */
    @JavascriptInterface
    fun copyGameName(remarkname: String?) {
        // Null or empty text leaves the clipboard unchanged; the clip is given a null label.
        if (!TextUtils.isEmpty(remarkname)) {
            val clipboard =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, remarkname)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * 通过 Toast 显示消息内容
     */
    @JavascriptInterface
    fun showToast(content: String?) {
        ToastUtils.showToast(activity, content)
    }

    /**
     * 加入 QQ 群
     */
    @JavascriptInterface
    fun joinQQGroup(key: String?) {
        // A null key does nothing; otherwise the key is handed to QqHelper as is.
        key?.let { QqHelper.joinQqGroup(activity, it) }
    }

    /**
     * 添加 QQ 好友
     */
    @JavascriptInterface
    fun addQQFriend(qqNum: String?) {
        // A null number does nothing.
        qqNum?.let { QqHelper.openQqChat(activity, it) }
    }

    /**
     * 显示提示 Dialog
     */
    @JavascriptInterface
    fun showTipsDialog(title: String?, content: String?, btnTxt: String?) {
        // Posted because the dialog must be built and shown on the UI thread; its single button
        // only closes the dialog.
        activity.runOnUiThread {
            AlertDialog.Builder(activity).apply {
                setTitle(title)
                setMessage(content)
                setPositiveButton(btnTxt, NonNullDismissListener)
                create().show()
            }
        }
    }

    /**
     * 微信授权登录
     */
    @JavascriptInterface
    fun weChatLogin() {
        // Asks UMShareAPI for WeChat account info only when the WeChat app is installed; the
        // results come back to authListener, which closes the progress dialog or shows a toast.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
        } else {
            ToastUtils.showToast(activity, "请先安装微信客户端")
        }
    }

    /**
     * 生成 H5 请求参数（带签名）
     */
    @JavascriptInterface
    fun h5Parameter(uri: String, params: String): String? {
        // Parses a query-style string: "a=1&b=2" gives {a=1, b=2}. A piece with no "=" is dropped,
        // "d=" keeps d as "", "c=x=y" keeps only x, and when a key repeats the last one wins.
        val map: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(params)) {
            params.split("&").toTypedArray().forEach { s ->
                val arr = s.split("=").toTypedArray()
                if (arr.size > 1) {
                    map[arr[0]] = arr[1]
                }
            }
        }
        // Kept in the timestamp field, so the map, the signature and the "time" field all use the
        // same second.
        timestamp = System.currentTimeMillis() / 1000
        val userInfo = UserManager.getUserInfo()
        // Written after parsing, so these overwrite any userId or time the page sent. With no
        // user, the map holds the text "null" as the userId.
        map["userId"] = userInfo?.userId.toString()
        map["time"] = timestamp.toString()
        var str: String? = null
        try {
            val json = JSONObject().apply {
                // 先对请求串做 MD5，再拼接 secret 再做一次 MD5
                val sign = Md5Util.md5(
                    Md5Util.md5(
                        "bamen" + EnvManager.getValue("ACCESS_ID") +
                                ":" + uri + ":" + timestamp
                    ).toString() + EnvManager.getValue("ACCESS_SECRET")
                )
                put("AccessId", EnvManager.getValue("ACCESS_ID"))
                // Unlike getUserInfo, a missing user token becomes "", so AccessToken is always
                // present.
                put(
                    "AccessToken",
                    if (TextUtils.isEmpty(AppConstants.ACCESSTOKEN)) UserManager.getUserInfo()?.token
                        ?: "" else AppConstants.ACCESSTOKEN
                )
                put("AccessSign", sign)
                put("appId", "0")
                put("taurusAppId", EnvManager.getValue("TAURUS_APP_ID"))
                // A null userId removes this JSON key, even though the map signed below holds
                // "null" for it.
                put("userId", userInfo?.userId)
                // Md5Util.sign is computed over the merged map built above, so it includes the
                // page's own parameters as well as userId and time.
                put("sign", Md5Util.sign(map))
                put("time", timestamp.toString())
                put("platformId", 1)
                put("platformSource", "2")
                put("productId", 4)
                put("terminal", "android")
                put("statisticsNo", StatisticsUtils.getStatisticsNo(activity))
                put(
                    "source",
                    "PELLANIX_" + AppInfoUtils.getChannel(activity) + "_" +
                            AppInfoUtils.getVersionName(activity)
                )
                put("packageName", AppInfoUtils.getPackageName(activity))
                put("childUserId", "0")
            }
            str = json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return str
    }

    // ==================== 分享功能 ====================

    /**
     * 分享功能
     */
    @JavascriptInterface
    fun share(title: String?, content: String?, url: String?, imgUrl: String?) {
        // These five platforms, in this order, are the only targets the share panel offers.
        val list = arrayOf(
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA
        )
        val umShareListener: UMShareListener = object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {}

            // Records the success and shows a toast. The share is reported through viewModel only
            // when loadUrl is set and a user exists, using the common params plus type set to the
            // platform name; a null viewModel skips the report.
            override fun onResult(platform: SHARE_MEDIA) {
                EventReporter.trackEvent(
                    activity,
                    "活动页面-分享成功",
                    platform.name
                )
                ToastUtils.showToast(activity, "分享成功")
                if (loadUrl != null) {
                    if (UserManager.getUserInfo() != null) {
                        val map: MutableMap<String, String> = CommonParams.getParamsText(activity)
                        map["type"] = platform.name
                        viewModel?.shareReport(map)
                    }
                }
            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                // A toast appears only when the chosen app turns out not to be installed. QZONE
                // reports the missing app as QQ, WEIXIN_CIRCLE reports it as WeChat, and SINA and
                // all other errors show nothing.
                when (platform) {
                    SHARE_MEDIA.WEIXIN -> {
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showToast(activity, "未安装微信")
                        }
                    }
                    SHARE_MEDIA.QQ -> {
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                            ToastUtils.showToast(activity, "未安装QQ")
                        }
                    }
                    SHARE_MEDIA.QZONE -> {
                        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                            ToastUtils.showToast(activity, "未安装QQ")
                        }
                    }
                    SHARE_MEDIA.WEIXIN_CIRCLE -> {
                        if (!UMShareAPI.get(activity)
                                .isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
                        ) {
                            ToastUtils.showToast(activity, "未安装微信")
                        }
                    }
                    else -> {}
                }
            }

            // Records the cancel and shows a toast; nothing is reported to viewModel.
            override fun onCancel(platform: SHARE_MEDIA) {
                EventReporter.trackEvent(
                    activity,
                    "活动页面-分享取消",
                    platform.name
                )
                ToastUtils.showToast(activity, "分享取消")
            }
        }
        // The web card is built on the calling thread; only opening the share panel is posted to
        // the UI thread.
        val umWeb = UMWeb(url)
        umWeb.title = title
        umWeb.setThumb(UMImage(activity, imgUrl))
        umWeb.description = content
        activity.runOnUiThread {
            ShareAction(activity)
                .setDisplayList(*list)
                .setCallback(umShareListener)
                .withMedia(umWeb)
                .open()
        }
    }

    // ==================== 辅助内部类 ====================

    /**
     * Dismiss 监听器
     */
    private object DismissListener : DialogInterface.OnClickListener {
        /**
         * A stateless singleton, so one instance serves every dialog that uses it.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Dismiss 监听器
     */
    private object NonNullDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * 发送交易切换事件
     */
    private object IntentTransactionTask : Runnable {
        /**
         * Any registered EventBus subscriber for IntentTransactionEvent receives this when the
         * runnable runs.
         */
        override fun run() {
            EventBus.getDefault().post(IntentTransactionEvent())
        }
    }

    // ==================== 常量 ====================

    companion object {
        const val REQUEST_CODE_REAL_NAME = 1006
        @JvmStatic
        fun getRequestCode() = REQUEST_CODE_REAL_NAME
    }

    /**
     * 第三方授权回调
     */
    private val authListener = object : UMAuthListener {
        // Every flow starts with a progress dialog, and each of the three end callbacks dismisses
        // it.
        override fun onStart(platform: SHARE_MEDIA) {
            activity.showProgressDialog(activity.getString(R.string.loading))
        }

        // The returned platform data is not read; completion only dismisses the progress dialog.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            activity.dismissProgressDialog()
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable?) {
            activity.dismissProgressDialog()
            ToastUtils.showToast(activity, "绑定失败")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            activity.dismissProgressDialog()
            ToastUtils.showToast(activity, "取消绑定")
        }
    }
}
