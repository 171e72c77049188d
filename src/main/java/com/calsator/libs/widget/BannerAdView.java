/*
 * Shows one banner image for a bound ad bean, with an optional close button, and reports show,
 * click, close and deep-link results through a report event. bindAd stores the bean and listener,
 * keeps the bean's click and track URL arrays as templates, and starts the image load. The view
 * stays hidden until the image arrives. Touches are recorded on the bean, and a banner tap formats
 * the templates against the bean before reporting and opening the ad. The caller hears about
 * results through the listener's ready, click, close and error callbacks.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.BannerService;

import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.DensityUtil2;
import ad.display.BannerAdListener;
import ad.callback.AdActionCallback;
import ad.util.StringArrayFormatter;

public class BannerAdView extends FrameLayout implements View.OnClickListener {
    public final String TAG = BannerAdView.class.getSimpleName();
    public ImageView bannerImage, closeImage;
    /**
     * Set once the close report has been sent and never reset, so a later bindAd on the same view
     * sends no further close report.
     */
    public boolean reported = false;
    public Context context;
    public FlashBean flashBean;
    public FlashReportEvent reportEvent;
    public BannerAdListener listener;
    /**
     * The bean's original URL arrays, kept at bindAd because each click overwrites the bean's own
     * fields with formatted results.
     */
    private String[] clickUrlTemplates, trackUrlTemplates;
    /**
     * Registered with the event bus in init and unregistered in onDetachedFromWindow.
     */
    public AdEventListener2 eventListener = new AdEventListener2() {

    };

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sends the close report at most once per view, and only when a bean and a report event exist.
     * The close button calls it before the listener's close callback.
     */
    private void reportImpression() {
        if (reported) {
            return;
        }
        if (flashBean == null || reportEvent == null) {
            return;
        }
        reported = true;
        reportEvent.reportClose(flashBean);
    }

    /**
     * 获取控件本身宽高
     */
    private void getUiWidthHeight() {
        // 延迟 50 毫秒，等待布局测量完成
        Handler handler = new Handler();
        // Runs on the current thread's looper after the delay. If no bean is bound by then,
        // nothing is stored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flashBean != null) {
                    flashBean.viewWidth = BannerAdView.this.getMeasuredWidth();
                    flashBean.viewHeight = BannerAdView.this.getMeasuredHeight();
                }
            }
        }, 50);
    }

    /**
     * Sets visibility from the image load result. Showing sends the show report, if a bean and a
     * report event exist, and then onAdReady. Hiding sends the IMAGE_ERROR error instead.
     */
    private void setViewShow(boolean showView) {
        setVisibility(showView ? View.VISIBLE : View.GONE);
        if (showView) {
            if (reportEvent != null && this.flashBean != null) {
                //前端展示上报
                reportEvent.reportShow(flashBean);
            }
            notifyAdReady();
        } else {
            notifyError(ErrorCode.IMAGE_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_banner) {
            handleBannerClick();
        } else if (id == R.id.iv_close) {
            reportImpression();
            notifyAdClose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener that init registered in the constructor.
        AdEventBus.getInstance().unregister(eventListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up positions are stored on the bean before dispatch, so taps on child views are
        // recorded too. Without a bound bean, nothing is recorded.
        if (flashBean != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.recordTouch(event, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.recordTouch(event, false);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void notifyAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void notifyAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    private void handleBannerClick() {
        // Without a bean or a report event, for example before bindAd, a tap does nothing and no
        // click callback fires.
        if (flashBean == null || reportEvent == null) {
            return;
        }
        notifyAdClick();
        // URLs are formatted on every click from the templates kept at bindAd, using the bean's
        // current data such as recorded touches and view size.
        flashBean.clickUrls = StringArrayFormatter.format(clickUrlTemplates, flashBean);
        flashBean.trackUrls = StringArrayFormatter.format(trackUrlTemplates, flashBean);
        reportEvent.reportClick(flashBean);
        // canOpen picks the branch. If it fails, only the deep-link failure is reported and
        // nothing is opened. Otherwise success is reported only for a non-empty deep link, and the
        // ad is opened.
        if (!DensityUtil2.canOpen(context, flashBean.deepLink)) {
            reportEvent.reportDeepLinkFail(flashBean);
        } else {
            if (!AdStringUtils.isEmpty(flashBean.deepLink)) {
                reportEvent.reportDeepLinkSuccess(flashBean);
            }
            // Platform ads first request an action, and the bean returned by applyAction is what
            // the platform click handler gets. Other ads go straight to handleClick.
            if (Platform.isPlatformAd(flashBean)) {
                Platform.requestAction(flashBean, new AdActionCallback() {
                    @Override
                    public void onReport(String eventName, String desc, String worth) {
                        // Replaces the field, so later clicks and reports use the returned bean.
                        flashBean = Platform.applyAction(flashBean, eventName, desc, worth);
                        DensityUtil2.handlePlatformClick(context, flashBean, reportEvent, BannerService.class);
                    }

                    @Override
                    public void onStart() {
                    }

                });
            } else {
                DensityUtil2.handleClick(context, flashBean, reportEvent, BannerService.class);
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        AdEventBus.getInstance().register(eventListener);
        // The inflated layout must contain iv_banner and iv_close, because both are used here
        // without null checks.
        View view = LayoutInflater.from(context).inflate(R.layout.qys_banner_view, this, true);
        bannerImage = view.findViewById(R.id.iv_banner);
        closeImage = view.findViewById(R.id.iv_close);
        closeImage.setVisibility(View.GONE);
        // Starts with the view and the close button hidden. bindAd then sets the close button, and
        // the image load result sets the view.
        setVisibility(GONE);
        bannerImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    public void bindAd(FlashBean flashBean, boolean forceClose, BannerAdListener listener) {
        this.listener = listener;
        this.flashBean = flashBean;
        // bindAd(bean, true, listener) hides the close button and false shows it. This happens
        // even when the bean is null.
        closeImage.setVisibility(forceClose ? GONE : VISIBLE);
        if (this.flashBean == null) {
            // A null bean reports NO_DATA and leaves the earlier templates and report event in
            // place.
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        clickUrlTemplates = this.flashBean.clickUrls;
        trackUrlTemplates = this.flashBean.trackUrls;
        // The report event is created on the first bind that has a bean and is reused on later
        // binds.
        this.flashBean.adType = 2;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(2);
        }
        loadImage();
        // Reads the size 50 ms after binding. setDrawable reads it again once the image is set.
        getUiWidthHeight();
    }

    private void loadImage() {
        // A missing bean or an empty image URL hides the view and reports NO_DATA without starting
        // a load.
        if (flashBean == null || AdStringUtils.isEmpty(flashBean.getImageUrl())) {
            setVisibility(GONE);
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        String materialUrl = flashBean.getImageUrl();
        // Glide.with(this) ties the request to this view.
        Glide.with(this).load(materialUrl).into(new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                setDrawable((Drawable) resource, transition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            public void setDrawable(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    // setViewShow runs before the drawable is set, so onAdReady fires before the
                    // image is placed in the view.
                    setViewShow(true);
                    bannerImage.setImageDrawable(resource);
                    //获取广告控件宽高
                    getUiWidthHeight();
                } else {
                    setViewShow(false);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load hides the view and reports IMAGE_ERROR to the listener.
                setViewShow(false);
            }

        });
    }

    private void notifyError(ErrorCode errorCode) {
        // Every error passes through here. Without a listener the error is dropped.
        if (listener != null) {
            listener.onAdError(errorCode.getCode(), errorCode.getMessage());
        }
    }
}
