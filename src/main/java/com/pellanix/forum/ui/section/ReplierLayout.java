/*
 * Renders one top-level comment in a forum topic as a view and turns taps on it into presenter
 * calls, dialogs or new screens. A constructor inflates the layout, looks up the child views and
 * registers the fixed click handlers. setAdapterData then stores a Comment, fills every view from
 * it, builds the reply previews and re-registers the delete and complaint handlers. Every handler
 * reads the comment field when it is tapped, along with the static post flags on
 * TopicActivityForum and the role flags on AppConfig2. setAdapterData must run before the vote,
 * reply, reward or more-replies areas are tapped, because those handlers use comment without a
 * null check.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.comment.TopicPresenter;
import app.forum.module.dialog.CommentActionDialog;
import app.forum.module.dialog.PendingAuditDialog;
import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.ToastUtils;
import app.common.util.ActivityUtils;
import app.common.util.ImageHelper;
import app.common.util.DensityUtils;
import app.common.util.PrefsCache;
import app.common.base.config.AppConfig2;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;

import java.util.concurrent.TimeUnit;

/**
 * Holds one Comment at a time; calling setAdapterData again on the same instance rebinds every
 * view and resets reply previews, so an instance can be reused for another comment.
 */
public class ReplierLayout extends FrameLayout {

    /**
     * Kept separately from getContext() so intents, dialogs and resources use the exact context
     * passed in, which the reward handler checks for being an Activity.
     */
    public Context context;
    public RelativeLayout headInfoContainer; //头像和用户信息容器
    public TextView userNick, position, createTime, commentNum, upvoteNum, mySign;
    public RichContent content;
    public FrameLayout reviewReply, voteDigUp, rewardContainer;
    public LinearLayout replyContainer;
    public FrameLayout itemLayout, moreReplyContainer;
    public TextView moreReply;
    public CircleImageView headIcon; //用户头像
    public ImageView upvoteIcon;  //点赞图标
    public ImageView rewardIcon;    // 悬赏图标
    public LinearLayout boardTouxian; //徽章图标
    public ImageView delCommentIcon; // 删除评论图标
    public ImageView delComplaintIcon; //删除投诉图标
    public ImageView godReplyTitleIcon; //神评标识图标
    public HorizontalScrollView touxianScroll;
    public ImageView headFrameIcon;   //头像相框

    /**
     * Set only by setAdapterData; the click handlers read this field when tapped, so they always
     * act on the most recently bound comment.
     */
    public Comment comment;
    /**
     * Assigned only by the three-argument constructor and passed to the pending-audit and
     * complaint dialogs.
     */
    public String topicId;

    /**
     * Receives upvote, reply and dialog actions; the XML constructors leave it null, so it must be
     * set before those actions can run.
     */
    public TopicPresenter presenter;

    /**
     * Recomputed on each bind; it decides whether an admin who is neither owner nor moderator sees
     * the delete icon.
     */
    public boolean auditOk;

    /**
     * Stores the ids before initViews so that every later handler has a presenter to call.
     */
    public ReplierLayout(Context context, String topicId, TopicPresenter presenter) {
        super(context);
        this.context = context;
        this.topicId = topicId;
        this.presenter = presenter;
        initViews();

    }

