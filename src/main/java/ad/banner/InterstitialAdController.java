/*
 * Runs one interstitial ad for a game container. It picks an ad config, takes a preloaded ad from
 * the cache or requests one from the network, shows it over the current activity (in a dialog or
 * added to the window's decor view), and reports lifecycle events back to the container. start()
 * loads if needed and shows once loaded, while the shared adListener turns platform callbacks into
 * loaded, failed, shown, clicked and dismissed handling. The loaded, loading, started and shown
 * flags, together with loadingPhase, decide which calls and callbacks take effect; resetFields()
 * and release() clear them. Notices reach the container as JSON posted to the main-thread handler.
 */
package ad.banner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.config.AppConfig;
import com.mgc.leto.game.base.interfaces.ILetoContainer;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.statistic.AdInfo;
import com.mgc.leto.game.base.statistic.GameStatisticManager;
import com.mgc.leto.game.base.statistic.StatisticEvent;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.mgc.leto.game.base.utils.DeviceInfo;
import com.mgc.leto.game.base.utils.MResource;
import com.mgc.leto.game.base.utils.MainHandler;
import com.mgc.leto.game.base.widget.ClickGuard;

import ad.preload.InterstitialAdPreloader;

import java.util.List;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class InterstitialAdController {
    private static final String TAG = "k";
    /**
     * Main-looper handler. Container notices and timeoutRunnable are posted here, so they all run
     * on the UI thread in the order they were posted.
     */
    private Handler handler;
    private ILetoContainer container; // 当前容器
    /**
     * Set by markLoaded() or loadCachedAd(). start() shows the ad right away only when this is
     * already true.
     */
    private boolean loaded;
    /**
     * True while a network request is pending. start() and reload() start no new load while it is
     * set.
     */
    private boolean loading;
    /**
     * sendLoadEvent() shows the ad only when this flag is set, so a start() made before the load
     * finishes still ends in a show.
     */
    private boolean started; // start已调用
    /**
     * Makes showAd() attach and show the ad once per load cycle. Cleared by release() and
     * resetFields().
     */
    private boolean shown = false;
    /**
     * These two flags make the exposure and click report URLs fire at most once per controller.
     * Neither release() nor resetFields() clears them.
     */
    private boolean exposeReported = false;
    private boolean clickReported = false;
    /**
     * Set once in the constructor by comparing display width with height. It chooses whether the
     * dialog-mode ad view gets a left margin or a top margin.
     */
    private boolean landscape = false;
    /**
     * Set by applyOptions(). True hosts rootLayout in a Dialog; false adds it to the activity's
     * decor view.
     */
    private boolean showInDialog = false;
    /**
     * Non-null only while a dialog-mode ad is on screen. dismissAd() dismisses it and clears the
     * reference.
     */
    private Dialog dialog = null;
    private AdConfig adConfig;
    /**
     * Equals 2 while a request started by loadNetworkAd() is pending and 0 otherwise. adListener
     * handles load and failure callbacks only in phase 2.
     */
    private int loadingPhase;
    /**
     * Platform of the pending network request. Load and failure callbacks from any other platform
     * are ignored.
     */
    private String platform;
    /**
     * Caller-supplied id, echoed in every notice sent to the container.
     */
    private int adId;
    /**
     * One timestamp string shared by every config tried in a load cycle. It is filled lazily when
     * empty, renewed by reload(), and set to empty by release() and resetFields().
     */
    private String requestTag; // 请求tag
    private Context context;
    private AppConfig appConfig;
    /**
     * Current ad instance. Each load replaces it, and release() returns it to the preloader or
     * destroys it.
     */
    private BaseAd ad;
    /**
     * Holds report URLs built for the current config and is reused across loads. finalAdFrom is
     * set to 2 on both load paths, which enables the exposure and click reporting in adListener.
     */
    private MgcAdBean adBean;
    /**
     * Info from the most recent listener callback. Close and destroy notices serialize it.
     */
    private LetoAdInfo adInfo;
    /**
     * Full-size overlay with the close button above the ad container. release() drops it.
     */
    private LinearLayout rootLayout;
    private FrameLayout closeContainer;
    private FrameLayout adContainer;

    /**
     * Builds the overlay once: a vertical layout, centred vertically and aligned right, holding a
     * 20dp close box above a full-width ad container. It then makes sure the ad manager is
     * initialised.
     */
    public InterstitialAdController(ILetoContainer container) {
        this.container = container;
        this.context = container.getLetoContext();
        this.appConfig = container.getAppConfig();
        this.handler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Sampled only here, so a later rotation does not change it.
        landscape = metrics.widthPixels > metrics.heightPixels;
        rootLayout = new LinearLayout(context);
        // ARGB colour: black with alpha 0xb2, which dims the game behind the ad.
        rootLayout.setBackgroundColor(0xb2000000);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setVerticalGravity(Gravity.CENTER);
        rootLayout.setHorizontalGravity(Gravity.RIGHT);
        // Returning true consumes every touch on the backdrop, so taps do not fall through to the
        // game view underneath.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // consume event
            }
        });
        closeContainer = new FrameLayout(context);
        closeContainer.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_ad_interstitial_close_bg"));
        ImageView ivClose = new ImageView(context);
        ivClose.setImageResource(MResource.getIdByName(context, "R.drawable.leto_gray_cross"));
        FrameLayout.LayoutParams lpFl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpFl.gravity = Gravity.CENTER;
        closeContainer.addView(ivClose, lpFl);
        // Tapping the cross closes the overlay through dismissAd(), the same path used by dialog
        // cancel and the render timeout.
        closeContainer.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                dismissAd();
                return true;
            }
        });
        // A 20x20dp box with a 5dp gap to the right and below. Because the root aligns right, this
        // places it at the top-right corner above the ad.
        LinearLayout.LayoutParams lpLl = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 20),
                DensityUtil.dip2px(context, 20));
        lpLl.rightMargin = DensityUtil.dip2px(context, 5);
        lpLl.bottomMargin = DensityUtil.dip2px(context, 5);
        rootLayout.addView(closeContainer, lpLl);
        adContainer = new FrameLayout(context);
        lpLl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(adContainer, lpLl);
        // Initialises the ad manager on first use; otherwise asks it to re-check its config. Both
        // calls use the application context.
        if (context != null) {
            if (AdManager.getInstance() == null) {
                AdManager.init(context.getApplicationContext());
            } else {
                AdManager.getInstance().checkConfig(context.getApplicationContext());
            }
        }
    }

    /**
     * Posted 10 seconds after showAd(). If the ad view still has no height by then, the ad is
     * treated as not rendered: the overlay is closed and the controller released. release() is
     * posted rather than called directly, so the close notice already queued by dismissAd() is
     * delivered first.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (ad != null && ad.getNativeView() != null
                    && (ad.getNativeView().getHeight() <= 0)) {
                dismissAd();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                    }
                });
            }
        }
    };

    /**
     * Closes the overlay in both display modes. It detaches rootLayout from whatever parent holds
     * it, dismisses the dialog, cancels the pending timeout and notifies the container. It does
     * not free the ad; release() does that.
     */
    private void dismissAd() {
        if (rootLayout != null && rootLayout.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootLayout.getParent();
            parent.removeView(rootLayout);
        }
        if (showInDialog && dialog != null) {
            // Skips dismiss() when the hosting activity is already destroyed. The reference is
            // cleared either way.
            if (!(context instanceof Activity && ((Activity)context).isDestroyed())) {
                dialog.dismiss();
            }
        }
        dialog = null;
        handler.removeCallbacks(timeoutRunnable);
        sendCloseEvent(adInfo);
    }

    /**
     * Reads adId (default 0) and showInDialog (default false). Call it before start() so the
     * display mode applies to the next show.
     */
    public void applyOptions(JSONObject options) {
        adId = options.optInt("adId", 0);
        showInDialog = options.optBoolean("showInDialog", false);
    }

    public int getAdId() {
        return adId;
    }

    /**
     * Repeated calls do nothing until release() or resetFields() clears started. A cached ad can
     * make loadAd() set loaded synchronously, so showAd() may be reached twice here; the shown
     * flag makes the later call return early once the first has shown.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;

        if (!loaded && !loading) {
            loadAd();
        }
        if (loaded) {
            showAd();
        }
    }

    /**
     * Acts only when nothing is loaded or loading. It resets the manager's interstitial selection
     * and starts a fresh cycle with a new tag. It leaves started unchanged, so the new ad shows on
     * load only if a start() is still in effect.
     */
    public void reload() {
        if (!loaded && !loading) {
            AdManager.getInstance().resetInterstitial();
            this.requestTag = String.valueOf(System.currentTimeMillis());
            loadAd();
        }
    }

    /**
     * Clears all state flags at once. On the UI thread it detaches and drops the overlay and hands
     * the ad back to the preloader when its config is known, or destroys it. context, container
     * and appConfig are cleared only after the destroy notice is delivered, because that notice
     * needs the container.
     */
    public void release() {
        loaded = false;
        loading = false;
        shown = false;
        started = false;
        requestTag = "";
        handler.removeCallbacks(timeoutRunnable);
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // 移除view
                if (rootLayout != null && rootLayout.getParent() != null) {
                    ViewGroup parent = (ViewGroup) rootLayout.getParent();
                    parent.removeView(rootLayout);
                }
                rootLayout = null;
                if (ad != null) {
                    if (adConfig != null) {
                        AdPreloader.getInstance(context).recycleInterstitialAd(adConfig, ad);
                    } else {
                        ad.destroy();
                    }
                    ad = null;
                }
            }
        });
        sendDestroyEvent(adInfo, new Runnable() {
            @Override
            public void run() {
                context = null;
                container = null;
                appConfig = null;
            }
        });
    }

    /**
     * Order of preference: a cached preloaded ad matching the active config, then a network
     * request for a type 1 config. Any other type skips to the next config, and a missing config
     * falls back to the default config.
     */
    private void loadAd() {
        AdConfig config = AdManager.getInstance().getActiveInterstitialAdConfig(true);
        if (config != null) {
            // An existing tag is kept, so every config tried in one cycle shares it. For example,
            // after a failure, loadNextAd() re-enters here with the same tag.
            if (TextUtils.isEmpty(requestTag)) {
                requestTag = String.valueOf(System.currentTimeMillis());
            }
            config.setRequestTag(requestTag);
            InterstitialAdPreloader adPreloader = AdPreloader.getInstance(context)
                    .findCachedInterstitial(config);
            if (adPreloader != null) {
                loadCachedAd(adPreloader);
            } else if (config.type == 1) {
                loadNetworkAd(config);
            } else {
                LetoTrace.w(TAG, "unknown interstitial ad config");
                loadNextAd();
            }
        } else {
            // No config available
            // Try to load default config
            loadDefaultAd();
        }
    }

    /**
     * 使用默认广告配置加载,用于未能获取广告配置时使用
     */
    private void loadDefaultAd() {
        AdConfig config = AdManager.getInstance().getDefaultAdConfig(1);
        if (config != null) {
            if (TextUtils.isEmpty(requestTag)) {
                requestTag = String.valueOf(System.currentTimeMillis());
            }
            config.setRequestTag(requestTag);
            config.setStrategyIndex(-1); // rewrite to -1
            // The default config always goes to the network, never to the preload cache.
            loadNetworkAd(config);
        } else {
            // There is no default config
            resetFields();
            // Notify error
            sendErrorEvent("failed to load default interstitial ad");
        }
    }

    /**
     * Works only when the context is an Activity. All work runs on its UI thread and returns
     * quietly when ads are disabled, the ad was already shown, the activity is finishing or
     * destroyed, or the ad is missing or has failed.
     */
    private void showAd() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (appConfig == null || !appConfig.isAdEnabled()) {
                            return;
                        }
                        if (shown) {
                            return;
                        }
                        if (activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                            return;
                        }
                        if (ad == null) {
                            return;
                        }
                        if (ad.isFailed()) {
                            return;
                        }
                        // The ad renders into adContainer, which sits below the close button
                        // inside rootLayout.
                        ad.setAdContainer(adContainer);
                        // One platform gets a white container with 20dp top padding. Every other
                        // platform gets a transparent container with no padding, which resets any
                        // earlier setting.
                        if (adConfig != null && "toutiao".equals(adConfig.getPlatform())) {
                            adContainer.setBackgroundColor(Color.WHITE);
                            adContainer.setPadding(0, DensityUtil.dip2px(context, 20), 0, 0);
                        } else {
                            adContainer.setBackgroundColor(Color.TRANSPARENT);
                            adContainer.setPadding(0, 0, 0, 0);
                        }

                        View adView = ad.getNativeView();

                        // Only ads that need a host container get the overlay. Other ads are shown
                        // by ad.show() alone.
                        if (ad.isNeedAdContainer()) {
                            if (showInDialog) {
                                Dialog window = new Dialog(activity, MResource.getIdByName(activity, "R.style.leto_custom_dialog"));
                                dialog = window;
                                rootLayout.setBackgroundColor(0x0); // transparent
                                window.setContentView(rootLayout);
                                // A back press or an outside tap cancels the dialog, which goes
                                // through dismissAd() just like the close button.
                                window.setCancelable(true);
                                window.setCanceledOnTouchOutside(true);
                                window.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dismissAd();
                                    }
                                });
                                // Dialog width follows the device width, and height wraps the
                                // content.
                                WindowManager.LayoutParams attr = window.getWindow().getAttributes();
                                attr.width = DeviceInfo.getWidth(context);
                                attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.show();
                            } else {
                                // Without a dialog, the overlay is added to the decor view at full
                                // size, above the game content.
                                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                decorView.addView(rootLayout, lp);
                            }
                        }
                        ad.show();
                        // 对话框模式下给广告视图增加边距
                        if (showInDialog && adView != null) {
                            // A 23dp margin keeps the ad clear of the close button: on the left in
                            // landscape, on top in portrait.
                            FrameLayout.LayoutParams lpFl = (FrameLayout.LayoutParams) adView.getLayoutParams();
                            if (landscape) {
                                lpFl.leftMargin = DensityUtil.dip2px(context, 23);
                            } else {
                                lpFl.topMargin = DensityUtil.dip2px(context, 23);
                            }
                            adView.setLayoutParams(lpFl);
                        }
                        // Restarts the 10-second render timeout. onClick() and dismissAd() both
                        // cancel it.
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, 10000);
                        shown = true;
                        // Reports this config as successful to the manager; loadNextAd() reports
                        // false for a config that failed.
                        AdManager.getInstance().setInterstitialAdLoad(true, adConfig);
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }

    /**
     * Takes the ad the preloader already fetched, points its callbacks at this controller and
     * adopts the preloader's config. loaded is set before anything else because no network round
     * trip is needed.
     */
    private void loadCachedAd(InterstitialAdPreloader adPreloader) {
        loaded = true;
        ad = adPreloader.getCachedInterstitial();
        ad.setAdListener(adListener);
        adConfig = adPreloader.getConfig();
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = String.valueOf(System.currentTimeMillis());
        }
        adConfig.setRequestTag(requestTag);

        // Request reporting, the load notice and the trace happen only for type 1 configs. For
        // other types, only the loaded flag is set.
        if (adConfig.type == 1) {
            reportRequest(adConfig);
            if (adBean == null) {
                adBean = new MgcAdBean();
            }
            adBean.finalAdFrom = 2;
            adBean.appId = adConfig.app_id;
            adBean.posId = adConfig.interstitial_pos_id;
            adBean.platform = adConfig.platform;
            adBean.buildMgcReportUrl(context, appConfig != null ? appConfig.getAppId() : "", adConfig.id, 1);
            // markLoaded() sends the load notice, which shows the ad at once if start() was
            // called. adInfo here is whatever the last callback stored and may be null on a first
            // load.
            markLoaded(adInfo);

            // The trace info is built from the config, because no platform callback has supplied
            // one for this ad.
            LetoAdInfo info = new LetoAdInfo();
            info.setAdPlatform(adConfig.getPlatform());
            info.setAdPlatformId(adConfig.id);
            info.setAdAppId(adConfig.getApp_id());
            info.setAdPlaceId(adBean.posId);
            info.setAdsourceId(adBean.posId);
            info.setDefault(adConfig.isDefault());
            info.setRequestTag(adConfig.getRequestTag());
            AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_LOADED.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");
        }
    }

    /**
     * Sets phase 2 and records the platform, so adListener accepts only this request's callbacks.
     * It then drops any earlier ad, rebuilds the report bean and asks the manager for an ad bound
     * to adListener. A null ad or any exception becomes a synchronous onFailed(). loadingPhase is
     * reset to 0 only after that call, so the listener's phase check still passes and may move on
     * to the next config.
     */
    private void loadNetworkAd(AdConfig config) {
        try {
            loadingPhase = 2;
            platform = config.getPlatform();
            loading = true;
            adConfig = config;
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
            if (adBean == null) {
                adBean = new MgcAdBean();
            }
            adBean.finalAdFrom = 2;
            adBean.appId = config.app_id;
            adBean.posId = config.interstitial_pos_id;
            adBean.platform = config.platform;
            adBean.buildMgcReportUrl(context, appConfig != null ? appConfig.getAppId() : "", config.id, 1);
            // The cast needs the container's context to be an Activity; if it is not, control goes
            // to the catch below.
            ad = AdManager.getInstance().getInterstitialAD((Activity) context, config, null, 1, adListener);

            if (ad != null) {
                // reportRequest() reads the action type of the new ad, so it runs only after the
                // ad exists.
                reportRequest(config);
                ad.load();
                LetoAdInfo info = new LetoAdInfo();
                info.setAdPlatform(config.getPlatform());
                info.setAdPlatformId(config.id);
                info.setAdAppId(config.getApp_id());
                info.setAdPlaceId(adBean.posId);
                info.setAdsourceId(adBean.posId);
                info.setDefault(config.isDefault());
                info.setRequestTag(config.getRequestTag());
                AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_REQUEST.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");
            } else {
                loading = false;
                //fail
                if (adListener != null) {
                    LetoAdInfo info = new LetoAdInfo();
                    info.setAdAppId(adConfig.getApp_id());
                    info.setAdPlatform(adConfig.getPlatform());
                    info.setAdPlatformId(adConfig.id);
                    info.setAdsourceId(adBean.posId);
                    info.setAdPlaceId(adBean.posId);
                    info.setDefault(adConfig.isDefault());
                    info.setRequestTag(config.getRequestTag());
                    info.setDefault(config.isDefault());
                    adListener.onFailed(info, "load fail");
                }
                loadingPhase = 0;
            }

        } catch (Throwable e) {
            loading = false;
            e.printStackTrace();
            LetoTrace.i(TAG, "interstitial exception： loadingPhase = LOADING_NONE");
            if (adListener != null) {
                LetoAdInfo info = new LetoAdInfo();
                info.setAdAppId(config.getApp_id());
                info.setAdPlatform(config.getPlatform());
                info.setAdPlatformId(config.id);
                info.setAdsourceId(config.interstitial_pos_id);
                info.setAdPlaceId(config.interstitial_pos_id);
                info.setDefault(config.isDefault());
                info.setRequestTag(config.getRequestTag());
                adListener.onFailed(info, e.getLocalizedMessage());
            }
            loadingPhase = 0;
        }

    }

    /**
     * Sends an in-game ad request statistic with the serialized AdInfo as payload. Any failure is
     * swallowed, so reporting cannot interrupt loading.
     */
    private void reportRequest(AdConfig adConfig) {
        if (context == null) {
            return;
        }
        try {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(1);
            adInfo.setApp_id(appConfig != null ? appConfig.getAppId() : "");
            adInfo.setChannel_id(BaseAppUtil.getChannelID(context));
            adInfo.setMobile(LoginManager.getMobile(context));
            adInfo.setOrigin(adConfig != null ? adConfig.id : 0);
            adInfo.setAction_type(ad != null ? ad.getActionType() : 0);
            if (appConfig != null) {
                GameStatisticManager.statisticGameLog(context, appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(),
                        appConfig.getClientKey(), 0, 0, "", appConfig.getPackageType(), appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), appConfig.getCompact(), 0, null);
            } else {
                // Without appConfig, the channel id is passed in the app id position and the
                // current time in the client key position, with zeros and empty strings elsewhere.
                GameStatisticManager.statisticGameLog(context, BaseAppUtil.getChannelID(context), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                        0, System.currentTimeMillis() + "", 0, 0, "", 0, "", new Gson().toJson(adInfo), 0, 0, null);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Single exit for a successful load. The flags move from loading to loaded, and the phase
     * returns to 0 so later load callbacks for this request are ignored. The load notice that
     * follows may show the ad.
     */
    private void markLoaded(LetoAdInfo info) {
        loaded = true;
        loading = false;
        loadingPhase = 0;
        sendLoadEvent(info);
    }

    /**
     * One step of the config fallback, run on the main looper. It marks the current config as
     * failed in the manager, then advances it.
     */
    private void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setInterstitialAdLoad(false, adConfig);
                // A false result retries loadAd() with whatever config is then active, keeping
                // loading true meanwhile. A true result ends the cycle with a reset and a "no suit
                // ad" error.
                if (!AdManager.getInstance().nextInterstitialAdConfig()) {
                    loading = true;
                    loadAd();
                } else {
                    resetFields();
                    sendErrorEvent("no suit ad");
                }
            }
        });
    }

    /**
     * Returns to idle after a failed cycle so that start() or reload() can begin again. Unlike
     * release(), it keeps the ad, the views and the container.
     */
    private void resetFields() {
        loaded = false;
        loading = false;
        started = false;
        shown = false;
        requestTag = "";
        adConfig = null;
        loadingPhase = 0;
    }

    /**
     * Each notice carries adId plus the ad info serialized through Gson. If serialization fails,
     * adInfo is left out, but the notice is still sent with adId.
     */
    private void sendShowEvent(LetoAdInfo info) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(gson.toJson(info));
            notice.put("adInfo", obj);
        } catch (Exception e) {
        }
        notifyService("onAppInterstitialAdShow", notice);
    }

    private void sendClickEvent(LetoAdInfo info) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(gson.toJson(info));
            notice.put("adInfo", obj);
        } catch (Exception e) {
        }
        notifyService("onAppInterstitialAdClick", notice);
    }

    private void sendCloseEvent(LetoAdInfo info) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(gson.toJson(info));
            notice.put("adInfo", obj);
        } catch (Exception e) {
        }
        notifyService("onAppInterstitialAdClose", notice);
    }

    /**
     * After the load notice, a started controller shows the ad immediately. This is how a start()
     * made before loading finished ends in a show.
     */
    private void sendLoadEvent(LetoAdInfo info) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(gson.toJson(info));
            notice.put("adInfo", obj);
        } catch (Exception e) {
        }
        notifyService("onAppInterstitialAdLoad", notice);

        if (started) {
            showAd();
        }
    }

    /**
     * Error notices use the fixed code "-1" with the given message and carry no ad info.
     */
    private void sendErrorEvent(String errMsg) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            notice.put("errCode", "-1");
            notice.put("errMsg", errMsg);
        } catch (Exception e) {
        }
        notifyService("onAppInterstitialAdError", notice);
    }

    /**
     * Delivered with a callback that runs right after the container is notified. release() uses
     * this to clear its references last.
     */
    private void sendDestroyEvent(LetoAdInfo info, Runnable runnable) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("adId", adId);
            Gson gson = new Gson();
            JSONObject obj = new JSONObject(gson.toJson(info));
            notice.put("adInfo", obj);
        } catch (Exception e) {
        }
        notifyServiceWithCallback("onAppInterstitialAdDestroy", notice, runnable);
    }

    /**
     * Posting keeps notices in call order on the UI thread. If the container is already gone when
     * the task runs, the notice is dropped.
     */
    private void notifyService(String event, final JSONObject extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {
                        container.notifyServiceSubscribeHandler(event, extra.toString(), 0);
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * The callback runs in the same posted task, just after the notice, even when the container is
     * null.
     */
    private void notifyServiceWithCallback(String event, final JSONObject extra,
                                           final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (container != null) {
                        container.notifyServiceSubscribeHandler(event, extra.toString(), 0);
                    }

                    if (runnable != null) {
                        runnable.run();
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Shared by every ad this controller creates or adopts from the cache. Each callback first
     * stores the incoming info as adInfo.
     */
    IAdListener adListener = new IAdListener() {
        @Override
        public void onAdLoaded(LetoAdInfo adInfo, int strategyIndex) {
            InterstitialAdController.this.adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onAdLoaded,  adSourceIndex = " + adInfo.getAdSourceIndex());
            // Load results count only while a network request is pending and only from the
            // requested platform. For example, a late callback arriving after markLoaded() has set
            // the phase to 0 is ignored.
            if (loadingPhase == 2 && platform.equals(adPlatform)) {
                InterstitialAdController.this.adInfo = adInfo;
                markLoaded(adInfo);

                AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");
            }
        }

        @Override
        public void onFailed(LetoAdInfo adInfo, String msg) {
            InterstitialAdController.this.adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onFailed：" + msg + ",  adSourceIndex = " + adInfo.getAdSourceIndex());
            // The same phase and platform filter applies to failures, so a stale failure cannot
            // restart the fallback.
            if (loadingPhase == 2 && platform.equals(adPlatform)) {
                AdDotManager.reportAdFailTrace(context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");

                // A source index other than -1 moves on to the next config. An index of -1 ends
                // the cycle with an error carrying the platform's message.
                if (adInfo != null && adInfo.getAdSourceIndex() != -1) {
                    loadNextAd();
                } else {
                    resetFields();
                    sendErrorEvent(msg);
                }
            }
        }

        @Override
        public void onPresent(LetoAdInfo adInfo) {
            InterstitialAdController.this.adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onPresent,  adSourceIndex = " + adInfo.getAdSourceIndex());
            // Exposure is reported only for bean-backed ads (finalAdFrom 2) and only once per
            // controller; the show notice goes out with that first report.
            if (adBean != null && adBean.finalAdFrom == 2) {
                if (exposeReported) {
                    return;
                }
                if (adBean != null && adBean.exposeReportUrls != null && adBean.exposeReportUrls.size() > 0) {
                    // Only the URL list stored under key "0" is fired.
                    List<String> exposeUrls = adBean.exposeReportUrls.get("0");
                    if (exposeUrls != null && exposeUrls.size() > 0) {
                        for (int i = 0; i < exposeUrls.size(); i++) {
                            AdDotManager.showDot(exposeUrls.get(i), null);
                        }
                    }
                }
                if (adBean != null && !TextUtils.isEmpty(adBean.mgcExposeReportUrl)) {
                    AdDotManager.showDot(adBean.mgcExposeReportUrl, null);
                }

                AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_SHOW.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");

                sendShowEvent(adInfo);
                exposeReported = true;
            }
        }

        @Override
        public void onClick(LetoAdInfo adInfo) {
            InterstitialAdController.this.adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onClick,  adSourceIndex = " + adInfo.getAdSourceIndex());
            // Every click cancels the render timeout and notifies the container. The report URLs
            // and the click trace fire only on the first click.
            if (adBean != null && adBean.finalAdFrom == 2) {
                if (!clickReported) {
                    if (adBean != null && adBean.clickReportUrls != null && adBean.clickReportUrls.size() > 0) {
                        for (int i = 0; i < adBean.clickReportUrls.size(); i++) {
                            AdDotManager.showDot(adBean.clickReportUrls.get(i), null);
                        }
                    }
                    if (adBean != null && !TextUtils.isEmpty(adBean.mgcClickReportUrl)) {
                        AdDotManager.showDot(adBean.mgcClickReportUrl, null);
                    }

                    AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_CLICK.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");

                    clickReported = true;
                }

                handler.removeCallbacks(timeoutRunnable);
                sendClickEvent(adInfo);
            }
        }

        // A dismissal from the platform reports the close trace and sends a destroy notice with no
        // callback. It neither detaches the overlay nor releases the ad.
        @Override
        public void onDismissed(LetoAdInfo adInfo) {
            InterstitialAdController.this.adInfo = adInfo;
            String adPlatform = adInfo.getAdPlatform();
            LetoTrace.i(TAG, adPlatform + " onDismissed,  adSourceIndex = " + adInfo.getAdSourceIndex());
            AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_CLOSE.getValue(), 1, appConfig != null ? appConfig.getAppId() : "");

            sendDestroyEvent(InterstitialAdController.this.adInfo, null);
        }

        // Only logged; this controller takes no further action on it.
        @Override
        public void onStimulateSuccess(LetoAdInfo adInfo) {
            String adPlatform = adInfo.getAdPlatform();
            Log.d(TAG, "onStimulateSuccess: " + adPlatform);
        }
    };
}
