/*
 * Shows one video per full-screen row and keeps each row's counts and follow state in step with
 * the server and with other screens. Click handlers are attached once per holder, and each reads
 * the holder's current position when tapped. A full bind resets the cover, play icon and progress.
 * A bind with a payload (STATE) redraws only the like, comment and share texts and the follow
 * icon. Likes and follows go through the presenter with a ResultCallback. The handleEvent
 * overloads change the beans and then request payload redraws. reportPlayTime records nothing
 * until setUserBehaviour has supplied an object.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.VideoTouchView;

import app.braroria.callback.ResultCallback;
import app.braroria.contract.VideoHomeContracts;
import app.common.util.ActivityUtils;
import app.common.util.ToastUtils;
import app.core.video.utils.SharePopup;
import braroria.media.RequestParams;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video feed: one full-screen row a video, with its cover, the view the player draws into,
 * the author with a follow button, the text, and its like, comment, reward and share controls.
 * It keeps which authors the user follows, and the behaviour (play times) that goes back with
 * the next home request.
 */
public class VideoDetailsAdapter extends BaseQuickAdapter<BraroRiaHomeBean, VideoDetailsAdapter.MyViewHolder> implements LoadMoreModule {
    public Activity activity;
    public VideoHomeContracts.VideoHomeListener listener;
    /**
     * Sends the follow and like requests; its callbacks run the onSuccess and onError handlers
     * below.
     */
    public VideoHomeContracts.VideoHomeRequester presenter;
    /** Authors the user follows (their follow icon is hidden), and authors shown with one. */
    public Map<String, Boolean> followedUsers = new HashMap<>();
    public Map<String, Boolean> followUsers = new HashMap<>();
    /**
     * Null until setUserBehaviour is called; reportPlayTime does nothing while it is null.
     */
    public GVUserBehaviour userBehaviour;
    /**
     * Payload that marks a state-only redraw, so the full convert, which resets the cover and
     * progress, is not run.
     */
    private static final String STATE = "state";
    /** The commentType and shangType under which the comment and reward pages name this feed. */
    public static final String HOME = "videoHome";

    /**
     * The activity is used to start the comment and reward pages and to resolve strings and show
     * toasts.
     */
    public VideoDetailsAdapter(Activity activity, List<BraroRiaHomeBean> data, VideoHomeContracts.VideoHomeListener listener,
                               VideoHomeContracts.VideoHomeRequester presenter) {
        super(R.layout.gv_item_video_details, data);
        this.activity = activity;
        this.listener = listener;
        this.presenter = presenter;
    }

    @Override
    protected MyViewHolder onCreateDefViewHolder(android.view.ViewGroup parent, int viewType) {
        MyViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Attaching handlers here rather than in convert sets them once per holder. Because the
        // position is read on each tap, a recycled holder acts on the row it currently shows.
        holder.followIcon.setOnClickListener(v -> follow(holder.getAdapterPosition()));
        holder.getView(R.id.tv_gv_video_like).setOnClickListener(v -> like(holder.getAdapterPosition()));
        holder.getView(R.id.tv_gv_video_comment).setOnClickListener(v -> openComments(holder.getAdapterPosition()));
        holder.getView(R.id.tv_gv_video_reward).setOnClickListener(v -> openReward(holder.getAdapterPosition()));
        holder.getView(R.id.tv_gv_video_share).setOnClickListener(v -> share(v, holder.getAdapterPosition()));
        return holder;
    }

