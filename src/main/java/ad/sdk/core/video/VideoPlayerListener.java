package ad.sdk.core.video;

/** Hears a video ad's playback (QYVideoView); progress is percent, seconds played and total seconds. */
public interface VideoPlayerListener {
    void onStart();

    void onLoadSuccess();

    void onProgress(int progress, int currentTime, int totalTime);

    void onVideoSize(int width, int height);

    void onPause();

    void onCompletion();

    void onError(String error);

    void onClick();
}
