/*
 * Wraps a VideoView with a cover image laid over it: setUp stores the URL and adapts one of three
 * listener types into the private Events form, startPlay loads the URL, and the prepared callback
 * plays at once, hiding the cover and starting a half-second ticker. A static field holds the view
 * last started; starting another releases it, and the static calls act only on it. State moves
 * from idle to preparing to playing or paused, then to complete or error, and release returns it
 * to idle with the cover shown.
 */
package com.calsator.libs.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import ad.sdk.core.video.VideoCallback;
import ad.sdk.core.video.VideoPlayerListener;
import sdk.ad.core.video.VideoListener;

/**
 * The video player of the ad screens: a video with its cover picture over it until it plays. One
 * video plays at a time; the static calls act on that one. It tells its listener the start, the
 * progress (twice a second), pauses, the end, errors and clicks.
 */
public class QYVideoView extends FrameLayout {
    /**
     * The numbers skip 2 to 4; this class only tests equality against these constants, so their
     * values carry no order.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSED = 6;
    public static final int STATE_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** What the player tells, in the form of each of its listener types. */
    private interface Events {
        void prepared(int width, int height);

        void started();

        void progress(int percent, int current, int total);

        void paused();

        void completed();

        void error(String message);

        void clicked();
    }

    /**
     * The view last passed to startPlay, shared by all instances; release clears it, so static
     * calls made after release do nothing.
     */
    private static QYVideoView current;

