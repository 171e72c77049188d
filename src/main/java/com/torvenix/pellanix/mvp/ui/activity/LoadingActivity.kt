/*
 * Runs the launch screen: it picks a splash ad, shows a privacy agreement dialog on first run,
 * requests permissions, then opens MainActivity. initView sets up device and ad state and
 * schedules checkAgreement. That method acts only once because goAgreement latches. It then leads
 * to checkPermissions and startApp. startApp calls showAdvert on later launches and goes straight
 * to MainActivity on the first one. The ad comes from JSON cached under "advObject" or from
 * advContent, which processAdvTemplates filters and caches for the next launch. isSkip,
 * isClickJumpIn and isCountDownFinished coordinate the countdown, skip button, ad click and
 * onResume.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.databinding.ActivityLoadingBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.vm.LoadingVM
import com.torvenix.downframework.service.BMDownloadService
import com.umeng.analytics.MobclickAgent
import app.common.util.AppBrand
import app.common.util.AppInfoUtils2
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.common.util.PrefsCache
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.dialog3.PrivacyDialog
import app.download.install.AppInstallHelper
import app.identifier.OaidHelper
import app.prefs.ContactStore
import app.prefs.Prefs
import app.prefs.UserManager
import app.common.util.JsonUtils
import app.util.PermissionUtils
import app.util.UserStatsReporter
import app.widget.AgreementSpan
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = "/app/LoadingActivity")
class LoadingActivity : BmBaseActivity<ActivityLoadingBinding>(), PermissionUtils.PermissionCallback {

    /**
     * Created in showAdvert and cancelled in onDestroy, so its onFinish cannot start MainActivity
     * after this page is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Keyed by ad id, with the ad's source as value; processAdvTemplates picks the first ad whose
     * stored value equals "-1".
     */
    private var advCache: ContactStore? = null  // 广告缓存
    private var viewModel: LoadingVM? = null

    private var advList: List<BmHomePeacockData>? = null // 孔雀广告列表
    private var advData: BmHomePeacockData? = null // 孔雀广告实体

    /**
     * Latch set by the first checkAgreement call, so later timer-driven calls do nothing.
     */
    private var goAgreement: Boolean = false
    /**
     * Set only when there is no cached ad and no network; showAdvert then hides the countdown and
     * goes straight to MainActivity.
     */
    private var noAdvert: Boolean = false
    /**
     * True after a skip tap or an ad click with a non-empty url. It stops the countdown's onFinish
     * from navigating and makes onResume open MainActivity.
     */
    private var isSkip: Boolean = false
    private var isClickJumpIn: Boolean = false // 点击广告后已直接结束当前页
    private var isCountDownFinished: Boolean = false // 倒计时结束时已进入首页
    /**
     * Keeps the permission callbacks from running startApp more than once.
     */
    private var isStart = false

    // 权限
    private val REQUEST_CODE_PERMISSION = 10
    /**
     * Preference key that stays false until startApp has run once. It selects the agreement dialog
     * over the permission check, the requestPermissions variant, and whether the ad is shown.
     */
    private var SP_IS_NOT_FIRST_START = "isNotFirstStart"
    private var PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
    )

    override fun getClassName(): String {
        return getString(R.string.bm_loading_page)
    }


    /**
     * Granted and denied both continue startup the same way, so missing permissions do not block
     * the launch.
     */
    override fun onPermissionsGranted() {
        if (!isStart) {
            isStart = true
            startApp()
        }
    }

    override fun onPermissionsDenied() {
        if (!isStart) {
            isStart = true
            startApp()
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_loading

    override fun initViewModel() {
        viewModel = getActivityViewModel(LoadingVM::class.java)
    }

    override fun initView() {
        getBinding()?.ivLoading?.setImageResource(AppBrand.getLoadingPageImage(this))
        getBinding()?.ivLogo?.setImageResource(AppBrand.getLoadingLogoImage(this))
        // 被带到前台启动时直接结束
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        // OAID-style ids are read only when this flag is set and the device runs above Android 9;
        // UserInfoSaver stores the results.
        if (PrefsCache.getBoolean("sdk_in_main_activity") && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val helper = OaidHelper(UserInfoSaver)
            helper.loadOaid(this)
        }


        if (TextUtils.isEmpty(UserManager.getUserAgent())) {
            // The user agent is taken once from a throwaway WebView and reused on later launches
            // while UserManager still holds it.
            UserManager.setUserAgent(WebView(this).settings.userAgentString)
        }

        AppInstallHelper.pendingInstalls.clear()
        SandboxUtils.initSandboxMethod()
        SandboxUtils.initModInstalled(this)

        // 初始化广告缓存
        advCache = ContactStore(this, "advId")

        // 本地是否有存储的广告数据
        val advJson =
            Prefs.prefs(this).getString("advObject")
        // The cached JSON is the ad chosen by an earlier processAdvTemplates run. With no cache
        // and no network, noAdvert is set. With a network, the list is fetched only when the flag
        // is on; otherwise neither field changes.
        if (TextUtils.isEmpty(advJson)) {
            // 本地无广告数据, 判断当前无网络的情况下直接进入首页
            if (!BmNetWorkUtils.isNetworkAvailable) {
                noAdvert = true
            } else {
                if (PrefsCache.getBoolean("sdk_in_main_activity")) {
                    viewModel?.advOpen() // 无缓存，去接口获取广告列表
                }
            }
        } else { // 广告可用，展示缓存广告
            advData = JsonUtils.fromJson(advJson, BmHomePeacockData::class.java)
            // Zero delay runs checkAgreement right away, which also makes the 2-second fallback
            // timer below a no-op.
            scheduleAgreementCheck(0)
        }

        UserManager.clear()

        if (TextUtils.equals("baidu", AppInfoUtils2.getChannel(this))) {
            PrefsCache.putBoolean("mod_switch", true)
        }

        // 广告图片点击
        getBinding()?.ivAdvert?.let { advertView ->
            RxView.clicks(advertView).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe { voidReply ->
                    advData ?: return@subscribe
                    // isSkip stops the countdown from navigating while the ad target is open;
                    // onResume opens MainActivity when the user returns. An empty url resets it,
                    // so the click does nothing.
                    isSkip = true // 设置点击标志
                    val url = advData?.jumpUrl
                    if (TextUtils.isEmpty(url)) isSkip = false
                    //判断是否跳转首页
                    if (url?.contains("bbs.home") == true) {
                        // For urls containing "bbs.home" this page finishes itself, and
                        // isClickJumpIn stops onResume from also opening MainActivity.
                        isClickJumpIn = true
                        finish()
                    }
                    if (!TextUtils.isEmpty(url)) {
                        val bundle = Bundle()
                        advData?.let {
                            bundle.run {
                                putInt("jumpType", it.jumpType)
                                putString("name", it.name)
                                putString("title", it.name)
                            }
                            JumpRouter.navigate(this, url, bundle)

                            // 统计广告点击
                            EventReporter.trackEvent(this, "开屏广告点击", it.name.orEmpty())
                        }
                    }
                }
        }

        // Fallback: checkAgreement runs 2 seconds after initView, for example when the ad fetch is
        // slow or never started; goAgreement ignores it if an earlier call already ran.
        Flowable.timer(2, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe { aLong -> checkAgreement() }


        // 启动下载器的后台service
        try {
            // An IllegalStateException from starting the service is printed and ignored, so the
            // launch continues.
            BMDownloadService.start(applicationContext)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        viewModel?.loadCacheHomeData(this)
    }

    override fun loadData() {
        // When templates exist, processAdvTemplates runs synchronously, so advData is set before
        // the check is scheduled. Otherwise the bottom layout is shown without the countdown bar.
        // Either way only the first checkAgreement call acts.
        viewModel?.advContent?.observe(this) {
            if (it.templates?.size ?: 0 > 0) {
                processAdvTemplates(it)
            } else {
                getBinding()?.llTop?.visibility = View.GONE
                getBinding()?.llBottom?.visibility = View.VISIBLE
            }
            scheduleAgreementCheck(0)
        }
    }

    /**
     * 展示广告
     */
    private fun showAdvert() {
        // Both visibility branches run before any image loads, so the layout is set even when
        // advData is null.
        if (noAdvert) { // 无广告
            getBinding()?.llTop?.visibility = View.GONE // 无广告时顶部不需要展现计时
            getBinding()?.llBottom?.visibility = View.VISIBLE // 底部背景显示
        } else { // 有广告
            getBinding()?.llTop?.visibility = View.VISIBLE
            getBinding()?.tvBottom?.visibility = View.GONE
        }

        // 加载图片
        advData?.imgUrl?.let {
            if (!TextUtils.isEmpty(it)) {
                // The file extension alone decides between animated and static loading.
                if (it.endsWith(".gif")) {
                    ImageHelper.loadGifImage(this, it, getBinding()?.ivAdvert)
                } else {
                    ImageHelper.loadImageSimple(this, it, getBinding()?.ivAdvert)
                }

            }
        }

        if (noAdvert) {
            if (!isSkip) goToMain() // 进入首页
        } else {
            // 有广告时
            val time = if (advData?.overTime ?: 0 > 0) advData?.overTime ?: 0 else 3
            // 开始倒计时
            countDownTimer = object : CountDownTimer((time * 1000).toLong(), 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    getBinding()?.llSkip?.visibility = View.VISIBLE
                    // Integer division truncates, so 2999 ms remaining displays as "2s".
                    getBinding()?.tvSkipTime?.text = "${getString(R.string.tiaoguo)} ${millisUntilFinished.div(1000)}s"
                }

                override fun onFinish() {
                    // 如果不是手动点击的跳过，则跳转首页
                    if (!isSkip) {
                        // Marks that navigation already happened, so a late skip tap cannot open
                        // MainActivity a second time.
                        isCountDownFinished = true
                        goToMain() // 进入首页
                    }
                }
            }

            countDownTimer?.start()
        }

        // 跳过按钮
        getBinding()?.llSkip?.let { skipView ->
            RxView.clicks(skipView)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe {
                    if (!isCountDownFinished) {
                        isSkip = true
                        goToMain()
                    }
                }
        }


    }

    /**
     * 延迟检查用户协议
     */
    private fun scheduleAgreementCheck(delaySeconds: Int) {
        // The timer is subscribed on the io scheduler and observed on the main thread, so
        // checkAgreement can show dialogs safely.
        Flowable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { ignored ->
                checkAgreement()
            }
    }

    /**
     * The body runs at most once per activity. Before the first-start flag is set, the agreement
     * dialog appears first; afterwards permissions are checked directly.
     */
    private fun checkAgreement() {
        if (!goAgreement) {
            if (!PrefsCache.getBoolean(SP_IS_NOT_FIRST_START)) {
                showAgreementDialog()
            } else {
                checkPermissions()
            }
        }
        goAgreement = true
    }

    private fun checkPermissions() {
        // When every permission is already held, startApp is called directly instead of through
        // the permission callbacks.
        if (PermissionUtils.getInstance().hasPermissions(this, *PERMISSIONS)) {
            startApp()
        } else {
            // Message shown after a refusal, with the app name filled into permission_hint twice.
            val cancel = String.format(
                getString(R.string.permission_hint),
                AppBrand.getAppName(this),
                AppBrand.getAppName(this)
            ) // 拒绝后提醒
            // The fourth argument to requestPermissions follows the first-start flag; both
            // branches are otherwise identical.
            if (PrefsCache.getBoolean(SP_IS_NOT_FIRST_START)) {
                PermissionUtils.getInstance()
                    .requestPermissions(
                        this,
                        cancel,
                        REQUEST_CODE_PERMISSION,
                        true,
                        *PERMISSIONS
                    )
            } else {
                PermissionUtils.getInstance()
                    .requestPermissions(
                        this,
                        cancel,
                        REQUEST_CODE_PERMISSION,
                        false,
                        *PERMISSIONS
                    )
            }

        }
    }

    /**
     * 初次使用 app 显示用户协议
     */
    private fun showAgreementDialog() {
        var appName = getString(R.string.app_name)
        // The agreement text gets the app name four times, so the span offsets below shift with
        // the name's length.
        var appAgreement = String.format(getString(R.string.agree_terms), appName, appName, appName, appName)
        var spannableStringBuilder: SpannableStringBuilder =
            SpannableStringBuilder(appAgreement)
        var agreementRichText = ForegroundColorSpan(Color.parseColor("#0089FF"))
        var privacyRichText = ForegroundColorSpan(Color.parseColor("#0089FF"))
        var agreement = AgreementSpan(0, this)
        var privacy = AgreementSpan(1, this)

        // The blue colour span and the clickable AgreementSpan share each range: type 0 for the
        // agreement, type 1 for privacy. With a 4-character name the ranges are 43–49 and 50–60.
        spannableStringBuilder.setSpan(
            agreementRichText,
            35 + appName.length * 2,
            41 + appName.length * 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            privacyRichText,
            42 + appName.length * 2,
            48 + appName.length * 3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            agreement,
            35 + appName.length * 2,
            41 + appName.length * 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            privacy,
            42 + appName.length * 2,
            48 + appName.length * 3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The decline label is tinted grey across its whole length; the accept label stays
        // unstyled.
        var subTitle = SpannableStringBuilder(getString(R.string.disagree))

        var color = ForegroundColorSpan(Color.parseColor("#909090"))
        subTitle.setSpan(color, 0, subTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        var title = SpannableStringBuilder(getString(R.string.agree_continue))

        val alertDialog = PrivacyDialog.create(this)
            .setTitle(String.format(getString(R.string.privacy_policy_hint), appName))
            .setContentText(spannableStringBuilder)
            .setConfirmText(title)
            .setCancelText(subTitle)
            .withListener(object : PrivacyDialog.OnButtonClickListener { override fun onButtonClick(dialog: PrivacyDialog?, which: Int) {
                // Button 1 is decline: a hint dialog appears whose button reopens this agreement
                // dialog. Button 2 is accept and continues to the permission check.
                if (which == 1) { // 不同意
                    val hintDialog = DialogFactory.commonHintDialog(
                        this@LoadingActivity,
                        getString(R.string.warm_prompt),
                        String.format(getString(R.string.privacy_disagree_hint), appName),
                        getString(R.string.button_ok),
                        object : CommonDialog.DialogClickListener {
                            override fun onViewClick(view: CommonDialog?, which: Int) {
                                showAgreementDialog()
                            }
                        },
                        false
                    )
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(false)
                    hintDialog.show()
                } else if (which == 2) { // 同意
                    checkPermissions()
                }
            } })
        // The dialog can't be dismissed by tapping outside or pressing back, so the user must pick
        // a button.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * 从广告模板中选出要展示的广告并缓存
     */
    private fun processAdvTemplates(data: AdvContentData) {
        // The list is flattened into one emission per template, and only templates coded "adv" are
        // used. Each "adv" template repeats the selection, so the last one decides advData and the
        // cached JSON.
        data.templates?.let {
            Flowable.just(it)
                .onBackpressureBuffer()
                .flatMap(AdvTemplateFlattener)
                .subscribe {
                    if ("adv" != it.code) {
                        return@subscribe
                    }

                    advList = it.data

                    if (advList?.size ?: 0 <= 0) {
                        return@subscribe
                    }

                    // Rotation example: for ads A, B, C, the first whose cache value is "-1" is
                    // chosen. If none matches, at index 2 the cache is cleared and A is chosen
                    // again. The choice is saved under "advObject" for the next launch.
                    advList?.let { list ->
                        for (index in list.indices) {
                            if (advCache?.get(list[index].id).equals("-1")) {
                                advData = list[index]
                                advCache?.put(
                                    advData?.id.toString(),
                                    advData?.source.toString()
                                )
                                Prefs.prefs(application).put(
                                    "advObject",
                                    JsonUtils.toJson(advData)
                                )
                                // This return leaves only the current template's handler, ending
                                // the loop once an ad is chosen.
                                return@subscribe
                            } else {
                                if (index == list.size - 1) {
                                    advCache?.clear()
                                    advData = list[0]
                                    advCache?.put(
                                        advData?.id.toString(),
                                        advData?.source.toString()
                                    )
                                    Prefs.prefs(application).put(
                                        "advObject",
                                        JsonUtils.toJson(advData)
                                    )
                                }
                            }
                        }
                    }

                }
        }
    }

    /**
     * 进入首页
     */
    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash page, so returning from MainActivity does not show it
        // again.
        finish()
    }

    /**
     * 拦截物理返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed for every back press, so the user cannot leave during the splash, the
        // dialogs or the countdown.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //进行拦截返回（不写就是默认可以返回）
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.let {
            it.cancel()
        }
        System.gc()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this) // 页面统计
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this) // 页面统计

        // 在前台状态返回即进入到首页
        if (isSkip && !isClickJumpIn) {
            goToMain()
        }

    }

    private fun startApp() {
        //用户信息不存在时
        if (TextUtils.isEmpty(UserManager.token)) {
            SystemUtil.saveDeviceInfo(applicationContext)
        } else {
            if ((UserManager.token?.length ?: 0) > 20) {
                //保存设备信息
                SystemUtil.saveDeviceInfo(applicationContext)
            }
        }

        // LoginService starts only for a non-empty channel other than "inviter".
        if (!TextUtils.isEmpty(AppInfoUtils2.getChannel(this)) && !TextUtils.equals(
                "inviter",
                AppInfoUtils2.getChannel(this)
            )
        ) {
            startService(Intent(this, LoginService::class.java))
        }

        UserStatsReporter.report()
        // 判断是不是第一次打开app
        if (PrefsCache.getBoolean(SP_IS_NOT_FIRST_START)) {
            showAdvert()
        } else {
            goToMain()
        }
        PrefsCache.putBoolean(SP_IS_NOT_FIRST_START, true)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to PermissionUtils with this activity as the callback, which feeds
        // onPermissionsGranted or onPermissionsDenied.
        PermissionUtils.getInstance()
            .onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
