/*
 * Four optional listener slots, one per interface, hear the player's events, each under its own
 * method names. start() builds the MediaPlayer lazily or resets it, then hands it the URL, the
 * surface and the volume and prepares it asynchronously. onPrepared starts playback and a
 * main-thread progress loop that runs while the video plays. The prepared flag gates isPlaying,
 * seek and duration; stop, errors, reset and release all clear it. release frees the player and
 * the surface, so the next start builds a new player.
 */
package braroria.media;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.torvenix.braroria.weiget.PlayTextureView;

/**
 * The video module's player: one MediaPlayer that plays a URL into the SurfaceTexture of the
 * PlayTextureView of the row being played, and tells the screen's listener what happens (started,
 * progress every half second, rotation, completion, stop, pause, reset, release, error).
 * getInstance() is the shared player of the feeds; create() makes a player for one list. The
 * screens know the listener under four names (one a screen), each with its own method names.
 */
public class BraroRiaView {

    /**
     * This listener hears start, progress, rotation and completion; onStop follows both stop() and
     * a playback error.
     */
    public interface PlayListener {
        void onRenderStart();

        void onProgress(long position);

        void onRotation(int degrees);

        void onComplete();

        void onStop();
    }

    /**
     * It gets the same events as PlayListener under other names: onPlayStopped follows both stop()
     * and an error.
     */
    public interface PlaybackListener {
        void onPlayStarted();

        void onProgress(long position);

        void onRotate(int degrees);

        void onPlayCompleted();

        void onPlayStopped();
    }

    /** Each screen overrides the events it shows; the others do nothing. */
    public interface PlayerListener {
        default void onPlayStarted() {
        }

        default void onProgress(long progress) {
        }

        /**
         * The buffering percent of the URL goes only to this listener.
         */
        default void onBufferUpdate(int progress) {
        }

        default void onRotationChanged(int degree) {
        }

        default void onCompletion() {
        }

        /**
         * It is called right after onCompletion.
         */
        default void onPlayFinished() {
        }

        default void onPause() {
        }

        /**
         * Both reset() and a playback error call this.
         */
        default void onReset() {
        }

        default void onPlayReleased() {
        }
    }

    /**
     * onPlayStopped follows both completion and stop(); an error gives onPlayError instead.
     */
    public interface VideoStateListener {
        void onPlayStarted();

        void onProgress(long position);

        void onVideoRotation(int time);

        void onPlayStopped();

        void onPlayError();
    }

    /** MediaPlayer's info code for a rotation of the video; its extra is the degrees. */
    private static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    /**
     * This is the gap in milliseconds between progress reports, so about two per second while
     * playing.
     */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * getInstance makes it lazily and that instance's release clears it; players from create()
     * never land here.
     */
    private static BraroRiaView instance;

    /**
     * The handler is bound to the main looper, so progress reports run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private PlayTextureView textureView;
    private String url;
    /**
     * This is true only from onPrepared until the next stop, error, reset, release or start.
     */
    private boolean prepared;
    /**
     * The volume is kept so that a value set before the player exists is applied at the next
     * start().
     */
    private float volume = 1f;
    private int rotation;
    private PlayListener playListener;
    private PlaybackListener playbackListener;
    private PlayerListener playerListener;
    private VideoStateListener stateListener;

    /**
     * The runnable reports the position and reposts itself while playing. Once isPlaying() is
     * false the chain ends on its own; onPrepared and resume restart it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long position = player.getCurrentPosition();
                if (playListener != null) playListener.onProgress(position);
                if (playbackListener != null) playbackListener.onProgress(position);
                if (playerListener != null) playerListener.onProgress(position);
                if (stateListener != null) stateListener.onProgress(position);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static synchronized BraroRiaView getInstance() {
        if (instance == null) {
            instance = new BraroRiaView();
        }
        return instance;
    }

    public static BraroRiaView create() {
        return new BraroRiaView();
    }

    public void setPlayListener(PlayListener listener) {
        playListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        stateListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String url) {
        setUrl(url);
    }

    public void setDataSource(String url) {
        setUrl(url);
    }

    public String getCurrentUrl() {
        return url;
    }

    /** The texture the player draws into; a playing player moves its picture there. */
    public void setSurfaceTexture(SurfaceTexture texture) {
        // Passing the current texture again would otherwise release the surface the player draws
        // on.
        if (texture == null || texture == surfaceTexture) {
            return;
        }
        surfaceTexture = texture;
        if (surface != null) {
            // The old surface is freed before a new one wraps the texture. An existing player
            // switches to the new surface at once; a player not yet built gets it in start().
            surface.release();
        }
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public SurfaceTexture getSurface() {
        return surfaceTexture;
    }

    public SurfaceTexture getVideoTexture() {
        return surfaceTexture;
    }

    /** The row's view that shows the video; its texture is used once it has one. */
    public void setTextureView(PlayTextureView view) {
        textureView = view;
        // Only the first texture comes from a view. Later views leave the current one in place
        // until setSurfaceTexture or release.
        if (view != null && view.getSurfaceTexture() != null && surfaceTexture == null) {
            setSurfaceTexture(view.getSurfaceTexture());
        }
    }

    public void setVideoView(PlayTextureView view) {
        setTextureView(view);
    }

    public void setRenderView(PlayTextureView view) {
        setTextureView(view);
    }

    public void attachView(PlayTextureView view) {
        setTextureView(view);
    }

    /** Plays the URL from its start: the player is prepared and starts once it is ready. */
    public void start() {
        // Without a URL nothing happens and no listener is told.
        if (url == null) {
            return;
        }
        // Listeners are wired once, on the first start. Later starts reuse the player, and reset()
        // returns it to the idle state where setDataSource is allowed.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> onPrepared());
            player.setOnCompletionListener(mp -> onCompletion());
            player.setOnErrorListener((mp, what, extra) -> onError());
            player.setOnBufferingUpdateListener((mp, percent) -> {
                if (playerListener != null) playerListener.onBufferUpdate(percent);
            });
            player.setOnInfoListener((mp, what, extra) -> {
                if (what == MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                    onRotation(extra);
                }
                return false;
            });
        } else {
            player.reset();
        }
        // The flag is cleared before preparing so that seek, duration and isPlaying ignore the
        // player until onPrepared.
        prepared = false;
        try {
            player.setDataSource(url);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setVolume(volume, volume);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a player in the wrong state lands here and is reported like a playback
            // error.
            onError();
        }
    }

