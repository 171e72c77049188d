package com.torvenix.forum.find.concerns.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVUserBHInfo;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent;
import com.torvenix.pellanix.forum.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.util.ActivityUtils;
import app.common.util.CommonParams;
import app.forum.find.mvp.VideoContract;
import forum.concerns.follow.FollowAction;
import forum.concerns.follow.FollowClickConsumer;
import forum.concerns.follow.UnfollowAction;

/**
 * The find tab's full-screen video feed: one row a video, with the player, its seek bar and times,
 * the author with a follow button, the text, the like and share counts and a reward button. It
 * keeps which authors the user followed or unfollowed here, and the play times that go back with
 * the next request (userBehaviour).
 */
public class VideoNewDetailsAdapter extends BaseQuickAdapter<BraroRiaHomeBean, VideoNewDetailsAdapter.MyViewHolder> implements LoadMoreModule {
    private static final String STATE = "state";

    public Activity activity;
    public VideoNewFragment fragment;
    public VideoContract.VideoPresenter presenter;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    /** Authors followed (their follow button hides) and unfollowed here, by user id. */
    public final Map<String, String> followedUserIds = new HashMap<>();
    public final Map<String, String> unfollowedUserIds = new HashMap<>();
    /** The same two maps, under the names the feed page reads them by. */
    public final Map<String, String> followedUsers = followedUserIds;
    public final Map<String, String> unfollowedUsers = unfollowedUserIds;
    public GVUserBehaviour userBehaviour;
    /** Shares counted here, by video id. */
    public final Map<Integer, Integer> shareCounts = new HashMap<>();

    public VideoNewDetailsAdapter(Activity activity, List<BraroRiaHomeBean> data, VideoNewFragment fragment,
                                  VideoContract.VideoPresenter presenter, SeekBar.OnSeekBarChangeListener seekBarListener) {
        super(R.layout.gv_item_video_new, data);
        this.activity = activity;
        this.fragment = fragment;
        this.presenter = presenter;
        this.seekBarListener = seekBarListener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item) {
        holder.setText(R.id.tv_gv_video_nick, item.getVideo_user_nick());
        holder.setText(R.id.tv_gv_video_content, item.getContent());
        ActivityUtils.displayImage(activity, item.getVideo_cover_img(), holder.coverImage, R.drawable.gv_video_cover_empty);
        holder.playImage.setVisibility(View.VISIBLE);
        holder.loadingImage.setVisibility(View.GONE);
        holder.seekBar.setOnSeekBarChangeListener(seekBarListener);
        holder.seekBar.setProgress(0);
        holder.seekBar.setSecondaryProgress(0);
        holder.positionText.setText("00:00");
        holder.durationText.setText("00:00");
        bindState(holder, item);
        RxView.clicks(holder.followImage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new FollowClickConsumer(this, item, new GVUserBHInfo(), holder, holder.getAdapterPosition()));
    }

