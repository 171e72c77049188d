/*
 * Full-screen video ad screen: initData reads a FlashBean and FlashReportEvent from the launching
 * Intent and starts playback in QYVideoView. Each player callback is reported through reportEvent,
 * and some also post MediaVideoEvent codes on AdEventBus. A tap on the video goes through
 * startPlayback, which checks the deep link and launches the ad via DensityUtil2 with
 * MediaService. Completion hands off to WebAdActivity when a target or end page URL exists.
 * Orientation follows the video's shape, and the static player is paused, resumed and released
 * with the activity.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.event.MediaVideoEvent;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.video.QYVideoView;

import ad.callback.AdActionCallback;
import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.DensityUtil2;
import app.core.common.ui.util.LogUtils;
import app.common.ui.ScreenUtils;
import ad.sdk.core.video.VideoPlayerListener;

public class AdMediaVideoActivity extends AdBaseActivity implements View.OnClickListener {
    public Context context;
    public Activity activity;
    public QYVideoView videoView;
    public ImageButton closeButton, soundButton;
    public TextView timeText;
    public FlashBean flashBean;
    public FlashReportEvent reportEvent;
    /**
     * Starts true, matching playback with sound; toggleSound flips it.
     */
    public boolean soundOn = true;
    /**
     * landscape mirrors the latest configuration orientation; adStarted is set once a click passes
     * the deep link check.
     */
    public boolean landscape, adStarted;
    public int playCount;
    /**
     * Created with the activity on the main thread, so the delayed fullscreen tasks run on the UI
     * thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.qys_activity_media_video);
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Player control is static on QYVideoView, so these calls act on its shared player rather
        // than through videoView.
        QYVideoView.resumePlayer();
        // landscape survives a pause, so fullscreen is applied again on each resume.
        if (landscape) {
            setFullscreen(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        QYVideoView.pausePlayer();
    }

    @Override
    public void onDestroy() {
        // Releasing all videos frees the shared player. The close report is skipped when no event
        // was passed in.
        QYVideoView.pausePlayer();
        QYVideoView.releaseAllVideos();
        if (reportEvent != null) {
            reportEvent.reportClose(flashBean);
        }
        AdEventBus.getInstance().unregister(adListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        QYVideoView.backPress();
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up touches are recorded on the bean before normal dispatch. Other actions are
        // ignored, and the result of super is always returned.
        if (flashBean != null) {
            int action = ev.getAction();
            switch (action) {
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
        if (view.getId() == R.id.bn_close) {
            finish();
        } else if (view.getId() == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, counts as portrait and brings
        // the bars back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            setFullscreen(true);
        } else {
            landscape = false;
            setFullscreen(false);
        }
    }

    private void setFullscreen(final boolean flag) {
        // The change runs 300 ms later on handler. Rapid calls queue in order, so the last one
        // posted decides the final bar state.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    ScreenUtils.hideStatusBar(activity);
                    ScreenUtils.hideNavigationBar(activity);
                } else {
                    ScreenUtils.showStatusBar(activity);
                    ScreenUtils.showNavigationBar(activity);
                }
            }
        }, 300);
    }

    private void initData() {
        Intent intent = getIntent();
        flashBean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");
        // Playback needs both extras and a non-empty video URL. Otherwise the activity closes
        // before registering the listener or touching the player.
        if (flashBean == null || reportEvent == null || AdStringUtils.isEmpty(flashBean.videoUrl)) {
            finish();
            return;
        }
        AdEventBus.getInstance().register(adListener);
        Glide.with(this).load(flashBean.videoCoverUrl).into(videoView.getConverView());
        videoView.setUp(flashBean.videoUrl, playerListener);
        videoView.startPlay();
        // The show report is sent right after startPlay, even if the player later calls onError.
        reportEvent.reportVideoShow(flashBean);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void unlockOrientation() {
        // Requests sensor-driven landscape; the annotation silences lint's locked-orientation
        // warning.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public VideoPlayerListener playerListener = new VideoPlayerListener() {
        // duration holds totalTime minus currentTime from the latest onProgress. isPause records
        // that a pause was seen since the last completion.
        public int duration = 0;
        public boolean isPause = false;

        @Override
        public void onStart() {
            LogUtils.d("dev", "media-video:onStart");
            // On the very first start duration is still 0, so videoBeginType becomes 1. A start
            // after progress with duration 6 gives type 0.
            flashBean.videoBeginTime = duration;
            if (duration > 1) {
                flashBean.videoBeginType = 0;
            } else {
                flashBean.videoBeginType = 1;
            }
            reportEvent.reportVideoStart(flashBean);
            sendEvent(80001);
            // playCount counts completions, so a replay is reported from the second start,
            // after the first completion.
            if (playCount > 0) reportEvent.reportVideoReplay(flashBean);
            if (isPause) {
                reportEvent.reportVideoResume(flashBean);
            }
        }

        @Override
        public void onProgress(int progress, int currentTime, int totalTime) {
            LogUtils.d("dev", "media-video:onProgress=" + progress);
            // Example: currentTime 9 and totalTime 15 give duration 6 and a visible "9s" label. At
            // currentTime 0 the label is hidden, though its text is still set to "0s". Progress
            // 100 hides it without updating the text.
            duration = totalTime - currentTime;
            reportEvent.reportVideoProgress(flashBean, progress);
            if (progress == 100) {
                timeText.setVisibility(View.GONE);
            } else {
                if (currentTime <= 0) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                }
                timeText.setText(currentTime + "s");
            }
        }

        @Override
        public void onCompletion() {
            LogUtils.d("dev", "media-video:onCompletion");
            flashBean.videoPlayedTime = duration + "";
            flashBean.videoEndType = 1;//完整播放
            isPause = false;
            reportEvent.reportVideoComplete(flashBean);
            sendEvent(80002);
            // playCount rises only after the complete report and event, and before jumpToTarget
            // may finish the activity.
            playCount++;
            jumpToTarget();
        }

        @Override
        public void onError(String error) {
            LogUtils.d("dev", "media-video:onError=" + error);
            reportEvent.reportVideoError(flashBean);
        }

        @Override
        public void onVideoSize(int width, int height) {
            LogUtils.d("dev", "media-video:onVideoSize");
            // Example: a 1920 by 1080 video gives 840, above 100, so the screen turns to
            // landscape. Near-square or portrait videos keep the current orientation.
            int count = width - height;
            if (count > 100 && !landscape) {
                unlockOrientation();
            }
        }

        @Override
        public void onLoadSuccess() {
            LogUtils.d("dev", "media-video:onVideoloadSuccess");
        }

        @Override
        public void onPause() {
            LogUtils.d("dev", "media-video:onPause");
            flashBean.videoPlayedTime = duration + "";
            // Played time and videoDuration are compared as strings, so "15" matches only "15".
            // Any other text, such as "15.0", counts as a partial play with end type 0.
            if (flashBean.videoPlayedTime.equals(flashBean.videoDuration)) {
                flashBean.videoEndType = 1;
            } else {
                flashBean.videoEndType = 0;
            }
            isPause = true;
            flashBean.videoStatus = 2;
            reportEvent.reportVideoPause(flashBean);
        }

        @Override
        public void onClick() {
            LogUtils.d("dev", "media-video:onClick");
            // A tap on the video is the ad click and goes through the deep link check in
            // startPlayback.
            startPlayback();
        }
    };

    private void startPlayback() {
        // When the deep link cannot be opened, the fail report and event 80003 are sent and the
        // activity closes without launching anything.
        if (!DensityUtil2.canOpen(context, flashBean.deepLink)) {
            reportEvent.reportDeepLinkFail(flashBean);
            sendEvent(80003);
            finish();
            return;
        }
        // Success is reported only for a non-empty deep link; an ad without one goes straight to
        // launching.
        if (!AdStringUtils.isEmpty(flashBean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(flashBean);
            sendEvent(80004);
        }
        adStarted = true;
        // Platform ads launch with launchResolved only after onReport supplies the updated bean;
        // other ads use launch at once. Both paths pass MediaService as the service class.
        if (Platform.isPlatformAd(flashBean)) {
            Platform.requestPlatform(flashBean, new AdActionCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReport(String event, String key, String value) {
                    flashBean = Platform.applyPlatform(flashBean, event, key, value);
                    DensityUtil2.launchResolved(context, flashBean, reportEvent, MediaService.class);
                }
            });
            return;
        }
        DensityUtil2.launch(context, flashBean, reportEvent, MediaService.class);

    }

    private void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setSoundOn(true);
            // Each toggle sends exactly one report, unmute or mute, matching the new state.
            reportEvent.reportUnmute(flashBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setSoundOn(false);
            reportEvent.reportMute(flashBean);
        }
    }

    private void jumpToTarget() {
        if (flashBean == null) return;
        // targetUrl wins when useTargetUrl is set and the URL is non-empty; otherwise endPageUrl
        // is opened. With neither, the activity stays open after completion.
        if (flashBean.useTargetUrl && !AdStringUtils.isEmpty(flashBean.targetUrl)) {
            openWebPage(flashBean.targetUrl, false);
            finish();
        } else if (!AdStringUtils.isEmpty(flashBean.endPageUrl)) {
            openWebPage(flashBean.endPageUrl, true);
            finish();
        }
    }

    public AdEventListener2 adListener = new AdEventListener2() {
    };

    private void initViews() {
        videoView = (QYVideoView) findViewById(R.id.view_video);
        timeText = (TextView) findViewById(R.id.tv_time);
        closeButton = (ImageButton) findViewById(R.id.bn_close);
        soundButton = (ImageButton) findViewById(R.id.bn_sound);
        closeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    /**
     * Codes by call site: 80001 on start, 80002 on completion, 80003 on deep link failure and
     * 80004 on deep link success.
     */
    private void sendEvent(int eventType) {
        MediaVideoEvent event = new MediaVideoEvent(eventType);
        AdEventBus.getInstance().post(event);
    }

    private void openWebPage(String url, boolean sendReport) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", url);
        // Only the end page path passes true, so only it adds the type extra; the target URL path
        // sends none.
        if (sendReport) {
            intent.putExtra("type", 1);
        }
        if (null != flashBean) {
            intent.putExtra("bean", flashBean.toAdvertModel(reportEvent));
        }
        // The open-web report is sent before the activity starts, on both paths.
        reportEvent.reportOpenWeb(flashBean);
        startActivity(intent);
    }
}