    public void play() {
        start();
    }

    public void prepare() {
        start();
    }

    public void prepareForNewSource() {
        start();
    }

    /**
     * Callbacks are removed before posting so that only one progress loop runs.
     */
    private void onPrepared() {
        prepared = true;
        player.start();
        if (playListener != null) playListener.onRenderStart();
        if (playbackListener != null) playbackListener.onPlayStarted();
        if (playerListener != null) playerListener.onPlayStarted();
        if (stateListener != null) stateListener.onPlayStarted();
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void onRotation(int degrees) {
        rotation = degrees;
        // The row's view is turned before the listeners hear of it, and the degrees are kept for
        // getRotation.
        if (textureView != null) {
            textureView.setRotation(degrees);
        }
        if (playListener != null) playListener.onRotation(degrees);
        if (playbackListener != null) playbackListener.onRotate(degrees);
        if (playerListener != null) playerListener.onRotationChanged(degrees);
        if (stateListener != null) stateListener.onVideoRotation(degrees);
    }

    /**
     * prepared stays true here, so resume() calls player.start() again, which plays a completed
     * video from its beginning.
     */
    private void onCompletion() {
        handler.removeCallbacks(progress);
        if (playListener != null) playListener.onComplete();
        if (playbackListener != null) playbackListener.onPlayCompleted();
        if (playerListener != null) {
            playerListener.onCompletion();
            playerListener.onPlayFinished();
        }
        if (stateListener != null) stateListener.onPlayStopped();
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not follow it with onCompletion.
     */
    private boolean onError() {
        handler.removeCallbacks(progress);
        prepared = false;
        if (stateListener != null) stateListener.onPlayError();
        if (playListener != null) playListener.onStop();
        if (playbackListener != null) playbackListener.onPlayStopped();
        if (playerListener != null) playerListener.onReset();
        return true;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /**
     * A paused or unprepared player is left as it is, and no listener hears of it.
     */
    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progress);
            if (playerListener != null) playerListener.onPause();
        }
    }

    /** Goes on from where pause stopped; a player that has nothing prepared starts the URL. */
    public void resume() {
        // A stopped or failed player has prepared false, so it falls to start(), which prepares
        // the URL again from the beginning.
        if (player != null && prepared) {
            player.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
        } else {
            start();
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        // A prepared player is stopped; one still preparing or failed is reset instead. Either
        // way, resume() then goes through start().
        if (player != null && prepared) {
            player.stop();
        } else if (player != null) {
            player.reset();
        }
        prepared = false;
        // PlayerListener is not told of a stop.
        if (playListener != null) playListener.onStop();
        if (playbackListener != null) playbackListener.onPlayStopped();
        if (stateListener != null) stateListener.onPlayStopped();
    }

    /** Stops and forgets the URL and the rotation; the texture stays for the next video. */
    public void reset() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.reset();
        }
        prepared = false;
        // With the URL gone, start() and resume() do nothing until setUrl is called again.
        url = null;
        rotation = 0;
        if (playerListener != null) playerListener.onReset();
    }

    /**
     * The next start() builds a new player, and the texture is forgotten so that setTextureView
     * can adopt one again.
     */
    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        surfaceTexture = null;
        prepared = false;
        if (playerListener != null) playerListener.onPlayReleased();
        // Only the shared instance clears the static, so the next getInstance() makes a fresh
        // player; players from create() leave it alone.
        if (this == instance) {
            instance = null;
        }
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }

    public long getDuration() {
        // It is 0 while nothing is prepared; otherwise it is the player's duration in
        // milliseconds.
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /**
     * This returns the degrees of the last rotation event, or 0 after reset(); release() does not
     * clear it.
     */
    public float getRotation() {
        return rotation;
    }
}
