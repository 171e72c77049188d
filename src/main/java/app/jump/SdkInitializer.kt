/*
 * Holds the setup calls for the app's third-party SDKs: push, one-key login, mini-games, ads,
 * analytics, the X5 web view, social sharing and device ids. All of them use the application
 * context from BaseApplication, and most read their keys from string resources. The object keeps
 * no state of its own, and the methods are independent, so callers decide when and in what order
 * each one runs. Two of them start asynchronous follow-ups. One-key login asks for phone info once
 * its init reports back. Device-id loading saves the ids it receives in UserManager.
 */
package app.jump

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import app.common.util.AdSdkManager
import app.common.util.AppInfoUtils2
import app.config.web.WebViewSettings
import app.identifier.OaidHelper
import app.prefs.UserManager
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.BmApplication
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.ui.activity.BmPushDynamicActivity
import com.torvenix.plugin.pay.JokePlugin
import com.ledong.lib.leto.Leto
import com.mgc.leto.game.base.trace.LetoTrace
import com.valretix.MGAdConfig
import com.valretix.ValreTixAdSDK
import com.tencent.smtt.sdk.QbSdk
import com.tendcloud.tenddata.TCAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener

object SdkInitializer {

    /** The object itself, for callers that reach it through a holder. */
    val instance: SdkInitializer
        get() = this

    fun initPush() {
        try {
            // registerPushActivity is looked up by reflection and made accessible so it can be
            // given BmPushDynamicActivity; any failure is only printed, and initialize below still
            // runs.
            val method = PushManager::class.java.getDeclaredMethod(
                "registerPushActivity", Context::class.java, Class::class.java
            )
            method.isAccessible = true
            method.invoke(PushManager.getInstance(), BaseApplication.getAppContext(), BmPushDynamicActivity::class.java)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        PushManager.getInstance().initialize(BaseApplication.getAppContext())
    }

    fun initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true)
        OneKeyLoginManager.getInstance().init(
            BaseApplication.getAppContext(),
            BaseApplication.getAppContext().getString(R.string.one_key_login_appid),
            OneKeyLoginCallback()
        )
    }

    private class OneKeyLoginCallback : InitListener {
        /**
         * Phone info is requested whatever code and result init reports, so it follows a failed
         * init too.
         */
        override fun getInitStatus(code: Int, result: String) {
            OneKeyLoginManager.getInstance().getPhoneInfo(EmptyLoginResultCallback())
        }
    }

    private class EmptyLoginResultCallback : GetPhoneInfoListener {
        override fun getPhoneInfoStatus(code: Int, result: String) {
            // No-op
        }
    }

    fun initLeto() {
        Leto.init(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.leto_app_id))
        LetoTrace.setDebugMode(false)
    }

    fun initJokePlugin(activity: Activity) {
        // Unlike the other initializers, this one takes the caller's Activity rather than the
        // application context.
        JokePlugin.init(activity, 1)
    }

    fun initValretixAd() {
        // check() runs before build(), and the init callback is the one shared from BmApplication.
        val config = MGAdConfig.Builder()
            .setAppKey(BaseApplication.getAppContext().getString(R.string.valretix_ad_app_key))
            .setInitCallback(BmApplication.initCallback)
            .check()
            .build()
        ValreTixAdSDK.init(BaseApplication.getAppContext(), config)
    }

    fun initAdSdkManager() {
        AdSdkManager.ensureInit(BaseApplication.getAppContext())
    }

    fun initTCAgent() {
        // Logging and uncaught-exception reporting are both switched off, one before init and one
        // after it.
        TCAgent.LOG_ON = false
        TCAgent.init(BaseApplication.getAppContext())
        TCAgent.setReportUncaughtExceptions(false)
    }

    fun initX5() {
        val callback = X5InitCallback()
        try {
            // Returns before any QbSdk setup when WebViewSettings reports X5 disabled; a
            // SecurityException anywhere in this block is swallowed, leaving X5 uninitialized.
            if (WebViewSettings.getInstance().isX5Disabled(BaseApplication.getAppContext(), null)) {
                return
            }
            val settings = HashMap<String, Any>()
            settings["use_speedy_classloader"] = true
            settings["use_dexloader_service"] = true
            // Downloading without Wi-Fi and the two TBS flags are set before initX5Environment
            // starts, so they are in place for that call.
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.initTbsSettings(settings)
            QbSdk.initX5Environment(BaseApplication.getAppContext(), callback)
        } catch (e: SecurityException) {
            // Ignore
        }
    }

    private class X5InitCallback : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() { /* No-op */ }
        /**
         * Only logs the result and the TBS version.
         */
        override fun onViewInitFinished(isInitSuc: Boolean) {
            Log.d("X5Init", " onViewInitFinished is $isInitSuc")
            Log.e("X5Init", "" + QbSdk.getTbsVersion(BaseApplication.getAppContext()))
        }
    }

    fun initUmeng() {
        // Umeng is initialized with the channel from AppInfoUtils2 before the WeChat, QQ and Weibo
        // share keys are registered, and UMShareAPI.get comes last.
        UMConfigure.init(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.umeng_appkey), AppInfoUtils2.getChannel(BaseApplication.getAppContext()), UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(BaseApplication.getAppContext().getString(R.string.wx_share_appid), BaseApplication.getAppContext().getString(R.string.wx_share_appsecret))
        PlatformConfig.setQQZone(BaseApplication.getAppContext().getString(R.string.qq_share_appid), BaseApplication.getAppContext().getString(R.string.qq_share_appsecret))
        PlatformConfig.setSinaWeibo(BaseApplication.getAppContext().getString(R.string.wb_share_appid), BaseApplication.getAppContext().getString(R.string.wb_share_appsecret), BaseApplication.getAppContext().getString(R.string.sina_redirect_url))
        UMShareAPI.get(BaseApplication.getAppContext())
    }

    /** The start's name for loading the device ids ([initDeviceIds]). */
    fun initGpsUpdate() = initDeviceIds()

    fun initDeviceIds() {
        // Only runs above Android 9 (API 28); on P and earlier no ids are requested and
        // UserManager is left untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            OaidHelper(UserInfoSaveListener()).loadOaid(BaseApplication.getAppContext())
        }
    }

    private class UserInfoSaveListener : OaidHelper.IdCallback {
        /**
         * All three ids are saved even when oaidSupported is false, so null values can be written.
         */
        override fun onIdsLoaded(oaidSupported: Boolean, oaid: String?, vaid: String?, aaid: String?) {
            UserManager.setOaid(oaid)
            UserManager.setVaid(vaid)
            UserManager.setAaid(aaid)
        }
    }
}
