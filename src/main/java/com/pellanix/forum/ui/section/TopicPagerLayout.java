/*
 * Builds the header of a forum topic view: the post body, a horizontal strip of reward avatars, up
 * to three highlighted replies, and the sort and filter toggles. Each constructor inflates the
 * layout and wires both adapters and every click stream. The host then fills it through
 * setAdapterData, which runs only once, and through setRewardList, setGodReplies and
 * showRewardCount. Taps go either to the TopicPresenter or to the SortModeListener2 given to
 * setOnSortModeListener, which must be registered before a sort or filter toggle is tapped. Static
 * flags on TopicActivityForum (isHidden, isLockFlag, isAuditPendingFlag) block most actions with a
 * toast instead.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.ui.RewardRecordActivity;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.widget.CollaspLayout;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter;
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter;
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.downframework.data.entity.AppInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.listener.SortModeListener2;
import app.forum.module.dialog.CommentActionDialog;
import app.forum.module.dialog.PendingAuditDialog;
import app.forum.comment.TopicPresenter;
import app.common.util.ToastUtils;
import app.common.util.ImageHelper;
import app.common.util.DensityUtils;
import app.common.util.PrefsCache;
import app.common.base.config.AppConfig2;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view keeps its own copies of the current sort order, filter mode and author flag, and sends
 * them with each callback so the host never has to track toggle state.
 */
public class TopicPagerLayout extends LinearLayout {
    public Context context;

    public TextView reverseOrderTv;

    public RichContent richContent;

    public CollaspLayout collapsLayout;

    public TextView showLandlordTv, positiveOrderTv;

    public TextView showAllReplyTv;

    public TextView rewardNumTv;


    public LinearLayout rewardNumLayout;

    public View rewardLine;

    public LinearLayout showAllReplyLayout;

    public LinearLayout showLandlordLayout;

    public ImageView showAllReplyIndicator;

    public ImageView showLandlordIndicator;

    public ImageView rewardButton;

    public CommonAdapter<RewardRecordinfos> rewardAdapter;

    public CommonAdapter<Comment> replyAdapter;

    public LinearLayout godReplyLayout;

    public LinearLayout replyLayout;

    public String topicId;

    /**
     * Shared by every reply row. Each convert call rewrites it before the delete-button check
     * reads it, so it only describes the row being bound at that moment.
     */
    public boolean isAudited;

    /**
     * Filled by setAdapterData from the first item of the first page. The reward strip click and
     * the reward button read its id and bamen_user_id.
     */
    public TopicInfo topicInfo;

    /**
     * Filled from the first item of the second page and used only for post_content. Images, video,
     * apps and play count come from topicInfo.
     */
    public  TopicInfo postInfo;
    /**
     * Holds "asc" or "desc". The order toggles set it, and the filter toggles send it along so a
     * filter change keeps the current order.
     */
    public String sortOrder = "asc";
    /**
     * Holds "0" after the all-replies toggle and "1" after the author-only toggle. The order
     * toggles send it with each sort change.
     */
    public String filterMode = "0";

    public TopicPresenter presenter;
    public SortModeListener2 sortModeListener;

    /**
     * Set to "1" only when topicInfo.user_state is exactly "1", and to "0" otherwise. It stays
     * null until setAdapterData runs with a non-null list, and it is passed to presenter.reward
     * for the topic.
     */
    public String userState;

    /**
     * A one-shot guard for setAdapterData. Once set, it is never cleared anywhere in this class.
     */
    public boolean dataLoaded = false;

    /**
     * The list instance handed to rewardAdapter. setRewardList refills this same object rather
     * than replacing it, so the adapter keeps seeing the current data.
     */
    public ArrayList<RewardRecordinfos> rewardList = new ArrayList<RewardRecordinfos>();

    /**
     * The list instance handed to replyAdapter. After setGodReplies it holds at most three
     * comments.
     */
    public ArrayList<Comment> commentList = new ArrayList<Comment>();

    /**
     * Leaves topicId and presenter null, so any click path that calls the presenter needs the
     * three-argument constructor.
     */
    public TopicPagerLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The only constructor that sets topicId and presenter. Delete, complaint, upvote, reply and
     * reward actions all depend on these two fields.
     */
    public TopicPagerLayout(Context context, String topicId, TopicPresenter presenter) {
        super(context);
        this.context = context;
        this.topicId = topicId;
        this.presenter = presenter;
        initViews();
    }

