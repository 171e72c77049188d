package com.torvenix.braroria.mvp.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.VideoTouchView;

import app.braroria.contract.VideoHomeContracts;
import app.common.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video feed: one full-screen row a video, with its cover, the view the player draws into,
 * the author, the text and the like count. It keeps which authors the user follows, and the
 * behaviour (play times) that goes back with the next home request.
 */
public class VideoDetailsAdapter extends BaseQuickAdapter<BraroRiaHomeBean, VideoDetailsAdapter.MyViewHolder> implements LoadMoreModule {
    public Activity activity;
    public VideoHomeContracts.VideoHomeListener listener;
    public VideoHomeContracts.VideoHomeRequester presenter;
    /** Authors the user follows (their follow icon is hidden), and authors shown with one. */
    public Map<String, Boolean> followedUsers = new HashMap<>();
    public Map<String, Boolean> followUsers = new HashMap<>();
    public GVUserBehaviour userBehaviour;
    private static final String STATE = "state";

    public VideoDetailsAdapter(Activity activity, List<BraroRiaHomeBean> data, VideoHomeContracts.VideoHomeListener listener,
                               VideoHomeContracts.VideoHomeRequester presenter) {
        super(R.layout.gv_item_video_details, data);
        this.activity = activity;
        this.listener = listener;
        this.presenter = presenter;
    }

    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item) {
        holder.setText(R.id.tv_gv_video_nick, item.getVideo_user_nick());
        holder.setText(R.id.tv_gv_video_content, item.getContent());
        ActivityUtils.displayImage(activity, item.getVideo_cover_img(), holder.coverImage, R.drawable.gv_video_cover_empty);
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        holder.progressBar.setSecondaryProgress(0);
        bindState(holder, item);
    }

    /** A change of the follow state or the counts redraws only those, so a playing row keeps playing. */
    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item, List<?> payloads) {
        bindState(holder, item);
    }

    private void bindState(MyViewHolder holder, BraroRiaHomeBean item) {
        holder.setText(R.id.tv_gv_video_like, String.valueOf(item.getLike_num()));
        if (item.getIs_follow() == 1) {
            followedUsers.put(item.getVideo_user_id(), true);
        } else if (!followedUsers.containsKey(item.getVideo_user_id())) {
            followUsers.put(item.getVideo_user_id(), true);
        }
        holder.followIcon.setVisibility(followedUsers.containsKey(item.getVideo_user_id()) ? View.GONE : View.VISIBLE);
    }

    private void redrawState() {
        notifyItemRangeChanged(0, getData().size(), STATE);
    }

    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /** Records how many seconds the video of the row was watched, for the next home request. */
    public void reportPlayTime(int position, long seconds) {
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

    /** The user followed (gz) or unfollowed the author of an event; every row of that author changes. */
    public void handleEvent(GVGzEvent event, int position) {
        if (event.getGz()) {
            followedUsers.put(event.getUserId(), true);
            followUsers.remove(event.getUserId());
        } else {
            followedUsers.remove(event.getUserId());
            followUsers.put(event.getUserId(), true);
        }
        for (BraroRiaHomeBean bean : getData()) {
            if (bean.getVideo_user_id() != null && bean.getVideo_user_id().equals(event.getUserId())) {
                bean.setIs_follow(event.getGz() ? 1 : 0);
            }
        }
        redrawState();
    }

    /** The download or install state of a game changed: the rows of its videos are drawn again. */
    public void handleEvent(long appId) {
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(appId).equals(getData().get(i).getApp_id())) {
                notifyItemChanged(i, STATE);
            }
        }
    }

    /** A video's like count changed elsewhere. */
    public void handleEvent(RefreshVidStarEvent event) {
        for (int i = 0; i < getData().size(); i++) {
            if (String.valueOf(getData().get(i).getId()).equals(event.getVideoId())) {
                getData().get(i).setLike_num(event.getStarNum());
                notifyItemChanged(i, STATE);
            }
        }
    }

    public void handleEvent(RefreshStarEvent event) {
        redrawState();
    }

    public void handleEvent(RefreshCommentEvent event) {
        redrawState();
    }

    public void handleEvent(ReportEvent event) {
        redrawState();
    }

    public void handleEvent(RefreshShangEvent event) {
        redrawState();
    }

    /** A share of the current video ended with the given count. */
    public void notifyShare(Integer shareNum) {
        redrawState();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position, STATE);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < getData().size()) {
            removeAt(position);
        }
    }

    public static class MyViewHolder extends BaseViewHolder {
        public PlayTextureView videoView;
        public ImageView coverImage, playIcon, followIcon;
        public VideoTouchView touchView;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.gv_video_texture);
            coverImage = view.findViewById(R.id.gv_video_cover);
            playIcon = view.findViewById(R.id.gv_video_play);
            followIcon = view.findViewById(R.id.gv_video_follow);
            touchView = view.findViewById(R.id.gv_video_touch);
            progressBar = view.findViewById(R.id.gv_video_progress);
        }
    }
}
