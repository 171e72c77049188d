/*
 * Wraps one Campaign as an express native ad. The constructor takes the activity from the adapter,
 * reads the campaign type as the pattern type and builds a template view whose render, close and
 * media-click callbacks lead back to the adapter. A caller gets the view with
 * getExpressNativeAdView and then calls render, which registers that view and its clickable views
 * with the adapter for the campaign and renders on the UI thread. destroy undoes the registration
 * and drops the view and the activity. Render success, render failure and close reach the adapter
 * as platform events posted through MainThreadScheduler.
 */
package mintegral.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.Campaign;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;
import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.room.mobvista.platform.nativead.ExpressMintegralNativeAdAdapter;
import com.valretix.room.mobvista.platform.nativead.ExpressNativeViewFactory;
import com.valretix.room.mobvista.platform.nativead.IExpressNativeView;

public class MintegralExpressNativeAd implements ExpressNativeAdData {

    /**
     * Log tag ending in the campaign id, or in "null" when the campaign is null, so log lines from
     * separate instances can be told apart.
     */
    public final String logTag;

    public Campaign campaign;
    public int patternType;
    public int templateType;
    public Activity activity;
    public IExpressNativeView<Campaign> nativeView;
    public ExpressMintegralNativeAdAdapter adapter;
    /**
     * Set by the first render that reaches the UI thread, so report(4100) is sent once per
     * instance even if render is called again.
     */
    public boolean reported = false;

    /**
     * adapter must be non-null, since its context is read without a check. setupNativeView runs
     * last because it needs the activity field set just before it.
     */
    public MintegralExpressNativeAd(ExpressMintegralNativeAdAdapter adapter, Campaign campaign) {
        this.logTag = "ValretixAds_ExpressMintegralNativeAdInstance#" + (campaign != null ? campaign.getId() : null);
        this.adapter = adapter;
        this.campaign = campaign;
        this.activity = adapter.getContext();
        this.patternType = this.campaign.getType();
        setupNativeView(adapter);
    }

    @Override
    public void destroy() {
        // The view is unregistered before it is destroyed because unregisterView needs
        // nativeView.getView(). Nulling nativeView makes a second destroy skip this block, while
        // the listener unregistration below runs on every call.
        if (nativeView != null) {
            if (adapter != null) {
                adapter.unregisterView(nativeView.getView(), campaign);
            }
            nativeView.destroy();
            nativeView = null;
        }
        if (adapter != null) {
            adapter.unregisterInteractionListener(campaign);
        }
        activity = null;
    }

    @Override
    public int getAdPatternType() {
        return patternType;
    }

    @Override
    public View getExpressNativeAdView() {
        // Relies on the view built in the constructor, so this must not be called after destroy
        // has set nativeView to null.
        return nativeView.getView();
    }

    @Override
    public void render() {
        try {
            // If the adapter refuses the registration, nothing is rendered and no event is sent;
            // only a log line is written.
            boolean success = adapter.registerView(nativeView.getView(), nativeView.getClickableViewList(), campaign);
            if (!success) {
                LogUtil.e(logTag, "[Mintegral] express native ad render fail, reason : register view failed");
                return;
            }
            // 主线程渲染
            MainThreadScheduler.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The outcome of the render arrives later through the OnRenderListener set in
                    // setupNativeView.
                    nativeView.render(campaign);
                    // 上报
                    if (!reported) {
                        reported = true;
                        adapter.report(4100);
                    }
                }
            });
        } catch (Throwable e) {
            // Any throwable from registration or scheduling is sent as event 4099 with sub code
            // 2700. onRenderFail sends 2600 instead, so the two cases stay distinct.
            e.printStackTrace();
            LogUtil.e(logTag, "[Mintegral] express native ad render fail: " + e);
            adapter.callEventToPlatform(4099, 2700, e.getMessage(), null);
        }
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback) {
        // Registers this instance with the adapter under the campaign, so the adapter can find
        // this ad again for that campaign.
        adapter.registerInteractionListener(campaign, this);
    }

    private void setupNativeView(final ExpressMintegralNativeAdAdapter adapter) {
        nativeView = ExpressNativeViewFactory.createNativeView(activity, templateType);
        nativeView.setOnRenderListener(new OnRenderListener() {

            @Override
            public void onRenderSuccess() {
                // Posted through MainThreadScheduler so the adapter gets event 4 on the main
                // thread, whatever thread the view calls back on.
                MainThreadScheduler.post(new Runnable() {

                    @Override
                    public void run() {
                        adapter.callEventToPlatform(4, -1, "", null);
                    }
                });
            }

            @Override
            public void onRenderFail(final int code, final String msg) {
                MainThreadScheduler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Sends event 4099 with sub code 2600 and a message made of the code, a
                        // space and the message. For example, code 3 with "load error" gives "3
                        // load error".
                        adapter.callEventToPlatform(4099,
                                2600, code + " " + msg, null);
                    }
                });
            }
        });
        nativeView.setOnCloseListener(new OnCloseListener() {

            @Override
            public void onClose(View view) {
                LogUtil.d("[Mintegral] express native ad #onClose");
                MainThreadScheduler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Detaches the ad view from the ViewGroup holding it before event 16 is
                        // sent. Any failure here, such as nativeView already nulled by destroy, is
                        // only printed, so the close event is still delivered.
                        try {
                            View view = nativeView.getView();
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        adapter.callEventToPlatform(16, -1, "", null);
                    }
                });
            }
        });
        nativeView.setOnMediaViewClickListener(new OnMediaViewClickListener() {

            @Override
            public void onClick(Object o) {
                // Media view clicks go to the adapter together with this instance's campaign.
                if (adapter != null) {
                    adapter.onNativeAdMediaViewClick(campaign);
                }
            }
        });
    }
}
