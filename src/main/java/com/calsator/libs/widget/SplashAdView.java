/*
 * Requests one splash ad, takes the first parsed FlashBean, loads its picture with Glide and
 * starts a countdown whose end calls onClose. Pause cancels the timer and resume builds a new one
 * from the last remaining value while the ad is still showing. Stop cancels the timer and drops
 * the listener so no later callback reaches it.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;

import java.util.List;

import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;

/**
 * A splash ad: asks the ad server for one, shows its picture for five seconds (paused while the
 * screen is paused) and then closes; a click tells the listener.
 */
public class SplashAdView extends FrameLayout {
    public static final long SHOW_MILLIS = 5000;

    public interface SplashAdListener {
        void onError(int errorCode, String message);

        void onClickEnd();

        void onClose();

        void onClick(boolean result);

        void onSuccess();
    }

    public ImageView imageView;
    public FlashBean flashBean;
    public SplashAdListener listener;
    public CountDownTimer timer;
    /**
     * Updated on each tick, so a restart continues from here; ticks are a second apart, so a pause
     * can lose up to a second, e.g. paused at 3.4 s left after the 4 s tick restarts from 4000.
     */
    public long remaining = SHOW_MILLIS;
    /**
     * True from a successful load until the timer ends or stop is called; resume restarts the
     * timer only while it is set.
     */
    public boolean showing;

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before an ad has loaded, or after stop cleared the listener, are ignored.
                if (listener != null && flashBean != null) {
                    listener.onClick(true);
                    listener.onClickEnd();
                }
            }
        });
    }

    public void loadAd(String appId, String posId, SplashAdListener splashAdListener) {
        listener = splashAdListener;
        AdRequestManager.getInstance().requestSplash(appId, posId, new AdRequestCallback() {
            @Override
            public void onSuccess(int sspId, String response) {
                List<FlashBean> beans = FlashBean.parseList(response);
                // A null or empty list, or a null first entry, goes through this callback's own
                // onError as NO_DATA, so the listener gets code 1001.
                if (beans == null || beans.isEmpty() || beans.get(0) == null) {
                    onError(sspId, ErrorCode.NO_DATA.getCode(), ErrorCode.NO_DATA.getMessage());
                    return;
                }
                flashBean = beans.get(0);
                Glide.with(getContext().getApplicationContext()).load(flashBean.getImageUrl()).into(imageView);
                // Set before the timer starts, so a pause right after the load can still be
                // resumed.
                showing = true;
                startTimer();
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int sspId, int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }

    private void startTimer() {
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                showing = false;
                if (listener != null) {
                    listener.onClose();
                }
            }
        }.start();
    }

    public void pause() {
        if (timer != null) {
            // Setting timer to null is what lets resume tell a paused view from a running one.
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        if (showing && timer == null) {
            startTimer();
        }
    }

    public void stop() {
        pause();
        showing = false;
        listener = null;
    }
}