    /**
     * Inflation-style constructors leave topicId and presenter unset; callers must fill the public
     * fields before presenter-backed taps.
     */
    public ReplierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ReplierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    @SuppressLint("CheckResult")
    private void setupClickListeners() {
        //点赞
        RxView.clicks(voteDigUp)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe((Object o)  ->  {

                    // Optimistic toggle: the icon and count change locally before the server call.
                    // Only state "1" is treated as upvoted and decremented, as the icon shows.
                    // Example: state "0", count 4 becomes 5 and "1" is sent.
                    String state = "";
                    if (!"1".equals(comment.upvote_state)) {
                        comment.upvote_num = comment.upvote_num + 1;
                        upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
                        state = "1";
                    } else {
                        comment.upvote_num = comment.upvote_num - 1;
                        state = "0";
                        upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
                    }
                    // A count of zero or below leaves the label blank rather than showing "0",
                    // matching setAdapterData; for example, un-voting from 1 clears the label.
                    if (comment.upvote_num > 0) {
                        upvoteNum.setText("" + comment.upvote_num);
                    } else {
                        upvoteNum.setText("");
                    }

                    // Storing the new state lets the next tap toggle back and keeps a later rebind
                    // from showing the old icon.
                    comment.upvote_state = state;
                    presenter.upvoteComment(comment.id, state);

                });
        // 评论
        RxView.clicks(reviewReply)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((Object o)->{
                    // Throttled to the first tap per two seconds. Hidden is checked before locked,
                    // so a post that is both shows the deleted-post hint.
                    if (TopicActivityForum.isHidden) {
                        ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_del_post_hint));
                    } else if (TopicActivityForum.isLockFlag) {
                        ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_lock_post_hint));
                    } else {//评论
                        // The "2" type and this comment's id make the presenter open a reply aimed
                        // at this comment rather than at the topic.
                        presenter.replyComment("2",  comment.id);
                    }
                });
        // 悬赏
        rewardContainer.setOnClickListener(view -> {
            // 1.是否被删贴
            if (TopicActivityForum.isHidden) {
                ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_del_post_hint));
                return;
            }
            // 2.是否锁贴
            if (TopicActivityForum.isLockFlag) {
                ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_lock_reword_hint));
                return;
            }
            // The real-name dialog opens while the screen is there (isAuthenticated is the screen
            // check); it answers at once for a verified user.
            if(!ActivityUtils.isAuthenticated(context)){
                Intent intent = new Intent(context, RealAuthenticationNewDialog.class);
                intent.putExtra("b_foreign_id", comment.id);
                intent.putExtra("reward_type","2");
                intent.putExtra("user_state",comment.user_state);
                intent.putExtra("moduleCode", "reward_real_name_type");

                // startActivityForResult exists only on Activity, so with any other context
                // nothing is launched; result code 3002 is delivered to that Activity, not to this
                // view.
                if(context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,3002);
                }

            }

        });
        // 全部回复
        moreReplyContainer.setOnClickListener(view -> {
            // 0. 是否删贴
            if (TopicActivityForum.isHidden) {
                ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_del_post_hint));
            } else if (TopicActivityForum.isLockFlag) {
                // 1. 是否锁贴
                ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_lock_post_hint));
            } else {
                // 2. 评论
                presenter.replyComment("2",  comment.id);
            }
        });
        // 点击头像
        headIcon.setOnClickListener(view -> {
            // These three profile handlers can fire before the first bind, so they check for a
            // null comment and do nothing in that case.
            if( comment != null){
                context.startActivity(new Intent(context, ForumUserActivity.class)
                        .putExtra("byUserId", comment.bamen_user_id));
            }

        });
        userNick.setOnClickListener(view -> {
            if( comment != null){
                context.startActivity(new Intent(context, ForumUserActivity.class)
                        .putExtra("byUserId", comment.bamen_user_id));
            }
        });

        headInfoContainer.setOnClickListener(view -> {
            if( comment != null){
                context.startActivity(new Intent(context, ForumUserActivity.class)
                        .putExtra("byUserId", comment.bamen_user_id));
            }
        });

    }

    private void initViews() {

        // Inflation attaches the layout as children of this frame; every findViewById below
        // depends on it having run first.
        inflate(getContext(), R.layout.dz_item_god_topic_replier, this);
        headInfoContainer = findViewById(R.id.rl_head_info_container);
        userNick = findViewById(R.id.tv_user_nick);
        position = findViewById(R.id.position);
        createTime = findViewById(R.id.tv_create_time);
        commentNum = findViewById(R.id.tv_comment_num);
        mySign = findViewById(R.id.tv_replier_mysign);
        upvoteNum = findViewById(R.id.tv_upvote_num);
        content = findViewById(R.id.content);
        reviewReply = findViewById(R.id.review_reply);
        voteDigUp = findViewById(R.id.vote_dig_up);
        rewardContainer = findViewById(R.id.fl_reward);
        replyContainer = findViewById(R.id.reply_container);
        itemLayout = findViewById(R.id.item_layout);
        moreReplyContainer = findViewById(R.id.more_reply_container);
        moreReply = findViewById(R.id.more_reply);
        headIcon = findViewById(R.id.tv_head_icon);
        upvoteIcon = findViewById(R.id.tv_upvote_num_icon);
        rewardIcon = findViewById(R.id.iv_reward);
        boardTouxian = findViewById(R.id.iv_board_touxian);
        delCommentIcon = findViewById(R.id.iv_del_comment);
        delComplaintIcon = findViewById(R.id.iv_del_complaint_comment);
        godReplyTitleIcon = findViewById(R.id.iv_god_reply_title);
        headFrameIcon  = findViewById(R.id.iv_head_frame);
        touxianScroll = findViewById(R.id.scroll_touxian);

        // The reward switch is read once, when the view is built; a later change to the flag
        // affects only rows constructed afterwards.
        if (PrefsCache.flags.getBoolean("reward_switch")) {
            rewardContainer.setVisibility(View.VISIBLE);
        } else {
            rewardContainer.setVisibility(View.GONE);
        }

        // Listeners are attached last because their lambdas reference the view fields just
        // assigned.
        setupClickListeners();

    }

    @SuppressLint("SetTextI18n")
    public void setAdapterData(Comment comment) {
        this.comment = comment;
        // Audit states "1" and "4" count as passed; any other value, including null, gives false
        // because the literal is the receiver of equals.
        auditOk = "1".equals(comment.audit_state) || "4".equals(comment.audit_state);

        // Same rule as the upvote label: only positive counts are shown, so 0 leaves the reply
        // count blank.
        if (comment.comment_num > 0) {
            commentNum.setText("" + comment.comment_num);
        } else {
            commentNum.setText("");
        }

        if (comment.upvote_num > 0) {
            upvoteNum.setText("" + comment.upvote_num);
        } else {
            upvoteNum.setText("");
        }

        // 楼主标志
        if (comment.user_state != null && !TextUtils.isEmpty(comment.user_state)) {
            // The sign view appears only for user_state "1"; null, empty or any other value hides
            // it.
            if (TextUtils.equals(comment.user_state,"1")) {
                mySign.setVisibility(View.VISIBLE);
            } else {
                mySign.setVisibility(View.GONE);
            }
        } else {
            mySign.setVisibility(View.GONE);
        }

        // 加载勋章
        new UserBadgeLoader(context, comment, boardTouxian);

        // Hidden first so a reused view does not keep the link from a previous comment; the
        // reply-preview branch below may show it again.
        moreReplyContainer.setVisibility(View.GONE);
        // The presenter is handed over before setContent so the rich content can route its own
        // actions through it.
        this.content.setPresenter(presenter);
        // 设置数据
        this.content.setContent(
                context,
                this.comment.comment_user_content,
                this.comment.list_b_img, null,
                this.comment.list_b_app);

        // The floor number gets the suffix 楼, so floor 3 shows "3楼".
        position.setText(this.comment.floor + "楼");
        userNick.setText(this.comment.user_nick);
        // A null or empty creation time clears the label instead of formatting it.
        if (this.comment.create_time != null && !TextUtils.isEmpty(this.comment.create_time)) {
            createTime.setText(TimeFormatter.formatTime(this.comment.create_time));
        } else {
            createTime.setText("");
        }

        // The default icon covers a missing or failed avatar URL.
        ImageHelper.INSTANCE.loadImageAltSized(
                context, this.comment.new_head_url, headIcon,
                R.drawable.bm_default_icon);

        // With no frame URL the frame view becomes INVISIBLE, which keeps its layout space so the
        // avatar does not shift.
        if (this.comment.user_head_frame != null && !TextUtils.isEmpty(this.comment.user_head_frame.url)) {
            ImageHelper.INSTANCE.loadImageAlt(
                    context, this.comment.user_head_frame.url, headFrameIcon);
            headFrameIcon.setVisibility(View.VISIBLE);
        } else {
            headFrameIcon.setVisibility(INVISIBLE);
        }

        // Previews are rebuilt from scratch on each bind; removing old children first stops
        // replies from piling up on reuse.
        if (this.comment.list_b_reply_comments_size > 0) {
            replyContainer.removeAllViews();
            replyContainer.setVisibility(VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The link appears only when there are previews and more than two replies in total;
            // comment_num 5 shows "全部5条回复", while 2 hides it.
            if (this.comment.comment_num > 2) {
                moreReplyContainer.setVisibility(View.VISIBLE);
                moreReply.setText("全部" + this.comment.comment_num + "条回复");
            } else {
                moreReplyContainer.setVisibility(View.GONE);
            }
            // The loop trusts the size field, so list_b_reply_comments must hold at least that
            // many entries or get(i) throws.
            for (int i = 0; i < this.comment.list_b_reply_comments_size; i++) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Only the first preview gets a top margin, separating the block from the content
                // above; every preview gets 8dp below.
                if (i == 0) {
                    params.bottomMargin = DensityUtils.INSTANCE.dpToPx(getContext(), 8);
                    params.topMargin = DensityUtils.INSTANCE.dpToPx(getContext(), 12);
                } else {
                    params.bottomMargin = DensityUtils.INSTANCE.dpToPx(getContext(), 8);
                }

                TextView view = new TextView(context);
                // Selectable text lets the user copy a reply; the preview is built fresh for each
                // entry rather than reused.
                view.setTextIsSelectable(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                view.setLineSpacing(0, 1f);
                view.setTextColor(context.getResources().getColor(R.color.primary_text));
                // Type "2" with a target nick renders "nick : 回复target : content" with both names
                // in grey; without a target nick, or for other types, only the author's nick
                // precedes the content.
                if ("2".equals(comment.list_b_reply_comments.get(i).by_type)) { //回复某人
                    if (TextUtils.isEmpty(comment.list_b_reply_comments.get(i).by_user_nick)) {
                        view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i).user_nick + " : </font>" + comment.list_b_reply_comments.get(i).reply_comments_content)));
                    } else {
                        view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i).user_nick + " : </font>" + "回复<font color = #909090>" + comment.list_b_reply_comments.get(i).by_user_nick + " : </font>" + comment.list_b_reply_comments.get(i).reply_comments_content)));
                    }
                } else {
                    view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i).user_nick + " : </font>" + comment.list_b_reply_comments.get(i).reply_comments_content)));
                }

                replyContainer.addView(view, params);

                // With two or more previews, a 0.5dp grey divider is added after each preview
                // view; a single preview gets none.
                if (this.comment.list_b_reply_comments_size != 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(Color.parseColor("#D9D9D9"));
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.INSTANCE.dpToPx(getContext(), 0.5f));
                    replyContainer.addView(divider, dividerParams);
                }
            }
        }else{
            replyContainer.setVisibility(GONE);
        }


        // Null-safe check so a comment with no upvote state shows the unchecked thumb.
        if (comment.upvote_state != null && comment.upvote_state.equals("1")) {
            upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
        } else {
            upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
        }

        // Hot state "1" shows the special-reply marker; anything else, including null, hides it.
        if (comment.hot_state != null && "1".equals(comment.hot_state)) {
            godReplyTitleIcon.setVisibility(VISIBLE);
        } else {
            godReplyTitleIcon.setVisibility(GONE);
        }

        // 是否显示删除按钮
        if (AppConfig2.isOwner || AppConfig2.isModerator || (AppConfig2.isAdmin && auditOk)) {
            // Owners and moderators always see the delete icon; admins see it only when auditOk is
            // true.
            delCommentIcon.setVisibility(VISIBLE);
        } else {
            delCommentIcon.setVisibility(GONE);
        }

        // 删除评论
        delCommentIcon.setOnClickListener(view -> {
            //被删正常帖
            if (TopicActivityForum.isHidden) {
                // Hidden is checked before locked, so a hidden post never reaches the dialogs.
                ToastUtils.showShort(getContext(), getContext().getString(R.string.dz_del_post_hint));
                return;
            }

            //被锁正常帖
            if (TopicActivityForum.isLockFlag) {
                ToastUtils.showShort(getContext(), context.getString(R.string.dz_post_lock_hint));
                return;
            }

            // Pending-audit posts get a different dialog keyed by topicId and type "2" instead of
            // the per-comment action menu.
            if (TopicActivityForum.isAuditPendingFlag) {//待审核帖
                PendingAuditDialog dialog = new PendingAuditDialog(context, presenter, topicId, "2");
                dialog.show(delCommentIcon);
            } else {//正常帖子
                // The dialog is shown at the icon in mode 1002 and then given its actions, this
                // comment's hot state and the delete confirmation text.
                CommentActionDialog dialog = new CommentActionDialog(context, presenter, this.comment, "1");
                dialog.showAt(delCommentIcon, 1002);
                dialog.initActions();
                dialog.setHotState(comment.hot_state);
                dialog.setDeleteConfirmText(context.getString(R.string.dz_comment_confirm_del));
            }
        });
        // 投诉评论
        delComplaintIcon.setOnClickListener(view -> {
            if (TopicActivityForum.isHidden) {
                ToastUtils.showShort(getContext(), getContext().getString(R.string.dz_del_post_hint));
                return;
            }
            // Unlike the delete handler, this one does not check the lock flag, so complaints
            // still open on a locked post.
            CommentActionDialog dailog = new CommentActionDialog(context, presenter, this.comment.id, topicId, "0");
            // For user_state "1" the dialog opens in mode 1002 with delete text and comment type
            // 2002; any other state opens mode 1005 titled 投诉 with complaint data for this comment
            // id.
            if (this.comment.user_state != null && this.comment.user_state.equals("1")) {
                dailog.showAt(delComplaintIcon, 1002);
                dailog.setDeleteConfirmText(context.getString(R.string.dz_comment_confirm_del));
                dailog.setCommentType(2002);
                dailog.setComment(this.comment);
            } else {
                dailog.showAt(delComplaintIcon, 1005);
                dailog.setTitle("投诉");
                dailog.setComplaintInfo("1", this.comment.id, "3");
            }
        });
    }


    /***
     * 去掉html转换结果中的超链接样式
     */
    private SpannableStringBuilder stripUrlSpans(Spanned spanned) {
        // Copies the spanned text into a mutable builder so spans can be removed; colour spans
        // from the font tags stay and only URLSpan objects are dropped, leaving link text as plain
        // text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        int beginIndex = 0;
        int endIndex = ssb.length();
        URLSpan spans[] = ssb.getSpans(beginIndex, endIndex, URLSpan.class);

        // When no links are present, the copied builder is returned unchanged.
        if (spans == null || spans.length <= 0) {
            return ssb;
        }

        for (int i = 0; i < spans.length; i++) {
            URLSpan span = spans[i];
            int spanStart = ssb.getSpanStart(span);
            int spanEnd = ssb.getSpanEnd(span);
            int spanFlags = ssb.getSpanFlags(span);
            // Removing a span leaves its characters in place; only the link styling and click
            // target go away.
            ssb.removeSpan(span);
        }

        return ssb;
    }
    public void updateAppInfo(AppInfo appInfo){
        // Forwards updated app details to the rich content, which rendered the comment's
        // list_b_app entries during setContent.
        content.updateAppInfo(appInfo);
    }
}