    /** A change of the follow state or the counts redraws only those, so a playing row keeps playing. */
    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item, List<?> payloads) {
        bindState(holder, item);
    }

    private void bindState(MyViewHolder holder, BraroRiaHomeBean item) {
        holder.setText(R.id.tv_gv_video_like, String.valueOf(item.getLike_num()));
        Integer shares = shareCounts.get(item.getId());
        holder.setText(R.id.tv_gv_video_share, String.valueOf(shares == null ? 0 : shares));
        holder.followImage.setVisibility(isFollowed(item) ? View.GONE : View.VISIBLE);
    }

    /** Followed here, or followed when loaded and not unfollowed since. */
    public boolean isFollowed(BraroRiaHomeBean bean) {
        String userId = bean.getVideo_user_id();
        return followedUserIds.containsKey(userId) || (bean.getIs_follow() == 1 && !unfollowedUserIds.containsKey(userId));
    }

    /** A tap on the follow button: follows the author (flag 1), or unfollows a followed one (flag 2). */
    public void onFollowClicked(BraroRiaHomeBean bean, GVUserBHInfo userInfo, MyViewHolder holder, int position, Object click) {
        boolean followed = isFollowed(bean);
        Map<String, String> params = CommonParams.Companion.getPublicParams(activity);
        params.put("by_user_id", bean.getVideo_user_id());
        params.put("flag", followed ? "2" : "1");
        presenter.followVideo(params, followed ? new UnfollowAction(this, bean, holder, position) : new FollowAction(this, bean, holder, position));
    }

    /** After a follow or unfollow here: every video of that author changes, and other pages hear of it. */
    public void notifyFollowChanged(boolean followed, String userId, int position) {
        for (BraroRiaHomeBean bean : getData()) {
            if (userId != null && userId.equals(bean.getVideo_user_id())) {
                bean.setIs_follow(followed ? 1 : 0);
            }
        }
        redrawState();
        GVGzEvent event = new GVGzEvent();
        event.setGz(followed);
        event.setUserId(userId);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /** The user followed (gz) or unfollowed an author on another page. */
    public void updateFollowState(GVGzEvent event, int position) {
        if (event.getGz()) {
            followedUserIds.put(event.getUserId(), "");
            unfollowedUserIds.remove(event.getUserId());
        } else {
            unfollowedUserIds.put(event.getUserId(), "");
            followedUserIds.remove(event.getUserId());
        }
        redrawState();
    }

    private void redrawState() {
        notifyItemRangeChanged(0, getData().size(), STATE);
    }

    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /** Records how many seconds the video of the row was watched, for the next request. */
    public void recordPlayDuration(int position, long seconds) {
        if (userBehaviour == null || position < 0 || position >= getData().size()) {
            return;
        }
        if (userBehaviour.getList() == null) {
            userBehaviour.setList(new ArrayList<>());
        }
        Map<String, Object> watched = new HashMap<>();
        watched.put("video_id", getData().get(position).getId());
        watched.put("play_time", seconds);
        userBehaviour.getList().add(watched);
    }

    /** Takes the video of a row out of the feed (the user is not interested in it). */
    public void removeVideo(int position) {
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
        }
    }

    public void notifyVideoRemoved(int position) {
        notifyItemRemoved(position);
    }

    /** A share of the video at position was made: its count goes up by one. */
    public void updateShareCount(Integer position) {
        if (position == null || position < 0 || position >= getData().size()) {
            return;
        }
        int videoId = getData().get(position).getId();
        Integer shares = shareCounts.get(videoId);
        shareCounts.put(videoId, shares == null ? 1 : shares + 1);
        notifyItemChanged(position, STATE);
    }

    /** A video's like count changed elsewhere. */
    public void refreshVideoStar(RefreshVidStarEvent event) {
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(getData().get(i).getId()).equals(event.getVideoId())) {
                getData().get(i).setLike_num(event.getStarNum());
                notifyItemChanged(i, STATE);
            }
        }
    }

    public void refreshStar(RefreshStarEvent event) {
        redrawState();
    }

    public void refreshComment(RefreshCommentEvent event) {
        redrawState();
    }

    public void refreshReport(ReportEvent event) {
        redrawState();
    }

    public void refreshReward(RefreshShangEvent event) {
        redrawState();
    }

    /** The download or install state of a game changed: the rows of its videos are drawn again. */
    public void refreshAppState(long appId) {
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(appId).equals(getData().get(i).getApp_id())) {
                notifyItemChanged(i, STATE);
            }
        }
    }

    public static class MyViewHolder extends BaseViewHolder {
        public VideoView videoView;
        public ImageView coverImage, playImage, loadingImage;
        /** The follow button, under both names its callers use. */
        public ImageView followImage, ivFollow;
        public ProgressBar progressBar;
        public SeekBar seekBar;
        public TextView positionText, durationText;

        public MyViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.gv_video_dk_player);
            coverImage = view.findViewById(R.id.gv_video_cover);
            playImage = view.findViewById(R.id.gv_video_play);
            loadingImage = view.findViewById(R.id.gv_video_loading);
            followImage = view.findViewById(R.id.gv_video_follow);
            ivFollow = followImage;
            progressBar = view.findViewById(R.id.gv_video_progress);
            seekBar = view.findViewById(R.id.gv_video_seekbar);
            positionText = view.findViewById(R.id.tv_gv_video_position);
            durationText = view.findViewById(R.id.tv_gv_video_duration);
        }
    }
}
