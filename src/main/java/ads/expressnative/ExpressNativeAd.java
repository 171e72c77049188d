/*
 * Exposes a NativeAdData through the express native ad interface by drawing it in an
 * ExpressNativeView and relaying its events to the owning platform. The view is created lazily
 * from the stored activity by either getExpressNativeAdView or render. render sends two events to
 * eventListener when one is set, installs a close handler and renders the view. Once rendering
 * succeeds, it binds the ad data to the view with every descendant view passed as clickable. Show,
 * click and error callbacks, along with render and readiness failures, are sent to the platform on
 * the main thread through callEventToPlatform.
 */
package ads.expressnative;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.room.valretix.platform.express.ExpressNativeView;
import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeAd implements ExpressNativeAdData {

    public Activity activity;

    public ExpressNativeView nativeView;

    /**
     * Optional; each use in render checks it for null.
     */
    public AdEventListener eventListener;

    public NativeAdData nativeAdData;

    public AbstractExpressNativePlatform platform;

    public ExpressNativeAd(AbstractExpressNativePlatform platform, Activity activity, NativeAdData nativeAdData) {
        this.activity = activity;
        this.nativeAdData = nativeAdData;
        this.platform = platform;
    }

    /**
     * Only the activity and view references are dropped while the ad data and platform are kept. A
     * later getExpressNativeAdView or render therefore builds a new view from whatever activity is
     * then held.
     */
    @Override
    public void destroy() {
        activity  = null;
        nativeView = null;
    }

    @Override
    public View getExpressNativeAdView() {
        // A view created here gets its close listener when render is called.
        if (nativeView == null) {
            nativeView = new ExpressNativeView(activity);
        }
        return nativeView;
    }

    @Override
    public void render() {
        LogUtil.d("[ExpressNativeAdData] #reder");

        // 1. 检查素材是否准备好

        if (nativeAdData != null) {
            if (eventListener != null) {
                // Events 7 and then 3 are sent in that order on the calling thread, before
                // rendering starts.
                eventListener.onEvent(new AdEvent(7));
                eventListener.onEvent(new AdEvent(3));
            }

            // 3. 渲染素材
            if (nativeView == null) {
                nativeView = new ExpressNativeView(activity);
            }
            // Replaced on every render. A close click sends event 16 to the platform with no ad
            // object.
            nativeView.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    platform.callEventToPlatform(16,
                            -1, "", null);
                    //侦听关闭事件
                }
            });
            nativeView.render(nativeAdData,new OnRenderListener() {
                @Override
                public void onRenderSuccess() {
                    // 4. 素材渲染成功
                    // 5. 绑定交互事件
                    List<View> clickViews = new ArrayList<>();
                    // Every descendant of the view, but not the view itself, is passed as a
                    // clickable view. No creative views are passed to bindAdToView.
                    collectViews(nativeView, clickViews);
                    nativeAdData.bindAdToView(nativeView, clickViews, null, new NativeAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtil.i("ValretixAds_MGExpressNativeAdData", "开始展示！");
                            // The event listener is told on the calling thread; only the platform
                            // call is posted to the main thread.
                            if (eventListener != null) {
                                eventListener.onEvent(new AdEvent(4));
                            }
                            MainThreadScheduler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    platform.callEventToPlatform(4, -1, "", ExpressNativeAd.this);
                                    //调用信息流Platform的信息分发接口
                                }
                            });
                        }

                        @Override
                        public void onAdClick() {
                            LogUtil.i("ValretixAds_MGExpressNativeAdData", "点击了广告！");
                            MainThreadScheduler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    platform.callEventToPlatform(8, -1, "", ExpressNativeAd.this);
                                    //调用信息流Platform的信息分发接口
                                }
                            });
                        }

                        @Override
                        public void onAdError(final int errCode, final String errMsg) {
                            LogUtil.w("ValretixAds_MGExpressNativeAdData",
                                    String.format("Something went wrong: errCode=%d, errMsg=%s", errCode, errMsg));
                            MainThreadScheduler.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Binding errors reach the platform as event 4099 with code
                                    // 2600. The message is the error code and text joined by a
                                    // space, so code -1 with text "x" gives "-1 x".
                                    platform.callEventToPlatform(4099, 2600,
                                            errCode + " " + errMsg, ExpressNativeAd.this);
                                    //调用信息流的出错的信息分发接口
                                }
                            });
                        }
                    });
                }

                @Override
                public void onRenderFailed() {
                    LogUtil.w("ValretixAds_MGExpressNativeAdData", "ExpressNativeView #render failed.");
                    MainThreadScheduler.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure of the view's own render uses code 2700, kept apart from
                            // the 2600 used for binding errors.
                            platform.callEventToPlatform(4099, 2700,
                                    "#render failed", ExpressNativeAd.this);
                            //渲染错误
                        }
                    });
                }
            });

        } else {
            // 素材未准备好，通知平台
            MainThreadScheduler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    platform.callEventToPlatform(4099, 2006,
                            "call show but ad are nor ready", ExpressNativeAd.this);
                }
            });
        }

    }

    /**
     * The callback is ignored; interaction is reported only through the platform events sent from
     * render.
     */
    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        //不使用这个回调。
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    /**
     * 收集所有子view节点
     */
    private void collectViews(View rootView, List<View> collector) {
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                collector.add(childView);
                collectViews(childView, collector);
            }
        }
    }

}
