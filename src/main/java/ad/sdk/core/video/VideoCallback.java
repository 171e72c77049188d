package ad.sdk.core.video;

/** Hears a feed video's playback (QYVideoView); progress is seconds played, percent and total seconds. */
public interface VideoCallback {
    void onPrepared();

    void onStart();

    void onProgress(int time, int percent, int duration);

    void onVideoSizeChanged(int width, int height);

    void onPause();

    void onCompletion();

    void onError(String error);

    void onClick();
}