    /**
     * Used for inflation from XML. Like the other constructors without topicId, it leaves topicId
     * and presenter null.
     */
    public TopicPagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    public TopicPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Expects at least two pages, each holding at least one model. For example, page 0 holds the
     * header topic and page 1 holds the post body.
     */
    public void setAdapterData(List<ModelPageInfo> modeList) {
        if (dataLoaded) {//避免重复执行
            return;
        }
        // The flag is set before the null check, so a call with a null list still uses up the
        // single run and later calls return early.
        dataLoaded = true;
        if (modeList != null) {
            //更新头部数据
            topicInfo = modeList.get(0).model_data_list.get(0);
             postInfo = modeList.get(1).model_data_list.get(0);
            // 更新帖子内容
            richContent.setPresenter(presenter);
             richContent.setContent(context, postInfo.post_content, topicInfo.list_b_img,topicInfo.list_b_video,topicInfo.list_b_app,topicInfo.video_play_num);

             //更新用户角色   只有等于1  才是楼主
            if (topicInfo.user_state != null&&!TextUtils.isEmpty(topicInfo.user_state)){
                // Only the exact string "1" marks the topic author. For example, "2", an empty
                // string or null all give "0".
                if (topicInfo.user_state.equals("1")){
                    userState = "1";
                }else {
                    userState = "0";
                }
            }else {
                userState = "0";
            }
        }


    }

    public ImageView getRewardButton() {
        return rewardButton;
    }

    public View getRich2() {
        return richContent;
    }


    public void setCollapsLayout() {
        collapsLayout.setCollaps(true);
    }

