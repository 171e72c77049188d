/*
 * Adapts a NativeUnifiedADData from the com.qq.e SDK to AbstractNativeData, with FixedGDTNativeAd
 * receiving its reports and events. bindAdToView checks the caller's container and makes sure it
 * sits inside a NativeAdContainer, wrapping it if needed. It then reports, binds the click views
 * and forwards exposure, click and error callbacks as platform events tagged with this object. The
 * getters read title, description, icon and image URLs from the unified ad and return empty values
 * when it is null. release detaches the wrapper created during binding.
 */
package app.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.valretix.room.gdt.platform.nativead.FixedGDTNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeAdData extends AbstractNativeData {

    public NativeUnifiedADData unifiedAd;
    public FixedGDTNativeAd fixedAd;
    public ViewGroup adContainer;

    public GdtNativeAdData(FixedGDTNativeAd ad, NativeUnifiedADData nativeUnifiedADData){
        this.fixedAd = ad;
        this.unifiedAd = nativeUnifiedADData;
    }

    private FixedGDTNativeAd getFixedAd(){
        return fixedAd;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public void bindAdToView(final ViewGroup adContainer, List<View> clickViews, List<View> creativeViews, final MGNativeAd.NativeAdInteractCallback callback) {
        // An INVISIBLE or GONE container is rejected like a null one, with an error event and no
        // binding.
        if(adContainer == null || adContainer.getVisibility() != View.VISIBLE){
            fixedAd.callEventToPlatform(4099, 2004,
                    "container is null or invisible", null);
            return;
        }

        if(adContainer.getChildCount() <= 0){
            fixedAd.callEventToPlatform(4099, 2005,
                    "have not children view in container", this);
            return;
        }

        // The wrapping branch dereferences parent, so the container must already sit inside a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) adContainer.getParent();
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();

        NativeAdContainer container;
        // Unless the parent is already a NativeAdContainer, a wrapper is inserted. It takes the
        // original layout params and the container's original position among the parent's children.
        if (!AbstractNativeData.isGDTADContainer(parent)) {
            LogUtil.d("不是GDTADContainer, 添加...");
            container = new NativeAdContainer(adContainer.getContext());
            // The index is read before removeView because removal shifts later siblings; a
            // container at index 2 gets its wrapper inserted back at index 2.
            int index = parent.indexOfChild(adContainer);
            parent.removeView(adContainer);
            parent.addView(container, index, layoutParams);
            container.addView(adContainer);
            // The field is set only when a wrapper is created here, so release later removes just
            // that wrapper, together with the caller's container inside it.
            this.adContainer = container;
        } else {
            LogUtil.d("已经是GDTADContainer, 不进行操作...");
            container = (NativeAdContainer) parent;
        }

        // The report is sent on every bind call, before the ad is bound.
        fixedAd.report(4100);
        unifiedAd.bindAdToView(adContainer.getContext(), container, null, clickViews);

        // Exposure, click and error callbacks become platform events carrying this object; status
        // changes are ignored.
        unifiedAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "开始展示！");
                getFixedAd().callEventToPlatform(4,-1, "", GdtNativeAdData.this);
            }

            @Override
            public void onADClicked() {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "点击了广告！");
                getFixedAd().callEventToPlatform(8,-1, "", GdtNativeAdData.this);
            }

            @Override
            public void onADError(AdError adError) {
                LogUtil.i("ValretixAds_FixedGDTNativeAdData", "出错了！");
                // The code and message are joined with a space, e.g. code 5004 and message no ad
                // give 5004 no ad.
                getFixedAd().callEventToPlatform(4099,1800, adError.getErrorCode()+" "+adError.getErrorMsg(), GdtNativeAdData.this);
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    @Override
    public String getTitle() {
        if(unifiedAd == null){
            return "";
        }else{
            return unifiedAd.getTitle();
        }
    }

    @Override
    public String getDescription() {
        if(unifiedAd == null){
            return "";
        }else{
            return unifiedAd.getDesc();
        }
    }

    @Override
    public String getActionText() {
        return "查看详情";
    }

    @Override
    public int getAdType() {
        if(unifiedAd == null){
            return 0;
        }else{
            // Pattern types map 1 to 2, 2 to 4, 3 to 3 and 4 to 1; any other value, or a null ad,
            // gives 0.
            switch (unifiedAd.getAdPatternType()){
                case 1:
                    return 2;
                case 2:
                    return 4;
                case 3:
                    return 3;
                case 4:
                    return 1;
            }
            return 0;
        }
    }

    @Override
    public String getIconUrl() {
        if(unifiedAd == null){
            return "";
        }else{
            return unifiedAd.getIconUrl();
        }
    }

    @Override
    public String getImageUrl() {
        if(unifiedAd == null){
            return "";
        }else{
            return unifiedAd.getImgUrl();
        }
    }

    @Override
    public List<String> getImageUrlList() {
        if(unifiedAd == null){
            // Unlike the string getters, a null ad yields null here rather than an empty value.
            return null;
        }else{
            return unifiedAd.getImgList();
        }
    }

    @Override
    public void release() {
        if(adContainer != null){
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            if(parent != null){
                parent.removeView(adContainer);
            }
        }
    }

    public NativeUnifiedADData getUnifiedAd(){
        return unifiedAd;
    }
}
