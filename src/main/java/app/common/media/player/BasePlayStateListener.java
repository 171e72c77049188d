package app.common.media.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Keeps a full-screen video page's play button, loading image and progress bar in step with its
 * player: preparing or buffering shows the loading image, playing hides the play button and the
 * loading image, paused shows the play button, and the progress bar shows while the video is on.
 */
public class BasePlayStateListener implements VideoView.OnStateChangeListener {
    public final ImageView play;
    public final ImageView loading;
    public final ProgressBar progressBar;

    public BasePlayStateListener(ImageView play, ImageView loading, ProgressBar progressBar) {
        this.play = play;
        this.loading = loading;
        this.progressBar = progressBar;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                show(play, false);
                show(loading, true);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                show(play, false);
                show(loading, false);
                show(progressBar, true);
                break;
            case VideoView.STATE_PAUSED:
                show(play, true);
                show(loading, false);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                show(play, true);
                show(loading, false);
                show(progressBar, false);
                break;
            default:
                break;
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
