/*
 * Runs the forum topic detail screen: a header with the topic's author, board line, status line
 * and optional video, then paged comments, with a bottom bar for reply, like, collect, share and
 * moderation. TopicPresenter, built in initView, does the loading and posting, and its results
 * come back through the CommentDetailView methods here (showDetailData, showDetailComments,
 * showFollowResult and the rest), which update fields and views. The PageLoader treats page 1 as
 * the topic itself and pages 2 and up as batches of ten comments starting at offset (page - 2) *
 * 10. The jump-page dialog and comment anchors move that offset through targetPosition. Several
 * flows, such as real-name checks, rewards and replies, hop through other screens and continue in
 * onActivityResult by request code.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.base.BaseForumObserverFragmentActivity;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.comment.TopicPresenter;
import app.forum.view.CommentDetailView;
import app.forum.lib.widget.paging.loader.PageLoader;
import app.forum.listener.SortModeListener2;
import app.forum.module.dialog.PendingAuditDialog;
import app.forum.module.dialog.CommentActionDialog;
import app.forum.lib.constant.ForumStatus;
import com.jakewharton.rxbinding2.view.RxView;
import app.core.base.common.data.MenuStateHolder;
import app.common.util.ActivityUtils;
import app.common.util.CommonParams;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.common.util.ToastUtils;
import app.core.common.data.check.AppCheckHelpers;
import app.prefs.NumberUtils;
import app.prefs.UserManager;
import app.common.base.config.AppConfig2;
import app.util.holder.ObjectHolder;
import app.common.util.DensityUtils;
import app.modules.common.ui.util.StatusBarUtils;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.shared.download.manager.AppIdUtils;
import app.core.forum.constant.ForumConstants;
import app.common.social.event.ConcernEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子详情
 */
@Route(path = "/forum/TopicActivity")
public class TopicActivityForum extends BaseForumObserverFragmentActivity implements CommentDetailView, SortModeListener2, View.OnTouchListener, UMShareListener {

    /**
     * The three state panels ll_offline, ll_loadlose and ll_empty are switched by showError,
     * showCommentsEmpty and showDetailReportTip, and all are hidden again when topic or comment
     * data arrives.
     */
    @BindView(R.id.ll_offline)
    public LinearLayout offline;
    @BindView(R.id.ll_loadlose)
    public LinearLayout loadlose;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyView;//空白帖子
    @BindView(R.id.forum_recycle)
    public PageRecyclerView forum_recycle;
    @BindView(R.id.linear_topic)
    public LinearLayout linearTopic;
    @BindView(R.id.tv_topic_hint_page)
    public TextView mTvTopicPageHint;

    @BindView(R.id.layout_topic_permission)
    public LinearLayout mLayoutPermission;
    @BindView(R.id.iv_admin_post)
    public ImageView mIvAdminPost;
    @BindView(R.id.iv_user_post)
    public ImageView mIvUserPost;
    @BindView(R.id.topic_bottom_bar)
    public LinearLayout topic_bottom_bar;
    @BindView(R.id.layout_bottom_reply)
    public LinearLayout mLayoutBottomReply;
    @BindView(R.id.topic_bottom_repl_hint)
    public TextView topic_bottom_repl_hint;
    @BindView(R.id.topic_collect)
    public BmImageView topic_collect;
    @BindView(R.id.topic_title)
    public TextView topic_title;
    @BindView(R.id.topic_shape)
    public BmImageView topicShape;


    @BindView(R.id.vote_up)
    public BmImageView vote_up;
    @BindView(R.id.thumbs_number)
    public TextView thumbsNumber;
    @BindView(R.id.csv)
    public ContentStatusView csv;

