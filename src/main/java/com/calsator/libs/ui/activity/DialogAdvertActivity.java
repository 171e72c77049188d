/*
 * Shows an interstitial ad in a dialog-style activity, driven by the FlashBean passed in the
 * launching intent's "bean" extra. onCreate runs initData, bindViews and loadContent in that
 * order, because loading needs both the bean and the views. An adType of 8 plays a video in
 * QYVideoView with a sound toggle, and any other type loads the image through Glide. Playback,
 * clicks and lifecycle callbacks all report through one FlashReportEvent and post
 * DialogCallbackEvent codes on AdEventBus: 6 when shown, 4 on click and 5 on close. A click
 * formats the URLs and hands off to DensityUtil2 with DialogService, and a finished video opens
 * WebAdActivity.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.video.QYVideoView;

import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.util.StringArrayFormatter;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.DensityUtil2;
import com.valretix.commom.utils.LogUtil;
import ads.sdk.core.util.ScreenUtil;
import sdk.ad.core.video.VideoListener;

public class DialogAdvertActivity extends Activity implements View.OnClickListener {
    /**
     * Set from the intent in initData. When the extra is missing the activity finishes, and most
     * handlers return early on null.
     */
    public FlashBean bean;
    /**
     * Created in initData with source code 3. It stays null when the bean is missing.
     */
    public FlashReportEvent reportEvent;
    public ImageView flashImage, closeImage;
    public QYVideoView videoView;
    public Context context;
    /**
     * A single instance is created on first use and reused, and each post overwrites its event
     * code.
     */
    public DialogCallbackEvent callbackEvent;
    public ImageButton soundButton;
    /**
     * Starts muted and is reapplied in onStart, so a restarted video keeps the user's choice.
     */
    public boolean soundOn = false;
    /**
     * The URLs as delivered, kept before onFlashClick overwrites bean.clickUrl and bean.targetUrl
     * with formatted ones.
     */
    private String clickUrlTemplate, targetUrlTemplate;
    public VideoListener videoListener = new VideoListener() {
        //状态通知
        @Override
        public void onStart() {
            // Resume is reported only when an earlier onPause set the paused flag.
            videoView.setSoundOn(soundOn);
            reportEvent.reportVideoStart(bean);
            if (paused) {
                reportEvent.reportVideoResume(bean);
            }
        }

        @Override
        public void onVideoShow() {
            // Uses the same shown code, 6, as a loaded image.
            reportDialogEvent(6);
        }

        //进度通知
        @Override
        public void onProgress(int progress, int total, int duration) {
            reportEvent.reportVideoProgress(bean, progress);
        }

        //播放出错
        @Override
        public void onError(String msg) {
            QYVideoView.pauseVideo();
            reportEvent.reportVideoError(bean);
        }

        //播放完成
        @Override
        public void onCompletion() {
            reportEvent.reportVideoComplete(bean);
            // The landing page opens as soon as playback ends, and the paused flag is cleared so a
            // later start is not reported as a resume.
            openAdLanding();
            paused = false;
        }

        @Override
        public void onPause() {
            paused = true;
            reportEvent.reportVideoPause(bean);
        }

        //尺寸调整
        boolean sizeMeasured;
        // Computed once, when the listener is created: the box is 80% of the screen width and 70%
        // of its height.
        int maxWidth = (int) (0.8 * ScreenUtil.getScreenWidth());
        int maxHeight = (int) (0.7 * ScreenUtil.getScreenHeight());
        boolean paused = false;

        @Override
        public void onVideoSizeChanged(int videoW, int videoH) {
            // Only the first size report changes the layout, and later ones are ignored.
            if (sizeMeasured) {
                return;
            }
            sizeMeasured = true;
            // 根据视频宽高计算自适应
            if (videoW < 1 || videoH < 1) {
                // An unknown size, such as 0x0, fills the whole box.
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, maxHeight)));
                return;
            }
            // Video at least as wide for its height as the max box takes the full max width, and
            // its height keeps the aspect ratio. On a 1080x1920 screen the width is 864, so a
            // 1280x720 video gets 864*720/1280 = 486 high.
            if (videoW * maxHeight >= videoH * maxWidth) { // 按照宽高调整
                int width = maxWidth;
                // The int product becomes float before the division, so the ratio is not cut short
                // by integer division. Only the final cast truncates.
                int height = (int) (width * videoH * 1.0f / videoW);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(params));
            } else {
                // Taller video takes the full max height, and its width keeps the aspect ratio. On
                // a 1080x1920 screen the height is 1344, so a 720x1280 video gets 1344*720/1280 =
                // 756 wide.
                int height = maxHeight;
                int width = (int) (height * videoW * 1.0f / videoH);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(params));
            }
        }

        @Override
        public void onClick() {
            // A tap on the video goes through the same click path as a tap on the image.
            onFlashClick();
        }
    };
    //切换声音
    private void toggleSound() {
        // Flips the state, then swaps the icon, sets the player and reports the new state, so all
        // three stay in step.
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
            reportEvent.reportSoundOn(bean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
            reportEvent.reportSoundOff(bean);
        }
    }

    //打开广告落地页
    private void openAdLanding() {
        // clickUrl is used only when useClickUrl is set and it is non-empty, and it opens without
        // the type extra. Otherwise landingUrl opens with type 1, and nothing opens when that is
        // empty too.
        if (bean == null) {
            return;
        }
        if (bean.useClickUrl) {
            if (!AdStringUtils.isEmpty(bean.clickUrl)) {
                openWebAd(bean.clickUrl, false);
                return;
            }
        }
        if (!AdStringUtils.isEmpty(bean.landingUrl))
            openWebAd(bean.landingUrl, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down events are passed to recordTouch with true and up events with false. Moves and
        // other actions are not recorded, and every event still goes on to the views.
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

    @Override
    public void onBackPressed() {
        // Video ads let QYVideoView handle the back press first. The default handling then still
        // runs.
        if (bean != null && bean.adType == 8) {
            QYVideoView.backPress();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.iv_close) {
            // Code 5 is posted before finish, and onDestroy also posts 5 while tearing down.
            reportDialogEvent(5);
            finish();
        } else if (resId == R.id.iv_flash) {
            onFlashClick();
        } else if (resId == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_dialog_advert);
        context = this;
        initData();
        bindViews();
        loadContent();
    }

    @Override
    public void onDestroy() {
        // Video ads pause and then release the player through QYVideoView's static calls before
        // the close and dismiss reports run.
        if (bean != null && bean.adType == 8) {
            QYVideoView.pauseVideo();
            QYVideoView.releaseVideo();
        }
        reportDialogEvent(5);
        reportDismiss();
        // Matches the register call in initData, which runs even when the bean is missing.
        AdEventBus.getInstance().unregister(adCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the player applies only to video ads. Image ads have no player
        // state.
        if (bean != null && bean.adType == 8) {
            QYVideoView.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bean != null && bean.adType == 8) {
            QYVideoView.resumeVideo();
        }
    }

    //绑定视图
    private void bindViews() {
        // The three listeners all route to onClick, which tells them apart by view id.
        flashImage = findViewById(R.id.iv_flash);
        closeImage = findViewById(R.id.iv_close);
        soundButton = findViewById(R.id.bn_sound);
        videoView = findViewById(R.id.dialog_video);
        flashImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    //加载广告内容
    private void loadContent() {
        if (bean == null) {
            return;
        }
        // The load is reported before the ad type is chosen, so both image and video ads count it.
        reportEvent.reportLoad(bean);
        if (bean.adType == 8) {
            playVideoAd();
        } else {
            loadImageAd();
        }
    }

    //加载图片广告图片
    private void loadImageAd() {
        // Image ads hide the video view and the sound button.
        flashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);
        String imgUrl = bean.getImageUrl();
        // The shown event, 6, is posted only once the drawable has been set. A failed load posts
        // nothing.
        Glide.with(this).load(imgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                if (drawable != null) {
                    flashImage.setImageDrawable(drawable);
                    measureAdSize();
                    reportDialogEvent(6);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    //统计广告图片的宽高
    private void measureAdSize() {
        //等ImageView宽高更新之后才能获取到
        new Handler().postDelayed(new Runnable() {
            // Runs 50 ms later on the looper of the calling thread. If no measure pass has
            // happened by then, the measured sizes are not the final ones.
            @Override
            public void run() {
                if (bean != null) {
                    //记录广告宽高
                    bean.adWidth = flashImage.getMeasuredWidth();
                    bean.adHeight = flashImage.getMeasuredHeight();
                    LogUtil.log("jdoe", "插屏广告:width=" + bean.adWidth + ";height=" + bean.adHeight);
                }
            }
        }, 50);
    }

    //播放视频广告内容
    private void playVideoAd() {
        flashImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        // The URL and listener are set before startVideo, so onStart and the size callbacks reach
        // this activity.
        videoView.setUp(bean.videoUrl, videoListener);
        videoView.startVideo();
    }

    //点击插屏广告
    private void onFlashClick() {
        if (bean == null || reportEvent == null)
            return;
        // Each click formats the URLs kept at initData, so later clicks report their own touches.
        bean.clickUrl = StringArrayFormatter.format(clickUrlTemplate, bean);
        bean.targetUrl = StringArrayFormatter.format(targetUrlTemplate, bean);
        // The click is posted and reported before the package check, so clicks that fail the check
        // are still counted.
        reportDialogEvent(4);//上报点击广告事件
        reportEvent.reportClick(bean);
        // A failed package check is reported and the click stops here.
        if (!DensityUtil2.checkPackage(context, bean.packageName)) {
            reportEvent.reportPackageCheckFailed(bean);
            return;
        }
        if (!AdStringUtils.isEmpty(bean.packageName))
            reportEvent.reportHasPackage(bean);
        // Both handlers get the DialogService class.
        if (Platform.isSpecialPlatform(bean)) {
            DensityUtil2.handlePlatformClick(context, bean, reportEvent, DialogService.class);
        } else {
            DensityUtil2.handleClick(context, bean, reportEvent, DialogService.class);
        }
    }

    //上报广告dismiss事件
    public boolean reported = false;

    private void reportDismiss() {
        if (reported)
            return;
        if (bean != null && reportEvent != null) {
            // The flag is set only when a report is actually sent, so a skipped attempt can be
            // retried.
            reported = true;
            reportEvent.reportDismiss(bean);
        }
    }

    private void initData() {
        // Registered before the bean check, so onDestroy's unregister always has a match.
        AdEventBus.getInstance().register(adCallback);
        bean = (FlashBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        // Source 3 matches the code given to FlashReportEvent below.
        bean.entryType = 3;//标注来源
        clickUrlTemplate = bean.clickUrl;
        targetUrlTemplate = bean.targetUrl;
        reportEvent = new FlashReportEvent(3);
        // The image URL is checked whatever the adType. finish does not stop onCreate, so
        // bindViews and loadContent still run afterwards.
        if (AdStringUtils.isEmpty(bean.getImageUrl())) {
            finish();
        }
    }

    private void reportDialogEvent(int event) {
        if (callbackEvent == null) {
            callbackEvent = new DialogCallbackEvent();
        }
        callbackEvent.setEvent(event);
        AdEventBus.getInstance().post(callbackEvent);
    }

    /**
     * An empty listener that overrides nothing, held so the same instance can be registered and
     * unregistered.
     */
    public AdEventListener2 adCallback = new AdEventListener2() {
    };

    /**
     * 打开广告网页
     */
    private void openWebAd(String webUrl, boolean typeShow) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", webUrl);
        // Only landing-page URLs carry type 1.
        if (typeShow) {
            intent.putExtra("type", 1);
        }
        if (bean != null) {
            // The bean is sent with the report object attached through attachReport.
            intent.putExtra("bean", bean.attachReport(reportEvent));
        }
        reportEvent.reportOpenWeb(bean);
        startActivity(intent);
    }
}
