/*
 * Renders one native feed ad from a FlashBean inside this LinearLayout and reports what happens to
 * it through a FlashReportEvent and a NativeAdListener. bindAd is the entry point. It stores the
 * bean and listener and calls showAd, which notifies the listener, reports the show, inflates one
 * of four layouts by imageMode and then signals ready. Fifty milliseconds later the bean gets the
 * view's measured size. Clicks on the main area or close button, and on the sound button in the
 * video layout, go through onClick; video taps go through VideoCallback, and touch down and up are
 * recorded on the bean first. The video layout also starts playback after a short visibility check
 * and installs a scroll listener that releases playing video once the view leaves the screen.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.video.QYVideoView;

import ad.callback.AdActionCallback;
import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.display.NativeAdListener;
import ad.util.StringArrayFormatter;
import ad.sdk.core.util.AdLogger;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.DensityUtil2;
import ad.sdk.core.util.ScreenSize;
import app.common.time.TimeFormatter;
import ad.sdk.core.video.VideoCallback;

import java.util.List;

/**
 * Only the two-argument constructor exists, so this view is built from XML; it acts as the click
 * listener for the buttons of whichever layout it inflates.
 */
public class NativeAdView extends LinearLayout implements View.OnClickListener {
    public static final String TAG = NativeAdView.class.getSimpleName();

