/*
 * Sets up the app process. At attach it installs MultiDex and prepares the sandbox; onCreate then
 * sets up error handling, storage, screen adaptation, SDKs, services, activity callbacks and
 * plugins, in that order. In the main process, SDKs start at once only when the stored
 * sdk_in_main_activity flag is true; otherwise Umeng is only pre-initialised. A lifecycle callback
 * tracks live activities and sends accelerator start or stop broadcasts as the app goes to or
 * comes back from the background.
 */
package com.torvenix.pellanix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.pellanix.greendaolib.db.BamenDBManager
import com.bumptech.glide.request.target.ViewTarget
import com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.ShaheAdvOpenActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheValretixActivity
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.braroria.BraroRiaApplication
import com.ledong.lib.leto.main.LetoActivity
import com.ledong.lib.leto.main.LetoActivityL
import com.ledong.lib.leto.main.WebViewActivity
import com.mgc.leto.game.base.main.LetoRewardedVideoActivityL
import com.valretix.ValreTixAdSDK
import com.modifier.aidl.PluginModifierService
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.RewardvideoLandscapeADActivity
import com.umeng.commonsdk.UMConfigure

import lib.ext.core.init.AppInitializer
import lib.crash.core.base.report.CrashReporter
import lib.app.plugin.core.manager.PluginManager
import app.shared.download.manager.AppIdUtils
import lib.app.plugin.sandbox.SandboxManager
import lib.app.data.dao.DaoProvider

import lib.app.base.common.util.ActivityTracker
import app.common.util.AppInfoUtils2
import app.common.util.PrefsCache
import lib.app.base.common.util.ProcessChecker
import app.constants.AppConstants
import app.common.base.utils.page.EmptyPageHelper
import app.util.UserStatsReporter
import app.jump.SdkInitializer
import app.prefs.PrefsUtils

import io.reactivex.plugins.RxJavaPlugins

import me.jessyan.autosize.AutoSizeConfig

open class BmApplication : BaseApplication(), ValreTixAdSDK.InitCallback {

    companion object {
        const val DEFAULT_MODE = 1
        /**
         * Assigned in onCreate, so it is null until then; it lets other code reach this
         * application as the ValreTix init callback.
         */
        var initCallback: ValreTixAdSDK.InitCallback? = null
    }

    /**
     * Only initialises AppIdUtils with the application context.
     */
    private fun initImageLoader() {
        AppIdUtils.init(applicationContext)
    }

    private fun initThirdParty() {
        AppInitializer.init(this)
        EmptyPageHelper.init()
        DaoProvider.getInstance().init(this)
    }

    private fun initErrorHandling() {
        // Set first in onCreate, so any later error that reaches RxJava's global handler is
        // swallowed instead of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(NoOpErrorConsumer.INSTANCE)
        CrashReporter.init(this)
    }

    /**
     * Called after the main-process SDK block in onCreate, so those SDKs start before PrefsUtils
     * gets its context and before the database and sandbox managers are set up.
     */
    private fun initServices() {
        PrefsUtils.setAppContext(this)
        AppConstants.setMode(DEFAULT_MODE)
        BamenDBManager.getInstance().init(this)
        UserStatsReporter.init(applicationContext)
        SandboxManager.getInstance().init(this)
        SandboxUtils.initOnCrateSandbox(this)
    }

    /**
     * The ValreTix init result is not acted on.
     */
    override fun onSuccess() {
    }

    override fun onError(error: Throwable?) {
    }

    /**
     * MultiDex.install comes after super.attachBaseContext because it needs the attached base
     * context. The sandbox then gets the raw base context, a step skipped when that context is
     * null.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        if (base != null) {
            SandboxUtils.initAttachSandbox(base)
        }
    }

    /**
     * Installs AutoSizeAdaptListener and excludes the listed game, web and rewarded or landscape
     * ad activities from AutoSize adaptation.
     */
    private fun initAutoSize() {
        AutoSizeConfig.getInstance()
            .setOnAdaptListener(AutoSizeAdaptListener())
            .externalAdaptManager.apply {//外部适配管理器
            addCancelAdaptOfActivity(LetoActivity::class.java)
            addCancelAdaptOfActivity(LetoActivityL::class.java)
            addCancelAdaptOfActivity(WebViewActivity::class.java)
            addCancelAdaptOfActivity(RewardvideoLandscapeADActivity::class.java)
            addCancelAdaptOfActivity(LetoRewardedVideoActivityL::class.java)
            addCancelAdaptOfActivity(LandscapeADActivity::class.java)
            addCancelAdaptOfActivity(TTRewardExpressVideoActivity::class.java)
            addCancelAdaptOfActivity(TTRewardVideoActivity::class.java)
        }
    }

