/*
 * Reads the comment id from the intent, wires the bar, pull-to-refresh, reply and see-post clicks,
 * then loads. refreshCommentList sends two requests at once, one for the comment and one for the
 * first replies. whileOpen brings each answer to the main thread, where it stores its part (head
 * or replies) and rebuilds the whole list from both, so the list is right whichever answer comes
 * first. showPage keeps at most one of the offline, load-failed and empty pages visible, and each
 * retry hides them and reloads. A like reported by the adapter is sent, and a failed one reloads
 * the screen.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.adapter.CommentDetailAdapter;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.forum.callback.ResultCallback;
import app.forum.comment.CommentCallback;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import java.util.ArrayList;
import java.util.List;
import forum.http.api.ForumApi;

/**
 * 楼层详情: one comment of a post (extra "b_comment_id", or an int "commentId") with its text and
 * how many replies it has; the post it belongs to opens from "see post". The list
 * (CommentDetailAdapter) shows the comment as its head and its replies under it; "reply" opens
 * the reply dialog for the comment, whose sent reply refreshes the list.
 */
public class CommentDetailActivity extends BaseAppCompatActivity implements CommentCallback {
    /**
     * Opened by class name through setClassName, so this must name an activity the app declares.
     */
    public static final String TOPIC_ACTIVITY = "com.pellanix.forum.ui.TopicActivityForum";

    public PageSwipeRefreshLayout swipeRefreshLayout;
    public PageRecyclerView forum_recycle;
    public ContentStatusView csv;
    public TextView reply_submit;
    public TextView reply_to_content;
    public TextView tv_post_content;
    public BamenActionBar actionBar;
    public LinearLayout offline;
    public LinearLayout loadlose;
    public LinearLayout emptyView;
    public TextView mTvCommentEmptyHint;
    public FrameLayout bottomOptRoot;
    public RelativeLayout rl_see_post;
    public View mViewReplyDown;

