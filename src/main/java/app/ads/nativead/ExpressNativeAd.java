/*
 * Wraps an express native ad view from the com.qq.e SDK, the ExpressGDTNativeAd it belongs to and
 * the platform that receives its reports, and exposes them through ExpressNativeAdData. Callers
 * render the view, attach an interaction callback through the ad, read its pattern type and
 * finally destroy it.
 */
package app.ads.nativead;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.room.gdt.platform.nativead.ExpressGDTNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class ExpressNativeAd implements ExpressNativeAdData{

    public NativeExpressADView adView;
    public ExpressGDTNativeAd gdtAd;
    public BasicPlatform platform;
    public boolean reported = false;
    public ExpressNativeAd(BasicPlatform platform, ExpressGDTNativeAd ad, NativeExpressADView adView){
        this.gdtAd = ad;
        this.adView = adView;
        this.platform = platform;
    }

    @Override
    public android.view.View getExpressNativeAdView() {
        return adView;
    }

    @Override
    public void destroy() {
        // Nulling gdtAd means a repeated destroy skips unregistering, and later listener
        // registration does nothing.
        if(gdtAd != null) {
            gdtAd.unregisterInteractionListener(adView);
            gdtAd = null;
        }
        if(adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void render() {
        if(adView != null) {
            // The reported flag makes the report fire at most once per wrapper, however often
            // render runs.
            if(!reported) {
                reported = true;

                platform.report(4100);
            }
            adView.render();
        }else{
            platform.callEventToPlatform(4099, 2700,
                    "unknown why the ad view not draw", null);
        }

    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback interactCallback) {
        //设置广告的交互
        if(gdtAd != null) {
            gdtAd.registerInteractionListener(adView, interactCallback);
        }
    }

    @Override
    public int getAdPatternType() {
        // The pattern type is 0 when there is no view or the view has no bound data.
        if(adView == null || adView.getBoundData() == null){
            return 0;
        }
        return adView.getBoundData().getAdPatternType();
    }
}