    public int state = STATE_IDLE;
    private final VideoView videoView;
    private final ImageView coverView;
    /**
     * Posts to the main looper, so the ticker reads the VideoView on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The MediaPlayer handed over in onPrepared; null before that and after release, which makes
     * applyVolume a no-op, so a sound choice waits in soundOn until preparation.
     */
    private MediaPlayer player;
    private boolean soundOn = true;
    private String url;
    /**
     * Set by the last setUp call, which replaces any earlier listener; null until then, and every
     * use checks for null.
     */
    private Events events;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the state leaves playing or no listener is set, so
            // pause only has to remove the pending post.
            if (state == STATE_PLAYING && events != null) {
                // Whole seconds by integer division; max keeps a negative duration at zero.
                int total = Math.max(0, videoView.getDuration() / 1000);
                int position = videoView.getCurrentPosition() / 1000;
                // Example: position 7 of a 30-second total gives 7*100/30 = 23 percent; min caps
                // it at 100, and a zero total gives 0 instead of dividing by zero.
                int percent = total > 0 ? Math.min(100, position * 100 / total) : 0;
                events.progress(percent, position, total);
                handler.postDelayed(this, 500);
            }
        }
    };

    public QYVideoView(Context context) {
        this(context, null);
    }

    public QYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        // Added after the video, the cover is drawn above it and hides the frame until play sets
        // it gone.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    events.clicked();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Keeps the player so the volume can be set on it; applying it before play keeps a
                // muted video silent from its first frame.
                player = mp;
                applyVolume();
                if (events != null) {
                    events.prepared(mp.getVideoWidth(), mp.getVideoHeight());
                }
                // Playback begins by itself once prepared; nothing else needs to be called after
                // startPlay.
                play();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETE;
                if (events != null) {
                    // Sends a final 100 percent with position equal to total, because the ticker
                    // may last have reported less, e.g. 96 percent at 24 of 25 seconds.
                    int total = Math.max(0, videoView.getDuration() / 1000);
                    events.progress(100, total, total);
                    events.completed();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                if (events != null) {
                    events.error("video error " + what + "/" + extra);
                }
                // Returning true marks the error handled, so VideoView shows no error dialog and
                // does not call the completion listener.
                return true;
            }
        });
    }

    public ImageView getConverView() {
        return coverView;
    }

    /**
     * Adapts to VideoListener: progress passes the seconds left (total minus current) instead of
     * the position, e.g. 20 of 30 seconds becomes 10, and started also calls onVideoShow.
     */
    public void setUp(String url, final VideoListener listener) {
        this.url = url;
        events = new Events() {
            public void prepared(int width, int height) {
                listener.onVideoSize(width, height);
                listener.onVideoSizeChanged(width, height);
                listener.onVideoloadSuccess();
            }

            public void started() {
                listener.onStart();
                listener.onVideoShow();
            }

            public void progress(int percent, int current, int total) {
                listener.onProgress(percent, total - current, total);
            }

            public void paused() {
                listener.onPause();
            }

            public void completed() {
                listener.onCompletion();
            }

            public void error(String message) {
                listener.onError(message);
            }

            public void clicked() {
                listener.onClick();
            }
        };
    }

    public void setUp(String url, final VideoPlayerListener listener) {
        this.url = url;
        events = new Events() {
            public void prepared(int width, int height) {
                listener.onVideoSize(width, height);
                listener.onLoadSuccess();
            }

            public void started() {
                listener.onStart();
            }

            public void progress(int percent, int current, int total) {
                listener.onProgress(percent, current, total);
            }

            public void paused() {
                listener.onPause();
            }

            public void completed() {
                listener.onCompletion();
            }

            public void error(String message) {
                listener.onError(message);
            }

            public void clicked() {
                listener.onClick();
            }
        };
    }

    /**
     * Adapts to VideoCallback, whose onProgress takes current before percent; swapping them would
     * report seconds as a percentage.
     */
    public void setUp(String url, final VideoCallback callback) {
        this.url = url;
        events = new Events() {
            public void prepared(int width, int height) {
                callback.onVideoSizeChanged(width, height);
                callback.onPrepared();
            }

            public void started() {
                callback.onStart();
            }

            public void progress(int percent, int current, int total) {
                callback.onProgress(current, percent, total);
            }

            public void paused() {
                callback.onPause();
            }

            public void completed() {
                callback.onCompletion();
            }

            public void error(String message) {
                callback.onError(message);
            }

            public void clicked() {
                callback.onClick();
            }
        };
    }

    /** Loads the video and plays it once it is ready; the video that played before stops. */
    public void startPlay() {
        // Releases the other view first, which stops its playback and ticker and shows its cover
        // again.
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        state = STATE_PREPARING;
        // Setting the path starts asynchronous preparation; the prepared listener then calls play.
        videoView.setVideoPath(url);
    }

    public void startVideo() {
        startPlay();
    }

    private void play() {
        videoView.start();
        coverView.setVisibility(GONE);
        state = STATE_PLAYING;
        if (events != null) {
            events.started();
        }
        // Removing first keeps a single ticker chain, even when play is reached again through
        // resume.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
        applyVolume();
    }

    public void setVolumeOn(boolean on) {
        setSoundOn(on);
    }

    /**
     * The player may be in a state that rejects setVolume; that exception is ignored and the
     * choice stays in soundOn.
     */
    private void applyVolume() {
        if (player != null) {
            try {
                float volume = soundOn ? 1f : 0f;
                player.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Only a playing video pauses; in any other state the call does nothing and the listener hears
     * nothing.
     */
    private void pause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(ticker);
            if (events != null) {
                events.paused();
            }
        }
    }

    /**
     * Only a paused video resumes, through play, so the listener hears started again and the
     * ticker restarts.
     */
    private void resume() {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    /**
     * After this, resume does nothing, since it needs the paused state; startPlay must be called
     * again.
     */
    private void release() {
        handler.removeCallbacks(ticker);
        videoView.stopPlayback();
        player = null;
        state = STATE_IDLE;
        coverView.setVisibility(VISIBLE);
        if (current == this) {
            current = null;
        }
    }

    public static void pauseVideo() {
        if (current != null) {
            current.pause();
        }
    }

    public static void resumeVideo() {
        if (current != null) {
            current.resume();
        }
    }

    public static void pausePlayer() {
        pauseVideo();
    }

    public static void resumePlayer() {
        resumeVideo();
    }

    public static void pauseVideos() {
        pauseVideo();
    }

    public static void releaseVideo() {
        if (current != null) {
            current.release();
        }
    }

    public static void releaseVideos() {
        releaseVideo();
    }

    public static void releaseAllVideos() {
        releaseVideo();
    }

    public static void stopVideos() {
        releaseVideo();
    }

    /** The back key: the playing video stops; true when there was one. */
    public static boolean backPress() {
        // Also returns true after the video has completed, since completion does not clear the
        // shared field.
        if (current != null) {
            current.release();
            return true;
        }
        return false;
    }
}
