/*
 * Hosts a web page in an X5 web view and wires it to the app's routing, sharing, file upload and
 * WeChat binding flows. initView registers view-model observers, configures the view, then picks
 * what to load: a deep-link activity id, a user-specific H5 address, an activity code or a plain
 * URL. The nested clients report page state back through the activity's fields, which
 * onBackPressed reads to decide whether back navigates, removes a stacked view, asks for
 * confirmation or finishes. File chooser requests park a callback in filePathCallbacks until
 * onActivityResult answers it, and WeChat login events run a configuration fetch followed by an
 * authentication request.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.databinding.ActivityBmWebviewBinding
import com.torvenix.pellanix.webmodule.vm.WebViewVM
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import app.shared.core.base.event.WxLoginEvent
import app.shared.core.base.event.WxShareEvent
import app.core.common.base.config.DataBindingConfig
import com.torvenix.pellanix.BR
import app.common.util.CommonParams
import app.common.util.AppInfoUtils
import app.common.util.EventReporter
import app.common.util.FileLogger
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.shared.core.web.bridge.ExternalStorage
import app.shortcut.WebJsBridge

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/webModule/WebViewActivity")
class BmWebViewActivity:BmBaseActivity<ActivityBmWebviewBinding>() {
    /**
     * Assigned in initViewModel; every observer and request below is skipped through ?. while it
     * is null.
     */
    private var viewModel: WebViewVM? = null
    private var url: String? = null
    /**
     * Share data passed in the "shareinfo" extra; when present it wins over shareInfo for the
     * share button and keeps the share icon shown.
     */
    var suspensionBallInfo: SuspensionBallInfo? = null
    /**
     * Last WeChat authorization code handled, so a repeated event carrying the same code is
     * ignored and submitConfigInfo can send it as "code".
     */
    private var lastWxCode: String? = null
    var pageType: String? = null
    /**
     * Read from the "id" extra, falling back to -1 when the extra or the bundle is missing.
     */
    var contentId = 0
    /**
     * Target opened by RightTitleClickListener when the right title matches none of the known
     * titles; nothing opens while it is null.
     */
    var redirectUrl: String? = null
    private var hasUserId = false // 是否带有userId的连接
    private var activityId: String? = null // 活动详情ID
    private var activityCode: String? = null
    /**
     * Read from the "jumpType" extra on the user-id path, -1 when absent; the value 4 makes the H5
     * URL load unchanged instead of through JumpRouter.buildUrl.
     */
    private var jumpType = 0
    /**
     * Share data delivered by the view model; used for the share button only when
     * suspensionBallInfo is null.
     */
    var shareInfo: ActivityShareInfo? = null

    /**
     * Back and navigation flags: shouldOverrideUrlLoading clears backPressed, closeOnBack and
     * closeImmediately on every in-page navigation, and onBackPressed reads closeOnBack and
     * closeImmediately to decide whether back closes the screen.
     */
    var backPressed = false
    /**
     * Set after a load error so the next back press finishes instead of stepping back through
     * history.
     */
    private var finishOnBack = false
    var closeOnBack = false
    var closeImmediately = false
    /**
     * While true the back button is hidden; the next in-page navigation clears it and shows the
     * button again.
     */
    var hideBackButton = false
    //region webview

    fun configureWebView(webView: WebView) {
        // Cookies are shared process-wide through the singleton manager; third-party cookies need
        // the per-view call from Lollipop on.
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        // These settings repeat those applied in initView, so calling this method alone is enough
        // to prepare a view.
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.pluginState = WebSettings.PluginState.ON

        if (Build.VERSION.SDK_INT >= 21) {
            // 禁止混合内容
            webView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Caching is off, so every load goes to the network and an offline load ends in
        // onReceivedError.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(false)

        // Clients are installed last; the chrome client keeps a reference to this activity to hand
        // file chooser results back to it.
        webView.setWebChromeClient(FileChooserChromeClient(this))
        webView.setWebViewClient(PageStateWebViewClient())
        webView.setDownloadListener(ContextDownloadListener(this))
        webView.isHorizontalScrollBarEnabled = false//水平不显示小方块
        webView.isVerticalScrollBarEnabled = false //垂直不显示小方块
    }

    /**
     * Called after the server accepts the WeChat authentication: marks WeChat as bound, stores "1"
     * under "isAuthentication" in preferences and shows a success toast.
     */
    fun success() {
        UserManager.setIsBindWX(1)
        ApiRequests.ApiRequest.getInstance(
            ApiRequests.Prefs,
            this
        ).putString("isAuthentication", 1.toString())
        ToastUtils.showToast(this, "微信认证成功~")
    }

    /**
     * Hands each download to the system as an ACTION_VIEW intent for the URL instead of
     * downloading inside the web view; the size, MIME type and headers are ignored.
     */
    class ContextDownloadListener(ctx: Context) : DownloadListener {
        var context:Context? = null
        init {
            context = ctx
        }
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With no app able to handle the URL, startActivity throws ActivityNotFoundException,
            // which is not caught here.
            context?.startActivity(intent)
        }
    }

    /**
     * Reports page events back to the activity: updates the action bar, handles load failures and
     * decides which URLs stay inside the web view.
     */
    inner class PageStateWebViewClient : WebViewClient() {
        // 网页加载完毕
        override fun onPageFinished(
            view: WebView,
            url: String
        ) {
            super.onPageFinished(view, url)
            // The page title becomes the action bar title after every finished load, including the
            // bundled error page.
            binding?.actionBar?.setMiddleTitle(view.title, R.color.black_000000)
            //添加分享
            if (!TextUtils.isEmpty(
                    view.title
                ) && view.title.contains("支付")
            ) {
                binding?.actionBar?.setRightBtnResource(null)
                return
            }
            val rightTitle: TextView? = binding?.actionBar?.rightTitle
            // The share icon is added only when no right title text occupies that slot and there
            // is something to share; otherwise the button is left as it is.
            if (TextUtils.isEmpty(rightTitle?.text)
                && (suspensionBallInfo != null || shareInfo != null)
            ) {
                val drawable = ContextCompat.getDrawable(
                    this@BmWebViewActivity,
                    R.drawable.fenxiang_bai
                )
                binding?.actionBar?.setRightBtnResource(drawable)
            }
        }


        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Logs the failure before replacing the page, so the failing URL stays on record after
            // the error page is shown.
            FileLogger.log(
                "onReceivedError", "WebViewLog", ("errorCode:" + errorCode +
                        ",description:" + description +
                        ",failingUrl:" + failingUrl)
            )
            super.onReceivedError(
                view,
                errorCode,
                description,
                failingUrl
            )
            // Loads the bundled error page and sets finishOnBack, so back closes the screen
            // instead of returning to the failed address.
            view.loadUrl("file:///android_asset/webview/loaderror.html")
            finishOnBack = true
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Cancelling refuses the load on any certificate error, so such a page never renders.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // A new navigation resets the close flags, so back behaviour always reflects the
            // current page.
            backPressed = false
            closeOnBack = false
            closeImmediately = false
            if (hideBackButton) {
                hideBackButton = false
                setBackButtonHidden(false)
            }
            // Returning false keeps http, https and ftp addresses inside the web view; any other
            // scheme, for example a tel: link, is handed to the system and the web view does not
            // load it.
            if (!TextUtils.isEmpty(url)) {
                val isHttp =
                    url.startsWith("http") || url.startsWith(
                        "https"
                    ) || url.startsWith("ftp")
                if (!isHttp) {  //协议处理
                    // The intent carries only the data URI; when no activity handles it the
                    // exception is printed and the URL is still consumed.
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent()
                        intent.data = uri
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }
            }
            return false
        }
    }

    /**
     * GONE removes the back button from layout rather than only hiding it.
     */
    fun setBackButtonHidden(hidden: Boolean) {
        binding?.actionBar?.backBtn?.visibility = if (hidden) View.GONE else View.VISIBLE
    }
    //endregion


    class FileChooserChromeClient(val activity: BmWebViewActivity) : WebChromeClient() {

        /**
         * Console output from pages is written to the file log with source, line and level, then
         * handled as the base class does.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                FileLogger.log(
                    "onConsoleMessage", "WebViewLog", ("sourceId:" + consoleMessage.sourceId() +
                            " line: " + consoleMessage.lineNumber() + " level:" + consoleMessage.messageLevel() + " [" + consoleMessage.message() + "] ")

                )
            }

            return super.onConsoleMessage(consoleMessage)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback
        ) {
            // Grants location to the requesting origin for this request only, since the last
            // argument asks not to retain the decision.
            callback.invoke(
                origin,
                true,
                false
            )
            super.onGeolocationPermissionsShowPrompt(
                origin,
                callback
            )
        }

        /**
         * Stores the page's callback in the activity, then routes by the first accepted MIME type
         * only; a chooser with no accepted types is answered with null at once so the page is not
         * left waiting.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView,
            uploadMsg: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {

            activity.filePathCallbacks = uploadMsg
            val types = fileChooserParams.getAcceptTypes()
            if (types.size != 0) {
                val type = types[0]
                activity.openChooser(
                    type,
                    fileChooserParams.isCaptureEnabled()
                )
            } else {
                uploadMsg.onReceiveValue(null)
                activity.filePathCallbacks = null
            }
            // Returning true tells the web view the callback will be answered, either here or in
            // onActivityResult.
            return true
        }

    }

    var filePathCallbacks: ValueCallback<Array<Uri>>? =null // 5.0以上拍照返回调用
    /**
     * Single-URI callback; onActivityResult answers it before filePathCallbacks when both are set.
     */
    var filePathCallback: ValueCallback<Uri?>? = null
    private val imageFileName = "image.jpg"
    /**
     * Every capture writes to the same image.jpg in external storage root, so a new photo replaces
     * the previous one.
     */
    var cameraPhotoFile: File? = null

    private fun openChooser(
        type: String,
        captureEnabled: Boolean
    ) {
        if (!TextUtils.isEmpty(type) && (type == "image/*")) {
            if (captureEnabled) {
                openCamera()
            } else {
                openGalleryChooser()
            }
        } else {
            filePathCallbacks?.onReceiveValue(null)
            filePathCallbacks = null
        }
    }

    /**
     * The result comes back to onActivityResult under request code 102.
     */
    private fun openGalleryChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // 102: 相册选择的请求码
        startActivityForResult(
            Intent.createChooser(
                intent,
                "File Chooser"
            ), 102
        )
    }

    /**
     * The result comes back under request code 101; without mounted storage no output file is set
     * and the intent is launched without EXTRA_OUTPUT.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (ExternalStorage.isMounted()) {
            cameraPhotoFile =
                File(ExternalStorage.getRootDir(), imageFileName)
            val photoUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = if (cameraPhotoFile != null) FileProvider.getUriForFile(
                    this,
                    packageName.toString() + ".fileProvider",
                    cameraPhotoFile!!
                ) else null
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                photoUri = Uri.fromFile(cameraPhotoFile)
            }
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            if (photoUri != null) {
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    photoUri
                )
            }
        }
        // 101: 拍照的请求码
        startActivityForResult(
            intent,
            101
        )
    }

    /**
     * Binds whatever viewModel holds at call time to the layout's viewModel variable, so
     * initViewModel has to have run before this.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(
            getLayoutId(),
            viewModel
        )
        dataBindingConfig.addBindingParam(BR.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_webview
    }

    override fun getClassName(): String {
        return "Web容器"
    }

    override fun loadData() {
    }

    /**
     * Observers are registered before any load is started, so results from the requests fired
     * further down are not missed.
     */
    override fun initView() {
        viewModel?.activityContentData
            ?.observe(this, object : Observer<ActivityContentInfo> {
                // An activity content result always shows the share icon and loads its link into
                // the web view.
                override fun onChanged(activityContentInfo: ActivityContentInfo) {
                    val drawable = ContextCompat.getDrawable(
                        this@BmWebViewActivity,
                        R.drawable.fenxiang_bai
                    )
                    binding?.actionBar?.setRightBtnResource(drawable)
                    binding?.tbsWebview?.loadUrl(activityContentInfo.linkUrl)

                }


            })

        viewModel?.h5UrlData
            ?.observe(this, Observer<H5UrlInfo> { h5UrlInfo ->
                if (!h5UrlInfo.isRequestSuccess) {
                    return@Observer
                }
                binding?.tbsWebview?.apply {
                    if (jumpType == 4) {
                        loadUrl(h5UrlInfo.url)
                    } else {
                        // A null URL gives newUrl null, which is passed to loadUrl as is.
                        val newUrl =
                            h5UrlInfo.url?.let { it1 ->
                                JumpRouter.buildUrl(
                                    this@BmWebViewActivity,
                                    it1
                                )
                            }
                        loadUrl(newUrl)
                    }

                }
            })

        viewModel?.shareInfoData
            ?.observe(this, Observer<ActivityShareInfo> {
                // Only stores the data and shows the icon; the share click handler reads shareInfo
                // later.
                shareInfo = it
                val drawable = ContextCompat.getDrawable(
                    this@BmWebViewActivity,
                    R.drawable.fenxiang_bai
                )
                binding?.actionBar?.setRightBtnResource(drawable)
            })

        // Registration enables the @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        val dataUri = intent.data

        // The settings applied here are applied again by configureWebView below, which also
        // installs the clients and download listener.
        val webSet = binding?.tbsWebview?.settings
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(
                binding?.tbsWebview, true
            )
        } else {
            cookieManager.setAcceptCookie(true)
        }
        if (webSet != null) {
            webSet.javaScriptEnabled = true
            // 设置 缓存模式
            webSet.cacheMode =
                WebSettings.LOAD_NO_CACHE
            // 支持通过JS打开新窗口
            webSet.javaScriptCanOpenWindowsAutomatically = true
            // 设置适应屏幕
            webSet.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSet.useWideViewPort = true
            webSet.loadWithOverviewMode = true
            // 缩放操作
            webSet.setSupportZoom(false)
            webSet.pluginState = WebSettings.PluginState.ON
            // 开启DOM
            webSet.domStorageEnabled = true
        }

        binding?.tbsWebview?.let {
            configureWebView(
                it
            )
        }

        // 适配滚动条
        binding?.apply {
            // The X5 extension exists only when the X5 core is in use, so its scroll bars are
            // turned off separately behind this null check.
            if (AppCheckHelpers.isNotNull(
                    tbsWebview.x5WebViewExtension
                )){
                tbsWebview.x5WebViewExtension.setVerticalScrollBarEnabled(false) //垂直不显示小方块
                tbsWebview.x5WebViewExtension.setHorizontalScrollBarEnabled(false)
            }

            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.backBtn?.setOnClickListener(View.OnClickListener { onBackPressed() })
            // The right title listener gets the binding and the deep-link URI; the URI is stored
            // but not read by its click handler.
            actionBar.rightTitle?.setOnClickListener(RightTitleClickListener(this,this@BmWebViewActivity,dataUri))

            // 分享
            actionBar.rightBtn?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        EventReporter.trackEvent(
                            this@BmWebViewActivity,
                            "首页-悬浮球",
                            "分享"
                        )
                        // The floating-ball share data is preferred; a null field turns into the
                        // text "null" through toString, e.g. a missing icon is shared as "null".
                        if (suspensionBallInfo != null) {
                            share(
                                suspensionBallInfo?.title.toString(),
                                suspensionBallInfo?.introduction.toString(),
                                suspensionBallInfo?.linkUrl.toString(),
                                suspensionBallInfo?.icon.toString()
                            )
                        } else if (shareInfo != null) {
                            share(
                                shareInfo?.title.toString(),
                                shareInfo?.content.toString(),
                                shareInfo?.linkUrl.toString(),
                                shareInfo?.icon.toString()
                            )
                        }
                    }
                })
            val drawable = ContextCompat.getDrawable(
                this@BmWebViewActivity,
                R.drawable.fenxiang_bai
            )
            // A deep link with data takes the activity route and ignores the extras; an activityId
            // that is not numeric makes toInt throw, while a missing one skips the load.
            if (dataUri != null) {
                this@BmWebViewActivity.activityId = dataUri.getQueryParameter("activityId")
                this@BmWebViewActivity.activityId?.toInt()?.let {
                    viewModel?.loadActivity(it)
                }
            } else {
                val extras = intent.extras
                suspensionBallInfo =
                    extras?.getSerializable("shareinfo") as SuspensionBallInfo?
                url = extras?.getString("url")
                activityCode = extras?.getString("activityCode")
                contentId = extras?.getInt("id", -1) ?: -1
                val userId_url = extras?.getString("userId_url")
                // A non-empty "userId_url" extra marks a user-specific H5 page: hardware
                // acceleration is forced, back asks before leaving, and the page address comes
                // from loadH5Url instead of the url extra.
                if (!TextUtils.isEmpty(userId_url)) {
                    this@BmWebViewActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    )
                    hasUserId = true
                    val outId = extras?.getLong("out_id")
                    val username = extras?.getString("username")
                    jumpType = extras?.getInt("jumpType", -1) ?: -1
                    // The bridge is exposed to page scripts as "obj" and is added before loadH5Url
                    // starts the load; url may still be null at this point.
                    tbsWebview!!.addJavascriptInterface(
                        WebJsBridge(
                            this@BmWebViewActivity,
                            url,
                            viewModel
                        ), "obj"
                    )
                    viewModel?.loadH5Url(
                        userId_url.toString(),
                        outId.toString(),
                        username.toString(), this@BmWebViewActivity
                    )

                } else {
                    hasUserId = false
                    this@BmWebViewActivity.pageType = intent.getStringExtra("type")
                    if (!TextUtils.isEmpty(this@BmWebViewActivity.pageType)) {
                        // Known types replace the URL with fixed addresses; any other non-empty
                        // type keeps the "url" extra read above.
                        when (pageType) {
                            "vow" -> url = AppConstants.VOW_URL
                            "kefu" -> url = AppConstants.CUSTOMER_SERVICE_URL
                        }
                    } else {
                        // Without a type, the "url" extra wins and the default address is used
                        // only when the extra is absent.
                        url = AppConstants.DEFAULT_WEB_URL
                        url = extras?.getString("url") ?: url
                    }
                    tbsWebview!!.addJavascriptInterface(
                        WebJsBridge(
                            this@BmWebViewActivity,
                            url,
                            viewModel
                        ), "obj"
                    )
                    tbsWebview!!.loadUrl(url)
                }
            }

            // Decided only from data known now; shareInfoData and activityContentData can still
            // show the icon later.
            if (null == suspensionBallInfo && shareInfo == null) {
                actionBar.setRightBtnResource(null)
            } else {
                actionBar.setRightBtnResource(drawable)
            }
            // An activity code loads its content independently of the branches above, so its link
            // replaces whatever was loaded here once the result arrives.
            if (null != activityCode) {
                viewModel?.loadActivityContent(activityCode.toString())
            }
        }

    }


    /**
     * Dispatches right-title clicks by comparing the shown text with known titles in a fixed
     * order; the first match wins and unmatched text falls back to redirectUrl.
     */
    private class RightTitleClickListener(
        private val binding: ActivityBmWebviewBinding,
        private val activity: BmWebViewActivity,
        private val uri:Uri?

        ) : View.OnClickListener {
        override fun onClick(view: View) {
            val rightTitle = binding.actionBar.rightTitle
            // Empty title text means the slot is unused, so clicks do nothing.
            if (TextUtils.isEmpty(rightTitle?.text)) return

            if (TextUtils.equals(
                    AppConstants.EARN_BEANS_TITLE,
                    binding.actionBar.rightTitle?.text
                )
            ) {
                RouteNavigator.navigate("/userCenter/EarnBeansCenterActivity")
            }
            //返利指南
            else if (
                TextUtils.equals(
                    AppConstants.REBATE_GUIDE_TITLE,
                    activity.binding?.actionBar?.rightTitle?.text.toString()
                )
            ) {
                JumpRouter.jumpToWeb(
                    activity,
                    AppConstants.GUIDE_REBATES_URL,
                    1,
                    "返利指南"
                )
            }
            else if (
                TextUtils.equals(
                    AppConstants.APPLY_GUILD_TITLE,
                    activity.binding?.actionBar?.rightTitle?.text.toString()
                )
            ) {
                JumpRouter.jumpToWeb(
                    activity,
                    AppConstants.NEW_APPLY_GUILD,
                    1,
                    AppConstants.APPLY_GUILD_TITLE
                )
            }
            else if (
                TextUtils.equals(
                    AppConstants.CHANGE_GAME_GUILD_TITLE,
                    binding.actionBar.rightTitle?.text.toString()
                )
            ) {
                JumpRouter.jumpToWeb(
                    activity,
                    AppConstants.NEW_CHANGE_GAME_GUILD,
                    1,
                    AppConstants.CHANGE_GAME_GUILD_TITLE
                )
            }
            else {
                activity.redirectUrl?.let {
                    JumpRouter.jumpToWeb(
                        activity,
                        it,
                        1,
                        null
                    )
                }

            }
        }

    }


    /**
     * Must run before getDataBindingConfig and initView, since both read viewModel.
     */
    override fun initViewModel() {
        viewModel = getActivityViewModel(WebViewVM::class.java)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result is also passed to the share SDK, which needs it to deliver its share
        // callbacks.
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        UMShareAPI.get(this).onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // On success, 101 (camera), 102 (gallery) and the bridge's request code are handled; any
        // other request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // A missing or empty photo file counts as a cancelled capture, and the pending
                // callbacks get null.
                if ((cameraPhotoFile != null) && (cameraPhotoFile!!.length() > 0)) {
                    // The URI is rebuilt through the FileProvider on Nougat and later, so the page
                    // receives the same form of URI the camera was given.
                    var imageUri: Uri? =
                        Uri.fromFile(cameraPhotoFile)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (cameraPhotoFile != null) {
                            imageUri = FileProvider.getUriForFile(
                                this,
                                "$packageName.fileProvider",
                                cameraPhotoFile!!
                            )
                        }
                    }
                    if (imageUri != null) {
                        if (filePathCallback != null) {
                            filePathCallback!!.onReceiveValue(imageUri)
                            filePathCallback = null
                        } else if (filePathCallbacks != null) {
                            filePathCallbacks!!.onReceiveValue(arrayOf(imageUri))
                        }
                    }
                    filePathCallback = null
                    filePathCallbacks = null
                } else {
                    filePathCallback?.onReceiveValue(null)
                    filePathCallbacks?.onReceiveValue(null)
                    filePathCallback = null
                    filePathCallbacks = null
                }
            }
            if (requestCode == 102) {
                if (filePathCallback != null) {
                    filePathCallback!!.onReceiveValue(data?.data)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (filePathCallbacks != null) {
                        filePathCallbacks!!.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(
                                resultCode,
                                data
                            )
                        )
                    }
                }
                filePathCallback = null
                filePathCallbacks = null
            }
            // A successful result for the bridge's request marks the user as authenticated in
            // preferences and in UserManager.
            if (requestCode == WebJsBridge.getRequestCode()) {
                ApiRequests.ApiRequest.getInstance(
                    ApiRequests.Prefs,
                    this
                ).putString("isAuthentication", 1.toString())
                UserManager.setAuthState(1)
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(null)
            } else if (filePathCallbacks != null) {
                filePathCallbacks!!.onReceiveValue(null)
            }
            filePathCallback = null
            filePathCallbacks = null
        }
    }

    /**
     * Order of checks: user-id pages first, then the close flags, then stacked child views, then
     * history; backPressed is set before anything else.
     */
    override fun onBackPressed() {
        backPressed = true
        // 带有userId的连接谈话_h5连接，弹出框确认是否想要退出连接
        if (hasUserId) {
            // With no history left, a confirmation dialog decides; only the button reported as
            // flag 2 finishes the screen.
            if (null == binding?.tbsWebview || !binding!!.tbsWebview.canGoBack()) {
                DialogFactory.DialogHelper.createDialog(
                    this,
                    "示例H5游戏",
                    "示例玩家群：100000000\n示例公众号：ExampleOfficial",
                    "离开游戏",
                    "继续游戏",
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(
                            dialog: CommonDialog?,
                            flag: Int
                        ) {
                            if (flag == 2) {
                                this@BmWebViewActivity.finish()
                            }
                        }
                    }).show()
            } else {
                binding?.tbsWebview!!.goBack()
            }
        } else {
            // closeOnBack without closeImmediately consumes the press and stays on the page.
            if (closeOnBack) {
                if (closeImmediately) {
                    finish()
                }
            } else if (closeImmediately) {
                finish()
            } else {
                // More than one child in the container means extra web views are stacked over the
                // main one; the top one is cleared, destroyed and removed instead of going back.
                val count = binding?.webContainer?.childCount ?: 0
                if (count > 1) {
                    try {
                        val view =
                            binding?.webContainer?.getChildAt(count - 1) as WebView?
                        view?.removeAllViews()
                        view?.clearHistory()
                        view?.clearFormData()
                        view?.clearSslPreferences()
                        view?.destroy()
                        binding?.webContainer?.removeViewAt(count - 1)
                        backPressed = true
                    } catch (ignore: Throwable) {
                    }
                } else {
                    backPressed = true
                    if (null == binding?.tbsWebview || !binding!!.tbsWebview.canGoBack()) {
                        finish()
                    } else {
                        // After a load error, back finishes rather than returning to the page that
                        // failed.
                        if (finishOnBack) {
                            finish()
                        } else {

                            binding?.tbsWebview!!.goBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the share panel for five platforms with the given link, title, description and
     * thumbnail; results come back through the listener below.
     */
    private fun share(
        title: String,
        content: String,
        url: String,
        icon: String
    ) {
        val platform = arrayOf(
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA
        )
        val shareListener: UMShareListener = object : UMShareListener {
            //分享开始的回调
            override fun onStart(platform: SHARE_MEDIA) {}

            override fun onResult(platform: SHARE_MEDIA) {
                Toast.makeText(
                    this@BmWebViewActivity,
                    "分享成功",
                    Toast.LENGTH_SHORT
                )
                    .show()
                EventReporter.trackEvent(
                    this@BmWebViewActivity,
                    "活动页面-分享成功",
                    platform.name
                )
                // Share results are reported to the server only when this screen has a URL set.
                if (!TextUtils.isEmpty(this@BmWebViewActivity.url)) {
                    val shareParams =
                        CommonParams.getParamsText(this@BmWebViewActivity)
                    shareParams["type"] = platform.name
                    viewModel?.shareReport(shareParams)
                }
            }

            override fun onError(
                platform: SHARE_MEDIA,
                t: Throwable
            ) {
                // Errors lead to a toast only when the chosen app is not installed; other errors,
                // and any error for SINA, are silent.
                if (SHARE_MEDIA.WEIXIN == platform) {
                    val umShareAPI = UMShareAPI.get(
                        this@BmWebViewActivity
                    )
                    if (!umShareAPI.isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.WEIXIN
                        )
                    ) {
                        Toast.makeText(
                            this@BmWebViewActivity,
                            "未安装微信",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (SHARE_MEDIA.QQ == platform) {
                    val umShareAPI = UMShareAPI.get(
                        this@BmWebViewActivity
                    )
                    if (!umShareAPI.isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.QQ
                        )
                    ) {
                        Toast.makeText(
                            this@BmWebViewActivity,
                            "未安装QQ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (SHARE_MEDIA.QZONE == platform) {
                    val umShareAPI = UMShareAPI.get(
                        this@BmWebViewActivity
                    )
                    if (!umShareAPI.isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.QZONE
                        )
                    ) {
                        Toast.makeText(
                            this@BmWebViewActivity,
                            "未安装QQ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                    val umShareAPI = UMShareAPI.get(
                        this@BmWebViewActivity
                    )
                    if (!umShareAPI.isInstall(
                            this@BmWebViewActivity,
                            SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                    ) {
                        Toast.makeText(
                            this@BmWebViewActivity,
                            "未安装微信",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                Toast.makeText(
                    this@BmWebViewActivity,
                    "分享取消了",
                    Toast.LENGTH_SHORT
                )
                    .show()
                EventReporter.trackEvent(
                    this@BmWebViewActivity,
                    "活动页面-分享取消",
                    platform.name
                )
            }
        }
        val web = UMWeb(url)
        web.title = title //标题
        web.setThumb(
            UMImage(
                this,
                icon
            )
        ) //缩略图
        web.description = content //描述

        ShareAction(this).setDisplayList(*platform)
            .setCallback(shareListener)
            .withMedia(web)
            .open()
    }

    /**
     * The web view is destroyed before super.onDestroy, and the event bus registration made in
     * initView is removed afterwards.
     */
    override fun onDestroy() {
        binding?.tbsWebview?.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Starts WeChat binding from a login code: the "wechat" configuration is fetched, and its
     * result is passed to submitConfigInfo.
     */
    @Subscribe
    fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        dismissProgressDialog()
        // An empty code ends the flow with a failure toast.
        if (AppCheckHelpers.isNull(wxLoginEvent) || TextUtils.isEmpty(wxLoginEvent.code)) {
            ToastUtils.showToast(
                this,
                "绑定失败"
            )
            return
        }
        // The same code arriving twice is processed once; for example, code A then A again stops
        // at the second event, while A then B runs both.
        if (!TextUtils.isEmpty(lastWxCode)) {
            if (TextUtils.equals(lastWxCode, wxLoginEvent.code)) {
                return
            }
        }
        lastWxCode = wxLoginEvent.code

        val commonParams = CommonParams.getParamsText(this)
        commonParams["packageName"] = AppInfoUtils.getPackageName(this)
        // Each event attaches a new observer to the LiveData returned by configuration, and a null
        // configuration ends the flow silently.
        viewModel?.configuration(
            "wechat",
            commonParams
        )
            ?.observe(this, object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val configurationInformationInfo =
                        value as ConfigurationInformationInfo?
                    if (null != configurationInformationInfo) {
                        submitConfigInfo(
                            configurationInformationInfo
                        )
                    }
                }
            })

    }

    /**
     * A WeChat share success is reported with type "WEIXIN" only when a user is logged in.
     */
    @Subscribe
    fun wxShareSuccess(wxShareEvent: WxShareEvent) {
        if (null != UserManager.getUser()) {
            val commonParams = CommonParams.getParamsText(this)
            commonParams["type"] = "WEIXIN"
            viewModel?.shareReport(commonParams)
        }
    }

    /**
     * Sends the stored code, the configuration state, the user's token (empty when logged out) and
     * the package name for authentication; any non-null response calls success().
     */
    private fun submitConfigInfo(info: ConfigurationInformationInfo) {
        if (AppCheckHelpers.isNull(info)) {
            return
        }
        val commonParams = CommonParams.getParamsText(this)
        commonParams["code"] = (if (lastWxCode == null) "" else lastWxCode).toString()
        commonParams["state"] = (info.getState()).toString()
        val user = UserManager.getUser()
        commonParams["token"] = (user?.token ?: "").toString()
        commonParams["packageName"] = AppInfoUtils.getPackageName(this)
        viewModel?.userAuthentication(
            commonParams
        )
            ?.observe(this, object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    if (AppCheckHelpers.isNull(value)) return
                    success()
                }
            })
    }


}