    @BindView(R.id.layoutTitle)
    public RelativeLayout titleLayout;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_floating_top)
    public ImageView ivFloatingTop;

    @BindView(R.id.swipe_refresh_layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mVideoView)
    public VideoView mVideoView;
    /**
     * Created only in setupVideoHeader, and only when the topic carries at least one video;
     * otherwise it stays null.
     */
    public FullScreenRotateMatchController videoController;

    // 评论列表
    public TopicAdapter adapter;
    /**
     * Built in initView with topicId and this screen as its view; every topic, comment, follow,
     * vote and collect request goes through it.
     */
    public TopicPresenter presenter;
    // 分页加载器
    public PageLoader<ForumTempsInfo, PageViewHolder> pageLoader = new PageLoader<>();

    // 帖子ID
    public String topicId;
    public TextView topicTitleView;//帖子标题
    public CircleImageView authorAvatar;//头像
    public ImageView headFrameView;
    public TextView authorName;//作者昵称
    public LinearLayout boardBadgeLayout;
    public TextView boardNameView;
    public TextView followButton;//关注按钮
    public LinearLayout jumpPageLayout;
    public TextView topicMsgView;
    public RotateTextView rewardNumberView;
    public View headerView;
    /**
     * Last topic response. showError uses a non-null value to tell a failed reload of an already
     * shown topic, which gets only a toast, from a first load, which shows the offline panel.
     */
    public ModelInfo modelInfo;
    public ForumTempsInfo topicTempsInfo;
    public CommentsInfo commentsInfo;
    /**
     * Taken from the b_comment_id extra. When it is non-empty, fromComment is set and the first
     * comment page is requested anchored to this comment instead of at offset 0.
     */
    public String commentId;
    public TopicInfo topicInfo;//当前帖子信息
    /**
     * Page 1 is the topic header page. Comment pages start at 2, so the request offset is
     * (currentPage - 2) * 10; for example, page 4 starts at 20.
     */
    public int currentPage = 1;//当前页数
    /**
     * True while the screen was opened for one comment. It makes showDetailComments collapse the
     * list and scroll to the returned comment index, and the loader clears it once it has moved on
     * to the offset in commentsInfo.page_start.
     */
    public boolean fromComment = false;
    public String collectState;//收藏状态
    /**
     * Sort arguments passed with every loadComments call. They keep these defaults until
     * onSortChanged replaces them.
     */
    public String sortField = "0";
    public String sortOrder = "asc";
    /**
     * Local like count. showDetailData seeds it from upvote_num, and showDetailStatus moves it by
     * one per confirmed vote, so the number shown does not wait for a topic reload.
     */
    public int upvoteCount = 0;
    public String shareText = "";
    public LinearLayoutManager layoutManager;
    /**
     * Holds at most one polling subscription. Each new one disposes the previous one, and
     * onDestroy disposes the last.
     */
    private Disposable rewardPolling;



    /**
     * These flags are static: every instance shares them, and they outlive this screen.
     * showDetailData rewrites them for each loaded topic, and onResume sets them back to this one's.
     */
    public static boolean isHidden = false;//帖子是否被隐藏
    public static boolean isLockFlag = false;//帖子是否被锁定
    public static boolean isAuditPendingFlag = false;//帖子待审核

    /**
     * Per-instance copies of the static flags, written in showDetailData. onResume copies them
     * back into the statics, and the click guards here read these copies, not the statics.
     */
    public boolean isDeleted, isAuditPending;
    public boolean isLocked;

    /**
     * The DAO and the draft-reply row for this post. When a row exists, the bottom hint shows the
     * draft text instead of the reply count.
     */
    public AuditReplyTableDao auditDao;
    public AuditReplyTable auditReply;
    /**
     * Parsed from commentsInfo.total_size. The jump dialog derives its last page number from it.
     */
    public int totalSize;
    /**
     * Created lazily by the jump action in onUserPost. showDetailComments sets it back to null
     * after a load, so the next jump builds a fresh dialog.
     */
    public JumpPageDialog jumpDialog;

    /**
     * -1 means no jump is in progress. Otherwise it holds the offset of the last comment batch
     * loaded through the jump dialog, and the page loader adds 10 to it for each further page.
     */
    public int targetPosition = -1;
    /**
     * Set when scrollToPosition could only bring the target row into view. ReplyScrollListener
     * clears it after aligning that row to the top.
     */
    public boolean scrollPending = false;
    /**
     * Adapter position of the row last requested through scrollToReplyPage. ReplyScrollListener
     * reads it to finish the alignment.
     */
    public int replyIndex = 0;

    /**
     * The video whose playback last entered state 3. onPause reports its watch time if it is still
     * marked as playing.
     */
    public ForumVideo currentVideo;
    /**
     * Text of the page number last jumped to. The jump dialog shows it as "current/max".
     */
    public String pageText = "1";
    /**
     * Set by showCommentsEmpty when a jump-driven page came back empty. The next jump confirm
     * turns it into setNoMore on the loader and steps targetPosition back by 10.
     */
    public boolean refreshPending;
    /**
     * All model pages from the last topic response. The first item of the first page is the topic,
     * and onUserPost may also read the second page.
     */
    public List<ModelPageInfo> modelPages;
    /**
     * Permission flags from the role checks below. Each one changes only when the tab map is
     * non-empty.
     */
    public boolean hasEditRight;
    public boolean hasReviewRight;
    public boolean hasAdminRight;
    public boolean hasModeratorRight;


    /**
     * Builds the status line shown under the title. State labels come first, joined by " · ", and
     * a trailing separator is cut off (3 chars). Then two spaces and the counts follow. Example:
     * top_state "1", lock_state "1", 12 views, 3 replies, 5 likes give "置顶 · 锁定  12浏览 · 3回帖 · 5赞".
     * With only top_state "1", "置顶 · " is trimmed to "置顶". With no flags the line starts with the
     * two spaces. It returns "" while topicInfo is null.
     */
    private String buildStatusText() {
        String statusText = "";
        if (topicInfo != null) {
            String topState = topicInfo.top_state;
            String essenceState = topicInfo.essence_state;
            String lockState = topicInfo.lock_state;
            String browseCount = topicInfo.browse_num;
            String commentCount = topicInfo.comment_num;
            int upvoteTotal = topicInfo.upvote_num;
            StringBuilder sb = new StringBuilder(statusText);
            if ("1".equals(topState)) {
                sb.append("置顶 · ");
            }
            if ("1".equals(essenceState)) {
                sb.append("精华 · ");
            }
            if ("1".equals(lockState)) {
                sb.append("锁定");
            }
            statusText = sb.toString();
            if (statusText.endsWith(" · ")) {
                statusText = statusText.substring(0, statusText.length() - 3);
            }
            statusText = statusText + "  " + browseCount + "浏览 · ";
            statusText = statusText + commentCount + "回帖 · ";
            statusText = statusText + upvoteTotal + "赞";
        }
        return statusText;
    }

    /**
     * Sets up the list: the adapter with the inflated header as its first holder, the page loader
     * callback, and the scrolling behaviour. It needs headerView and presenter to exist, which is
     * why initView calls it last.
     */
    private void setupRecycler() {
        presenter.refreshTopic();
        presenter.refreshComments();
        adapter = new TopicAdapter(this);
        PageViewHolder headerHolder = new PageViewHolder(headerView);
        adapter.setHeaderHolder(headerHolder);
        adapter.init(this, topicId, presenter, this);
        layoutManager = new LinearLayoutManager(this);
        if (forum_recycle != null) {
            forum_recycle.init(layoutManager, true, adapter);
            forum_recycle.addOnScrollListener(new ReplyScrollListener());
        }
        // Page callback for the loader. null or 1 reloads the topic; 2 and up load ten comments.
        // Example without a jump: page 2 requests offset 0 and page 3 requests offset 10. After a
        // jump to page 3 (targetPosition 20), the next page requests 30 instead.
        pageLoader.setup(adapter, csv, swipeRefreshLayout, new FooterStatusView(this), (Integer page) -> {
            // A pull-to-refresh ends any jump, so paging goes back to the plain (page - 2) * 10
            // offsets.
            if (swipeRefreshLayout.isRefreshing()) {
                targetPosition = -1;
            }
            if (page == null) {
                currentPage = 1;
                presenter.refreshTopic();
            } else {
                currentPage = page;
                if (currentPage == 1) {
                    presenter.refreshTopic();
                } else {
                    presenter.markTopicRead(topicId);
                    int pageStart = (page - 2) * 10;
                    if (targetPosition >= 0) {
                        targetPosition += 10;
                        pageStart = targetPosition;
                    } else {
                        targetPosition = -1;
                    }
                    // For a comment-anchored screen, the first request passes commentId. Later
                    // pages start from the page_start of the last CommentsInfo. Only a positive
                    // page_start sends a request, and sending it ends the anchored mode.
                    if (fromComment) {
                        CommentsInfo cm = commentsInfo;
                        if (cm == null) {
                            presenter.loadComments(commentId, sortField, sortOrder, pageStart, 10);
                        } else {
                            pageStart = cm.page_start;
                            if (pageStart > 0) {
                                presenter.loadComments("", sortField, sortOrder, pageStart, 10);
                                fromComment = false;
                            }
                        }
                    } else {
                        presenter.loadComments("", sortField, sortOrder, pageStart, 10);
                    }
                }
            }
        });
        // Links the list's scrolling to the bottom bar and the floating back-to-top button.
        if (forum_recycle != null) {
            BmScrollingBehavior.compactRecyclerView(forum_recycle, null, topic_bottom_bar,
                                                    ivFloatingTop);
        }
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the header layout that the adapter shows as position 0 and keeps its views, so
     * showDetailData can fill them without looking them up again.
     */
    private void initHeaderViews() {
        headerView = View.inflate(this, R.layout.dz_layout_topic_head, null);
        topicTitleView = headerView.findViewById(R.id.tv_topic_title);
        jumpPageLayout = headerView.findViewById(R.id.layout_jump_page);
        authorAvatar = headerView.findViewById(R.id.louzhu_avatar);
        headFrameView = headerView.findViewById(R.id.iv_head_frame);
        authorName = headerView.findViewById(R.id.louzhu_name);
        boardBadgeLayout = headerView.findViewById(R.id.iv_board_touxian);
        boardNameView = headerView.findViewById(R.id.topic_borad_name);
        followButton = headerView.findViewById(R.id.tv_board_follow);
        topicMsgView = headerView.findViewById(R.id.tv_topic_msg);
        rewardNumberView = headerView.findViewById(R.id.rtv_reward_number);

    }

    /**
     * Reads the launch extras, builds the presenter, wires throttled clicks, then builds the list.
     * The header must be inflated first because several of these clicks bind to header views.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initHeaderViews();
        // The draft table is opened here, and onResume queries it again on each return to the
        // screen.
        auditDao = BamenDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
            commentId = bundle.getString("b_comment_id");
            topicTempsInfo = (ForumTempsInfo) bundle.getSerializable("topicInfo");
            // Any non-empty b_comment_id switches the first comment load to the anchored mode.
            if (!TextUtils.isEmpty(commentId)) {
                fromComment = true;
            }
        }
        if (topicInfo != null && !TextUtils.isEmpty(topicId)) {
            auditReply = auditDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        presenter = new TopicPresenter(topicId, TopicActivityForum.this, this);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap does
        // not open two reply flows or two profile screens.
        RxView.clicks(mLayoutBottomReply).throttleFirst(1L, TimeUnit.SECONDS).subscribe(integer -> {presenter.openReply("1");});//点击回复
        RxView.clicks(authorAvatar).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> {
            if (topicInfo != null){
                Intent intent = new Intent(TopicActivityForum.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topicInfo.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });//跳转至用户
        RxView.clicks(authorName).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> {
            if (topicInfo != null){
                Intent intent = new Intent(TopicActivityForum.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topicInfo.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });//跳转至用户
        RxView.clicks(jumpPageLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> {
            if (topicInfo != null){
                Intent intent = new Intent(TopicActivityForum.this, ForumUserActivity.class);
                intent.putExtra("byUserId", topicInfo.bamen_user_id);
                intent.putExtra("jump_source", 301);
                startActivity(intent);
            }
        });//跳转至用户
        RxView.clicks(boardNameView).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> {
            if (topicInfo != null){
                Intent intent = new Intent(TopicActivityForum.this, BoradDetailActivity.class);
                Bundle boardBundle = new Bundle();
                boardBundle.putString("forumId", topicInfo.b_forum_id);
                boardBundle.putString("forumName", topicInfo.b_forum_name);
                intent.putExtras(boardBundle);
                startActivity(intent);
            }
        });//跳转至板块详情页
        // Sends a follow toggle. A follow_state of "0" requests flag "1"; "1" or "2" requests flag
        // "2"; any other state sends no flag. The outcome comes back in showFollowResult, which
        // reads follow_state again.
        RxView.clicks(followButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> {
            Map<String, String> params = CommonParams.instance.build(this);
            params.put("by_user_id", topicInfo.bamen_user_id);
            if ("0".equals(topicInfo.follow_state)){
                params.put("flag", "1");
            }else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)){
                params.put("flag", "2");
            }
            presenter.followUser(params);
        });
        RxView.clicks(iv_back).throttleFirst(1, TimeUnit.SECONDS).subscribe(integer -> onBackPressed());
        setupRecycler();
    }

    @Override
    public int layoutId() {
        return R.layout.dz_layout_topic;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_post_details_page);
    }

    /**
     * Reloads the first comment batch: page 2 maps to offset (2 - 2) * 10 = 0.
     */
    public void reloadComments() {
        currentPage = 2;
        presenter.markTopicRead(topicId);
        presenter.loadComments("", sortField, sortOrder, (2 - 2) * 10, 10);
    }

    /**
     * Static accessors and setters used by ReplyScrollListener and JumpPageDialog. Each setter
     * writes one field and returns the value written.
     */
    public static JumpPageDialog setJumpDialog(TopicActivityForum forum, JumpPageDialog value) {
        forum.jumpDialog = value;
        return value;
    }

    public static boolean setScrollPending(TopicActivityForum forum, boolean value) {
        forum.scrollPending = value;
        return value;
    }

    public static boolean setRefreshPending(TopicActivityForum forum, boolean value) {
        forum.refreshPending = value;
        return value;
    }

    public static int setTargetPosition(TopicActivityForum forum, int value) {
        forum.targetPosition = value;
        return value;
    }

    public static ForumVideo setCurrentVideo(TopicActivityForum forum, ForumVideo value) {
        forum.currentVideo = value;
        return value;
    }

    public static int setCurrentPage(TopicActivityForum forum, int value) {
        forum.currentPage = value;
        return value;
    }

    public static String setPageText(TopicActivityForum forum, String value) {
        forum.pageText = value;
        return value;
    }

    public static void shareTopicFrom(TopicActivityForum activity) {
        activity.shareTopic();
    }

    public static JumpPageDialog getJumpDialog(TopicActivityForum activity) {
        return activity.jumpDialog;
    }

    public static TopicAdapter getAdapter(TopicActivityForum activity) {
        return activity.adapter;
    }

    public static String getCommentId(TopicActivityForum activity) {
        return activity.commentId;
    }

    public static String getSortField(TopicActivityForum activity) {
        return activity.sortField;
    }

    public static String getSortOrder(TopicActivityForum activity) {
        return activity.sortOrder;
    }

    public static TopicPresenter getPresenter(TopicActivityForum activity) {
        return activity.presenter;
    }

    public static boolean isRefreshPending(TopicActivityForum activity) {
        return activity.refreshPending;
    }

    public static PageLoader getPageLoader(TopicActivityForum activity) {
        return activity.pageLoader;
    }

    public static boolean isScrollPending(TopicActivityForum activity) {
        return activity.scrollPending;
    }

    public static int getReplyIndex(TopicActivityForum activity) {
        return activity.replyIndex;
    }

    public static LinearLayoutManager getLayoutManager(TopicActivityForum activity) {
        return activity.layoutManager;
    }

    public static int getCurrentPage(TopicActivityForum activity) {
        return activity.currentPage;
    }

    public static int getTotalSize(TopicActivityForum activity) {
        return activity.totalSize;
    }

    public static String getPageText(TopicActivityForum activity) {
        return activity.pageText;
    }

    public static int getTargetPosition(TopicActivityForum activity) {
        return activity.targetPosition;
    }

    public static void toastShareSuccess(Activity activity) {
        showToast(activity, "分享成功");
    }

    public static void toastShareCancel(Activity activity) {
        showToast(activity, "分享取消");
    }
    /**
     * Common toast path for the static share helpers, which receive an Activity rather than this
     * screen.
     */
    public static void showToast(Activity activity, String message) {
        ToastUtils.showToast(activity, message);
    }

    /**
     * Opens the share panel for the topic's share_url; without a topic or a URL it only shows a
     * toast. The title is post_name plus a suffix. The thumbnail is the first topic image, or the
     * app icon when there is none.
     */
    private void shareTopic() {
        if (AppCheckHelpers.Companion.isNull(topicInfo) || TextUtils.isEmpty(topicInfo.share_url)) {
            ToastUtils.showShort(TopicActivityForum.this, "该帖子不能分享");
            return;
        }
        UMWeb umWeb = new UMWeb(topicInfo.share_url);
        if (!AppCheckHelpers.Companion.isNull(topicInfo) && !TextUtils.isEmpty(topicInfo.post_name)) {
            umWeb.setTitle(topicInfo.post_name.concat("-示例应用"));
        }
        if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
            UMImage image = new UMImage(this, topicInfo.list_b_img.get(0).b_img_url);
            umWeb.setThumb(image);
        } else {
            UMImage image = new UMImage(this, R.drawable.app_icon);
            umWeb.setThumb(image);
        }
        // The description prefers post_content_introduction. Otherwise it is built from markers in
        // post_content: one containing both "<!--IMG" and "<!--VIDEO" gives "[图片][视频]", and
        // "<!--APP" adds the first linked app's name in brackets, read from list_b_app.
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {
            umWeb.setDescription(topicInfo.post_content_introduction);
        } else {
            shareText = "";
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {
                shareText = shareText.concat("[图片]");
            }

            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                shareText = shareText.concat("[视频]");
            }

            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                shareText = shareText.concat("[" + topicInfo.list_b_app.get(0).name + "]");
            }
            umWeb.setDescription(shareText);
        }
        // Share events come back to onStart, onResult, onError and onCancel because this screen is
        // the callback. A failure to open the panel is only logged.
        try {
            new ShareAction(this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).setCallback(this).open();
        } catch (Exception e) {
            BmLogUtils.logError(new Object[]{e.getMessage()});
        }
    }

    /**
     * Scans the tab map for any of the keys "4_1_<forumId>_" followed by 3, 4, 5, 6 or 8. A match
     * sets both flags true and stops the scan. With no match, the last entry leaves them false. An
     * empty map leaves them unchanged, and a null map returns early.
     */
    private void checkAdminRole() {
        if (MenuStateHolder.DefaultTabs.getTabs() == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : MenuStateHolder.DefaultTabs.getTabs().entrySet()) {
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_3")
                    || entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_4")
                    || entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_5")
                    || entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_6")
                    || entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_8")) {
                AppConfig2.adminEnabled = (true);
                hasAdminRight = (true);
                break;
            } else {
                AppConfig2.adminEnabled = (false);
                hasAdminRight = (false);
            }
        }
    }

    /**
     * Same scan for the single key suffix 7. It drives hasEditRight and AppConfig2.editEnabled.
     */
    private void checkEditRight() {
        if (MenuStateHolder.DefaultTabs.getTabs() == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : MenuStateHolder.DefaultTabs.getTabs().entrySet()) {
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_7")) {
                AppConfig2.editEnabled = (true);
                hasEditRight = (true);
                break;
            } else {
                AppConfig2.editEnabled = (false);
                hasEditRight = (false);
            }

        }
    }

    /**
     * Same scan for suffix 3, written to AppConfig2.hiddenEnabled and the static isHidden.
     * showDetailData assigns isHidden again right after this runs, so only hiddenEnabled keeps
     * this result.
     */
    private void checkEditRole() {
        if (MenuStateHolder.DefaultTabs.getTabs() == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : MenuStateHolder.DefaultTabs.getTabs().entrySet()) {
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_3")) {
                AppConfig2.hiddenEnabled = (true);
                isHidden = (true);
                break;
            } else {
                AppConfig2.hiddenEnabled = (false);
                isHidden = (false);
            }
        }
    }


    /**
     * Same scan for suffix 9. The result feeds the pending-audit branch of the admin button and of
     * onDelPost.
     */
    private void checkModeratorRole() {
        if (MenuStateHolder.DefaultTabs.getTabs() == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : MenuStateHolder.DefaultTabs.getTabs().entrySet()) {
            if (entry.getKey().equals("4_1_" + topicInfo.b_forum_id + "_9")) {
                AppConfig2.moderatorEnabled = (true);
                hasModeratorRight = (true);
                break;
            } else {
                AppConfig2.moderatorEnabled = (false);
                hasModeratorRight = (false);
            }

        }
    }

    /**
     * For a topic with a video, the title bar turns transparent over the player and the first
     * video's URL and thumbnail are loaded. Both branches give the title bar a 45dp height with a
     * top margin equal to the status bar height, so it sits below the status bar.
     */
    private void setupVideoHeader() {
        if (AppCheckHelpers.Companion.isNotEmpty(topicInfo.list_b_video)) {
            topic_title.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 45.0F)); //创建布局参数
            lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
            titleLayout.setLayoutParams(lp);
            StatusBarUtils.setTransparent(this);
            mVideoView.setVisibility(View.VISIBLE);
            final ForumVideo video = topicInfo.list_b_video.get(0);
            String api = video.b_video_url;
            videoController = new FullScreenRotateMatchController(this);
            videoController.setTitleText("", false);
            mVideoView.setVideoController(videoController);
            // Records when playback of this video starts, in whole seconds, and marks it playing;
            // any other state clears the mark. reportVideoWatch measures from that start, so each
            // pause and resume restarts the count.
            mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // 3: 正在播放
                    if (3 == playState) {
                        currentVideo = video;
                        video.isVideoPlaying = true;
                        video.videoStartTime = System.currentTimeMillis() / 1000;
                    } else {
                        video.isVideoPlaying = false;
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });
            ImageHelper imageHelper = ImageHelper.INSTANCE;
            imageHelper.loadImageAlt(this, video.b_img_url, videoController.getThumb());
            mVideoView.setUrl(api);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 45.0F)); //创建布局参数
            lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
            titleLayout.setLayoutParams(lp);
        }
    }

    /**
     * Opens the reply sheet for this topic. commitAllowingStateLoss lets the add go through even
     * after the activity has saved its state, where a plain commit would throw.
     */
    private void showReplyDialog() {
        ReplyCommentDialogFragment replyPost = new ReplyCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        replyPost.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(replyPost, "reply_post").commitAllowingStateLoss();
    }

    /**
     * Management menu. Deleted and locked topics stop at a toast. A moderator on a pending topic
     * gets the audit dialog; everyone else who reaches this button gets the action dialog with
     * admin actions, topic options and delete.
     */
    @OnClick(R.id.iv_admin_post)
    public void onDelPost() {//点击管理栏
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLocked) {
            ToastUtils.showShort(this, getString(R.string.dz_post_lock_hint));
            return;
        }
        if (hasModeratorRight && isAuditPending) {
            PendingAuditDialog dialog = new PendingAuditDialog(TopicActivityForum.this, presenter, topicId, "1");
            dialog.show(mIvAdminPost);
        } else {
            CommentActionDialog dialog = new CommentActionDialog(TopicActivityForum.this, presenter, topicInfo, "1");
            dialog.showAnchored(mIvAdminPost, 1001);
            dialog.addAdminActions();
            dialog.setupTopicOptions(topicInfo.top_state, topicInfo.essence_state, topicInfo.selected_state, topicInfo.b_forum_id, topicInfo.b_forum_name);
            dialog.addDeleteAction(getString(R.string.dz_topic_confirm_del));
        }
    }

    /**
     * Menu for the ordinary user. When a second model page with data exists, topicInfo is swapped
     * for the first page's first item carrying the second page's post_content before the dialog is
     * built.
     */
    @OnClick({R.id.iv_user_post})
    public void onUserPost() {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (modelPages != null && modelPages.size() > 1 && modelPages.get(1) != null) {
            if (modelPages.get(1).model_data_list.size() > 0) {
                topicInfo = modelPages.get(0).model_data_list.get(0);
                TopicInfo topicRemen = modelPages.get(1).model_data_list.get(0);
                topicInfo.post_content = topicRemen.post_content;
            }
        }
        CommentActionDialog dialog = new CommentActionDialog(TopicActivityForum.this, presenter, topicInfo, "0");
        String user_state = topicInfo.user_state;
        // user_state "1" gets the owner layout (1001) with delete; any other value gets the report
        // layout (1005).
        if (user_state != null && "1".equals(user_state)) {
            dialog.showAnchored(mIvUserPost, 1001);
            dialog.setupUserOptions(2001, topicInfo.b_forum_id, topicInfo.b_forum_name);
            dialog.addDeleteAction(getString(R.string.dz_topic_confirm_del));
        } else {
            dialog.showAnchored(mIvUserPost, 1005);
            dialog.addReportAction("投诉");
            dialog.finishLayout();
            dialog.setupReportOptions("0", topicInfo.id, "2");
        }
        dialog.finishLayout();
        // The dialog's share goes to shareTopic, and jump reuses the existing JumpPageDialog or
        // creates one.
        dialog.setActionCallback(new CommentActionDialog.ActionCallback() {
            @Override
            public void onShare() {
                shareTopicFrom(TopicActivityForum.this);
            }

            @Override
            public void onJump() {
                if (getJumpDialog(TopicActivityForum.this) == null) {
                    setJumpDialog(TopicActivityForum.this,new JumpPageDialog(TopicActivityForum.this));
                }
                getJumpDialog(TopicActivityForum.this).show();
            }
        });
    }

    /**
     * Keeps the follow button and topicInfo.follow_state in step with follow changes posted on the
     * event bus. States 0, 1 and 2 map to the three button styles; any other state hides the
     * button.
     */
    @Subscribe
    public void receiveConcernEvent(ConcernEvent event) {
        if (followButton != null) {
            followButton.setVisibility(View.VISIBLE);
            if (event.getFollowState() == 0) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                followButton.setText("+ 关注");
                topicInfo.follow_state = String.valueOf(0);
            } else if (event.getFollowState() == 1) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                followButton.setText("已关注");
                topicInfo.follow_state = String.valueOf(1);
            } else if (event.getFollowState() == 2) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                followButton.setText("相互关注");
                topicInfo.follow_state = String.valueOf(2);
            } else {
                followButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Load failure. It hides the bottom bar, resets the title bar height, then shows the
     * load-failed panel when the network is up. When it is down, a toast is shown if a topic is
     * already on screen, and the offline panel otherwise.
     */
    @Override
    public void showError(String error) {
        if (topic_bottom_bar != null) {
            topic_bottom_bar.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 45.0F)); //创建布局参数
        lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
        titleLayout.setLayoutParams(lp);
        if (BmNetWorkUtils.isConnected()) {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }

        } else if (modelInfo != null) {
            ToastUtils.showShort(this, "请检查网络连接，然后重试！");
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Polls every 100 ms and calls onTitleChanged on each tick until the adapter reports at least
     * one pager layout. takeUntil also delivers the tick that meets that condition, so the last
     * call happens after the layouts exist. onBackpressureDrop drops ticks that arrive while the
     * main thread is busy.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showDetailUpdate(String list) {
        if (rewardPolling != null) {
            rewardPolling.dispose();
        }
        rewardPolling = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .takeUntil(count -> {
                    return adapter.pagerLayouts.size() > 0;
                })
                .observeOn(AndroidSchedulers.mainThread())//保证在主线程执行
                .subscribe(count -> {
                    adapter.onTitleChanged("打赏数据为空");
                });
    }

    /**
     * Forwards download progress to the adapter only for app ids that pass AppIdUtils. It always
     * returns 0.
     */
    @Override
    public int updateProgress(Object args) {
        AppInfo appInfo = (AppInfo) args;
        if (AppIdUtils.isValidAppId(appInfo.getAppid())) {
            adapter.updateProgress(appInfo);
        }
        return 0;
    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Opens the post editor for result. A 1001 result under request code 1 reloads the first
     * comment batch in onActivityResult.
     */
    @Override
    public void showDetailEmpty() {
        Intent addPost = new Intent(this, AddPostActivity.class);
        addPost.putExtra("fid", topicId);
        startActivityForResult(addPost, 1);
    }

    @Override
    public void showDetailError(String error) {
        System.out.println("帖子详情页的视频点击的统计-失败了");
    }

    /**
     * Reply permission check. A successful, normal-speech reply leads to the real-name dialog
     * under request 4006, whose OK result opens the reply sheet. Deleted or locked topics stop at
     * a toast, and any other result shows the server message or a fallback.
     */
    @Override
    public void showDetailMessage(MsgInfo msg) {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLocked) {
            ToastUtils.showShort(this, getString(R.string.dz_lock_post_hint));
            return;
        }
        if (msg != null && msg.state == ForumStatus.STATE_SUCCESS && msg.speech_state == ForumStatus.SPEECH_STATE_NORMAL) {
            Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");//实名认证
            startActivityForResult(intent, 4006);
        } else {
            if (msg != null) {
                ToastUtils.showShort(this, msg.msg);
            } else {
                ToastUtils.showShort(this, "社区服务异常，请稍后尝试");
            }
        }
    }

    /**
     * Stops any fling first, so a scroll still running cannot carry the list away from the target
     * row.
     */
    public void scrollToReplyPage(int idx) {
        replyIndex = idx;
        if (forum_recycle != null) {
            forum_recycle.stopScroll();
        }
        scrollToPosition(idx);
    }

    /**
     * Puts adapter position idx at the top of the list. getChildAt counts only attached rows, so
     * the child index is idx - firstIndex; for example, first 4, last 9 and idx 6 scroll by the
     * top of child 2. A row below the screen is only brought into view here, and scrollPending
     * lets ReplyScrollListener finish the alignment.
     */
    private void scrollToPosition(int idx) {
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (idx <= firstIndex) {
            //当要置顶的项在当前显示的第一个项的前面时
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(idx);
            }
        } else if (idx <= lastIndex) {
            //当要置顶的项已经在屏幕上显示时
            if (forum_recycle != null) {
                int top = forum_recycle.getChildAt(idx - firstIndex).getTop();
                forum_recycle.scrollBy(0, top);
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(idx);
                scrollPending = true;
            }
        }

    }

    /**
     * Applies a loaded topic. It takes the first item of the first model page, then sets up the
     * video header, runs the role checks, derives the state flags and fills the header, bottom bar
     * and buttons. Last, it hands the loader a one-item first page holding all model pages.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showDetailData(ModelInfo modelInfo) {
        if (topic_bottom_bar != null) {
            topic_bottom_bar.setVisibility(View.VISIBLE);
        }
        this.modelInfo = modelInfo;
        // A null topic returns before any view is changed, apart from the bottom bar already shown
        // above.
        topicInfo = modelInfo.show_modelData_list.get(0).model_data_list.get(0);
        if (topicInfo == null) {
            return;
        }
        // The role checks must run before the button visibility below, which reads hasAdminRight
        // and hasModeratorRight.
        setupVideoHeader();
        checkAdminRole();
        checkEditRight();
        checkEditRole();
        checkModeratorRole();
        //1为待审核
        isAuditPendingFlag = "1".equals(topicInfo.audit_state) || "4".equals(topicInfo.audit_state);
        isLockFlag = "1".equals(topicInfo.lock_state);
        isHidden = "3".equals(topicInfo.audit_state);

        // audit_state "1" or "4" counts as pending and "3" as deleted; lock_state "1" locks. The
        // instance copies keep these values so onResume can restore them into the shared statics.
        isAuditPending = isAuditPendingFlag;
        isLocked = isLockFlag;
        isDeleted = isHidden;
        collectState = topicInfo.collection;//收藏
        if (topic_collect != null) {
            if (!TextUtils.isEmpty(collectState) && collectState.equals("1")) {
                topic_collect.setSelect(true);
            } else {
                topic_collect.setSelect(false);
            }
        }
        // The adapter gets the collect state, like count and comment count so the header row it
        // draws matches the bottom bar.
        adapter.setFilterKey(collectState);
        upvoteCount = topicInfo.upvote_num;
        adapter.setReplyLimit(upvoteCount);
        adapter.setSourceKey(topicInfo.comment_num);
        if (auditReply != null) {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_draft));
            }

        } else {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
            }
        }
        if (authorName != null) {
            authorName.setText(topicInfo.user_nick);//用户昵称
        }
        if (topicTitleView != null) {
            topicTitleView.setText(topicInfo.post_name);
        }
        // Board line built with the forum name and the formatted create_time; see buildForumSpan
        // for the empty cases.
        boardNameView.setText(buildForumSpan(topicInfo.b_forum_name, TimeFormatter.format(topicInfo.create_time)));
        topicMsgView.setText(buildStatusText());
        if (authorAvatar != null) {//用户 头像
            ImageHelper imageHelper = ImageHelper.INSTANCE;
            imageHelper.loadImageAltSized(this, topicInfo.new_head_url, authorAvatar, R.drawable.bm_default_icon);
            if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
                imageHelper.loadImageAlt(this, topicInfo.user_head_frame.url, headFrameView);
                if (headFrameView != null) {
                    headFrameView.setVisibility(View.VISIBLE);
                }
            } else {
                if (headFrameView != null) {
                    headFrameView.setVisibility(View.INVISIBLE);
                }
            }

        }
        if (boardBadgeLayout != null) {
            new UserBadgeLoader(this, topicInfo, boardBadgeLayout);
        }
        // upvote_state is compared by calling equals on it, so the topic must carry a non-null
        // value here and in the click handler below.
        if (topicInfo.upvote_state.equals("1")) {
            vote_up.setSelect(true);
        } else {
            vote_up.setSelect(false);
        }
        if (topicInfo.upvote_num == 0) {
            thumbsNumber.setVisibility(View.GONE);
        } else {
            thumbsNumber.setVisibility(View.VISIBLE);
            thumbsNumber.setText(String.valueOf(topicInfo.upvote_num));
        }
        if (rewardNumberView != null) {
            if (topicInfo.bamen_dou_num > 0) {
                rewardNumberView.setVisibility(View.VISIBLE);
                rewardNumberView.setText(getResources().getString(R.string.label_bamen_bean, topicInfo.bamen_dou_num));

            } else {
                rewardNumberView.setVisibility(View.GONE);
            }
        }

        // Toggles the like at once and sends the new state. showDetailStatus later adjusts the
        // count only when the echoed post id matches. Each call of showDetailData adds one more
        // subscription to vote_up.
        RxView.clicks(vote_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(integer -> {
            if (isDeleted) {
                ToastUtils.showShortCompat(TopicActivityForum.this, getString(R.string.dz_del_post_hint));
                return;
            }
            String upvoteState = "1";
            if (topicInfo.upvote_state.equals("1")) {
                vote_up.setSelect(false);
                upvoteState = "0";
            } else {
                vote_up.setSelect(true);
                upvoteState = "1";
            }
            topicInfo.upvote_state = upvoteState;
            presenter.voteTopic(topicId, upvoteState);
        });
        if (followButton != null) {//关注
            // The author's own topic never shows the follow button; follow states 0, 1 and 2 pick
            // the style, and other states hide it.
            if (String.valueOf(UserManager.getInstance().userId).equals(topicInfo.bamen_user_id)) {//自己帖子不显示关注
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                if ("0".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    followButton.setText("+ 关注");
                } else if ("1".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    followButton.setText("已关注");
                } else if ("2".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    followButton.setText("相互关注");
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        }
        if (ivFloatingTop != null) {
            ivFloatingTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forum_recycle.smoothScrollToPosition(0);
                }
            });
        }

        // The loader's first page is one item titled "topinfo" that carries every model page; the
        // adapter renders the topic from it.
        modelPages = modelInfo.show_modelData_list;
        List<ForumTempsInfo> list = new ArrayList<>();
        ForumTempsInfo forumTempsInfo = new ForumTempsInfo();
        forumTempsInfo.setModelTitle("topinfo");
        forumTempsInfo.setModelDatas(modelPages);
        list.add(forumTempsInfo);

        // The user menu shows only for audit_state "0". The admin button shows for a moderator on
        // a pending topic, or for an admin on a topic that is neither pending nor in audit_state
        // "2".
        if (mIvUserPost != null && "0".equals(topicInfo.audit_state)) {
            mIvUserPost.setVisibility(View.VISIBLE);
        } else if (mIvUserPost != null) {
            mIvUserPost.setVisibility(View.GONE);
        }
        // 只有版主才能看到待审核内容
        if (hasModeratorRight && isAuditPending) {//待审核内容
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else if (hasAdminRight && !isAuditPending && !"2".equals(topicInfo.audit_state)) {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.GONE);
            }
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        // Hands over the header page and the footer texts. The texts are set after the page, so
        // the loader's footer uses them from the next load on.
        pageLoader.setFirstPage(currentPage, list);
        pageLoader.setStatusTexts(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");//设置下提示文字
    }

    /**
     * Only hands the comment rows to the adapter; paging state is untouched.
     */
    @Override
    public void showCommentsInfo(CommentsInfo commentsInfo) {
        adapter.updateComments(commentsInfo.data);
    }

    /**
     * Opens the floor detail for b_comment_id when the reply check passes. A null msgInfo does
     * nothing.
     */
    @Override
    public void showDetailResult(MsgInfo msgInfo, String b_comment_id) {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (msgInfo != null) {
            if (msgInfo.state == ForumStatus.STATE_SUCCESS && msgInfo.speech_state == ForumStatus.SPEECH_STATE_NORMAL) {
                //跳转楼层详情
                Intent intent = new Intent(this, CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id", b_comment_id);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShort(this, "社区服务异常，请稍后尝试");
            }
        }
    }

    /**
     * A report tip past the first comment page goes to the footer. On the first page it replaces
     * the list with the empty panel, using the topic hint text when state is "101". The load is
     * marked finished in both cases so the loader can ask for more.
     */
    @Override
    public void showDetailReportTip(final String state, final String msg) {
        if (currentPage > 1) {
            pageLoader.removeFooter(currentPage);
            pageLoader.setFooterText(msg);
            adapter.setReplyVisibility(msg);
        } else {
            if (emptyView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 45.0F));
                lp.topMargin = StatusBarUtils.getStatusBarHeight(this);
                titleLayout.setLayoutParams(lp);
                if (state.equals("101")) {
                    mTvTopicPageHint.setText(R.string.dz_string_topic_hint);
                }
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
        }
        pageLoader.finishLoad(currentPage);
    }

    /**
     * Reads follow_state as it was before the request. A "0" becomes "1" or "2" depending on the
     * integer in data, where an unparsable value counts as 0. A "1" or "2" becomes "0".
     */
    @Override
    public void showFollowResult(GVDataObject gVDataObject) {
        //修改关注列表
        if (gVDataObject != null && TextUtils.equals(ForumConstants.STATE_SUCCESS, gVDataObject.getState())) {
            if ("0".equals(topicInfo.follow_state)) {
                ToastUtils.showToast(this, "关注成功");
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                if (NumberUtils.parseIntOrDefault(String.valueOf(gVDataObject.getData()), 0) == 1) {
                    followButton.setText("已关注");
                    topicInfo.follow_state = "1";
                } else if (NumberUtils.parseIntOrDefault(String.valueOf(gVDataObject.getData()), 0) == 2) {
                    followButton.setText("相互关注");
                    topicInfo.follow_state = "2";
                }
            } else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)) {
                ToastUtils.showToast(this, "取消关注");
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                followButton.setText("+ 关注");
                topicInfo.follow_state = "0";
            }
        }
    }

    /**
     * After the share result toast, the topic's board is refreshed.
     */
    @Override
    public void showDetailShare(MsgInfo msgInfo) {
        if (msgInfo != null) {
            ToastUtils.showShort(TopicActivityForum.this, msgInfo.msg);
        }
        presenter.refreshBoard(topicInfo.b_forum_id);
    }

    @Override
    public void showDetailNotice(final MsgInfo msg) {
        if (msg != null) {
            ToastUtils.showShort(TopicActivityForum.this, msg.msg);
        }
    }

    @Override
    public void showDetailLike(MsgInfo msgInfo) {
        if (msgInfo != null) {
            ToastUtils.showShort(TopicActivityForum.this, msgInfo.msg);
        }
    }

    /**
     * An empty later page ends at the footer with the hint. If that page came from a jump offset,
     * refreshPending is set for the next jump confirm. An empty first page shows the empty panel
     * and hides the bottom bar.
     */
    @Override
    public void showCommentsEmpty(String hint) {
        if (currentPage > 1) {
            pageLoader.removeFooter(currentPage);
            pageLoader.setFooterText(hint);//设置下提示文字
            pageLoader.finishLoad(currentPage);
            if (targetPosition > 0) {
                refreshPending = true;
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
            pageLoader.finishLoad(currentPage);
        }
    }

    /**
     * Confirms a collect change. Results for another post id are ignored, and only here does
     * collectState take the new value.
     */
    @Override
    public void showDetailSuccess(String postId, String collect) {
        if (topicId.equals(postId)) {
            collectState = collect;
            if (topic_collect != null) {
                if (collect.equals("1")) {
                    topic_collect.setSelect(true);
                } else {
                    topic_collect.setSelect(false);
                }
            }
            adapter.setFilterKey(collectState);
        }
    }

    @Override
    public void showDetailDelete(MsgInfo msg) {
        if (msg != null) {
            ToastUtils.showShort(TopicActivityForum.this, msg.msg);
        }
    }

    @Override
    public void showHintText(String msg) {
        ToastUtils.showShort(TopicActivityForum.this, msg);
    }

    @Override
    public void showDetailWarning(String msg) {
        System.out.println("帖子详情页的视频点击的统计-成功了");
    }

    @Override
    public void showDetailHint(MsgInfo msgInfo) {
        if (msgInfo != null) {
            ToastUtils.showShort(TopicActivityForum.this, msgInfo.msg);
        }
    }

    /**
     * Moves the local like count by one for a matching post; for example, 5 becomes 6 on "1", and
     * 1 becomes 0 on any other state, which hides the number. Item 0, the header row, is then
     * redrawn.
     */
    @Override
    public void showDetailStatus(String postId, String state) {
        if (topicId.equals(postId)) {
            if (state.equals("1")) {
                upvoteCount++;
            } else {
                upvoteCount--;
            }
            if (upvoteCount == 0) {
                thumbsNumber.setVisibility(View.GONE);
            } else {
                thumbsNumber.setVisibility(View.VISIBLE);
                thumbsNumber.setText(String.valueOf(upvoteCount));
            }
            adapter.setReplyLimit(upvoteCount);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showDetailTip(String postId, String amount, String state) {
        // Locked topics get a toast before the login check, so no reward flow starts for them.
        if (isLocked) {
            ToastUtils.showShort(this, getString(R.string.dz_lock_reword_hint));
            return;
        }
        // The real-name dialog opens while the screen is still there (isLogin is the screen
        // check); its OK result under 3001 carries the same extras on to the reward dialog.
        if (!ActivityUtils.isLogin(this)) {
            Intent intent = new Intent(this, RealAuthenticationNewDialog.class);
            intent.putExtra("b_foreign_id", postId);
            intent.putExtra("reward_type", amount);
            intent.putExtra("user_state", state);
            intent.putExtra("moduleCode", "reward_real_name_type");
            startActivityForResult(intent, 3001);
        }
    }

    /**
     * State 1 closes the screen with result 1001 and the ForumTempsInfo it was opened with, so the
     * caller can find the changed topic.
     */
    @Override
    public void showDetailOk(MsgInfo msg) {
        if (AppCheckHelpers.Companion.isNull(msg)) {
            return;
        }
        ToastUtils.showShort(TopicActivityForum.this, msg.msg);
        if (msg.state == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topicTempsInfo);
            intent.putExtra("topicBud", bundle);
            setResult(1001, intent);
            finish();
        }
    }

    /**
     * Hands the reward records to the adapter once its pager layouts exist. It uses the same 100
     * ms polling as showDetailUpdate and replaces that subscription, and the list and its size are
     * captured when this method is called.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showRewardRecordsInfo(RewardRecordBean rewardRecordsInfo) {
        ArrayList rewardQueue = rewardRecordsInfo.data;
        if (rewardPolling != null) {
            rewardPolling.dispose();
        }
        rewardPolling = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .takeUntil(count -> {
                    return adapter.pagerLayouts.size() > 0;
                })
                .observeOn(AndroidSchedulers.mainThread())//保证在主线程执行
                .subscribe(count -> {
                    adapter.updateRewards(rewardQueue, rewardRecordsInfo.size);
                });
    }

    /**
     * Passes the audit result on to event bus subscribers unchanged.
     */
    @Override
    public void showDetailAudit(AuditBean auditBean) {
        EventBus.getDefault().post(auditBean);
    }

    /**
     * Appends one comment batch. It wraps the first commentsInfo.size entries of data as
     * "listitem" rows, so size must not exceed the list's length. total_size must be numeric, or
     * Integer.valueOf throws.
     */
    @Override
    public void showDetailComments(CommentsInfo commentsInfo) {
        totalSize = Integer.valueOf(commentsInfo.total_size);
        this.commentsInfo = commentsInfo;
        adapter.setReplyVisibility("");
        List<ForumTempsInfo> list = new ArrayList<>();
        for (int i = 0; i < commentsInfo.size; i++) {
            ForumTempsInfo info = new ForumTempsInfo();
            info.setModelTitle("listitem");
            info.setModelData(commentsInfo.data.get(i));
            list.add(info);
        }
        boolean refresh = false;
        // Page 2 is the first comment batch, so only then are the reply hint and the header row
        // refreshed.
        if (currentPage == 2) {
            refresh = true;
        }
        if (refresh) {
            if (auditReply != null) {
                if (topic_bottom_repl_hint != null) {
                    topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
                }
            } else {
                if (topic_bottom_repl_hint != null) {
                    if (topicInfo != null) {
                        String strNum = topicInfo.comment_num;
                        if (strNum != null) {
                            topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, strNum));
                        }
                    }
                }
            }
            adapter.notifyItemChanged(0);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }

        // An anchored load collapses the list and scrolls to commentsInfo.num. A normal load is
        // shown expanded.
        if (fromComment) {
            adapter.setCollapsed(true);//传递评论ID 正常加载
            pageLoader.addPage(currentPage, list);
            scrollToReplyPage(commentsInfo.num);
        } else {//传递帖子ID 所以是全部展开
            pageLoader.addPage(currentPage, list);
            adapter.setCollapsed(false);//不传递评论ID
        }
        // A load that followed a jump clears the dialog reference and puts position 2, the first
        // loaded comment row, at the top.
        if (jumpDialog != null) {
            jumpDialog = null;
            scrollToReplyPage(2);
        }
    }

    /**
     * Shows the server message and removes the comment from the list. For a comment whose
     * hot_state is "1", the topic is also marked read first.
     */
    @Override
    public void showDetailCommentMessage(MsgInfo msg, Comment comment) {
        if (msg != null) {
            ToastUtils.showShort(TopicActivityForum.this, msg.msg);
            if (!TextUtils.isEmpty(comment.hot_state) && "1".equals(comment.hot_state)) {
                //评论为精彩评论
                presenter.markTopicRead(topicId);
                removeCommentFromList(msg, comment);
            } else {
                removeCommentFromList(msg, comment);
            }
        }
    }

    /**
     * Only state 1 removes anything. It drops the first row whose Comment id equals the given one
     * straight from the adapter's list, then redraws the whole list.
     */
    public void removeCommentFromList(MsgInfo msg, Comment comment) {
        if (msg.state == 1) {
            List<ForumTempsInfo> list_new = adapter.getItems();
            for (int i = 0; i < list_new.size(); i++) {
                Comment c = (Comment) list_new.get(i).getModelData();
                if (c != null && c.id.equals(comment.id)) {
                    list_new.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Share lifecycle callbacks. Each one records the platform name under its own event, and
     * success or cancel also shows a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(TopicActivityForum.this, "帖子详情-分享拉起", share_media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(TopicActivityForum.this, "帖子详情-分享成功", share_media.name());
        toastShareSuccess(TopicActivityForum.this);
    }

    /**
     * A failed share checks whether the chosen app is installed and names it in a toast.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        EventReporter.trackEvent(TopicActivityForum.this, "帖子详情-分享失败", share_media.name());
        checkAppInstalled(TopicActivityForum.this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(TopicActivityForum.this, "帖子详情-分享取消", share_media.name());
        toastShareCancel(TopicActivityForum.this);
    }


    /**
     * Continues the flows started from this screen. The share SDK gets the result first, then each
     * request and result code pair is handled independently, so more than one branch can run for a
     * single result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Back from the post editor (request 1) with 1001: reload the first comment batch at
        // offset 0.
        if (requestCode == 1 && resultCode == 1001) {
            currentPage = 2;
            presenter.markTopicRead(topicId);
            int pageStart = (currentPage - 2) * 10;
            presenter.loadComments("", sortField, sortOrder, pageStart, 10);
        }
        if (requestCode == 2 && resultCode == 1003) {//悬赏返回
            presenter.refreshComments();
        }
        // Result 1004 from any request closes the screen the same way showDetailOk does.
        if (resultCode == 1004) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topicTempsInfo);
            intent.putExtra("topicBud", bundle);
            setResult(1001, intent);
            finish();
        }

        // Result 1005 passes the returned data up to the caller as 1002 and closes.
        if (resultCode == 1005) {
            setResult(1002, data);
            finish();
        }
        // After the real-name step, 3001 opens the reward dialog for result (request 2, whose 1003
        // refreshes comments), while 3002 opens it without waiting. Both copy the three extras
        // that the real-name dialog returned.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (data != null) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivityForResult(intent, 2);//悬赏
        } else if (requestCode == 3002 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (data != null) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivity(intent);//悬赏
        }
        // 4003 forwards all returned extras to the discussion editor under request 1.
        if (requestCode == 4003 && resultCode == RESULT_OK) {//帖子普通回复和评论回复
            if (data != null) {
                Intent intent = new Intent(this, AddDiscussActivity.class);
                if (data.getExtras() != null) {
                    intent.putExtras(data.getExtras());
                }
                startActivityForResult(intent, 1);
            }
        }
        // 4006 is the real-name step from showDetailMessage; on OK the reply sheet opens.
        if (requestCode == 4006 && resultCode == RESULT_OK) {//帖子 精彩评论 实名认证
            showReplyDialog();
        }
    }

    /**
     * Restores this topic's flags into the shared statics, since another topic screen may have
     * changed them, and re-reads the draft row in case a reply was saved or sent elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        isHidden = isDeleted;
        isLockFlag = isLocked;
        isAuditPendingFlag = isAuditPending;
        if (!TextUtils.isEmpty(topicId)) {
            auditReply = auditDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        if (auditReply != null) {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
            }
        } else {
            if (topic_bottom_repl_hint != null) {
                if (topicInfo != null) {
                    topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
                }
            }
        }
    }

    /**
     * The video view gets the back press first, and the activity's own handling runs only when the
     * video view does not consume it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView != null) {
            if (!mVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * A sort change goes back to the top of the comments and reloads the first batch with the new
     * order. The results arrive in showDetailComments with currentPage 2.
     */
    @Override
    public void onSortChanged(String orderBy, String order, String value) {
        scrollToReplyPage(2);
        this.sortField = orderBy;
        this.sortOrder = order;
        currentPage = 2;
        int pageStart = 10 * (currentPage - 2);
        presenter.loadComments("", orderBy, order, pageStart, 10);
    }

    /**
     * Finishes a scroll that scrollToPosition could only start. The first callback after the flag
     * is set clears it, finds the target row among the attached children and moves it to the top.
     * Nothing happens when that row is not attached.
     */
    public class ReplyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // On idle the alignment is smoothed; onScrolled below does the same with an instant
            // scrollBy.
            if (isScrollPending(TopicActivityForum.this) && (newState == RecyclerView.SCROLL_STATE_IDLE)) {
                setScrollPending(TopicActivityForum.this, false);
                int idx = getReplyIndex(TopicActivityForum.this) - getLayoutManager(TopicActivityForum.this).findFirstVisibleItemPosition();
                if (idx >= 0) {
                    if (forum_recycle != null && idx < forum_recycle.getChildCount()) {
                        int top = forum_recycle.getChildAt(idx).getTop();
                        forum_recycle.smoothScrollBy(0, top);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isScrollPending(TopicActivityForum.this)) {
                setScrollPending(TopicActivityForum.this, false);
                int idx = getReplyIndex(TopicActivityForum.this) - getLayoutManager(TopicActivityForum.this).findFirstVisibleItemPosition();
                if (idx >= 0) {
                    if (forum_recycle != null && idx < forum_recycle.getChildCount()) {
                        int top = forum_recycle.getChildAt(idx).getTop();
                        forum_recycle.scrollBy(0, top);
                    }
                }
            }
        }
    }

    /**
     * Reports whole seconds since playback last started; for example, a start of 1000 and now 1042
     * send "42". Durations of zero or less are not sent.
     */
    private void reportVideoWatch(ForumVideo video) {
        if (video == null) {
            return;
        }
        long endTime = System.currentTimeMillis() / 1000;
        long totalTime = endTime - video.videoStartTime;
        if (totalTime > 0) {
            Map<String, String> params = CommonParams.instance.build(ContextUtil.getContext());
            params.put("relationId", topicId);
            params.put("relationType", "2");
            params.put("playPositionType", "1");
            params.put("videoSecondWatched", String.valueOf(totalTime));
            presenter.reportWatch(params);
        }
    }

    /**
     * Reports watch time only while the video is still marked as playing, then releases the
     * player; setupVideoHeader runs again on the next topic load.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentVideo != null && currentVideo.isVideoPlaying) {
            reportVideoWatch(currentVideo);
        }
        if (mVideoView != null) {
            mVideoView.release();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops reward polling so its ticks no longer reach the adapter after the screen is gone, then
     * releases the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardPolling != null) {
            rewardPolling.dispose();
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Passes the sort mode string to the adapter unchanged.
     */
    @Override
    public void onSortModeChanged(String s) {
        adapter.updateSort(s);
    }

    /**
     * Fires the view's click on finger up and returns false, so the view's own touch handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return false;
    }

    /**
     * Records the share tap with the topic title, then opens the share panel.
     */
    @OnClick(R.id.topic_shape)
    public void onClickTopicShape() {
        if (!AppCheckHelpers.Companion.isNull(topicInfo)) {
            EventReporter.trackEvent(this, "社区-帖子详情页-分享", topicInfo.post_name);
        }
        shareTopic();
    }

    /**
     * Event bus delivery of download progress; the held value must be an AppInfo.
     */
    @Override
    @Subscribe
    public void onEvent(ObjectHolder event) {
        AppInfo bean = (AppInfo) event.value;
        adapter.updateProgress(bean);
    }

    /**
     * Optimistic collect toggle. The icon, topicInfo.collection and the header row change at once
     * and the request follows. collectState is left for showDetailSuccess to update, so each tap's
     * direction follows the last confirmed state.
     */
    @OnClick(R.id.topic_collect)
    public void onCollect() {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (topic_collect != null) {
            String state = "1";
            if (!TextUtils.isEmpty(collectState) && collectState.equals("1")) {
                topic_collect.setSelect(false);
                state = "0";
            } else {
                topic_collect.setSelect(true);
            }
            if (topicInfo != null) {
                topicInfo.collection = (state);
            }
            adapter.setFilterKey(state);
            adapter.notifyItemChanged(0);
            if (topicInfo != null) {
                presenter.collectTopic(topicInfo.id, state);
            }
        }
    }

    /**
     * Retry after a load failure: hide the panel and reload the topic, unless the topic is
     * deleted.
     */
    @OnClick(R.id.ll_loadlose)
    public void onRetryforLoadLose() {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.refreshTopic();//重新加载
    }

    /**
     * Retry while offline; same steps as the load-failed retry.
     */
    @OnClick(R.id.ll_offline)
    public void onRetryforOnffile() {
        if (isDeleted) {
            ToastUtils.showShort(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.refreshTopic();//重新加载
    }

    @OnClick(R.id.ll_empty)
    public void onRetryforEmpty() {
    }

    /**
     * Shows a not-installed toast for four platforms; QZONE checks and reports QQ. Other platforms
     * get no toast.
     */
    public static void checkAppInstalled(Activity activity, SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                showToast(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                showToast(activity, "未安装微信");
            }
        }
    }

    /**
     * Dialog for jumping to a comment page. Confirming turns page p into offset (p - 1) * 10,
     * trims the list down to its header row and loads that batch.
     */
    public class JumpPageDialog extends Dialog implements View.OnClickListener {
        public TextView cancelButton;//取消
        public TextView confirmButton;//确定
        public EditText jumpInput;//编辑框
        public TextView currentPageText;//当前页面
        /**
         * Set in onStart from totalSize, always at least 1.
         */
        public int maxPage;//最大页面

        public JumpPageDialog(@NonNull Context context) {
            super(context, R.style.jump_dialog);
        }

        /**
         * Cancel or an empty input only dismisses. A number of 0 or less, or one above maxPage,
         * shows a toast and keeps the dialog open.
         */
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_dialog_cancel) {
                if (getJumpDialog(TopicActivityForum.this) != null) {
                    getJumpDialog(TopicActivityForum.this).dismiss();
                }
            } else if (viewId == R.id.tv_dialog_confirm) {
                if (TextUtils.isEmpty(jumpInput.getText())) {
                    if (getJumpDialog(TopicActivityForum.this) != null) {
                        getJumpDialog(TopicActivityForum.this).dismiss();
                    }
                    return;
                } else {
                    // The input must be digits only; Integer.valueOf throws on anything else.
                    setTargetPosition(TopicActivityForum.this, Integer.valueOf(jumpInput.getText().toString()));//跳转页码
                    if (getTargetPosition(TopicActivityForum.this) <= 0 || getTargetPosition(TopicActivityForum.this) > maxPage) {
                        if (getTargetPosition(TopicActivityForum.this) <= 0) {
                            ToastUtils.showShort(TopicActivityForum.this, "请输入正确的页码");
                        } else {
                            ToastUtils.showShort(TopicActivityForum.this, "超于最大页码！请修改");
                        }
                        return;
                    } else {
                        setPageText(TopicActivityForum.this, jumpInput.getText().toString());
                        List<ForumTempsInfo> list_temp = getAdapter(TopicActivityForum.this).getItems();
                        // Removes index 1 again and again until only the header row is left. Each
                        // removal steps i back, so the loop ends only when the size reaches 1.
                        for (int i = 1; i <= list_temp.size(); i++) {//清空list集合，否则会添加累加
                            if (list_temp.size() > 1) {
                                list_temp.remove(1);
                                i--;
                            }
                        }
                        getAdapter(TopicActivityForum.this).notifyDataSetChanged();
                        // Example: page 3 gives offset (3 - 1) * 10 = 20, and the page loader
                        // later continues from 30.
                        setTargetPosition(TopicActivityForum.this,(getTargetPosition(TopicActivityForum.this) - 1) * 10);
                        getPresenter(TopicActivityForum.this).loadComments("", getSortField(TopicActivityForum.this),
                                getSortOrder(TopicActivityForum.this), getTargetPosition(TopicActivityForum.this), 10);
                        // The request above has already gone out with the offset. A pending empty
                        // result then stops further paging and steps targetPosition back by 10 for
                        // the next page calculation.
                        if (isRefreshPending(TopicActivityForum.this)) {
                            getPageLoader(TopicActivityForum.this).setNoMore(true);
                            setRefreshPending(TopicActivityForum.this, false);
                            setTargetPosition(TopicActivityForum.this, getTargetPosition(TopicActivityForum.this) - 10);
                        }
                        if (getJumpDialog(TopicActivityForum.this) != null) {
                            getJumpDialog(TopicActivityForum.this).dismiss();
                        }
                    }
                }
            }
        }

        /**
         * Dialog.onCreate runs once, on the first show, so the content view and listeners are set
         * up only once per dialog.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);//设置Dialog外部可点击
            setContentView(R.layout.dz_dialog_jump_page);
            jumpInput = (EditText) findViewById(R.id.et_jump_number);
            currentPageText = (TextView) findViewById(R.id.tv_current_page);
            cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
            confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            // The first show of each new dialog advances the activity's currentPage by one.
            setCurrentPage(TopicActivityForum.this, getCurrentPage(TopicActivityForum.this) + 1);
        }

        @Override
        public void onStart() {
            // Example: a totalSize of 25 gives ceil(2.5) = 3 pages, and 0 gives 0, raised to 1.
            maxPage = (int) Math.ceil(getTotalSize(TopicActivityForum.this) / 10.0);
            if (maxPage <= 0) {
                maxPage = 1;
            }
            // A value below 10 that contains a zero loses every zero; for example, "05" becomes
            // "5", while "10" is kept.
            if (Integer.parseInt(getPageText(TopicActivityForum.this)) < 10 && getPageText(TopicActivityForum.this).contains("0")) {//输入"00"
                String page = getPageText(TopicActivityForum.this).replaceAll("0", "");
                setPageText(TopicActivityForum.this, page);
            }
            String pageText = getPageText(TopicActivityForum.this) + "/" + maxPage;
            currentPageText.setText(getString(R.string.dz_string_dialog_jump_current, pageText));
        }
    }

    /**
     * Builds the board line "来自版块 <forum> · <date>". The prefix and the separator get the #A0A0A0
     * color and the forum name #0089FF.
     */
    public SpannableString buildForumSpan(String forumName, String creationDate) {
        // With the date but no forum name, only the date is returned; with neither, an empty
        // string; with only the forum name, the prefix and name without the separator.
        if ((forumName == null || forumName.length() == 0) || (creationDate == null || creationDate.length() == 0)) {
            if (creationDate != null && creationDate.length() != 0) {
                SpannableString spanString = new SpannableString(creationDate);
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, creationDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                return spanString;
            } else if (forumName == null || forumName.length() == 0) {
                return new SpannableString("");
            } else {
                SpannableString spanString = new SpannableString("来自版块 " + forumName);
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 5, forumName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                return spanString;
            }
        }
        // The prefix is 5 characters, four Han characters and a space, so the name occupies 5 to 5
        // + name length.
        String pre = "来自版块 ";
        String seg = " · ";
        String date = creationDate;
        SpannableString spanString = new SpannableString(pre + forumName + seg + date);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 5, forumName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        // The separator is 3 characters, so this span ends at 5 + name + 3 + date, the full
        // length; for example, a 3-char name and a 4-char date give 15.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), forumName.length() + 5, forumName.length() + 8 + date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        return spanString;
    }
}