    /**
     * Kept as a string; an int extra is turned into its decimal text, e.g. 42 gives "42".
     */
    public String commentId;
    public Comment comment;
    public CommentDetailAdapter adapter;
    /**
     * The last comment answer that carried data; a failed reload leaves the previous one in place.
     */
    public CommentInfo head;
    /**
     * Never null: a reply answer without data sets an empty list, so showList can always loop over
     * it.
     */
    public List<ReplyComment> replies = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_comment_detail;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_comment_detail_page);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentId = bundle.getString("b_comment_id");
            // The string extra wins; the int extra is read only when the string is null or empty,
            // and a bundle with neither leaves commentId null.
            if (TextUtils.isEmpty(commentId) && bundle.containsKey("commentId")) {
                commentId = String.valueOf(bundle.getInt("commentId"));
            }
        }
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.bm_forum_comment_detail));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        swipeRefreshLayout.setListener(this::refreshCommentList);
        adapter = new CommentDetailAdapter(this);
        adapter.setup(this, null, this, null);
        forum_recycle.init(new LinearLayoutManager(this), false, adapter);
        reply_submit.setOnClickListener(v -> {
            ReplyCommentDialogFragment reply = new ReplyCommentDialogFragment();
            Bundle args = new Bundle();
            args.putString("b_comment_id", commentId);
            args.putString("state", "1");
            reply.setArguments(args);
            // commitAllowingStateLoss lets the dialog be added even after the screen's state was
            // saved, where a plain commit would throw; such an add can be lost if the screen is
            // later restored.
            getSupportFragmentManager().beginTransaction().add(reply, ReplyCommentDialogFragment.REPLY_COMMENT).commitAllowingStateLoss();
        });
        rl_see_post.setOnClickListener(v -> {
            // comment is set only once a comment answer has been shown, so a tap before that does
            // nothing.
            if (comment != null) {
                Intent intent = new Intent().setClassName(this, TOPIC_ACTIVITY);
                intent.putExtra("topicId", comment.b_post_id);
                startActivity(intent);
            }
        });
        refreshCommentList();
    }

    /** Asks for the comment and its replies' count again. */
    public void refreshCommentList() {
        // Only the comment's answer calls showContent, so the loading state lasts until that
        // answer returns, whatever the reply answer does.
        csv.showLoading();
        // The answers are shown on the main thread, whichever thread the request answers on.
        ForumApi.getCommentDetail(commentId, this, new ResultCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo info) {
                whileOpen(() -> {
                    swipeRefreshLayout.setRefreshState(false);
                    csv.showContent();
                    // An answer without data counts as empty, not as failed.
                    if (info == null || info.data == null) {
                        showPage(emptyView);
                        return;
                    }
                    // null hides all three state pages.
                    showPage(null);
                    head = info;
                    showComment(info.data);
                    showList();
                });
            }

            @Override
            public void onFailure(String error) {
                whileOpen(() -> {
                    swipeRefreshLayout.setRefreshState(false);
                    csv.showContent();
                    // The state page is chosen when the failure arrives: loadlose with a network,
                    // offline without one.
                    showPage(BmNetWorkUtils.isNetworkConnected() ? loadlose : offline);
                });
            }
        });
        // First page only: offset 0, 10 replies, "asc" order; the first argument is sent empty.
        ForumApi.getReplyCommentList("", commentId, "asc", 0, 10, this, new ResultCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo info) {
                // Read before posting; a null answer counts as 0. With total_size 0 the hint is
                // the no-reply text, and with 7 it is the reply-count text formatted with 7.
                int count = info == null ? 0 : info.total_size;
                whileOpen(() -> {
                    mTvCommentEmptyHint.setText(count == 0 ? getString(R.string.bm_forum_no_reply)
                            : getString(R.string.bm_forum_reply_count, count));
                    replies = info == null || info.data == null ? new ArrayList<>() : info.data;
                    showList();
                });
            }

            @Override
            public void onFailure(String error) {
                // A failed reply request only shows the no-reply text and keeps the replies
                // already listed.
                whileOpen(() -> mTvCommentEmptyHint.setText(R.string.bm_forum_no_reply));
            }
        });
    }

    /** Runs an answer on the main thread; one for a closed screen is dropped, its views are unbound. */
    private void whileOpen(Runnable show) {
        // runOnUiThread runs the action at once when already on the main thread and posts it
        // otherwise; isFinishing is checked inside, when it runs.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                show.run();
            }
        });
    }

    public void showComment(Comment data) {
        comment = data;
        String content = data.comment_user_content == null ? "" : data.comment_user_content;
        // The content is read as HTML, so its tags format the text instead of showing; a null
        // content shows nothing.
        tv_post_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        reply_to_content.setText(getString(R.string.bm_forum_reply_to, data.user_nick));
    }

    /** The comment as the list's head, then its replies. */
    private void showList() {
        // Built fresh on each call and handed over whole; with no head yet, the replies alone are
        // shown.
        List<ForumTempsInfo> rows = new ArrayList<>();
        if (head != null) {
            ForumTempsInfo top = new ForumTempsInfo();
            top.setModelTitle("topinfo");
            top.setModelData(head);
            rows.add(top);
        }
        for (ReplyComment reply : replies) {
            ForumTempsInfo row = new ForumTempsInfo();
            row.setModelTitle("listitem");
            row.setModelData(reply);
            rows.add(row);
        }
        adapter.setDataList(rows);
    }

    /** A like given or taken back on the head comment is sent; the head shows it already. */
    @Override
    public void onUpvote(String commentId, String upvoteState) {
        // Success does nothing; on failure the screen reloads, which brings the head back to the
        // server's state.
        ForumApi.upvoteComment(commentId, upvoteState, this, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msg) {
            }

            @Override
            public void onFailure(String error) {
                whileOpen(CommentDetailActivity.this::refreshCommentList);
            }
        });
    }

    @Override
    public void onBindAppClick() {
    }

    private void showPage(View page) {
        // A page that is none of the three, such as null, hides all of them.
        offline.setVisibility(page == offline ? View.VISIBLE : View.GONE);
        loadlose.setVisibility(page == loadlose ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(page == emptyView ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the three retries does the same thing: hide the state pages and send both requests
     * again.
     */
    public void onRetryforOnffile() {
        showPage(null);
        refreshCommentList();
    }

    public void onRetryforLoadLose() {
        showPage(null);
        refreshCommentList();
    }

    public void onRetryforEmpty() {
        showPage(null);
        refreshCommentList();
    }
}