    /**
     * 初始化控件与列表
     */
    private void initViews() {
        // Passing this as the root attaches the inflated children to this layout. Every
        // findViewById call below depends on that.
        this.inflate(getContext(), R.layout.dz_layout_topic_content1, this);

        reverseOrderTv = (TextView) findViewById(R.id.reverse_order);
        showLandlordTv = (TextView) findViewById(R.id.show_landload_tv);
        showAllReplyTv = (TextView) findViewById(R.id.tv_show_all_reply_post);
        rewardNumTv = (TextView) findViewById(R.id.tv_reward_num);
        richContent = (RichContent) findViewById(R.id.tv_post_content);
        collapsLayout = (CollaspLayout) findViewById(R.id.collapsLayout);
        rewardButton = (ImageView) findViewById(R.id.iv_bm_reward);
        RecyclerView rewardRecycler = (RecyclerView) findViewById(R.id.topic_test);
        RecyclerView godReplyRecycler = (RecyclerView) findViewById(R.id.rv_topic_god_reply);
        godReplyLayout = (LinearLayout) findViewById(R.id.layout_topic_god_reply);
        replyLayout = (LinearLayout) findViewById(R.id.layout_topic_reply);
        positiveOrderTv = (TextView) findViewById(R.id.positive_order);//正序
        showAllReplyLayout = (LinearLayout) findViewById(R.id.ll_show_all_reply_post);
        showAllReplyIndicator = (ImageView) findViewById(R.id.iv_show_all_reply_post_indicator);
        showLandlordLayout = (LinearLayout) findViewById(R.id.ll_show_landload);
        showLandlordIndicator = (ImageView) findViewById(R.id.iv_show_landload_indicator);
        rewardNumLayout = (LinearLayout) findViewById(R.id.ll_reward_num);
        rewardLine = findViewById(R.id.view_reward_line);
        // The preference is read once, at construction. A later change shows or hides the reward
        // button and its divider only in a newly built view.
        boolean rewardSwitch = PrefsCache.Companion.getBoolean("reward_switch");
        if (rewardSwitch) {
            rewardButton.setVisibility(View.VISIBLE);
            rewardLine.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
            rewardLine.setVisibility(View.GONE);
        }
        // The reward avatars scroll horizontally, while the highlighted replies stack vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rewardRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        godReplyRecycler.setLayoutManager(linearLayoutManager2);
        // Binds each reward record to a round avatar, using a default icon as the placeholder.
        rewardAdapter = new CommonAdapter<RewardRecordinfos>(context, R.layout.dz_item_head_img, rewardList) {
            @Override
            public void convert(ViewHolder holder, RewardRecordinfos rewardRecordinfos, int posoition) {
                CircleImageView iv_item_reward_headphoto = holder.getView(R.id.hv_item_reward_headphoto);
              ImageHelper.INSTANCE.loadImageAltSized(context, rewardRecordinfos.new_head_url, iv_item_reward_headphoto, R.drawable.bm_default_icon);
            }
        };
        rewardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The static hidden flag takes priority over opening the reward record screen.
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                }else {
                    Intent intent = new Intent(context, RewardRecordActivity.class);
                    Bundle bundle = new Bundle();
                    // Sends reward_type "1" for the topic, the same code the reward button passes
                    // to presenter.reward. Reply rewards use "2".
                    bundle.putString("b_foreign_id", topicInfo.id);
                    bundle.putString("reward_type", "1");
                    bundle.putString("reward_user_id", topicInfo.bamen_user_id);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rewardRecycler.setAdapter(rewardAdapter);
        // Rows are recycled, so each branch below sets every visibility and text explicitly.
        // Without this, a reused holder would show values left over from the previous comment.
        replyAdapter = new CommonAdapter<Comment>(context, R.layout.dz_item_topic_replier, commentList) {
            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, Comment comment, int position) {
                TextView tv_user_nick = holder.getView(R.id.tv_user_nick);
                TextView tv_replier_position = holder.getView(R.id.position);//楼层位置
                TextView tv_create_time = holder.getView(R.id.tv_create_time);
                TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
                TextView tv_replier_mysign = holder.getView(R.id.tv_replier_mysign);//楼主标识
                TextView tv_upvote_num = holder.getView(R.id.tv_upvote_num);
                RichContent content = holder.getView(R.id.content);
                FrameLayout review_reply = holder.getView(R.id.review_reply);
                FrameLayout vote_dig_up = holder.getView(R.id.vote_dig_up);
                FrameLayout fl_reward = holder.getView(R.id.fl_reward);
                LinearLayout reply_container = holder.getView(R.id.reply_container);
                FrameLayout item_layout = holder.getView(R.id.item_layout);
                FrameLayout more_reply_container = holder.getView(R.id.more_reply_container);
                TextView tv_more_reply = holder.getView(R.id.more_reply);
                CircleImageView tv_head_icon = holder.getView(R.id.tv_head_icon);
                ImageView tv_upvote_num_icon = holder.getView(R.id.tv_upvote_num_icon);
                ImageView iv_reward = holder.getView(R.id.iv_reward);
                LinearLayout iv_board_touxian = holder.getView(R.id.iv_board_touxian);
                ImageView iv_del_comment = holder.getView(R.id.iv_del_comment);//删除评论
                ImageView iv_del_complaint_comment = holder.getView(R.id.iv_del_complaint_comment);//投诉或删除评论
                ImageView iv_head_frame = holder.getView(R.id.iv_head_frame);//头像挂件

                // Only audit_state "1" or "4" sets the flag. It decides whether a moderator sees
                // the delete button further down.
                if ("1".equals(comment.audit_state) || "4".equals(comment.audit_state)) {
                    isAudited = true;
                } else {
                    isAudited = false;
                }
                // A count of zero or less shows as blank text rather than "0". The upvote count
                // below follows the same rule.
                if (comment.comment_num > 0) {
                    tv_comment_num.setText(comment.comment_num + "");
                } else {
                    tv_comment_num.setText("");
                }
                if (comment.upvote_num > 0) {
                    tv_upvote_num.setText(comment.upvote_num + "");
                } else {
                    tv_upvote_num.setText("");
                }
//更新用户角色   只有等于1  才是楼主
                if (comment.user_state != null && !TextUtils.isEmpty(comment.user_state)) {
                    // The author badge is shown only for a user_state of exactly "1". Null and
                    // empty values hide it.
                    if (TextUtils.equals(comment.user_state, "1")) {
                        tv_replier_mysign.setVisibility(VISIBLE);
                    }else {
                        tv_replier_mysign.setVisibility(GONE);
                    }
                } else {
                    tv_replier_mysign.setVisibility(GONE);
                }
                //更新用户徽章
                new UserBadgeLoader(context, comment, iv_board_touxian);

               // 先隐藏全部回复入口
                more_reply_container.setVisibility(GONE);
                // The video list is passed as null, so comment bodies only render text, images and
                // apps.
                content.setPresenter(presenter);
                content.setContent(context, comment.comment_user_content, comment.list_b_img, null, comment.list_b_app);//更新评论内容
                // The floor number is filled into the replier_item_floor format string.
                tv_replier_position.setText(getContext().getString(R.string.replier_item_floor, comment.floor));
                tv_user_nick.setText(comment.user_nick);
                 // A null or empty create_time leaves the time blank. Any other value goes through
                 // TimeFormatter.
                 if (comment.create_time!= null&&!TextUtils.isEmpty(comment.create_time)){
                     tv_create_time.setText(TimeFormatter.formatTime(comment.create_time));
                 } else {
                     tv_create_time.setText("");
                 }
           // 头像
            ImageHelper.INSTANCE.loadImageAltSized(context, comment.new_head_url,tv_head_icon,R.drawable.bm_default_icon);
             // The avatar frame is loaded only when its URL is non-empty. INVISIBLE keeps the
             // frame's space, whereas GONE would remove it.
             if (comment.user_head_frame != null && !TextUtils.isEmpty(comment.user_head_frame.url)) {
                            ImageHelper.INSTANCE.loadImageAlt(context, comment.user_head_frame.url,iv_head_frame);
                            iv_head_frame.setVisibility(VISIBLE);
                        } else {
                            iv_head_frame.setVisibility(View.INVISIBLE);
                          }

            // The container is emptied first because a recycled row may still hold reply rows from
            // a different comment.
            if (comment.list_b_reply_comments_size > 0) {//这里控制回复评论的View布局
                reply_container.removeAllViews();
                reply_container.setVisibility(View.VISIBLE);
                // The link appears only when comment_num is above 2. For example, 5 replies with
                // previews gives the link "全部5条回复", while 2 replies hides it.
                if (comment.comment_num > 2) {//显示全部评论
                    more_reply_container.setVisibility(View.VISIBLE);
                    tv_more_reply.setText("全部" + comment.comment_num + "条回复");
                } else {
                    more_reply_container.setVisibility(View.GONE);
                }
                // The loop trusts list_b_reply_comments_size and indexes list_b_reply_comments
                // directly, so that size must not exceed the list's length.
                for (int i1 = 0; i1 < comment.list_b_reply_comments_size; i1++) {
                    // 每条回复使用独立的布局参数
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Every preview row gets an 8dp bottom margin. Only the first row also gets a
                    // 12dp top margin, which separates it from the comment body.
                    if (i1 == 0) {
                        layoutparams.bottomMargin = DensityUtils.INSTANCE.dp2px(getContext(), 8f);
                        layoutparams.topMargin = DensityUtils.INSTANCE.dp2px(getContext(), 12f);
                    } else {
                        layoutparams.bottomMargin = DensityUtils.INSTANCE.dp2px(getContext(), 8f);
                    }

                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setLineSpacing(0, 1.0f);
                    tv.setTextColor(context.getResources().getColor(R.color.primary_text));
                    // by_type "2" with a non-empty by_user_nick renders as "nick : 回复 target :
                    // text". Every other case renders as "nick : text". Names are wrapped in gray
                    // font tags.
                    if ("2".equals(comment.list_b_reply_comments.get(i1).by_type)) {
                        if (TextUtils.isEmpty(comment.list_b_reply_comments.get(i1).by_user_nick)) {//如果by_user_nick为空
                            // The fields are parsed as HTML, then stripUrlSpans removes link spans
                            // so the preview text does not carry links.
                            tv.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : </font>"
                                    + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                        } else {
                            tv.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : </font>回复"
                                    + "<font color = #909090>" + comment.list_b_reply_comments.get(i1).by_user_nick + " : </font>"
                                    + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                        }
                    } else {
                        tv.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>" + comment.list_b_reply_comments.get(i1).user_nick + " : </font>"
                                + comment.list_b_reply_comments.get(i1).reply_comments_content)));
                    }
                    reply_container.addView(tv, layoutparams);
                    // With more than one reply, a 0.5dp divider follows every row, including the
                    // last one. For example, 2 replies give text, line, text, line. A single reply
                    // gets no divider.
                    if (comment.list_b_reply_comments_size != 1) {
                        // 分隔线
                        View line = new View(getContext());
                        line.setBackgroundColor(Color.parseColor("#D9D9D9"));
                        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.INSTANCE.dp2px(getContext(), 0.5f));
                        reply_container.addView(line, lineLayoutParams);
                    }

                }
            } else {
                reply_container.setVisibility(View.GONE);
            }
            //点赞状态
            if (!TextUtils.isEmpty(comment.upvote_state)) {
                // The thumb icon shows as checked only for upvote_state "1". Empty or any other
                // value shows it unchecked.
                if ("1".equals(comment.upvote_state)) {
                    tv_upvote_num_icon.setImageResource(R.drawable.ic_thumb_checked);

                } else {
                    tv_upvote_num_icon.setImageResource(R.drawable.ic_thumb_uncheck);
                }
            } else {
                tv_upvote_num_icon.setImageResource(R.drawable.ic_thumb_uncheck);
            }
            //设置删除按钮的可见性
              if (AppConfig2.isSuperAdmin || AppConfig2.isAdmin || (AppConfig2.isModerator && isAudited)) {
                // Super admins and admins always see the delete button. Moderators see it only
                // when isAudited was set for this row.
                iv_del_comment.setVisibility(VISIBLE);
              }else {
                  iv_del_comment.setVisibility(GONE);

            }
           //删除回复
            iv_del_comment.setOnClickListener(v -> {
                // The checks run in order: hidden, then locked, then pending audit, and only after
                // all of them the normal delete dialog.
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(getContext(), getContext().getString(R.string.dz_del_post_hint));
                } else {
                    if (TopicActivityForum.isLockFlag) {
                        ToastUtils.showShort(context, context.getString(R.string.dz_post_lock_hint));
                    } else {
                        if (TopicActivityForum.isAuditPendingFlag) {//待审核状态，是否删除
                            // The pending-audit dialog is built from the topic id with type "2",
                            // not from the comment.
                            PendingAuditDialog commentActionDialog = new PendingAuditDialog(context, presenter, topicId, "2");
                            commentActionDialog.showAt(iv_del_comment);
                        } else {
                            CommentActionDialog itemLongClickDialog = new CommentActionDialog(context, presenter, comment, "1");
                            // The delete dialog is shown first and then configured with the delete
                            // option, the comment's hot state and the confirm text.
                            itemLongClickDialog.showAt(iv_del_comment, 1002);//删除评论
                            itemLongClickDialog.initDeleteOption();
                            itemLongClickDialog.setHotState(comment.hot_state);
                            itemLongClickDialog.setConfirmMessage(context.getString(R.string.dz_comment_confirm_del));
                        }
                    }
                }
            });
            //投诉评论或删除评论
            iv_del_complaint_comment.setOnClickListener(v -> {
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                } else {
                    // The complaint or delete dialog is built from the comment id and topicId with
                    // type "0". It skips the lock and pending checks that the delete button
                    // applies.
                    CommentActionDialog itemLongClickDialog = new CommentActionDialog(context, presenter, comment.id, topicId, "0");
                    // The post author's comment gets a delete confirmation with the Comment
                    // attached. Any other comment gets a complaint action.
                    if (comment.user_state != null && comment.user_state.equals("1")) {//楼主
                        itemLongClickDialog.showAt(iv_del_complaint_comment, 1002);
                        itemLongClickDialog.setConfirmMessage(context.getString(R.string.dz_comment_confirm_del));
                        itemLongClickDialog.setActionType(2002);
                        itemLongClickDialog.setComment(comment);
                } else {//不是楼主
                    itemLongClickDialog.showAt(iv_del_complaint_comment, 1005);
                    itemLongClickDialog.setActionText("投诉");
                    itemLongClickDialog.setComplaintInfo("1", comment.id, "3");
                }
                }
            });

            /**
             * 点赞评论
             */
            com.jakewharton.rxbinding2.view.RxView.clicks(vote_dig_up).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                } else {
                    // Toggle rule: state "1" becomes "0" and removes one vote. Any other state, null
                    // included, becomes "1" and adds one. Example: 5 votes at "0" become 6 at
                    // "1". The count is shown before the request, and a result of zero or less
                    // shows as blank.
                    String upvote_state = "0";
                    if (!"1".equals(comment.upvote_state)) {
                        ++comment.upvote_num;
                        upvote_state = "1";
                        tv_upvote_num_icon.setImageResource(R.drawable.ic_thumb_checked);
                    } else {
                        --comment.upvote_num;
                        upvote_state = "0";
                        tv_upvote_num_icon.setImageResource(R.drawable.ic_thumb_uncheck);
                    }
                    if (comment.upvote_num > 0) {
                        tv_upvote_num.setText(comment.upvote_num + "");
                    } else {
                        tv_upvote_num.setText("");
                    }
                    // The shared Comment object is changed in place, so a later rebind of this row
                    // shows the new state and count without reloading.
                    comment.upvote_state = upvote_state;
                    presenter.upvoteComment(comment.id, comment.upvote_state);
                }
            });

            /**
             * 回复评论
             */
            review_reply.setOnClickListener(v -> {
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                } else {
                    if (TopicActivityForum.isLockFlag) {
                        ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_lock_post_hint));
                    } else {
                        // Replying uses type "2" with the comment id, the same call the
                        // all-replies link makes.
                        presenter.replyTo("2", comment.id);
                    }
                }
            });

            /**
             * 打赏评论
             */
            fl_reward.setOnClickListener(v -> {
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                    // Returning early here skips both the lock check and the reward call.
                    return;
                }
                if (TopicActivityForum.isLockFlag) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_lock_reword_hint));
                } else {
                    if (presenter != null) {
                        // The comment's own user_state is passed here. The topic reward button
                        // passes userState instead.
                        presenter.reward(comment.id, "2", comment.user_state);
                    }
                }
            });

            /**
             * 全部回复
             */
            more_reply_container.setOnClickListener(v -> {
                if (TopicActivityForum.isHidden) {
                    ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                } else {
                    if (TopicActivityForum.isLockFlag) {
                        ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_lock_post_hint));
                    } else {
                        // Opening all replies goes through the same replyTo call as the reply
                        // button, not a separate list screen.
                        presenter.replyTo("2", comment.id);
                    }
                }
            });
            }
        };

        godReplyRecycler.setAdapter(replyAdapter);


        // This must run after the views are looked up above, because it dereferences the toggle
        // views straight away.
        bindSortListeners();
    }

    /**
     * Sets the starting selection to ascending order and all replies, which matches the field
     * defaults "asc" and "0". It then subscribes the toggle streams.
     */
    @SuppressLint("CheckResult")
    private void bindSortListeners() {
        positiveOrderTv.setSelected(true);
        reverseOrderTv.setSelected(false);
        showLandlordTv.setSelected(false);
        showAllReplyTv.setSelected(true);
        showAllReplyIndicator.setVisibility(VISIBLE);
        showLandlordIndicator.setVisibility(GONE);
        //排序 正序
        com.jakewharton.rxbinding2.view.RxView.clicks(positiveOrderTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (!positiveOrderTv.isSelected()) {
                positiveOrderTv.setSelected(true);
                reverseOrderTv.setSelected(false);
                sortOrder = "asc";
                // Ascending order expands the collapsible body if it is collapsed. Descending
                // order collapses it.
                if (collapsLayout.getcollasp()) {
                    collapsLayout.setCollaps(false);
                }
                // This callback needs setOnSortModeListener to have been called. The third
                // argument is the label for the chosen mode.
                sortModeListener.onSortModeChanged(filterMode, sortOrder, "正序");
            }
        });
        //排序 倒序
        com.jakewharton.rxbinding2.view.RxView.clicks(reverseOrderTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (!reverseOrderTv.isSelected()) {
                positiveOrderTv.setSelected(false);
                reverseOrderTv.setSelected(true);
                sortOrder = "desc";
                if (!collapsLayout.getcollasp()) {
                    collapsLayout.setCollaps(true);
                }
                sortModeListener.onSortModeChanged(filterMode, sortOrder, "倒序");
            }
        });
        //刷新只看楼主
        com.jakewharton.rxbinding2.view.RxView.clicks(showLandlordLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Unlike the order toggles, the filter toggles have no selected check. A repeat tap on
            // the active filter fires the callback again once the 1-second throttle allows it.
            showAllReplyTv.setSelected(false);
            showLandlordTv.setSelected(true);
            showLandlordIndicator.setVisibility(VISIBLE);
            showAllReplyIndicator.setVisibility(GONE);
            // filterMode is stored so that a later order change sends the author-only filter with
            // it.
            filterMode = "1";
            sortModeListener.onSortModeChanged("1", sortOrder, "只看楼主");
        });
        //刷新全部回复
        com.jakewharton.rxbinding2.view.RxView.clicks(showAllReplyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showAllReplyTv.setSelected(true);
            showLandlordTv.setSelected(false);
            showLandlordIndicator.setVisibility(GONE);
            showAllReplyIndicator.setVisibility(VISIBLE);
            filterMode = "0";
            sortModeListener.onSortModeChanged("0", sortOrder, "全部");
        });


        //点击打赏监听
        com.jakewharton.rxbinding2.view.RxView.clicks(rewardButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // A hidden topic shows a toast and returns before the presenter is called.
            if (TopicActivityForum.isHidden) {
                ToastUtils.showShortCompat(context, getContext().getString(R.string.dz_del_post_hint));
                return;
            }
            // Rewards the topic with type "1", passing the id from topicInfo and the author flag
            // from userState.
            presenter.reward(topicInfo.id, "1", userState);
        });
    }


