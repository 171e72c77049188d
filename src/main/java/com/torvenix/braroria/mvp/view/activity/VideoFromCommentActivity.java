/*
 * Loads one video's details and plays it, with a way into its comments. initView reads the extras
 * and subscribes to the repository's detail request, with results delivered on the main thread. A
 * good answer goes to onDetailsLoaded, which sets the texts and starts the player; a refused
 * answer or an error ends in the toast of onSuccess. The subscription is kept so onDestroy can
 * cancel a request still in flight, and the player is paused and released along with the activity.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.VideoDetailContracts;
import app.common.util.ToastUtils;
import app.modules.common.net.rx.RxObserver;
import braroria.media.RequestParams;
import braroria.repository.VideoDetailRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

import java.util.Map;

/**
 * Plays one video opened from a comment, a reply or an @ message: the "id" extra names the video;
 * "at" (opened from an @ message) and "pullUpComment" (opened to its comments) are read with it.
 * Its comments open on the comment page (GVCommentActivity), from the comment button, or as soon as
 * the video loads with "pullUpComment".
 */
@Route(path = "/braroRia/VideoFromCommentActivity")
public class VideoFromCommentActivity extends BaseBraroRiaActivity implements VideoDetailContracts.VideoDetailListener {
    public VideoDetailContracts.VideoDetailService model = new VideoDetailRepository();
    public VideoView videoView;
    public TextView nickView, contentView;
    public String videoId;
    public boolean fromAt, pullUpComment;
    /**
     * This is captured when the request subscribes, so that onDestroy can cancel it.
     */
    private Subscription detailsSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_video_from_comment;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_video_from_comment_page);
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.gv_comment_video_player);
        nickView = findViewById(R.id.tv_gv_comment_video_nick);
        contentView = findViewById(R.id.tv_gv_comment_video_content);
        videoId = getIntent().getStringExtra("id");
        fromAt = getIntent().getBooleanExtra("at", false);
        pullUpComment = getIntent().getBooleanExtra("pullUpComment", false);
        findViewById(R.id.tv_gv_comment_video_comments).setOnClickListener(v -> openComments());
        Map<String, String> params = RequestParams.getParams(this);
        // A missing "id" extra is sent as an empty video_id.
        params.put("video_id", videoId == null ? "" : videoId);
        model.getVideoDetailsInfo(params).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> detailsSubscription = s)
                .subscribe(new RxObserver<GVDataObject<GVVideoDetailsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVVideoDetailsBean> data) {
                        // Success needs a non-null answer, state "1" and a data body. Anything
                        // else, including state "1" with no body, goes to onSuccess and shows the
                        // answer's message.
                        if (data != null && "1".equals(data.getState()) && data.getData() != null) {
                            onDetailsLoaded(data.getData());
                        } else {
                            onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is passed on as null, which onSuccess turns into the
                        // network error text.
                        onSuccess(null);
                    }
                });
    }

    @Override
    public void onDetailsLoaded(GVVideoDetailsBean data) {
        nickView.setText(data.getUser_nick());
        contentView.setText(data.getContent());
        videoView.setUrl(data.getVideo_url());
        videoView.start();
        // With "pullUpComment", the comment page opens as soon as playback has been started.
        if (pullUpComment) {
            openComments();
        }
    }

    private void openComments() {
        // The comment page receives the id as "video_id", and the bottom slide animation brings it
        // up over the player.
        startActivity(new Intent(this, GVCommentActivity.class).putExtra("video_id", videoId));
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    /** A refused or failed request: its message is shown. */
    @Override
    public void onSuccess(GVDataObject dataObject) {
        ToastUtils.showToast(this, dataObject == null ? getString(R.string.network_err) : dataObject.getMsg());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if the request never subscribed. Cancelling stops an answer that
        // arrives late from reaching views that are being torn down.
        if (detailsSubscription != null) {
            detailsSubscription.cancel();
        }
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity's default back runs only when the
        // player returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
