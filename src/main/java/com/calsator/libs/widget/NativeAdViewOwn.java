/*
 * Renders one native ad from a FlashBean, obtained either from a request response in onSuccess,
 * which keeps only the first parsed bean, or handed in through bindAd. showAd tells the listener
 * the ad is ready, attaches the bean to a FlashReportEvent, then inflates one of four layouts
 * chosen by imageType and fills in the title, label and images. Images go through Glide into
 * ImageTarget, which sizes the container and caps image size. ImageTarget also tracks each URL
 * group in the shared public maps, so a NativeAdMaterialListener gets onImagesLoaded or
 * onDrawableLoaded once the last URL of a group succeeds or fails. The bean also receives touch
 * down/up events and, 50 ms after binding, the view's measured size.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.report.FlashReportEvent;

import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import sdk.ad.core.util.AdLog;
import ad.sdk.core.util.ErrorCodeFactory;
import sdk.ad.core.util.DisplayUtils;
import sdk.ad.core.util.TimeUtils;
import ad.sdk.core.util.AdStringUtils;
import ad.display.NativeAdListener;
import ad.display.NativeAdMaterialListener;
import ad.sdk.core.net.AdRequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdViewOwn extends LinearLayout implements View.OnClickListener, AdRequestCallback {

    public Context context;
    public FlashBean bean;
    public FlashReportEvent reportEvent;
    public NativeAdListener listener;
    /**
     * Height measure mode from the latest onMeasure call; it is only stored and logged.
     */
    public int measureMode;//View的测量模式

    public static final String TAG = NativeAdViewOwn.class.getName();
    /**
     * Ad container width: the screen width minus 15dp on each side. For example, a 1080 px screen
     * at density 3 gives 1080 - 2*45 = 990.
     */
    public int adWidth = 0;
    /**
     * Height estimate set by updateHeightByType or loadHeightFromUrl, not by measurement.
     */
    public int viewHeight = 0;

    public int getViewHeight() {
        return viewHeight;
    }

    public NativeAdViewOwn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The event listener registered here is unregistered in onDetachedFromWindow.
        adWidth = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dp2px(15.0F);
        AdEventBus.getInstance().register(eventListener);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the main layout are consumed without action. Only the close button reaches the
        // listener, and the view itself is not removed here.
        int id = v.getId();
        if (id == R.id.layout_main) {
            // nothing to do for the main layout itself
            return;
        }
        if (id == R.id.iv_close) {
            close();
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // A null or empty parse result reports NO_DATA; otherwise only the first bean is shown.
        List<FlashBean> beans = FlashBean.parseList(response);
        if (beans != null && !beans.isEmpty()) {
            bean = beans.get(0);
            bean.sourceType = 5;
            // Each successful response gets a fresh report event, whereas bindAd keeps an existing
            // one.
            reportEvent = new FlashReportEvent(5);
            showAd();
            getUiWidthHeight();
        } else {
            notifyError(ErrorCode.NO_DATA);
        }
    }

    private void getUiWidthHeight() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The 50 ms delay gives the layout pass after inflateLayout a chance to run before
        // the measured size is copied; if it has not run yet, zeros are stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // bean is checked again because bindAd may have replaced or cleared it during the
                // delay.
                if (bean != null) {
                    bean.viewWidth = NativeAdViewOwn.this.getMeasuredWidth();
                    bean.viewHeight = NativeAdViewOwn.this.getMeasuredHeight();
                    AdLog.debug("devlog", "信息流广告:width=" + bean.viewWidth + ";height=" + bean.viewHeight);
                }
            }
        }, 50);
    }

    @Override
    public void onError(int requestId, int errorCode, String msg) {
        notifyError(ErrorCodeFactory.create(errorCode, msg));
    }

    public void bindAd(FlashBean bean, NativeAdListener listener) {
        // The listener is stored before the null check, so a null bean still reports NO_DATA to
        // the new listener.
        this.listener = listener;
        this.bean = bean;
        if (bean == null) {
            notifyError(ErrorCode.NO_DATA);
        } else {
            bean.sourceType = 5;
            // An existing report event is reused across rebinds; only the first bind creates one.
            if (reportEvent == null) {
                reportEvent = new FlashReportEvent(5);
            }

            showAd();
            getUiWidthHeight();
        }
    }

    private void showAd() {

        // Both callers set reportEvent before calling this, and the call to setFlashBean relies on
        // that.
        if (bean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        // onAdReady fires before the layout is inflated, so the ad's child views do not exist yet
        // while the listener runs.
        notifyAdReady();
        reportEvent.setFlashBean(bean);

        inflateLayout(bean.imageType);
    }

    /**
     * 广告关闭
     */
    private void close() {
        notifyAdClose();
    }

    private void notifyAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyError(ErrorCode errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode.getCode(), errorCode.getMsg());
        }
    }

    private void notifyAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    private void inflateLayout(int imgType) {
        // removeAllViews makes a rebind replace the old layout. Because inflate is called with
        // attachToRoot true, it returns the root, so the view passed to each bind method is this
        // widget, and later setLayoutParams calls resize this widget itself.
        removeAllViews();
        // Type 5 gets three images, 7 a small picture, 8 a video, and any other value a big
        // picture.
        switch (imgType) {
            case 5:
                bindArrayPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_array_pic, this, true), imgType);
                break;
            case 7:
                bindSmallPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true), imgType);
                break;
            case 8:
                bindVideo(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video_old, this, true), imgType);
                break;
            default:
                bindBigPic(LayoutInflater.from(context).inflate(R.layout.qys_item_native_own_big_pic, this, true), imgType);
                break;
        }

        invalidate();
    }

    /**
     * 绑定图标广告
     */
    private void bindSmallPic(View view, int type) {

        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ivClose = (ImageButton) view.findViewById(R.id.iv_close);
        // Click listeners are attached before the bean check, so the close button works even with
        // no data.
        ivClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvTitle.setText(AdStringUtils.safeString(bean.title));
        tvLabel.setText(AdStringUtils.safeString(bean.label));
        // The small picture is loaded straight into the ImageView, not through ImageTarget. This
        // type therefore gets no container resize and no material callback.
        Glide.with(this).load(bean.getImageUrl()).into(ivPic);
    }

    /**
     * 绑定大图广告
     */
    private void bindBigPic(View view, int type) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ivClose = (ImageButton) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
        tvTitle.setText(AdStringUtils.safeString(bean.title));
        tvLabel.setText(AdStringUtils.safeString(bean.label));
        // Single-URL group. keyByUrl holds this list itself, and ImageTarget shrinks it as URLs
        // finish, while the other maps get copies as keys. ArrayList hashes by content, so a key
        // that later shrank could no longer be found.
        String url = bean.getImageUrl();
        List<String> urlList = new ArrayList<>();
        urlList.add(url);

        keyByUrl.put(url, urlList);

        drawableCache.put(new ArrayList<>(urlList), new WeakReference<>(new ArrayList<>()));
        urlGroups.put(new ArrayList<>(urlList), new ArrayList<>());
        pendingUrls.put(new ArrayList<>(urlList), new ArrayList<>());
        sizeFixed.put(new ArrayList<>(urlList), false);
        loadImage(view, urlList, urlList.get(0), ivPic, type);
    }

    /**
     * 视频, 按照普通计算图片逻辑显示
     */
    private void bindVideo(View view, int type) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ivClose = (ImageButton) view.findViewById(R.id.iv_close);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        ivClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }

        // With no video URL, binding stops after the click listeners: no text, no image and no
        // callback.
        if (TextUtils.isEmpty(bean.videoUrl)) {
            return;
        }

        tvTime.setText(TimeUtils.formatDuration(bean.videoDuration));
        tvTitle.setText(AdStringUtils.safeString(bean.title));
        tvLabel.setText(AdStringUtils.safeString(bean.label));
        List<String> urlList = new ArrayList<>();


        // The cover URL is preferred as the group's single URL; the video URL is the fallback.
        if (!TextUtils.isEmpty(bean.coverUrl)) {
            urlList.add(bean.coverUrl);
            keyByUrl.put(bean.coverUrl, urlList);
        } else {
            urlList.add(bean.videoUrl);
            keyByUrl.put(bean.videoUrl, urlList);
        }


        // With a cover, the image loads through Glide like a big picture. Without one, a frame is
        // pulled from the video on this thread and reported directly to the listener.
        if (!AdStringUtils.isBlank(bean.coverUrl)) {
            drawableCache.put(new ArrayList<>(urlList), new WeakReference<>(new ArrayList<>()));
            urlGroups.put(new ArrayList<>(urlList), new ArrayList<>());
            pendingUrls.put(new ArrayList<>(urlList), new ArrayList<>());
            sizeFixed.put(new ArrayList<>(urlList), false);
            loadImage(view, urlList, urlList.get(0), ivPic, type);
        } else {
            try {
                Bitmap bitmap = AdStringUtils.getVideoFrame(bean.videoUrl);
                if (bitmap != null) {
                    // view is this widget, sized to adWidth and wrap-content height as ImageTarget
                    // would size it.
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = adWidth;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(params);
                    ivPic.setImageBitmap(bitmap);
                    List<Drawable> drawables = new ArrayList<>();
                    drawables.add(ivPic.getDrawable());
                    WeakReference<List<Drawable>> weakReference = new WeakReference<>(drawables);
                    // Only a NativeAdMaterialListener gets image callbacks. A missing frame or an
                    // exception reports a null drawable with the URL list.
                    if (listener instanceof NativeAdMaterialListener) {
                        ((NativeAdMaterialListener) listener).onImagesLoaded(type, weakReference, urlList, null);
                    }
                } else if (listener instanceof NativeAdMaterialListener) {
                    ((NativeAdMaterialListener) listener).onDrawableLoaded(type, null, urlList);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener instanceof NativeAdMaterialListener) {
                    ((NativeAdMaterialListener) listener).onDrawableLoaded(type, null, urlList);
                }
            }
        }
    }

    /**
     * 绑定三图广告
     */
    private void bindArrayPic(View view, int type) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        ImageView ivPic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        ImageView ivPic3 = (ImageView) view.findViewById(R.id.iv_pic3);

        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ivClose = (ImageButton) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvTitle.setText(AdStringUtils.safeString(bean.title));
        tvLabel.setText(AdStringUtils.safeString(bean.label));
        List<String> urls = bean.imageUrls;
        // With fewer than three URLs, only the text is shown: no images load and no material
        // callback fires.
        if (urls == null || urls.size() < 3) {
            return;
        }

        urlGroups.put(new ArrayList<>(urls), new ArrayList<>());
        pendingUrls.put(new ArrayList<>(urls), new ArrayList<>());
        sizeFixed.put(new ArrayList<>(urls), false);

        drawableCache.put(new ArrayList<>(urls), new WeakReference<>(new ArrayList<>()));


        // One group list shared by all three URLs, so each ImageTarget removes its URL from the
        // same list. The group callback fires only when the last of the three finishes.
        List<String> group = new ArrayList<>(urls);
        keyByUrl.put(urls.get(0), group);
        loadImage(view, urls, urls.get(0), ivPic1, type);

        keyByUrl.put(urls.get(1), group);
        loadImage(view, urls, urls.get(1), ivPic2, type);

        keyByUrl.put(urls.get(2), group);
        loadImage(view, urls, urls.get(2), ivPic3, type);
    }

    /**
     * Maps each URL to the list of URLs in its group that are still outstanding; the list shrinks
     * as loads finish.
     */
    public Map<String, List<String>> keyByUrl = new ConcurrentHashMap<>();
    /**
     * Maps each group to the URLs that loaded successfully.
     */
    public Map<List<String>, List<String>> urlGroups = new ConcurrentHashMap<>();
    /**
     * Maps each group to the URLs that failed to load.
     */
    public Map<List<String>, List<String>> pendingUrls = new ConcurrentHashMap<>();
    /**
     * Maps each group to its loaded drawables, held only weakly, so the list may be collected
     * before the group completes.
     */
    public Map<List<String>, WeakReference<List<Drawable>>> drawableCache = new ConcurrentHashMap<>();
    /**
     * Maps each group to whether the container size is settled; while false or absent, each image
     * result resets the container's layout params.
     */
    public Map<List<String>, Boolean> sizeFixed = new ConcurrentHashMap<>();

    private void loadImage(View itemView, List<String> ori, String url, ImageView ivPic, int position) {
        // PREFER_RGB_565 asks for 16-bit bitmaps where possible, using less memory than 32-bit
        // ARGB. position carries the imageType value.
        Glide.with(this)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new ImageTarget(itemView, ori, url, ivPic, position));
    }

    /**
     * Empty listener; it is only registered and unregistered here.
     */
    public AdEventListener2 eventListener = new AdEventListener2() {
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdEventBus.getInstance().unregister(eventListener);
    }


    /**
     * touch 坐标
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Down and up points go to the bean before super dispatches the event, so they are
        // recorded even when a child consumes it. Move and other actions are ignored.
        if (bean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(ev, false);
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    /**
     * One target per URL. keys is a copy of the group's URL list and is the lookup key into the
     * group maps.
     */
    public class ImageTarget extends CustomTarget<Drawable> {

        public List<String> keys;
        public String url;
        public ImageView imageView;
        public View itemView;
        public int position;

        public ImageTarget(View itemView, List<String> key, String url, ImageView imageView, int position) {
            keys = new ArrayList<>(key);
            this.url = url;
            this.imageView = imageView;
            this.itemView = itemView;
            this.position = position;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            Boolean isOK = sizeFixed.get(keys);
            // Until the group is marked as sized, the container is set to adWidth wide and
            // wrap-content high.
            if (isOK == null || !isOK) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();//容器layout
                params.width = adWidth;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            }

            int maxH;
            // Several images share the width: with adWidth 990, the max width is round(990/3) =
            // 330. A single image is scaled to adWidth and capped at 500: a 600x400 source gives
            // scale 1.65 and floor(660), which is capped to 500.
            if (keys.size() > 1) {
                maxH = Math.round(adWidth / 3f);
                imageView.setMaxWidth(maxH);
            } else {
                float scale = adWidth * 1f / resource.getIntrinsicWidth();
                maxH = (int) Math.floor(resource.getIntrinsicHeight() * scale);
                maxH = Math.min(maxH, 500);
                imageView.setMaxHeight(maxH);
            }
            AdLog.info(TAG, "onResourceReady maxH: " + maxH + " curImageSize is: " + keys.size());

            // Success bookkeeping runs only for material listeners, and only while the URL still
            // has an outstanding group list.
            if (listener != null && listener instanceof NativeAdMaterialListener) {
                List<String> list = keyByUrl.get(url);
                if (list != null && list.size() > 0) {
                    list.remove(url);

                    WeakReference<List<Drawable>> drawableList = drawableCache.get(keys);
                    if (drawableList == null) {
                        drawableList = new WeakReference<>(new ArrayList<>());
                    }
                    // If the weakly held list was collected, a new list is started, so earlier
                    // drawables of the group are lost from the callback.
                    List<Drawable> targetList = drawableList.get();
                    if (targetList == null) {
                        targetList = new ArrayList<>();
                        drawableList = new WeakReference<>(targetList);
                    }
                    targetList.add(resource);
                    drawableCache.put(keys, drawableList);

                    List<String> urls = urlGroups.get(keys);
                    if (urls == null) {
                        urls = new ArrayList<>();
                    }
                    urls.add(url);
                    urlGroups.put(keys, urls);

                    // Fires once every URL in the group has finished, passing the loaded
                    // drawables, the successful URLs and any failed URLs.
                    if (list.size() <= 0) {
                        ((NativeAdMaterialListener) listener).onImagesLoaded(position, drawableList, urls, pendingUrls.get(keys));
                    }
                }

            }

        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            AdLog.debug("onLoadCleared", "placeholder: " + placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            imageView.setImageResource(R.drawable.qys_ic_loading_fail);
            // h stays 0 for a single image, which keeps its max height unchanged; multi-image
            // groups get the same width cap as on success.
            int h = 0;
            Boolean isOK = sizeFixed.get(keys);
            if (isOK == null || !isOK) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = adWidth;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
            }
            if (keys.size() > 1) {
                h = Math.round(adWidth / 3f);
                imageView.setMaxWidth(h);
            }
            AdLog.info(TAG, "onLoadFailed maxH: " + h + " curImageSize is: " + keys.size());


            // The failed URL is recorded whatever the listener type, unlike successes, which are
            // recorded only for material listeners.
            List<String> urls = pendingUrls.get(keys);
            if (urls == null) {
                urls = new ArrayList<>();
            }

            urls.add(url);
            pendingUrls.put(keys, urls);

            if (listener != null && listener instanceof NativeAdMaterialListener) {

                List<String> allUrls = keyByUrl.get(url);
                if (allUrls != null && allUrls.size() > 0) {
                    allUrls.remove(url);
                    List<String> imageUrls = urlGroups.get(keys);
                    // When this failure was the group's last outstanding URL: if any image loaded,
                    // report the group with its failures; otherwise report the error drawable with
                    // the failed URLs.
                    if (allUrls.size() <= 0) {
                        if (imageUrls != null && imageUrls.size() > 0) {
                            ((NativeAdMaterialListener) listener).onImagesLoaded(position, drawableCache.get(keys), imageUrls, urls);
                        } else {
                            ((NativeAdMaterialListener) listener).onDrawableLoaded(position, errorDrawable, urls);
                        }
                    } else {
                        // Points each remaining URL at the shrunk list. In the shown bind methods
                        // they already map to this same list.
                        for (String key : allUrls) {
                            keyByUrl.put(key, allUrls);
                        }
                    }

                }
            }
        }
    }

    public void loadHeightFromUrl(String url) {
        // Every call resets the height to a 55dp base, and the bitmap height is added later in
        // Glide's callback. Until that callback runs, getViewHeight returns only the base.
        viewHeight = DisplayUtils.dp2px(55.0F);
        Glide.with(context).asBitmap().load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        resource.getWidth();
                        int ih = resource.getHeight();
                        viewHeight += ih;
                    }
                });
    }

    public void updateHeightByType(FlashBean flash) {
        if (flash == null) {
            return;
        }
        // Type 8 has no case here and falls to the URL-based height like a big picture.
        int imgType = flash.imageType;
        AdLog.debug("mediaAdView", "onMeasure:type" + imgType);
        switch (imgType) {
            case 5:
                viewHeight = DisplayUtils.dp2px(135.0F);
                break;
            case 7:
                viewHeight = DisplayUtils.dp2px(100.0F);
                break;
            default:
                loadHeightFromUrl(flash.getImageUrl());
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取测量模式
        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == MeasureSpec.AT_MOST) {
            AdLog.debug("mediaAdView", "onMeasure:wrap_content");
        } else if (measureMode == MeasureSpec.EXACTLY) {
            AdLog.debug("mediaAdView", "onMeasure:match_parent或固定高度");
        } else  if (measureMode == MeasureSpec.UNSPECIFIED) {
            AdLog.debug("mediaAdView", "onMeasure:未知");
        } else  {
            AdLog.debug("mediaAdView", "onMeasure:以上都不是");
        }
    }
}
