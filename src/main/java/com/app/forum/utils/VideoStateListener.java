package com.app.forum.utils;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.forum.R;

/**
 * Keeps a forum list row's video overlay in step with its player: while it plays the cover and
 * play button hide; when it ends the cover and the replay button show; stopped or failed, the
 * cover and play button show again.
 */
public class VideoStateListener implements VideoView.OnStateChangeListener {
    public final BaseViewHolder holder;

    public VideoStateListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Puts a new listener for the row on its player in place of the one an earlier bind left there
     * (kept in the player's dk_player tag), so a recycled player follows only its current row.
     */
    public static void attach(VideoView videoView, BaseViewHolder holder) {
        Object old = videoView.getTag(R.id.dk_player);
        if (old instanceof VideoStateListener) {
            videoView.removeOnStateChangeListener((VideoStateListener) old);
        }
        VideoStateListener listener = new VideoStateListener(holder);
        videoView.setTag(R.id.dk_player, listener);
        videoView.addOnStateChangeListener(listener);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PLAYING:
                show(false, false);
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                show(true, true);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                show(true, false);
                break;
            default:
                break;
        }
    }

    private void show(boolean cover, boolean replay) {
        setVisible(R.id.img_gv_common_item_cover, cover);
        setVisible(R.id.img_gv_common_item_play, cover && !replay);
        setVisible(R.id.tv_replay, replay);
    }

    private void setVisible(int id, boolean visible) {
        View view = holder.getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
