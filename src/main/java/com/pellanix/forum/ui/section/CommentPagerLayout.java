/*
 * Builds the header shown above one comment's replies. It displays the comment's author, floor,
 * time, rich content, avatar frame, badges and upvote count, and handles sort-order tabs, upvote
 * toggling, delete or report dialogs, the reward real-name check and opening the author's profile.
 * Data arrives through setAdapterData. That method keeps the upvote state and count changed
 * locally by carrying them into each newly bound comment. Click handlers are wired once at
 * construction but read the comment, topicMode and the listeners at click time. setAdapterData and
 * the listener setters must therefore run before the user interacts with the view.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.core.ui.sort.SortModeListener;
import app.forum.comment.CommentCallback;
import app.forum.module.dialog.CommentActionDialog;
import app.forum.module.dialog.CommentReportDialog;
import app.common.util.ActivityUtils;
import app.common.util.ImageHelper;
import app.common.util.PrefsCache;
import app.common.base.config.AppConfig2;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class CommentPagerLayout extends LinearLayout {
	public Context context;
	public LinearLayout bindAppContainer;
	public RelativeLayout headInfoContainer;
	public TextView replierNameText;
	public TextView replierCountText;
	public RichContent contentView;
	public TextView positiveOrderTab;
	public TextView reverseOrderTab;
	public TextView topicNameText;
	public TextView floorText;
	public ImageView rewardIcon;
	public FrameLayout upvoteContainer;
	public ImageView upvoteIcon;
	public TextView replyTimeText;
	public CircleImageView headPortrait;
	public TextView upvoteCountText;
	/**
	 * Holds the bound comment data. Upvote clicks change it in place, and the next bind copies
	 * those changes forward.
	 */
	public Comment comment;
	public CommentCallback upvoteListener;
	public SortModeListener sortModeListener;
	/**
	 * Holds "asc" or "desc". It starts at "asc" to match the initially selected positive-order
	 * tab.
	 */
	public String sortOrder = "asc";
	public String topicId;
	public LinearLayout boardBadgeContainer;
	public ImageView deleteIcon;
	public TextView ownerMarkText;
    public ImageView headFrameIcon;
	//为 true 时点击绑定应用区域跳转话题详情页
	public  boolean topicMode;
	/**
	 * Recomputed on every bind. It decides whether a moderator sees the delete icon and which
	 * dialog that icon opens.
	 */
	public boolean auditFlag;



	/**
	 * The constructors without topicId and listener leave both null until setTopicParams is
	 * called.
	 */
	public CommentPagerLayout(Context context, String topicId, CommentCallback upvoteListener) {
		super(context);
		this.context = context;
		this.topicId = topicId;
		this.upvoteListener = upvoteListener;
		initViews();
	}

	public CommentPagerLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CommentPagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public CommentPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.dz_layout_comment_head, this);
		rewardIcon = findViewById(R.id.iv_reward);
		headInfoContainer = (RelativeLayout) findViewById(R.id.rl_head_info_container);
		boardBadgeContainer = findViewById(R.id.iv_board_touxian);
		ownerMarkText = (TextView) findViewById(R.id.owner_mark);
		topicNameText = (TextView) findViewById(R.id.topic_name);
		replierNameText = (TextView) findViewById(R.id.replier_name);
		floorText = (TextView) findViewById(R.id.position);
		replyTimeText = (TextView) findViewById(R.id.replier_reply_time);
		contentView = findViewById(R.id.comment_user_content);
		replierCountText = (TextView) findViewById(R.id.comment_replier_count);
		upvoteContainer = (FrameLayout) findViewById(R.id.vote_dig_up);
		upvoteIcon = (ImageView) findViewById(R.id.vote_dig_up_icon);
		positiveOrderTab = (TextView) findViewById(R.id.positive_order);
		reverseOrderTab = (TextView) findViewById(R.id.reverse_order);
		headPortrait = (CircleImageView) findViewById(R.id.head_portrait);
		upvoteCountText = (TextView) findViewById(R.id.vote_dig_up_count);
		bindAppContainer = (LinearLayout) findViewById(R.id.bind_app_container);
		deleteIcon = (ImageView) findViewById(R.id.iv_del_comment);
		headFrameIcon = findViewById(R.id.iv_head_frame);
		//悬赏
		if (PrefsCache.INSTANCE.getBoolean("reward_switch")){
			rewardIcon.setVisibility(VISIBLE);
		} else {
			rewardIcon.setVisibility(GONE);
		}
		initListeners();
	}

	/**
	 * 绑定父容器传下来的评论信息。
	 * @param commentInfo
	 */
	public void setAdapterData(CommentInfo commentInfo, boolean topicMode) {
		// commentInfo must be non-null, since its data is written to before any check.
		this.topicMode = topicMode;
		//保留本地已修改的点赞状态
		if (comment != null && comment.upvote_state != null) {
			commentInfo.data.upvote_state = comment.upvote_state;
		}
		// The count is carried over whenever an earlier comment exists, even if its state was
		// null. For example, a local count of 5 after liking wins over a server count of 4.
		if (comment != null) {
			commentInfo.data.upvote_num = comment.upvote_num;
		}
		// If the incoming data is null, nothing below runs and the views keep the previous
		// comment's content.
		this.comment = commentInfo.data;
		if (comment!=null){
			 // True only for audit_state "1" or "4". Null or any other value gives false.
			 auditFlag = "1".equals(comment.audit_state) || "4".equals(commentInfo.data.audit_state);
			floorText.setText(commentInfo.data.floor + "楼");
			topicNameText.setText(commentInfo.data.b_post_name);
			replierNameText.setText(commentInfo.data.user_nick);

			// The owner mark shows only when user_state is exactly "1". Null, empty and other
			// values hide it.
			if (commentInfo.data.user_state != null && !TextUtils.isEmpty(commentInfo.data.user_state)) {
				if (TextUtils.equals(commentInfo.data.user_state, "1")) {//楼主
					ownerMarkText.setVisibility(VISIBLE);
				} else {//普通 用户
					ownerMarkText.setVisibility(GONE);
				}
			} else {
				ownerMarkText.setVisibility(GONE);
			}

			// A missing create_time leaves the previous time text in place on a rebind.
			if (commentInfo.data.create_time != null && !TextUtils.isEmpty(commentInfo.data.create_time)) {
				replyTimeText.setText(TimeFormatter.formatTime(commentInfo.data.create_time));
			}
			contentView.setContent(context, commentInfo.data.comment_user_content, commentInfo.data.list_b_img, null, commentInfo.data.list_b_app);
			ImageHelper.loadImageAltSized(context,commentInfo.data.new_head_url,headPortrait,R.drawable.bm_default_icon);
			if (commentInfo.data.user_head_frame!=null&&!TextUtils.isEmpty(commentInfo.data.user_head_frame.url)){
				ImageHelper.loadImageAltSized(context,commentInfo.data.user_head_frame.url,headFrameIcon,-1);
				headFrameIcon.setVisibility(VISIBLE);
			}else {
				// INVISIBLE rather than GONE keeps the frame's space in the layout.
				headFrameIcon.setVisibility(INVISIBLE);
			}

			// The loader is created only for its effect on the badge container, and the instance
			// is not kept.
			new UserBadgeLoader(context, commentInfo.data, boardBadgeContainer);
			// Super admins and admins see the delete icon on every comment. Moderators see it only
			// when auditFlag is true. Everyone else never sees it.
			if (AppConfig2.isSuperAdmin || AppConfig2.isAdmin || (AppConfig2.isModerator && auditFlag)) {
				deleteIcon.setVisibility(VISIBLE);
			} else {
				deleteIcon.setVisibility(GONE);
			}

			// The listener is replaced on each bind. auditFlag is read when the icon is clicked,
			// while hot_state comes from the commentInfo captured when this listener was set.
			deleteIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (auditFlag){
						new CommentReportDialog(context,upvoteListener,comment.id,"2").show(deleteIcon);
					}else {
						CommentActionDialog dialog = new CommentActionDialog(context, upvoteListener, comment.id, "1");
						dialog.setAnchor(deleteIcon, 1002);
						dialog.init();
						dialog.setComment(comment);
						dialog.setHotState(commentInfo.data.hot_state);
						dialog.showConfirm(context.getString(R.string.dz_comment_confirm_del));
					}
				}
			});

			// The icon follows the merged state, so a like made before the rebind still shows as
			// checked.
			if ("1".equals(comment.upvote_state)) {
				upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
			} else {
				upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
			}

			// Zero and negative counts show an empty label rather than a number.
			if (commentInfo.data.upvote_num > 0) {
				upvoteCountText.setText(commentInfo.data.upvote_num + "");
			} else {
				upvoteCountText.setText("");
			}
		}
	}

	/**
	 * Views built with the shorter constructors need this before any upvote, bind-app or dialog
	 * action, since those use upvoteListener.
	 */
	public void setTopicParams(String topicId, CommentCallback upvoteListener) {
		this.topicId = topicId;
		this.upvoteListener = upvoteListener;
	}

	public void setOnSortModeListener(SortModeListener sortModeListener) {
		this.sortModeListener = sortModeListener;
	}

	@SuppressLint("CheckResult")
	private void initListeners() {
		// The initial tab selection matches sortOrder "asc".
		positiveOrderTab.setSelected(true);
		reverseOrderTab.setSelected(false);

		bindAppContainer.setOnClickListener(v->{
			// topicMode is read at click time, so the most recent setAdapterData call decides
			// between opening the topic screen with the comment's b_post_id and calling
			// onBindAppClick.
			if (topicMode){
				Intent intent = new Intent(context, TopicActivityForum.class);
				intent.putExtra("topicId",comment.b_post_id);
				context.startActivity(intent);
			}else {
				upvoteListener.onBindAppClick();
			}
		});

		RxView.clicks(positiveOrderTab).throttleFirst(3, TimeUnit.SECONDS).subscribe(click ->{
			// A tap on the tab that is already active does nothing. Otherwise the order is
			// reported, so sortModeListener must be set by then.
			if (!positiveOrderTab.isSelected()) {
				positiveOrderTab.setSelected(true);
				reverseOrderTab.setSelected(false);
				sortOrder = "asc";
				sortModeListener.onOrderChanged(sortOrder, "正序");
			}
		});
		RxView.clicks(reverseOrderTab).throttleFirst(3, TimeUnit.SECONDS).subscribe(click ->{
			if (!reverseOrderTab.isSelected()) {
				positiveOrderTab.setSelected(false);
				reverseOrderTab.setSelected(true);
				sortOrder = "desc";
				sortModeListener.onOrderChanged(sortOrder, "倒序");
			}
		});
		RxView.clicks(upvoteContainer).throttleFirst(0, TimeUnit.SECONDS).subscribe(click ->{
			String upvote_state = "1";
			// Only state "1" counts as liked and is decremented, as the icon shows.
			if (!"1".equals(comment.upvote_state)) {
				// The toggle goes in both directions. For example, state "0" with a count of 4
				// becomes "1" with 5, and a second click goes back to "0" with 4. The icon and
				// count change before the callback, whatever onUpvote later does.
				comment.upvote_num++;
				upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
				upvote_state = "1";
			} else {
				comment.upvote_num--;
				upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
				upvote_state = "0";
			}
			if (comment.upvote_num > 0) {
				upvoteCountText.setText(comment.upvote_num + "");
			} else {
				upvoteCountText.setText("");
			}
			// Storing the new state on the comment lets setAdapterData carry it into the next
			// bind.
			comment.upvote_state = upvote_state;
			upvoteListener.onUpvote(comment.id, upvote_state);
		});
		RxView.clicks(rewardIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->{
			// The real-name dialog opens while the screen is there (the check is the screen's).
			// Request code 3003 comes back to the host activity, and a non-Activity context
			// starts nothing.
			if (!ActivityUtils.isRealNameAuthenticated(context)){
				Intent intent = new Intent(context, RealAuthenticationNewDialog.class);
				intent.putExtra("moduleCode", "reward_real_name_type");
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, 3003);
				}
			}
		});

		//进入个人主页
		RxView.clicks(headInfoContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->{
			// Uses the bound comment's bamen_user_id as byUserId, so a comment must have been
			// bound before this click.
			context.startActivity(new Intent(context, ForumUserActivity.class).putExtra("byUserId", comment.bamen_user_id));
		});

	}

	public void setReplierCount(String replierCount) {
		// The value is joined in as given, so a null count shows as the text "null" inside the
		// brackets.
		replierCountText.setText("全部回复(" + replierCount + ")");
	}

	public void setAppInfo(AppInfo appInfo) {
		// The update is passed to the rich content view so it can refresh its app display.
		contentView.updateAppInfo(appInfo);
	}

}