    /** Follows the row's author (video_follow); the feed and the other lists hear of it as a GVGzEvent. */
    private void follow(int position) {
        // Rejects -1, which a holder reports once its row is gone, and positions beyond the list.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        BraroRiaHomeBean bean = getData().get(position);
        Map<String, String> params = RequestParams.getParams(activity);
        params.put("by_user_id", bean.getVideo_user_id());
        params.put("flag", "1");
        // Success only posts the event; this row's bean and icon change only when
        // handleEvent(GVGzEvent, int) is called with it.
        presenter.requestActiveReport(params, new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject result) {
                GVGzEvent event = new GVGzEvent();
                event.setGz(true);
                event.setUserId(bean.getVideo_user_id());
                event.setPosition(position);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String message) {
                // A null message falls back to the network_err string.
                ToastUtils.showToast(activity, message == null ? activity.getString(R.string.network_err) : message);
            }
        });
    }

    /** Likes the row's video (flag 1), or takes a like back (flag 2), with video_praise. */
    private void like(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        BraroRiaHomeBean bean = getData().get(position);
        // The current state is captured before the request, and the callback flips it. With
        // like_num 10 and is_like "0", success gives "1" and 11.
        boolean liked = "1".equals(bean.getIs_like());
        Map<String, String> params = RequestParams.getParams(activity);
        params.put("video_id", String.valueOf(bean.getId()));
        params.put("flag", liked ? "2" : "1");
        presenter.requestReport(params, new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject result) {
                bean.setIs_like(liked ? "0" : "1");
                bean.setLike_num(bean.getLike_num() + (liked ? -1 : 1));
                // The row is found again by its bean because rows may move while the request runs.
                notifyItemChanged(getData().indexOf(bean), STATE);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(activity, message == null ? activity.getString(R.string.network_err) : message);
            }
        });
    }

    private void openComments(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        Intent intent = new Intent(activity, GVCommentActivity.class);
        intent.putExtra("video_id", String.valueOf(getData().get(position).getId()));
        // The position travels as a String extra.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentType", HOME);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    private void openReward(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        BraroRiaHomeBean bean = getData().get(position);
        Intent intent = new Intent(activity, GVShangActivity.class);
        intent.putExtra("video_id", String.valueOf(bean.getId()));
        // A missing head frame sends an empty URL rather than null.
        intent.putExtra("head_fragme_url", bean.getHead_frame() != null ? bean.getHead_frame().getUrl() : "");
        intent.putExtra("video_user_id", bean.getVideo_user_id());
        intent.putExtra("head_url", bean.getVideo_head_url());
        intent.putExtra("user_nick", bean.getVideo_user_nick());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("shangType", HOME);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    private void share(View anchor, int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        SharePopup popup = new SharePopup(activity, getData().get(position).getId(), position);
        // When the popup reports a finished share with its position, notifyShare raises that row's
        // count.
        popup.setResultCallback(this::notifyShare);
        popup.show(anchor);
    }

    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item) {
        holder.setText(R.id.tv_gv_video_nick, item.getVideo_user_nick());
        holder.setText(R.id.tv_gv_video_content, item.getContent());
        ActivityUtils.displayImage(activity, item.getVideo_cover_img(), holder.coverImage, R.drawable.gv_video_cover_empty);
        // Visible cover, visible play icon and zeroed progress keep a recycled holder from showing
        // the last video's playback.
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        holder.progressBar.setSecondaryProgress(0);
        bindState(holder, item);
    }

    /** A change of the follow state or the counts redraws only those, so a playing row keeps playing. */
    @Override
    protected void convert(MyViewHolder holder, BraroRiaHomeBean item, List<?> payloads) {
        // The payload contents are not read: any payload leads to the state-only redraw.
        bindState(holder, item);
    }

    private void bindState(MyViewHolder holder, BraroRiaHomeBean item) {
        // The liked and unliked strings both take like_num as their argument.
        holder.setText(R.id.tv_gv_video_like, activity.getString("1".equals(item.getIs_like()) ? R.string.gv_video_liked : R.string.gv_video_like, item.getLike_num()));
        holder.setText(R.id.tv_gv_video_comment, activity.getString(R.string.gv_video_comment, item.getComment_num()));
        holder.setText(R.id.tv_gv_video_share, activity.getString(R.string.gv_video_share, item.getShare_num()));
        // A server is_follow of 1 puts the author in followedUsers. Otherwise the author goes into
        // followUsers, unless a follow is already known locally.
        if (item.getIs_follow() == 1) {
            followedUsers.put(item.getVideo_user_id(), true);
        } else if (!followedUsers.containsKey(item.getVideo_user_id())) {
            followUsers.put(item.getVideo_user_id(), true);
        }
        // Visibility comes from the map rather than the item's is_follow. For author A with rows 0
        // (is_follow 1) and 5 (is_follow 0), binding row 0 first hides the icon on row 5 as well.
        holder.followIcon.setVisibility(followedUsers.containsKey(item.getVideo_user_id()) ? View.GONE : View.VISIBLE);
    }

    private void redrawState() {
        // Redraws every row's state from its bean, with no full rebind.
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
        // The list is created on first use.
        if (userBehaviour.getList() == null) {
            userBehaviour.setList(new ArrayList<>());
        }
        // Each call appends a new entry, so the same video watched twice gives two entries. For
        // example, reportPlayTime(3, 12) adds row 3's video id with play_time 12.
        Map<String, Object> watched = new HashMap<>();
        watched.put("video_id", getData().get(position).getId());
        watched.put("play_time", seconds);
        userBehaviour.getList().add(watched);
    }

    /** The user followed (gz) or unfollowed the author of an event; every row of that author changes. */
    public void handleEvent(GVGzEvent event, int position) {
        // The maps change before the redraw because bindState reads them. An unfollow must remove
        // the author from followedUsers, or bindState would keep the icon hidden.
        if (event.getGz()) {
            followedUsers.put(event.getUserId(), true);
            followUsers.remove(event.getUserId());
        } else {
            followedUsers.remove(event.getUserId());
            followUsers.put(event.getUserId(), true);
        }
        for (BraroRiaHomeBean bean : getData()) {
            // Rows with a null author id are skipped.
            if (bean.getVideo_user_id() != null && bean.getVideo_user_id().equals(event.getUserId())) {
                bean.setIs_follow(event.getGz() ? 1 : 0);
            }
        }
        // Every row is redrawn because one author can have several rows.
        redrawState();
    }

    /** The download or install state of a game changed: the rows of its videos are drawn again. */
    public void handleEvent(long appId) {
        for (int i = 0; i < getData().size(); i++) {
            // The ids are compared as strings, so appId 42 matches an app_id of "42".
            if (String.valueOf(appId).equals(getData().get(i).getApp_id())) {
                notifyItemChanged(i, STATE);
            }
        }
    }

    /** A video's like count changed elsewhere. */
    public void handleEvent(RefreshVidStarEvent event) {
        for (int i = 0; i < getData().size(); i++) {
            // The event's count replaces the stored one; it is not added to it.
            if (String.valueOf(getData().get(i).getId()).equals(event.getVideoId())) {
                getData().get(i).setLike_num(event.getStarNum());
                notifyItemChanged(i, STATE);
            }
        }
    }

    public void handleEvent(RefreshStarEvent event) {
        // Nothing in the beans changes here; every row is simply redrawn from its current values.
        redrawState();
    }

    /** A comment was sent from the comment page of the row at event.position. */
    public void handleEvent(RefreshCommentEvent event) {
        // An out-of-range position leaves the counts unchanged, but all rows are still redrawn.
        if (event.position >= 0 && event.position < getData().size()) {
            BraroRiaHomeBean bean = getData().get(event.position);
            // The added count is summed with the old one: 5 comments plus addCommentSize 2 gives
            // 7.
            bean.setComment_num(bean.getComment_num() + event.addCommentSize);
        }
        redrawState();
    }

    public void handleEvent(ReportEvent event) {
        // Only redraws the state of all rows from the beans as they are.
        redrawState();
    }

    public void handleEvent(RefreshShangEvent event) {
        // Only redraws the state of all rows from the beans as they are.
        redrawState();
    }

    /** The video of the row at position was shared: its count goes up by one. */
    public void notifyShare(Integer position) {
        // A null or out-of-range position from the popup is ignored.
        if (position != null && position >= 0 && position < getData().size()) {
            BraroRiaHomeBean bean = getData().get(position);
            bean.setShare_num(bean.getShare_num() + 1);
            notifyItemChanged(position, STATE);
        }
    }

    public void refreshItem(int position) {
        // Redraws only the counts and follow icon of the row, leaving its playback alone.
        notifyItemChanged(position, STATE);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < getData().size()) {
            // removeAt takes the bean out of the data and notifies the list of the removal.
            removeAt(position);
        }
    }

    public static class MyViewHolder extends BaseViewHolder {
        public PlayTextureView videoView;
        public ImageView coverImage, playIcon, followIcon;
        public VideoTouchView touchView;
        public ProgressBar progressBar;

        /**
         * The views are looked up once per holder, so binds and the player reuse them.
         */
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
