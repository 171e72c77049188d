/*
 * Plays a rewarded video ad described by a VideoBean taken from the launching Intent, reports
 * playback milestones through a VideoReportEvent, and posts numbered status events on AdEventBus.
 * onCreate reads the intent, binds views, configures the end-card WebView and starts playback.
 * From then on the VideoListener callbacks drive the UI and switch to an end card on completion or
 * error. Clicks on the bottom bar, detail button or native end card, and taps on a loaded web end
 * card, all go through handleAdClick, which either starts VideoService for a download or opens
 * WebAdActivity. Every close path posts status 5, and closeStatusPosted keeps onDestroy from
 * posting it again.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.video.QYVideoView;

import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.util.StringArrayFormatter;
import sdk.ad.core.ui.dialog.AdVideoExitDialog;
import sdk.ad.core.util.AdLogUtils;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.DensityUtil2;
import sdk.ad.core.util.DisplayUtils;
import sdk.ad.core.video.VideoListener;

public class VideoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = VideoActivity.class.getSimpleName();

    // data
    private VideoBean bean;
    /**
     * Mute state, starting on; bindVideo applies it before playback and toggleSound flips it.
     */
    private boolean soundOn = true;
    /**
     * Completed playthroughs; onCompletion raises it and onStart reads it to tell a replay from
     * the first start.
     */
    private int playCount;
    private int playState = 0;
    private VideoReportEvent reportEvent;
    private RewardVideoCallbackEvent rewardCallbackEvent;
    /**
     * Set by postRewardStatus whenever status 5 goes out, so onDestroy's fallback post runs only
     * if no close path already sent it.
     */
    private boolean closeStatusPosted;
    /**
     * Text from the "close_desc" extra, handed to the exit dialog; it is null when the extra is
     * absent.
     */
    private String closeDesc;
    // views
    private View topLayout;
    private TextView timeView;
    private ImageButton closeButton;
    private QYVideoView videoView;
    private View bottomLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private Button detailButton;
    private ImageButton soundButton;

    // video end
    private View endLayout;
    private Button endCloseButton;
    private WebView endWebView;
    private View nativeEndLayout;
    private ImageView endPicView;
    private TextView endTitleView;
    private TextView endDescView;
    private Button endSkipButton;

    private boolean openingWebAd;

    private VideoListener videoListener = new VideoListener() {
        // Seconds already played, derived in onProgress as totalTime minus the countdown value
        // shown in timeView; for example, totalTime 30 with position 12 gives 18.
        private int elapsed = 0;

        @Override
        public void onStart() {
            AdLogUtils.debug(TAG, "reward-onStart");
            // beginTime records how far playback had got at this start; beginFlag is 1 when
            // elapsed is at most 1 and 0 otherwise, so a start at elapsed 18 gives beginFlag 0.
            bean.beginTime = this.elapsed;
            if (this.elapsed > 1) {
                bean.beginFlag = 0;
            } else {
                bean.beginFlag = 1;
            }
            // Both reports fire on every onStart call, not only the first.
            reportEvent.reportVideoLoaded(bean);
            reportEvent.reportPlayStart(bean);
            // playCount only rises in onCompletion, so this runs once the video has completed.
            if (playCount > 0) {
                bean.playStatus = 3;
                reportEvent.reportVideoReplay(bean);
            }
            playState = 1;
        }

        @Override
        public void onProgress(int progress, int position, int totalTime) {
            AdLogUtils.debug(TAG, "reward-onProgress:" + progress + "=" + position + "=" + totalTime);
            // The countdown label is hidden once progress reaches 100 or the position is zero or
            // negative, but its text is updated either way.
            if (progress == 100 || position <= 0) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
            }
            timeView.setText(position + "s");

            elapsed = totalTime - position;
            reportEvent.reportProgress(bean, progress);
        }

        @Override
        public void onVideoSize(int width, int height) {
            AdLogUtils.debug(TAG, "reward-onVideoSize:" + width + "-" + height);
        }

        @Override
        public void onCompletion() {
            AdLogUtils.debug(TAG, "reward-onCompletion");
            // endTime is kept as a string, so the elapsed seconds are concatenated into text here.
            bean.endTime = elapsed + "";

            bean.endFlag = 1;
            // Status 6 is posted before playCount rises and before the end card replaces the
            // player UI.
            postRewardStatus(6);
            playState = 2;
            playCount++;

            reportEvent.reportPlayEnd(bean);

            updateEndView();
        }

        @Override
        public void onClick() {
            AdLogUtils.debug(TAG, "reward-onClick");
        }

        @Override
        public void onPause() {
            AdLogUtils.debug(TAG, "reward-onPause");
            bean.endTime = elapsed + "";
            // endFlag becomes 1 only when the elapsed text equals bean.duration exactly; "30"
            // matches "30", but a duration stored as "30.0" never matches.
            if (bean.endTime.equals(bean.duration)) {
                bean.endFlag = 1;
            } else {
                bean.endFlag = 0;
            }
            bean.playStatus = 2;
            reportEvent.reportPlayPause(bean);
        }

        @Override
        public void onError(String message) {
            AdLogUtils.debug(TAG, "reward-onError:" + message);
            // An error also reveals the end card, so the ad content and its click targets stay
            // reachable without playback.
            updateEndView();
            reportEvent.reportPlayError(bean);

        }

        @Override
        public void onVideoloadSuccess() {
            AdLogUtils.debug(TAG, "reward-onVideoloadSuccess");
            // The bottom bar and detail button are filled only once the video has loaded, and then
            // status 7 is posted.
            bindEndInfo(bean);
            postRewardStatus(7);
        }
    };

    // ad状态监听器
    private AdEventListener2 adStatusListener = new AdEventListener2() {
    };

    /**
     * One RewardVideoCallbackEvent is created lazily and reused for every post, with its status
     * overwritten each time, so any listener that keeps the object sees the latest status.
     */
    private void postRewardStatus(int status) {
        if (rewardCallbackEvent == null) {
            rewardCallbackEvent = new RewardVideoCallbackEvent();
        }
        rewardCallbackEvent.setStatus(status);
        if (status == 5) {
            closeStatusPosted = true;
        }
        AdEventBus.getInstance().post(rewardCallbackEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qys_activity_video);

        // A finish() inside readIntent does not stop onCreate; bindViews and setupWebView still
        // run, and bindVideo repeats the null check, so playback never starts without a bean.
        readIntent();

        bindViews();

        setupWebView();

        startVideo();
    }

    private void readIntent() {
        // Registration happens before the bean check, so even the early-finish path leaves a
        // registration for onDestroy to remove.
        AdEventBus.getInstance().register(adStatusListener);

        Intent intent = getIntent();
        bean = (VideoBean) intent.getSerializableExtra("bean");
        closeDesc = intent.getStringExtra("close_desc");

        if (bean == null) {
            finish();
            return;
        }

        reportEvent = new VideoReportEvent();
        // Screen size is stored on the bean, which is the object every report call receives.
        bean.screenWidth = DisplayUtils.getScreenWidth();
        bean.screenHeight = DisplayUtils.getScreenHeight();
    }

    private void startVideo() {
        bindVideo(bean);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming go through static QYVideoView calls; onResume resumes only while
        // the player view is visible.
        QYVideoView.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            QYVideoView.resumeVideo();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released first, then the fallback close status is sent; reportEvent is
        // null only when readIntent finished early for a missing bean.
        QYVideoView.releaseAllVideos();
        if (!closeStatusPosted) {
            postRewardStatus(5);
        }
        AdEventBus.getInstance().unregister(adStatusListener);
        if (reportEvent != null) {
            reportEvent.reportVideoClose(bean);
        }
        endWebView.removeAllViews();
        endWebView.clearCache(true);
        endWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the video plays, back opens the exit dialog; otherwise QYVideoView handles back,
        // status 5 is posted and the activity finishes.
        if (videoView.isPlaying()) {
            showExitDialog();
        } else {
            QYVideoView.backPress();
            postRewardStatus(5);
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        // Playback is paused before the dialog shows; onContinue resumes it, and onExit reports
        // the mid-play close, posts status 5 and finishes.
        QYVideoView.pauseVideo();
        AdVideoExitDialog dialog = AdVideoExitDialog.create(this, closeDesc, new AdVideoExitDialog.Callback() {
            @Override
            public void onContinue() {
                QYVideoView.resumeVideo();
            }

            @Override
            public void onExit() {
                reportEvent.reportVideoMidClose(bean);
                // 发送提前关闭的回调
                postRewardStatus(5);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button follows the same rule as back: a confirmation dialog while playing, an
        // immediate close otherwise.
        if (id == R.id.bn_close) {
            if (videoView.isPlaying()) {
                showExitDialog();
            } else {
                postRewardStatus(5);
                finish();
            }
        } else if (id == R.id.bn_sound) {
            toggleSound();
        } else if (id == R.id.layout_bottom || id == R.id.bn_detail) {
            handleAdClick();
        } else if (id == R.id.native_end || id == R.id.bn_end_skip) {
            handleAdClick();
        } else if (id == R.id.bn_end_close) {
            postRewardStatus(5);
            finish();
        }
    }

    private void handleAdClick() {
        // Each click reports, posts status 4 and then opens the landing target, so repeated clicks
        // repeat all three steps.
        reportEvent.reportClick(bean);
        postRewardStatus(4);
        openLanding();
    }

    private void openLanding() {
        // Both are null when readIntent finished early for a missing bean.
        if (bean == null || reportEvent == null) {
            return;
        }

        if (DensityUtil2.openDeepLink(this, bean.deepLink)) {
            if (!AdStringUtils.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkFailure(bean);
            }
            // A download ad starts VideoService only when downloadUrl is non-empty; otherwise the
            // click opens nothing.
            if (bean.isDownload) {
                // 下载
                if (!AdStringUtils.isEmpty(bean.downloadUrl)) {
                    VideoService.start(bean, reportEvent);
                }
            } else {
                // 打开链接
                if (!AdStringUtils.isEmpty(bean.landingUrl)) {
                    // Formatted into a local, so bean.landingUrl keeps its macros for later clicks.
                    String landingUrl = StringArrayFormatter.format(bean.landingUrl, bean);
                    // A landing URL ending in ".apk", such as one ending "/app.apk", is treated as
                    // a download: it is copied into bean.downloadUrl and handed to VideoService
                    // instead of a web page.
                    if (landingUrl.endsWith(".apk")) {
                        bean.downloadUrl = landingUrl;
                        VideoService.start(bean, reportEvent);
                    } else {
                        openingWebAd = true;
                        // The URL opens as a link, not as HTML, with is_finish false, so
                        // WebAdActivity reports taps and closes as HtmlEvent posts.
                        openWebAd(landingUrl, false, false);
                    }
                }
            }
        } else {
            reportEvent.reportDeepLinkSuccess(bean);
        }
    }

    private void bindViews() {
        topLayout = findViewById(R.id.top_layout);
        timeView = (TextView) findViewById(R.id.tv_time);
        closeButton = (ImageButton) findViewById(R.id.bn_close);
        videoView = (QYVideoView) findViewById(R.id.video_view);

        endLayout = findViewById(R.id.layout_video_end);
        endCloseButton = (Button) findViewById(R.id.bn_end_close);
        endWebView = (WebView) findViewById(R.id.web_vodeo_end);
        nativeEndLayout = findViewById(R.id.native_end);
        endPicView = (ImageView) findViewById(R.id.iv_end_pic);
        endTitleView = (TextView) findViewById(R.id.tv_end_title);
        endDescView = (TextView) findViewById(R.id.tv_end_desc);
        endSkipButton = (Button) findViewById(R.id.bn_end_skip);

        bottomLayout = findViewById(R.id.layout_bottom);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        detailButton = (Button) findViewById(R.id.bn_detail);
        soundButton = (ImageButton) findViewById(R.id.bn_sound);

        // These start hidden; bindEndInfo shows the bar and button after load, and updateEndView
        // shows the end layout.
        detailButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);

        nativeEndLayout.setOnClickListener(this);
        endCloseButton.setOnClickListener(this);
        endSkipButton.setOnClickListener(this);

    }

    private void bindEndInfo(VideoBean bean) {
        if (bean == null) {
            finish();
        }

        String title = "", desc = "";
        if (bean.title != null) {
            title = bean.title;
        }
        if (bean.description != null) {
            desc = bean.description;
        }

        titleView.setText(title);
        descView.setText(desc);

        // The bar is shown when there is either a title or an icon URL, and is hidden only when
        // both are empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(bean.iconUrl)) {
            bottomLayout.setVisibility(View.GONE);
        } else
            bottomLayout.setVisibility(View.VISIBLE);

        if (AdStringUtils.isEmpty(bean.iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else
            iconView.setVisibility(View.VISIBLE);

        // 加载logo
        Glide.with(this).load(bean.iconUrl).into(iconView);

        // The detail button is made visible in both branches; without custom text, its label
        // depends on whether the ad is a download.
        if (AdStringUtils.isEmpty(bean.buttonText)) {
            detailButton.setVisibility(View.VISIBLE);
            if (this.bean.isDownload) {
                detailButton.setText(R.string.qys_download_app);
            } else {
                detailButton.setText(R.string.qys_look_detail);
            }
        } else {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(bean.buttonText);
        }
    }

    private void bindVideo(VideoBean bean) {
        if (bean == null) {
            finish();
            return;
        }

        // 加载封面
        Glide.with(this).load(bean.coverUrl).into(videoView.getConverView());

        // The listener is attached through setUp before the sound setting and startPlay; the show
        // report fires as soon as playback is requested, not when it actually begins.
        videoView.setUp(bean.videoUrl, videoListener);
        videoView.setSoundOn(soundOn);
        videoView.startPlay();
        reportEvent.reportShow(this.bean);

        // End-card texts and the skip button label are filled up front, so they are ready when
        // updateEndView reveals the end layout.
        endTitleView.setText(this.bean.title);
        endDescView.setText(this.bean.description);
        if (AdStringUtils.isEmpty(bean.buttonText)) {
            if (this.bean.isDownload) {
                endSkipButton.setText(R.string.qys_download_app);
            } else {
                endSkipButton.setText(R.string.qys_look_detail);
            }
        } else {
            endSkipButton.setText(bean.buttonText);
        }
    }

    private void toggleSound() {
        // The flag flips first, then the icon, the player and the report all follow the new value.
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

    private void updateEndView() {
        if (bean == null)
            return;

        // The top and bottom bars are hidden and the end layout shown before the end card is
        // chosen: with empty endCardContent, a native card is used, otherwise one is picked by
        // endCardType.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.VISIBLE);

        if (AdStringUtils.isEmpty(bean.endCardContent)) {
            nativeEndLayout.setVisibility(View.VISIBLE);
            endWebView.setVisibility(View.GONE);
            // 不存在自定义UI的情况
            if (!AdStringUtils.isEmpty(bean.iconUrl)) {
                // 图标存在, 按照自定义大小绑定
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) endPicView.getLayoutParams();
                // For an icon, the picture is forced to a square of 60dp converted to pixels; a
                // cover image or thumbnail keeps the layout's own size.
                params.height = params.width = DisplayUtils.dpToPx(60.0F);
                endPicView.setLayoutParams(params);
                Glide.with(this).load(bean.iconUrl).into(endPicView);
            } else if (!AdStringUtils.isEmpty(bean.coverUrl)) {
                Glide.with(this).load(bean.coverUrl).into(endPicView);
            } else {
                // Fallback when there is neither an icon nor a cover: a frame taken from the video
                // URL; a null bitmap or an exception leaves the picture view unchanged.
                try {
                    Bitmap backgroundBitmap = AdStringUtils.getVideoThumbnail(bean.videoUrl);
                    if (backgroundBitmap != null) {
                        endPicView.setImageBitmap(backgroundBitmap);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            int type = bean.endCardType;
            switch (type) {
                case 1:
                    nativeEndLayout.setVisibility(View.VISIBLE);
                    endWebView.setVisibility(View.GONE);
                    // 存在自定义UI的情况
                    Glide.with(this).load(bean.endCardContent).into(endPicView);
                    break;
                case 2:
                    nativeEndLayout.setVisibility(View.GONE);
                    endWebView.setVisibility(View.VISIBLE);
                    // html
                    if (bean.endCardContent.startsWith("http")) {
                        endWebView.loadUrl(bean.endCardContent);
                    } else {
                        endWebView.loadDataWithBaseURL(null, bean.endCardContent, "text/html", "utf-8", null);
                    }
                    break;
                // Any type other than 1 or 2, including 0, loads the content as a URL in the
                // WebView.
                default:
                    nativeEndLayout.setVisibility(View.GONE);
                    endWebView.setVisibility(View.VISIBLE);
                    endWebView.loadUrl(bean.endCardContent);
                    break;
            }
        }
    }

    // Web Ad
    private void openWebAd(String webUrl, boolean isHtml, boolean isFinish) {
        // isHtml adds type 1, so WebAdActivity renders webUrl as HTML. The bean is converted to an
        // AdvertModel that carries reportEvent, so the landing page can report back, and the
        // landing-show report fires before the page starts.
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", webUrl);
        if (isHtml) {
            intent.putExtra("type", 1);
        }
        if (bean != null) {
            intent.putExtra("bean", bean.toAdvertModel(reportEvent));
        }
        intent.putExtra("is_finish", isFinish);
        reportEvent.reportLandingShow(bean);
        startActivity(intent);
    }

    private float touchDownX;
    private float touchDownY;
    /**
     * Tap radius in pixels: a finger that moves no further than this between down and up counts as
     * a tap.
     */
    private int touchSlop = 20;
    /**
     * Set by onPageFinished; taps on the web end card count as ad clicks only after a page has
     * finished loading.
     */
    private boolean pageLoaded = false;

    private void setupWebView() {
        endWebView.setWebViewClient(webClient);
        WebSettings settings = endWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // 设置字体缩放比例
        settings.setTextZoom(100);
        // 获取手机UA值
        settings.getUserAgentString();

        settings.setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Text encoding and zoom settings are applied before the tap listener is attached.
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setDefaultTextEncodingName("UTF-8");

        setupWebTouchListener();
    }

    private void setupWebTouchListener() {
        // 按下与抬起距离在阈值内时视为点击
        endWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        float y = event.getY();

                        // Squared distances are compared so no square root is needed: down at
                        // (100,100) and up at (112,116) gives 144+256=400 ≤ 400, a tap, while up
                        // at (113,116) gives 425, not a tap. Returning false lets the WebView
                        // still handle the event itself.
                        if (Math.pow(x - touchDownX, 2) + Math.pow((y - touchDownY), 2) <= Math.pow(touchSlop, 2)) {
                            onWebViewClick();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void onWebViewClick() {
        if (pageLoaded) {
            handleAdClick();
        }
        AdLogUtils.debug(TAG, "webview-onWebViewClick:" + pageLoaded);
    }

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AdLogUtils.debug(TAG, "webview-onPageFinished:" + url);
            pageLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            AdLogUtils.debug(TAG, "webview-shouldOverrideUrlLoading:" + url);
            // Returning true cancels every navigation inside the end card, so the page stays put
            // and only the touch listener turns taps into clicks.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            AdLogUtils.debug(TAG, "webview-onReceivedSslError");
            sslErrorHandler.cancel();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every down and up anywhere in the activity is recorded on the bean before normal
        // dispatch; the boolean marks a down.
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
}
