// Stand-in for dkplayer (not served): a video view that plays a URL with the platform MediaPlayer under a controller view.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Shows the picture in a 16:9 box; any other type keeps the video's own aspect. */
    public static final int SCREEN_SCALE_16_9 = 1;

    /** Told of each playback state (STATE_*) and each player state (PLAYER_*). */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final TextureView textureView;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private View controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int playState = STATE_IDLE;
    private int bufferedPercentage;
    private boolean mute;
    private int scaleType;
    private int videoWidth;
    private int videoHeight;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The controller is laid over the picture; if it is an OnStateChangeListener it is told each state. */
    public void setVideoController(View newController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = newController;
        if (newController != null) {
            addView(newController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (newController instanceof OnStateChangeListener) {
                ((OnStateChangeListener) newController).onPlayStateChanged(playState);
            }
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void setScreenScaleType(int type) {
        scaleType = type;
        fitTexture();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private boolean inPlaybackState() {
        return mediaPlayer != null && (playState == STATE_PREPARED || playState == STATE_PLAYING
                || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED
                || playState == STATE_BUFFERING || playState == STATE_BUFFERED);
    }

    /** Prepares and plays the URL from idle (or after an error); otherwise plays on. */
    public void start() {
        // This stub never asks for audio focus before playing, whereas dkplayer's VideoView by
        // default requests audio focus when playback starts.
        if (inPlaybackState()) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (playState == STATE_PREPARING) {
            return;
        }
        releasePlayer();
        // This stub always plays through the platform MediaPlayer, whereas dkplayer's VideoView
        // creates its player through a configurable player factory.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(mp.isPlaying() ? STATE_PLAYING : STATE_BUFFERED);
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            fitTexture();
        });
        setMute(mute);
        setPlayState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A missing, malformed or unreachable URL is a playback error, as the player reports it.
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (inPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (inPlaybackState() && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Plays again, from the start when resetPosition is true. */
    public void replay(boolean resetPosition) {
        if (!inPlaybackState()) {
            start();
            return;
        }
        if (resetPosition) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (isFullScreen()) {
            stopFullScreen();
        }
        if (playState != STATE_IDLE) {
            releasePlayer();
            bufferedPercentage = 0;
            setPlayState(STATE_IDLE);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return inPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        return inPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return inPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (inPlaybackState()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
        if (controller instanceof OnStateChangeListener) {
            ((OnStateChangeListener) controller).onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(state);
        }
        if (controller instanceof OnStateChangeListener) {
            ((OnStateChangeListener) controller).onPlayerStateChanged(state);
        }
    }

    public boolean isFullScreen() {
        return normalParent != null;
    }

    /** Moves this view over the whole window of its activity. */
    public void startFullScreen() {
        // This stub moves the whole view into the decor view and leaves the system bars shown,
        // whereas dkplayer's VideoView moves only its inner player container there and hides the
        // system bars.
        Activity activity = activity();
        if (isFullScreen() || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /** Puts this view back where it was before startFullScreen. */
    public void stopFullScreen() {
        if (!isFullScreen()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        setPlayerState(PLAYER_NORMAL);
    }

    /** Leaves full screen if in it; false tells the caller to handle the back press itself. */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitTexture);
    }

    /** Sizes the picture to the largest box of the wanted aspect that fits, centred. */
    private void fitTexture() {
        int width = getWidth();
        int height = getHeight();
        float aspect = scaleType == SCREEN_SCALE_16_9 ? 16f / 9f
                : videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : 0f;
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        if (aspect == 0f || width == 0 || height == 0) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        } else if (width / (float) height > aspect) {
            params.height = height;
            params.width = (int) (height * aspect);
        } else {
            params.width = width;
            params.height = (int) (width / aspect);
        }
        textureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
