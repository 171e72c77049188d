package ad.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.sdk.LetoAdInfo;

/**
 * The picture of an API banner (an MgcAdBean), shown under the close button of its frame. A
 * click opens the ad's click URL (or, for an app, its download URL) and tells the listener.
 */
public class BannerAdView2 extends ImageView {
    public AdConfig adConfig;
    public ActivityResultRequester adCache;
    public MgcAdBean adBean;
    public View closeView;
    public IAdListener listener;

    public BannerAdView2(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdCache(ActivityResultRequester adCache) {
        this.adCache = adCache;
    }

    public void setAdBean(MgcAdBean adBean) {
        this.adBean = adBean;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    /** Puts the picture into the frame (under its close button) and tells the listener it shows. */
    public void show(Context context, View frame, IAdListener listener) {
        this.listener = listener;
        if (frame instanceof ViewGroup && getParent() != frame) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            ((ViewGroup) frame).addView(this, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adBean != null && !TextUtils.isEmpty(adBean.adIconUrl)) {
            Glide.with(context.getApplicationContext()).load(adBean.adIconUrl).into(this);
        }
        if (listener != null) {
            listener.onPresent(adInfo());
        }
    }

    private void openAd() {
        if (adBean == null) {
            return;
        }
        String url = adBean.adActionType == 2 ? adBean.alternateClickUrl : adBean.clickUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            return;
        }
        if (listener != null) {
            listener.onClick(adInfo());
        }
    }

    /** The ad as the listener hears of it: its platform and config, as BaseAd tells them. */
    private LetoAdInfo adInfo() {
        LetoAdInfo info = new LetoAdInfo();
        if (adConfig != null) {
            info.setAdPlatform(adConfig.getPlatform());
            info.setAdPlatformId(adConfig.id);
            info.setAdAppId(adConfig.getApp_id());
        }
        return info;
    }

    /** After the settings screen that the banner asked for, the frame is laid out again. */
    public void updatePosition(Context context, int resultCode) {
        if (closeView != null) {
            closeView.requestLayout();
        }
    }

    public void release() {
        setOnClickListener(null);
        listener = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
