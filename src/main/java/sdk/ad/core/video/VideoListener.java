package sdk.ad.core.video;

/** Hears a video ad's playback (QYVideoView); progress is percent, seconds left and total seconds. */
public interface VideoListener {
    default void onStart() {
    }

    default void onVideoShow() {
    }

    default void onVideoloadSuccess() {
    }

    default void onProgress(int progress, int remaining, int total) {
    }

    default void onVideoSize(int width, int height) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onPause() {
    }

    default void onCompletion() {
    }

    default void onError(String message) {
    }

    default void onClick() {
    }
}