//更新app信息
    public void setAppInfo(AppInfo appInfo) {
        // Forwards the app info to the rich content, which shows the apps passed in by
        // setAdapterData.
        richContent.updateAppInfo(appInfo);
    }

    public void showRewardCount(int itemCount) {
        // A count of zero or less leaves the row as it was. This method only ever makes the reward
        // count visible.
        if (rewardNumLayout != null && itemCount > 0) {
            rewardNumLayout.setVisibility(View.VISIBLE);
            rewardNumTv.setText(itemCount +"人打赏");
        }
    }

    /**
     * Always shows the section and keeps at most the first three items. For example, 5 items give
     * items 0 to 2. updateGodReplyVisibility can hide the section again afterwards.
     */
    public void setGodReplies(ArrayList<Comment> godList) {
        godReplyLayout.setVisibility(View.VISIBLE);
        commentList.clear();
        if (godList.size() > 3) {
            commentList.addAll(godList.subList(0, 3));
        } else {
            commentList.addAll(godList);
        }
        replyAdapter.notifyDataSetChanged();
    }

    public void setLayoutTopicReplyVisibility(String status) {
        // Only this exact status text hides the reply section. Any other string, null included,
        // shows it.
        if("暂无回帖".equals(status)){
            replyLayout.setVisibility(View.GONE);
        }else{
            replyLayout.setVisibility(View.VISIBLE);

        }
    }

    public void updateGodReplyVisibility(String reward_state) {
        // Hides the section when the state is "1001" or no highlighted replies are loaded. It
        // never shows the section, so only setGodReplies can bring it back.
        if ("1001".equals(reward_state) || commentList.isEmpty()) {
            godReplyLayout.setVisibility(View.GONE);
        }
    }

    public void setOnSortModeListener(SortModeListener2 listener) {
        this.sortModeListener = listener;
    }

    /**
     * Copies the styled text into a builder and removes every URLSpan. The text itself and the
     * other spans, such as font colors, are kept.
     */
    private SpannableStringBuilder stripUrlSpans(Spanned span) {
        //去掉html中的超链接
        SpannableStringBuilder ssb = new SpannableStringBuilder(span);
        int len = ssb.length();
        URLSpan[] url = ssb.getSpans(0, len, URLSpan.class);
        if (url == null || url.length <= 0) {
            return ssb;
        }
        for (int i = 0; i < url.length; i++) {
            URLSpan urlSpan = url[i];
            int start = ssb.getSpanStart(urlSpan);
            int end = ssb.getSpanEnd(urlSpan);
            int flag = ssb.getSpanFlags(urlSpan);
            ssb.removeSpan(urlSpan);
        }
        return ssb;
    }

    /**
     * Refills the existing list so the adapter still holds the same instance. The old contents are
     * cleared before the new ones are added.
     */
    public void setRewardList(ArrayList<RewardRecordinfos> rewardList) {
        this.rewardList.clear();
        this.rewardList.addAll(rewardList);
        rewardAdapter.notifyDataSetChanged();
    }
}