    public Context context;
    public FlashReportEvent reportEvent;
    public NativeAdListener adListener;
    public FlashBean flashBean;
    public QYVideoView videoView;
    public ImageButton soundButton;
    public TextView timeView;//视频播放信息(剩余时间)
    private ViewTreeObserver scrollObserver;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Has no handlers of its own; it is registered on AdEventBus at construction and unregistered
     * in onDetachedFromWindow.
     */
    public AdEventListener2 stateListener = new AdEventListener2() {

    };
    /**
     * Holds the height MeasureSpec mode from the latest onMeasure; bindBigPic reads it later to
     * choose the picture scale type.
     */
    public int measureMode;//适配模式

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens here, once per instance, while unregistration only happens on
        // detach, so a view that is never attached stays registered.
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        AdEventBus.getInstance().register(stateListener);
    }

    /**
     * adListener is stored before the null check so a null bean still reaches the new listener's
     * onRenderFail; in that case nothing is inflated. reportEvent is created on the first bind
     * only and reused by later binds of the same view.
     */
    public void bindAd(final FlashBean flashBean, NativeAdListener listener) {
        this.adListener = listener;
        this.flashBean = flashBean;
        if (this.flashBean == null) {
            notifyRenderFail(ErrorCode.NO_ADVERT_RESOURCE);
            return;
        }
        flashBean.adType = 5;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(5);
        }
        showAd();//信息流
        getUiWidthHeight();//获取控件宽高
    }

    private void showAd() {
        if (flashBean == null) {
            notifyRenderFail(ErrorCode.NO_ADVERT_RESOURCE);
            return;
        }
        // onAdRendered fires before the layout is inflated, then the show event is reported, then
        // the layout is built, and onAdReady comes last, after the child views are bound; Glide
        // image loads may still be running at that point.
        reportExposure(this);//上报曝光
        reportEvent.reportShow(flashBean);//曝光埋点
        this.renderLayout(flashBean.imageMode);//布局展示

        notifyAdReady();//广告准备就绪
    }

    /**
     * 按样式渲染布局
     * 5	多图
     * 7	小图
     * 8	视频广告
     * 其他	大图
     *
     * @param imageLayout 样式
     */
    private void renderLayout(int imageLayout) {
        //移除当前所有view
        removeAllViews();

        // Because inflate is given this view as root with attachToRoot true, it returns this view
        // itself, so each bind method's findViewById searches the whole ad subtree. Mode 3 and any
        // unlisted mode both use the big-picture layout.
        View childView;
        switch (imageLayout) {
            case 3:
                childView = LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true);
                bindBigPic(childView);
                break;
            case 5:
                childView = LayoutInflater.from(context).inflate(R.layout.qys_item_native_array_pic, this, true);
                bindArrayPic(childView);
                break;
            case 7:
                childView = LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true);
                bindSmallPic(childView);
                break;
            case 8:
                childView = LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true);
                bindVideoView(childView);
                break;
            default:
                childView = LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true);
                bindBigPic(childView);
                break;
        }
    }

    private void notifyRenderFail(ErrorCode errorCode) {
        if (adListener != null) {
            adListener.onRenderFail(errorCode.getCode(), errorCode.getMessage());
        }
    }

    /**
     * 上报曝光
     */
    private void reportExposure(NativeAdView view) {
        //反馈曝光
        if (adListener != null) {
            // Only tells the listener the view rendered; the show event itself is reported
            // separately by showAd.
            adListener.onAdRendered(view);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Logging aside, the only effect is storing the mode; the measured size itself comes from
        // super.onMeasure.
        measureMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == View.MeasureSpec.AT_MOST) {
            //wrap_content
            AdLogger.log("mediaAdView", "onMeasure:wrap_content");
        } else if (measureMode == View.MeasureSpec.EXACTLY) {
            //match_parent或者固定值
            AdLogger.log("mediaAdView", "onMeasure:match_parent或固定高度");
        } else if (measureMode == View.MeasureSpec.UNSPECIFIED) {
            //未知
            AdLogger.log("mediaAdView", "onMeasure:未知");
        } else {
            AdLogger.log("mediaAdView", "onMeasure:以上都不是");
        }
    }

    private void getUiWidthHeight() {
        // new Handler() binds to the calling thread's Looper, so bindAd must run on a Looper
        // thread such as the main thread. If no layout pass has happened within 50 ms, adWidth and
        // adHeight are stored as 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A later bindAd(null) sets flashBean to null, which is why the delayed task
                // checks it again.
                if (flashBean != null) {
                    flashBean.adWidth = NativeAdView.this.getMeasuredWidth();
                    flashBean.adHeight = NativeAdView.this.getMeasuredHeight();
                    AdLogger.log("devlog", "信息流广告:width=" + flashBean.adWidth + ";height=" + flashBean.adHeight);
                }
            }
        }, 50L);
    }

    /**
     *  绑定小图
     * @param view
     */
    private void bindSmallPic(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        final ImageView picView = (ImageView) view.findViewById(R.id.iv_pic);
        TextView labelView = (TextView) view.findViewById(R.id.tv_label);
        ImageButton closeView = (ImageButton) view.findViewById(R.id.iv_close);
        // Listeners are attached before the bean check, so the close and main-area clicks work
        // even when no bean is present; missing title or label text shows as empty.
        closeView.setOnClickListener(this);
        layoutMain.setOnClickListener(this);

        if (flashBean == null) return;
        titleView.setText(AdStringUtils.nullToEmpty(flashBean.title));
        labelView.setText(AdStringUtils.nullToEmpty(flashBean.label));

        Glide.with(this).load(flashBean.getImageUrl()).into(picView);
    }

    /**
     * 绑定大图
     */
    private void bindBigPic(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        final ImageView picView = (ImageView) view.findViewById(R.id.iv_pic);
        TextView labelView = (TextView) view.findViewById(R.id.tv_label);
        ImageButton closeView = (ImageButton) view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        layoutMain.setOnClickListener(this);

        if (flashBean == null) return;
        titleView.setText(AdStringUtils.nullToEmpty(flashBean.title));
        labelView.setText(AdStringUtils.nullToEmpty(flashBean.label));

        Glide.with(this).load(flashBean.getImageUrl()).into(picView);

        //动态设置图片缩放模式FIT_XY==FIT_CENTER
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // EXACTLY (match_parent or a fixed height) stretches the picture with FIT_XY; any
                // other mode keeps its aspect with FIT_CENTER. If no measure pass has run yet,
                // measureMode is still 0, which equals MeasureSpec.UNSPECIFIED, so FIT_CENTER is
                // chosen.
                if (measureMode == MeasureSpec.EXACTLY) {
                    picView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }, 10);
    }

    /**
     *绑定多图
     */
    private void bindArrayPic(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        ImageView picView1 = (ImageView) view.findViewById(R.id.iv_pic1);
        ImageView picView2 = (ImageView) view.findViewById(R.id.iv_pic2);
        ImageView picView3 = (ImageView) view.findViewById(R.id.iv_pic3);
        TextView labelView = (TextView) view.findViewById(R.id.tv_label);
        ImageButton closeView = (ImageButton) view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        layoutMain.setOnClickListener(this);

        if (flashBean == null) return;
        titleView.setText(AdStringUtils.nullToEmpty(flashBean.title));
        labelView.setText(AdStringUtils.nullToEmpty(flashBean.label));

        List<String> pictures = flashBean.imageUrls;
        // All three pictures are loaded only when at least three URLs exist; with two URLs none of
        // the views gets an image, and URLs beyond the third are ignored.
        if (pictures != null && pictures.size() >= 3) {
            Glide.with(this).load(pictures.get(0)).into(picView1);
            Glide.with(this).load(pictures.get(1)).into(picView2);
            Glide.with(this).load(pictures.get(2)).into(picView3);
        }
    }

    /**
     * Read when the video is set up and again in onPrepared, so calling setSoundOn before bindAd
     * decides whether the ad starts muted.
     */
    public boolean soundOn = true;

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /**
     * 视频广告绑定
     */
    private void bindVideoView(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        videoView = (QYVideoView) view.findViewById(R.id.video_view);
        TextView internalView = (TextView) view.findViewById(R.id.tv_label);
        soundButton = (ImageButton) view.findViewById(R.id.bn_sound);
        ImageButton closeView = (ImageButton) view.findViewById(R.id.iv_close);
        // videoView, soundButton and timeView are kept in fields because the video callback,
        // toggleSound and the public pause, release and stop methods use them after binding.
        timeView = (TextView) view.findViewById(R.id.tv_time);

        closeView.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        soundButton.setOnClickListener(this);

        if (flashBean == null) return;
        // The formatted full duration is shown first; onProgress later replaces it with the
        // remaining seconds.
        String timeStr = TimeFormatter.format(flashBean.videoDuration);
        timeView.setText(timeStr);
        titleView.setText(AdStringUtils.nullToEmpty(flashBean.title));
        internalView.setText(AdStringUtils.nullToEmpty(flashBean.label));
        // A cover URL is loaded with Glide; without one a frame is taken from the video URL, and
        // any exception there is ignored, leaving the cover unset.
        if (!AdStringUtils.isEmpty(flashBean.videoCoverUrl)) {
            Glide.with(this).load(flashBean.videoCoverUrl).into(videoView.getConverView());
        } else {
            try {
                Bitmap videoConverBitmap = AdStringUtils.getVideoFrame(flashBean.videoUrl);
                if (videoConverBitmap != null) {
                    videoView.getConverView().setImageBitmap(videoConverBitmap);
                }
            } catch (Exception e) {

            }
        }
        videoView.setUp(flashBean.videoUrl, videoCallback);
        videoView.setVolumeOn(soundOn);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // getLocalVisibleRect returns true when some part of the player is visible in the
                // window; only then does playback start, and this check is not repeated after the
                // 500 ms delay.
                boolean local = videoView.getLocalVisibleRect(rect);
                AdLogger.log(TAG, "video-init:" + local);
                if (local) {
                    videoView.startPlay();
                }
            }
        }, 500L);

        // This listener is added on every video bind; the one from the previous bind is removed first.
        ViewTreeObserver observer = videoView.getViewTreeObserver();
        if (scrollListener != null) {
            // A ViewTreeObserver that is no longer alive throws IllegalStateException when used,
            // so the stored one is used only while alive, otherwise removal is tried on the
            // current observer.
            ViewTreeObserver oldObserver = scrollObserver != null && scrollObserver.isAlive() ? scrollObserver : observer;
            oldObserver.removeOnScrollChangedListener(scrollListener);
        }
        final int screenWidth = ScreenSize.getScreenWidth();
        final int screenHeight = ScreenSize.getScreenHeight();
        //视频滑出屏幕时释放正在播放的视频
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int width = videoView.getMeasuredWidth();
                int height = videoView.getMeasuredHeight();
                int[] location = new int[2];
                videoView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                String point = x + "=" + y;
                // Vertical rule traced: with screenHeight 1920 and a player height of 600, playing
                // video is released when the top edge y is below 0 or above 1920 - 300 - 200 =
                // 1420.
                if (y < 0 || y > screenHeight - height / 2 - 200) {
                    if (videoView.state == QYVideoView.STATE_PLAYING) {
                        QYVideoView.releaseVideos();
                    }
                }
                // Horizontal rule traced: with screenWidth 1080 and a player width of 1080,
                // release happens when x is below -540 or above 540, that is, once more than half
                // the player is off either side.
                if (x < -width / 2 || x > screenWidth - width / 2) {
                    if (videoView.state == QYVideoView.STATE_PLAYING) {
                        QYVideoView.releaseVideos();
                    }
                }
                AdLogger.log(TAG, "addOnScrollChangedListener:" + screenHeight + "==" + point);
            }
        };
        // Kept so the next bindVideoView can remove this listener from the observer it was added
        // to.
        scrollObserver = observer;
        observer.addOnScrollChangedListener(scrollListener);

    }

    /**
     * Passed to videoView.setUp; every report below is skipped if either reportEvent or flashBean
     * is null.
     */
    public VideoCallback videoCallback = new VideoCallback() {
        @Override
        public void onPrepared() {
            // Applies the current soundOn once the player is prepared and updates the sound button
            // icon to match.
            videoView.setVolumeOn(soundOn);
            if (soundButton != null) {
                if (soundOn) {
                    soundButton.setImageResource(R.drawable.qys_ic_volume_on);
                } else {
                    soundButton.setImageResource(R.drawable.qys_ic_volume_off);
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onError(String error) {
            // Any playback error releases the video through the static QYVideoView call before the
            // error is reported.
            QYVideoView.releaseVideos();
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportVideoError(flashBean);
            }
        }

        @Override
        public void onClick() {
            // A tap on the player follows the same click path as a tap on the main area.
            performAdClick();
        }

        @Override
        public void onCompletion() {
            started = false;
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportVideoComplete(flashBean);
            }
        }

        @Override
        public void onPause() {
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportVideoPause(flashBean);
            }
        }

        @Override
        public void onStart() {
            started = true;
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportVideoStart(flashBean);
            }
        }

        @Override
        public void onProgress(int time, int percent, int duration) {
            if (timeView != null) {
                // The countdown is hidden below 1 percent; otherwise it shows duration minus time,
                // for example time 3 and duration 15 gives "12s".
                if (percent < 1) {
                    timeView.setVisibility(View.GONE);
                } else {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText((duration - time) + "s");
                }
            }
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportVideoProgress(flashBean, time);
            }
        }
    };
    public boolean started = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down and up are recorded, with true for down and false for up; the event is always
        // passed on to super, so children still receive it.
        if (flashBean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Click sources are told apart by view id.
        if (id == R.id.layout_main) {
            performAdClick();
        } else if (id == R.id.iv_close) {
            onCloseClicked();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    private void onCloseClicked() {
        // Video playback is released and stopped only for video mode with a non-empty URL; the
        // close is then reported at most once, and the listener is notified even when that report
        // is skipped.
        if (flashBean != null && flashBean.imageMode == 8 && !AdStringUtils.isEmpty(flashBean.videoUrl)) {
            QYVideoView.releaseVideos();
            QYVideoView.stopVideos();
        }
        reportShowOnce();
        notifyAdClose();
    }
    /**
     * Set the first time a close is reported and never reset, so a reused view reports close only
     * once across all its binds.
     */
    public boolean reported = false;

    private void reportShowOnce() {
        if (reported) return;
        if (flashBean != null && reportEvent != null) {
            reported = true;
            reportEvent.reportClose(flashBean);
        }
    }

    private void onAdClicked() {
        if (flashBean != null && reportEvent != null) {
            // The formatted arrays are written back onto the bean, so each later click formats the
            // already formatted values again.
            flashBean.clickTrackUrls = StringArrayFormatter.format(flashBean.clickTrackUrls, flashBean);
            flashBean.clickReportUrls = StringArrayFormatter.format(flashBean.clickReportUrls, flashBean);
            // The listener hears about the click before the click event is reported.
            notifyAdClick();
            reportEvent.reportClick(flashBean);
            if (flashBean.imageMode == 8 && !AdStringUtils.isEmpty(flashBean.videoUrl)) {
                QYVideoView.releaseVideos();
            }
            boolean installedAPP = DensityUtil2.isAppInstalled(context, flashBean.packageName);
            // The install state is reported, then click handling goes on in both cases.
            if (!installedAPP) {
                reportEvent.reportAppNotInstalled(flashBean);
            } else {
                // The installed event is reported only when the bean names a package.
                if (!AdStringUtils.isEmpty(flashBean.packageName)) {
                    reportEvent.reportAppInstalled(flashBean);
                }
            }
            // For platform ads the click is handled inside the callback after device info arrives,
            // and flashBean is replaced by the bean returned from fillDeviceInfo; the callback's
            // onStart does nothing.
            if (Platform.isPlatformAd(flashBean)) {
                Platform.requestDeviceInfo(flashBean, new AdActionCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onReport(String type, String imei, String macAddress) {
                        flashBean = Platform.fillDeviceInfo(flashBean, type, imei, macAddress);
                        DensityUtil2.handlePlatformClick(context, flashBean, reportEvent, MediaService.class);
                    }
                });
            } else {
                DensityUtil2.handleClick(context, flashBean, reportEvent, MediaService.class);
            }
        }
    }

    private void performAdClick() {
        // Shared click path for the main-area click and the player's tap callback.
        onAdClicked();
    }

    private void toggleSound() {
        // soundButton is set only by bindVideoView, so before any video bind this does nothing.
        // Otherwise it flips soundOn, then updates the icon, the player volume and the sound
        // report together.
        if (soundButton == null) return;
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setVolumeOn(true);
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportSoundOn(flashBean);
            }
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setVolumeOn(false);
            if (reportEvent != null && flashBean != null) {
                reportEvent.reportSoundOff(flashBean);
            }
        }
    }

    private void notifyAdReady() {
        // Each notify method is a no-op when no listener has been bound.
        if (adListener != null) {
            adListener.onAdReady();
        }
    }

    private void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    private void notifyAdClose() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bus registration made in the constructor ends here; video is released and stopped
        // only if this is a video ad that is currently playing.
        AdEventBus.getInstance().unregister(stateListener);
        if (flashBean != null && flashBean.imageMode == 8 && !AdStringUtils.isEmpty(flashBean.videoUrl)) {
            if (videoView != null && videoView.isPlaying()) {
                QYVideoView.releaseVideos();
                QYVideoView.stopVideos();
            }
        }

    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Guarded by videoView, so these public controls only act after this view has bound a
        // video ad; the pause itself is the static QYVideoView call.
        if (videoView != null) {
            QYVideoView.pauseVideos();
        }
    }

    /**
     * 释放视频
     */
    public void releaseVideo() {
        if (videoView != null) {
            // Same guard as pauseVideo; the release goes through the static QYVideoView call.
            QYVideoView.releaseVideos();

        }
    }

    /**
     * 停止视频
     */
    public void stopVideo() {
        if (videoView != null) {
            // Same guard as pauseVideo; the stop goes through the static QYVideoView call.
            QYVideoView.stopVideos();
        }
    }
}
