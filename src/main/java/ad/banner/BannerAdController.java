/*
 * Drives one in-game banner ad for a host service. configure reads the ad id and placement
 * rectangle and starts a request; loadActive picks a config from the shared AdManager and builds a
 * platform or API banner. One shared IAdListener handles load, present, click, dismiss and
 * failure: it reports trace and statistics events and forwards JSON events to the host. The flags
 * loaded, resetting, shown and exposed decide when a request may start and when showBanner
 * attaches the container and shows the ad. Failures fall back through AdManager's next or default
 * config.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.config.AppConfig;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.statistic.AdInfo;
import com.mgc.leto.game.base.statistic.GameStatisticManager;
import com.mgc.leto.game.base.statistic.StatisticEvent;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.BaseAppUtil;
import com.mgc.leto.game.base.utils.MainHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.preload.BannerAd;

public class BannerAdController {
    private static final String TAG = "f";


    /**
     * Supplies the context, UI-thread execution and the channel that every notify method sends
     * events through.
     */
    private  AppServiceHost host;
    /**
     * Set by configure from the "adId" argument (0 when absent) and echoed in every event sent to
     * the host.
     */
    private int adId;
    /**
     * Passed to each active config as its ad interval; 0 when configure gets no "adIntervals".
     */
    private int adIntervals;
    /**
     * View the ad renders into. When none is given, setup creates a transparent FrameLayout, and
     * showBanner adds it to the activity's decor view if it has no parent.
     */
    private ViewGroup container;
    private Context context;
    private BaseAd ad;
    private IAdListener listener;
    /**
     * True from onAdLoaded until the next reset; while true, requestAd starts no new request.
     */
    private boolean loaded;
    /**
     * True while a request chain is in flight (set by requestAd and by the failure retry), cleared
     * by onAdLoaded and reset; it blocks overlapping requests.
     */
    private boolean resetting;
    /**
     * Set only in onPresent, after adInfo is assigned; it stops showBanner from showing twice and
     * decides whether hide sends a hide event.
     */
    private boolean exposed;
    /**
     * Set by show and cleared by hide and reset; showBanner acts only when this and loaded are
     * both true.
     */
    private boolean shown;
    // 1: portrait, 2: landscape
    private int orientation = 1;

    /**
     * Config of the current load attempt. onFailed uses its platform to ignore callbacks from
     * other platforms, and a null value makes a failure end the chain with an error.
     */
    private AdConfig config;

    /**
     * Timestamp string shared by every config in one request chain, so active, retry and default
     * attempts carry the same tag; reset empties it.
     */
    private String requestTag;
    /**
     * Reporting data for the current ad, created on first load and reused; its click and exposure
     * URLs are pinged from the listener.
     */
    private MgcAdBean adBean;

    private AppConfig appConfig;

    /**
     * Last info delivered by any listener callback; hide and destroy report with it, and nothing
     * clears it.
     */
    private LetoAdInfo adInfo;

    /**
     * Placement rectangle from the "style" object. configure keeps the previous values when
     * "style" is absent, and loadActive passes width and height to AdManager to choose a config.
     */
    private int left;
    private int top;
    private int width;
    private int height;

    public int getAdId() {
        return adId;
    }

    // 0: none, 1: api banner ad, 2: platform banner ad
    private int sourceType = 0;

    /**
     * Code under which requestCallback started the settings activity.
     */
    private int requestCode;
    /**
     * These three flags make the load, show and click reports fire once per controller, since
     * reset never clears them; notify events are still sent each time.
     */
    private boolean loadReported = false;
    private boolean showReported = false;
    private boolean clickReported = false;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public BannerAdController(AppServiceHost host, AppConfig appConfig, ViewGroup container) {
        setup(host, appConfig, container);
    }

    private void setup(AppServiceHost host, AppConfig appConfig, ViewGroup container) {
        this.host = host;
        this.context = host.getContext();
        this.appConfig = appConfig;
        // Any orientation other than "portrait", in any letter case, counts as landscape (2).
        if (this.appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
            this.orientation = 1;
        } else {
            this.orientation = 2;
        }
        this.container = container;
        if (this.container == null) {
            this.container = new FrameLayout(this.context);
            this.container.setBackgroundColor(Color.TRANSPARENT);
            // Returning true consumes every touch on the generated container, so touches on its
            // area do not reach views beneath it.
            this.container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // One listener instance is handed to each ad built by loadBannerAd or loadVideoAd, so
        // callbacks from any attempt update the same controller state.
        listener = new IAdListener() {
            @Override
            public void onAdLoaded(LetoAdInfo info, int sourceIndex) {
                adInfo = info;
                String platform = info.getAdPlatform();
                LetoTrace.i(TAG, platform + " onAdLoaded,  adSourceIndex = " + info.getAdSourceIndex());
                // Clearing resetting ends the request chain; sourceType returns to 0 once a source
                // has delivered.
                loaded = true;
                resetting = false;
                sourceType = 0;
                if(!loadReported){
                    AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_LOADED.getValue(), 0, appConfig != null?appConfig.getAppId():"");
                    loadReported = true;
                }
                notifyLoad(info);
                // showBanner only displays if show was already called; otherwise show calls it
                // later.
                showBanner();
            }

            @Override
            public void onClick(LetoAdInfo info) {
                adInfo = info;
                String platform = info.getAdPlatform();
                LetoTrace.i(TAG, platform + " onClick,  adSourceIndex = " + info.getAdSourceIndex());
                // Clicks are ignored entirely while adBean is null, as after destroy.
                if (adBean != null ) {
                    if(!clickReported){
                        if(adBean != null && (adBean.clickReportUrls != null)  && (adBean.clickReportUrls.size() > 0)){
                            for(int i = 0 ; i < adBean.clickReportUrls.size(); i++){
                                AdDotManager.showDot(adBean.clickReportUrls.get(i),null);
                            }
                        }
                        if (adBean != null && !TextUtils.isEmpty(adBean.mgcClickReportUrl)){
                            AdDotManager.showDot(adBean.mgcClickReportUrl,null);
                        }
                        AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_CLICK.getValue(), 0, appConfig != null?appConfig.getAppId() : "");
                        clickReported = true;
                    }
                    notifyClick(info);
                }
            }

            @Override
            public void onDismissed(LetoAdInfo info) {
                adInfo = info;
                String platform = info.getAdPlatform();
                LetoTrace.i(TAG, platform + " onDismissed,  adSourceIndex = " + info.getAdSourceIndex());
                // Resetting first clears loaded and resetting, so a later show or configure can
                // start a new request.
                reset();
                AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_CLOSE.getValue(), 0, appConfig != null?appConfig.getAppId() : "");
                notifyClose(info);
            }

            @Override
            public void onFailed(LetoAdInfo info, String error) {
                adInfo = info;
                String platform = info.getAdPlatform();
                LetoTrace.i(TAG, platform + " onFailed,  adSourceIndex = " + info.getAdSourceIndex());
                // A failure from a platform other than the current config's belongs to an earlier
                // attempt and is dropped, so it cannot restart the chain.
                if(config != null && !TextUtils.isEmpty(config.getPlatform()) && !config.getPlatform().equals(platform)){
                    LetoTrace.d(TAG, "skip fail process");
                    return;
                }
                // With no current config there is nothing to fall back from, so the chain ends
                // with an error event.
                if(config == null ){
                    reset();
                    notifyError(error);
                    return;
                }
                AdDotManager.reportAdFailTrace(context, info, AdReportEvent.LETO_AD_LOADED.getValue(), 0, appConfig != null?appConfig.getAppId(): "");
                // An index of -1 ends the chain with an error event. Otherwise the failed config
                // is marked unloaded and nextBannerAdConfig is asked: when it returns false, the
                // active config is requested again with resetting set; when it returns true, the
                // default config is loaded.
                if (info != null && info.getAdSourceIndex() != -1) {
                    AdManager.getInstance().setBannerAdLoad(false, config);
                    if (!AdManager.getInstance().nextBannerAdConfig()) {
                        resetting = true;
                        //retry
                        loadActive();
                    } else {
                        loadDefault();
                    }
                } else {
                    notifyError(error);
                }
            }

            @Override
            public void onPresent(LetoAdInfo info) {
                adInfo = info;
                String platform = info.getAdPlatform();
                LetoTrace.i(TAG, platform + " onPresent,  adSourceIndex = " + info.getAdSourceIndex());
                // Exposure is handled only while adBean is set; the URLs come from the list stored
                // under key "0" of exposeReportUrls.
                if(adBean != null){
                    //曝光上报
                    if(!showReported){
                        if(adBean != null && adBean.exposeReportUrls != null && adBean.exposeReportUrls.size() > 0){
                                List<String> exposes = adBean.exposeReportUrls.get("0");
                                if (exposes != null && exposes.size() > 0) {
                                    for (int i = 0; i < exposes.size(); i++) {
                                        AdDotManager.showDot(exposes.get(i),null);
                                    }
                                }

                        }
                        if(adBean != null && !TextUtils.isEmpty(adBean.mgcExposeReportUrl)){
                            AdDotManager.showDot(adBean.mgcExposeReportUrl,null);
                        }
                        AdDotManager.reportAdTrace(context, info, AdReportEvent.LETO_AD_SHOW.getValue(), 0, appConfig != null?appConfig.getAppId(): "");
                        showReported = true;
                    }
                    // exposed stays true until hide or reset, so showBanner will not show this ad
                    // again.
                    exposed = true;
                    notifyShow(info);

                }
            }

            @Override
            public void onStimulateSuccess(LetoAdInfo info) {

            }

        };
        // With no AdManager instance yet, it is initialised with the application context;
        // otherwise its config is refreshed for this context.
        if (context != null) {
            if (AdManager.getInstance() == null) {
                AdManager.init(context.getApplicationContext());
            } else {
                AdManager.getInstance().checkConfig(context);

            }
        }
    }


    /**
     * Last fallback: AdManager's default config at index 0, marked with strategy index -1. If none
     * exists or it fails to build, the controller resets and the host gets an error event. It
     * keeps the chain's request tag and creates one only when reset has emptied it.
     */
    private void loadDefault() {
        AdConfig adConfig = AdManager.getInstance().getDefaultAdConfig(0);
        if(adConfig == null){
            //reset
            reset();
            notifyError("failed to load default banner ad");
            return ;
        }
        adConfig.setStrategyIndex(-1);
        if(TextUtils.isEmpty(requestTag)){
            requestTag = String.valueOf(System.currentTimeMillis());
        }
        adConfig.setRequestTag(requestTag);
        config = adConfig;
        if(!loadBannerAd(config)){
            reset();
            notifyError("failed to load default banner ad");
        }
    }

    /**
     * Asks AdManager for a config fitting width x height, copies in the request tag, interval and
     * rectangle, then builds by type. Type 1 goes to loadBannerAd and type 2 to loadVideoAd; any
     * other type only logs a warning and leaves the chain waiting. A null config falls back to
     * loadDefault.
     */
    public void loadActive() {
        AdConfig adConfig = AdManager.getInstance().getActiveBannerAdConfig(width, height);
        if(adConfig != null){
            if(TextUtils.isEmpty(requestTag)){
                requestTag = String.valueOf(System.currentTimeMillis());
            }
            adConfig.setRequestTag(requestTag);
            adConfig.setMgcAdInterval(adIntervals);
            adConfig.setMgcLeft(left);
            adConfig.setMgcTop(top);
            adConfig.setMgcWidth(width);
            adConfig.setMgcHeight(height);
            config = adConfig;
            if(adConfig.type == 1){
                if(!loadBannerAd(config)){
                    reset();
                    notifyError("failed to load banner ad");
                }
            }else if(adConfig.type == 2){
                if(!loadVideoAd(config)){
                    reset();
                    notifyError("failed to load banner ad");
                }
            }else{
                LetoTrace.w(TAG, "unknow ad config");
            }
        }else{
            loadDefault();
        }
    }

    /**
     * Passes an activity result code to the current ad only when it is a BannerAd; other ad types
     * ignore it.
     */
    public void forwardResult(int resultCode){
        if(ad != null){
            if(ad instanceof BannerAd){
                ((BannerAd) ad).updatePosition(context, resultCode);
            }
        }
    }

    /**
     * Reads the ad id, interval and optional style rectangle, then requests an ad; the request is
     * skipped while one is loaded or in flight.
     */
    public void configure(JSONObject args) {
        adId = args.optInt("adId", 0);
        adIntervals = args.optInt("adIntervals", 0);
        JSONObject style = args.optJSONObject("style");
        if(style != null){
            left = style.optInt("left",0);
            top = style.optInt("top",0);
            width = style.optInt("width",0);
            height = style.optInt("height", 0);
        }
        requestAd();
    }

    /**
     * Builds a platform banner (sourceType 2) for config, destroying any previous ad first,
     * reports the request to statistics and trace, then starts loading. Returns false when config
     * is null, AdManager returns no ad, or any exception is thrown, for example when context is
     * not an Activity.
     */
    private boolean loadBannerAd(AdConfig config) {
        try {
            if (config == null) {
                return false;
            }
            sourceType = 2;
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
            ad = AdManager.getInstance().getBannerAd((Activity) context, config, container, orientation, listener);
            if (ad == null) {
                return false;
            }
            reportRequest(config);
            if(null == adBean){
                adBean = new MgcAdBean();
            }
            // finalAdFrom matches the source: 2 here, 1 in loadVideoAd.
            adBean.finalAdFrom = 2;
            adBean.appId = config.app_id;
            adBean.posId = config.banner_pos_id;
            adBean.platform = config.platform;
            adBean.buildMgcReportUrl(context, appConfig != null ? appConfig.getAppId() : "", config.id, 0);

            if (ad == null) return false;
            ad.load();

            //Record ad request
            LetoAdInfo adInfo = new LetoAdInfo();
            adInfo.setAdPlatformId(config.id);
            adInfo.setAdPlatform(config.getPlatform());
            adInfo.setAdAppId(config.getApp_id());
            adInfo.setAdPlaceId(adBean.posId);
            adInfo.setAdsourceId(adBean.posId);
            adInfo.setDefault(config.isDefault());
            adInfo.setRequestTag(config.getRequestTag());
            AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), 0, appConfig != null ? appConfig.getAppId() : "");
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same sequence as loadBannerAd, but for an API banner (sourceType 1) from getApiBannerAd; a
     * BannerAd result also gets requestCallback so it can start the settings activity.
     */
    private boolean loadVideoAd(AdConfig config) {
        try {
            LetoTrace.d(TAG, "load video ad: " + config.getPlatform());
            sourceType = 1;
            if (config == null) {
                return false;
            }
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
            ad = AdManager.getInstance().getApiBannerAd((Activity) context, config, container, orientation, listener);
            if (ad == null) {
                return false;
            }
            if(ad instanceof BannerAd){
                ((BannerAd)ad).setAdCache(requestCallback);
            }
            reportRequest(config);
            if(null == adBean){
                adBean = new MgcAdBean();
            }
            adBean.finalAdFrom = 1;
            adBean.appId = config.app_id;
            adBean.posId = config.banner_pos_id;
            adBean.platform = config.platform;
            adBean.buildMgcReportUrl(context, appConfig != null ? appConfig.getAppId() : "", config.id, 0);

            if (ad == null) {
                sourceType = 0;
                return false;
            }
            ad.load();
            //Record ad request
            LetoAdInfo adInfo = new LetoAdInfo();
            adInfo.setAdPlatformId(config.id);
            adInfo.setAdPlatform(config.getPlatform());
            adInfo.setAdAppId(config.getApp_id());
            adInfo.setAdPlaceId(adBean.posId);
            adInfo.setAdsourceId(adBean.posId);
            adInfo.setDefault(config.isDefault());
            adInfo.setRequestTag(config.getRequestTag());
            AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), 0, appConfig != null ?appConfig.getAppId(): "");
            return true;
        } catch (Exception e) {

        }
        return false;
    }



    /**
     * Starts a new chain only when idle: resets AdManager's banner state, marks resetting and
     * stamps a fresh request tag before loadActive.
     */
    private void requestAd() {
        if (!loaded && !resetting) {
            AdManager.getInstance().resetBanner();
            this.resetting = true;
            this.requestTag = String.valueOf(System.currentTimeMillis());
            loadActive();
        }
    }

    /**
     * Also swaps the container on an existing ad, so a later show renders into the new view.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
        if(ad != null){
            ad.setAdContainer(container);
        }
    }

    /**
     * Does nothing when ads are disabled or show was already called. Otherwise it marks shown,
     * requests an ad if idle, and tries to show one already loaded.
     */
    public void show() {
        if(appConfig.isAdEnabled()) {
            if (shown) {
                return;
            }
            shown = true;
            if (!this.loaded && !this.resetting) {
                requestAd();
            }
            showBanner();
        }
    }

    /**
     * Hides the container and, only if the ad was exposed, sends a hide event and trace with the
     * last adInfo; clearing shown and exposed lets a later show display it again.
     */
    public void hide() {
        if(this.container != null){
            this.container.setVisibility(View.GONE);
        }
        if (this.exposed) {
            notifyHide(adInfo);
            AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_HIDE.getValue(), 0, appConfig != null?appConfig.getAppId() : "");
        }
        shown = false;
        exposed = false;
    }

    /**
     * Clears state, sends a close event, destroys the ad and drops adBean. Removing the container
     * from its parent is posted to the main handler because view changes must run on the UI
     * thread.
     */
    public void destroy() {
        reset();
        notifyClose(adInfo);
        if(null != ad){
            ad.destroy();
            ad = null;
        }
        adBean = null;
        if (this.container != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (container.getParent() != null) {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                }
            });
        }

    }

    /**
     * Returns the controller to idle so requestAd can start a new chain; the report-once flags,
     * adBean, ad and adInfo are left as they are.
     */
    private void reset() {
         loaded = false;
         resetting = false;
         shown = false;
         exposed = false;
         requestTag = "";
         config = null;
         sourceType = 0;
    }

    /**
     * Runs on the UI thread through host, and only when context is an Activity. It attaches the
     * container to the bottom of the decor view at full width, shows the ad unless it failed,
     * tells AdManager the banner loaded, then resets so the next show requests again. With ads
     * disabled it only resets.
     */
    private void showBanner() {
        if (context instanceof Activity) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both show and a completed load are needed; whichever comes second triggers
                    // the display.
                    if (shown && loaded && !exposed) {
                        if(appConfig.isAdEnabled()){
                            if (container != null) {
                                if (container.getParent() == null) {
                                    ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                                    rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                                }
                                if(container != null){
                                    container.setVisibility(View.VISIBLE);
                                }
                                if(ad != null && !ad.isFailed()){
                                    ad.setAdContainer(container);
                                    ad.show();
                                }
                                AdManager.getInstance().setBannerAdLoad(true, config);
                                reset();
                            }
                        }else{
                             reset();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the ad id and the info converted to JSON through Gson; a JSONException drops the event
     * silently. The other notify methods follow the same shape with their own event names.
     */
    private void notifyLoad(LetoAdInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("adId", this.adId);
            object.put("adInfo", new JSONObject(new Gson().toJson(info)));
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdLoad", object);
        } catch (JSONException e) {

        }
    }

    private void notifyClick(LetoAdInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("adId", this.adId);
            object.put("adInfo", new JSONObject(new Gson().toJson(info)));
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdClick", object);
        } catch (JSONException e) {

        }
    }

    private void notifyHide(LetoAdInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("adId", this.adId);
            object.put("adInfo", new JSONObject(new Gson().toJson(info)));
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdHide", object);
        } catch (JSONException e) {

        }
    }

    private void notifyClose(LetoAdInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("adId", this.adId);
            object.put("adInfo", new JSONObject(new Gson().toJson(info)));
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdClose", object);
        } catch (JSONException e) {

        }
    }

    private void notifyShow(LetoAdInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("adId", this.adId);
            object.put("adInfo", new JSONObject(new Gson().toJson(info)));
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdShow", object);
        } catch (JSONException e) {

        }
    }

    /**
     * Error events carry the message, errCode "-1" as a string and the ad id, with no ad info.
     */
    private void notifyError(String error) {
        try {
            JSONObject object = new JSONObject();
            object.put("errMsg", error);
            object.put("errCode", "-1");
            object.put("adId", adId);
            host.notifyServiceSubscribeHandlerInUi("onAppBannerAdError", object);
        } catch (Exception e) {
        }
    }


    /**
     * Given to API banners. It stores the code, opens the Android settings screen for allowing
     * installs from unknown sources for result, and passes the code to host; nothing happens when
     * context is not an Activity.
     */
    private ActivityResultRequester requestCallback = new ActivityResultRequester() {
        @Override
        public void startRequest(int requestCode) {
            LetoTrace.d(TAG, "get requesting code = " + requestCode);
            if (context != null) {
                if (context instanceof Activity) {
                    BannerAdController.this.requestCode = requestCode;
                    Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    ((Activity)context).startActivityForResult(i, requestCode);
                    if(host != null){
                        host.setRequestingCode(requestCode);
                    }
                }
            }
        }
    };

    /**
     * Logs an in-game ad request statistic with ad type 0 and the config id as origin. Without
     * appConfig it uses the channel id as app id and the current time as client key. Any Throwable
     * is swallowed so reporting cannot break loading.
     */
    private void reportRequest(AdConfig adConfig) {
        if (context == null) return;
        try {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(0);
            adInfo.setApp_id(appConfig != null ? appConfig.getAppId() : "");
            adInfo.setChannel_id(BaseAppUtil.getChannelID(context));
            adInfo.setMobile(LoginManager.getMobile(context));
            adInfo.setOrigin(adConfig.id);
            adInfo.setAction_type(ad != null ? ad.getActionType() : 0);
            if (appConfig != null) {
                GameStatisticManager.statisticGameLog(context,
                        appConfig.getAppId(),
                        StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                        appConfig.getScene(),
                        appConfig.getClientKey(),
                        0L, 0, "", appConfig.getPackageType(),
                        appConfig.getMgcGameVersion(),
                        new Gson().toJson(adInfo),
                        appConfig.getCompact(),
                        0, null);
            } else {
                GameStatisticManager.statisticGameLog(context,
                        BaseAppUtil.getChannelID(context),
                        StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(),
                        0, "" + System.currentTimeMillis(),
                        0L, 0, "", 0,
                        "",
                        new Gson().toJson(adInfo),
                        0,
                        0, null);
            }
        } catch (Throwable e) {

        }
    }

}