    /**
     * 注册一个监听Activity生命周期的回调。
     */
    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Keeps ActivityTracker in step with live activities: each one is added when
                // created and removed when destroyed.
                ActivityTracker.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityTracker.removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Acts only when this pause sends the whole app to the background; a pause caused
                // by moving between the app's own screens returns early.
                if (!AcceleratorUtils.isApplicationBroughtToBackground(activity)) {
                    return
                }
                // Tell the first accelerated app that the accelerator should start
                if (PluginModifierService.get() != null && PluginModifierService.get().procMaps != null) {
                    val procMaps = PluginModifierService.get().procMaps
                    for (info in procMaps.values) {
                        // The return after sending ends the loop, so several accelerator entries
                        // still yield one broadcast, and no such entry yields none. The broadcast
                        // carries that entry's package name and 64-bit flag.
                        if (info.isAccelerator() == 1) {
                            val actionStart = Intent("com.accelerator.start.status")
                            actionStart.putExtra("status", "start")
                            actionStart.putExtra("packageName",info.packageName)
                            actionStart.putExtra("is64Apk",info.isIs64Apk())
                            sendBroadcast(actionStart)
                            return
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Mirrors onActivityPaused: a resume while the app still counts as backgrounded
                // does nothing, and resuming one of the three sandbox launch screens sends no stop
                // either.
                if (AcceleratorUtils.isApplicationBroughtToBackground(activity)){
                    return
                }
                if (TextUtils.equals(activity.javaClass.name,ShaheValretixActivity::class.java.name)
                    ||TextUtils.equals(activity.javaClass.name,ShaheAdvOpenActivity::class.java.name)
                    ||TextUtils.equals(activity.javaClass.name,ShaheDefaultOpenActivity::class.java.name)){
                    return
                }
                if (PluginModifierService.get() != null && PluginModifierService.get().procMaps != null) {
                    // Uses the same action as the start broadcast, told apart only by the status
                    // extra, and carries no package name.
                    val actionStop = Intent("com.accelerator.start.status")
                    actionStop.putExtra("status", "stop")
                    sendBroadcast(actionStop)
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {

            }

        })
    }

    /**
     * 初始化插件管理器
     */
    fun initPlugins() {
        PluginManager.getInstance().init(applicationContext)
    }

    override fun onCreate() {
        super.onCreate()
        BaseApplication.init(this)
        // Both are assigned before any SDK setup below, so calls made during that setup can
        // already read them.
        initCallback = this
        AppConstants.application = this
        initErrorHandling()
        initImageLoader()
        initThirdParty()
        initAutoSize()
        BraroRiaApplication.appContext = applicationContext
        // Set custom key tag id for Glide.
        ViewTarget.setTagId(R.id.tag_glide)

        // SDK startup and Umeng setup happen only in the main process; other processes go straight
        // on to initServices.
        if (ProcessChecker.isMainProcess(this)) {
            // When this flag reads true, all the SDKs start here. When it reads false, only
            // UMConfigure.preInit runs and none of the SdkInitializer calls do.
            if (PrefsCache.getBoolean("sdk_in_main_activity")) {
                UMConfigure.init(this, getString(R.string.umeng_appkey), AppInfoUtils2.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
                SdkInitializer.instance.initUmeng()
                SdkInitializer.instance.initTCAgent()
                SdkInitializer.instance.initOneKeyLogin()
                SdkInitializer.instance.initX5()
                SdkInitializer.instance.initLeto()
                SdkInitializer.instance.initValretixAd()
                SdkInitializer.instance.initGpsUpdate()
                // A screen opened first in this process (a notification's) may show ads before MainActivity runs.
                SdkInitializer.instance.initAdSdkManager()
            } else {
                UMConfigure.preInit(this, getString(R.string.umeng_appkey), AppInfoUtils2.getChannel(this))
            }
        }
        // Runs in every process. The activity callbacks are registered after it, and the plugin
        // manager starts last.
        initServices()
        registerActivityCallbacks()
        initPlugins()
    }
}
