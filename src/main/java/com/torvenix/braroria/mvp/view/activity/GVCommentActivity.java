/*
 * Shows one video's comments and sends new comments or replies through a CommentPresenter, with
 * this activity as its listener. initView reads the extras, binds the adapter to the comments list
 * and asks for the first page; onCommentsLoaded later replaces that list and commentNum with the
 * server's figures. The send button goes to a new comment or, while replyTo is set, to a reply;
 * only a new comment bumps commentNum, posts an event and reloads the page. A failed send changes
 * nothing, so the typed text and the reply target stay for another try.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GVCommentRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent;

import app.braroria.callback.ResultCallback;
import app.braroria.contract.CommentContracts;
import app.braroria.presenter.CommentPresenter;
import app.prefs.NumberUtils;
import braroria.media.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频评论: the comments of the video of the "video_id" extra, and a box to write one; a tap on a
 * comment makes the box reply to it. A sent comment goes back to the list row of "position" (a
 * ReleaseCommentEvent with the new count, or a RefreshCommentEvent for the video tab's feed);
 * "commentType" names that list. Opened without a row (from a video's own page), it tells no list.
 */
public class GVCommentActivity extends BaseBraroRiaActivity implements CommentContracts.CommentListener {
    public CommentPresenter presenter;
    public GVCommentRvAdapter adapter;
    public List<GVCommentBean> comments = new ArrayList<>();
    public EditText inputView;
    public String videoId, commentType;
    /**
     * commentNum starts at 0 and is set from each loaded page, so it is only right once the first
     * page has arrived.
     */
    public int position, commentNum;
    /** The comment that the box replies to, or null while it writes a comment. */
    public GVCommentBean replyTo;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_comment;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_comment_page);
    }

    @Override
    public void initView() {
        videoId = getIntent().getStringExtra("video_id");
        commentType = getIntent().getStringExtra("commentType");
        // The parse yields a number even when the extra is missing or bad, so send checks hasExtra
        // rather than this value to decide whether a row exists.
        position = NumberUtils.toInt(getIntent().getStringExtra("position"), 0);
        inputView = findViewById(R.id.et_gv_comment);
        RecyclerView list = findViewById(R.id.rv_gv_video_comments);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GVCommentRvAdapter(this, comments);
        list.setAdapter(adapter);
        presenter = new CommentPresenter(this, this);
        // Starts at 0 with a size of 20, the same start and size that reply puts as page_start and
        // page_max.
        presenter.loadPage(videoId, 0, 20);
        // A tap on a comment turns the box into a reply to it.
        adapter.setItemClickListener((MyBaseQuickAdapter.OnItemDataClickListener<GVCommentBean, GVCommentRvAdapter.MyHolder>) (comment, holder, pos) -> {
            replyTo = comment;
            // Reply mode lasts until a reply succeeds; tapping another comment only moves the
            // target to that comment.
            inputView.setHint(getString(R.string.gv_comment_reply_hint, comment.getUser_nick()));
        });
        findViewById(R.id.tv_gv_comment_send).setOnClickListener(v -> send());
    }

    private void send() {
        final String text = inputView.getText().toString().trim();
        // The text was trimmed, so blank or all-space input is dropped before any request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (replyTo != null) {
            reply(replyTo, text);
            return;
        }
        presenter.sendComment2(videoId, text, "", SystemUtil.Companion.getImei(this), new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject response) {
                inputView.setText("");
                // Bumped before the event so the count sent to the row includes this comment: a
                // page that reported 5 gives 6 here, and the reload below then resets it from the
                // server.
                commentNum++;
                // Without the extra there is no row to point at, so nothing is posted.
                if (!getIntent().hasExtra("position")) {
                    // No list row to update.
                } else if (VideoDetailsAdapter.HOME.equals(commentType)) {
                    RefreshCommentEvent event = new RefreshCommentEvent();
                    event.position = position;
                    event.addCommentSize = 1;
                    EventBus.getDefault().post(event);
                } else {
                    ReleaseCommentEvent event = new ReleaseCommentEvent();
                    event.setPosition(position);
                    event.setCommentNum(commentNum);
                    EventBus.getDefault().post(event);
                }
                // Reloads the first page so the new comment shows and commentNum matches the
                // server again.
                presenter.loadPage(videoId, 0, 20);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /** Sends a reply to comment, then shows the comment's replies under it. */
    private void reply(GVCommentBean comment, String text) {
        // The reply goes to the comment's id and its author's user id; the empty string fills the
        // same slot that the plain comment call also leaves empty.
        presenter.sendCommentReply2(comment.getId(), text, comment.getUser_id(), "", SystemUtil.Companion.getImei(this), new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject response) {
                inputView.setText("");
                inputView.setHint(R.string.gv_comment_hint);
                // Back to plain comment mode only after success.
                replyTo = null;
                // Built by hand from the base RequestParams map plus the comment id and a first
                // page of 20 replies.
                Map<String, String> params = RequestParams.getParams(GVCommentActivity.this);
                params.put("comment_id", comment.getId());
                params.put("page_start", "0");
                params.put("page_max", "20");
                presenter.requestMoreReplies(params, new ResultCallback<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void onSuccess(GVDataObject<GVCommentReplys> replies) {
                        // A reply page without data clears the comment's reply list instead of
                        // keeping the old one.
                        comment.setReply_list(replies.getData() == null ? null : replies.getData().getList());
                        // Only that one row is redrawn; a reply neither changes commentNum nor
                        // posts an event to any list.
                        adapter.notifyItemChanged(comments.indexOf(comment));
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    public void onCommentsLoaded(GVHomeCommentsBean data) {
        // A null page keeps the list and count already shown.
        if (data == null) {
            return;
        }
        commentNum = data.getComment_num();
        // The page replaces what is shown rather than adding to it; a page without a list leaves
        // the screen empty.
        comments.clear();
        if (data.getList() != null) {
            comments.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
    }
}
