/*
 * Binds a list of the user's forum posts (TopicInfo) into RecyclerView rows. Rows are inflated in
 * onCreateViewHolder with a click listener that reports the position stored as the view's tag.
 * onBindViewHolder fills each row with the image or video state, avatar, names, audit marker,
 * optional summary, formatted time, counts and an optional reward label. Tapping the image grid
 * opens TopicActivityForum with the post's id. Two constructors take either a data listener or an
 * event listener, and each leaves the other null.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.TopicActivityForum;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.comment.ui.personal.listener.PostDataListener;
import app.forum.comment.ui.personal.listener.PostEventListener;
import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;

public class PersonalPostAdapter extends BMBaseAdapter<TopicInfo> {

	/**
	 * Overwritten on each bind, so it holds the id of whichever row was bound most recently, not a
	 * selected post.
	 */
	public String topicId;
	public Context context;



	/**
	 * Set only by the second constructor; it is null when the adapter was built with a
	 * PostDataListener.
	 */
	public PostEventListener eventListener;

	public PostDataListener dataListener;

	public PersonalPostAdapter(Context context, PostDataListener dataListener) {
		this.context = context;
		this.dataListener = dataListener;
	}

	public PersonalPostAdapter(Context context, PostEventListener event) {
		this.context = context;
		eventListener = event;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		MyViewHolder myViewHolder = (MyViewHolder) holder;
		// The click listener from onCreateViewHolder casts this tag back to an Integer position,
		// so it must be refreshed on every bind of a recycled row.
		myViewHolder.itemView.setTag(position);

		final TopicInfo topicInfo = getDataList().get(position);

		if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
			myViewHolder.mPl_Insertphoto.setVisibility(View.VISIBLE);
			myViewHolder.mPl_Insertphoto.setImages(context, topicInfo.getNewList_b_img());
		} else {
			myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
		}

		// This check runs after the image check, so a post with both images and videos ends up
		// with the image grid hidden.
		if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
			myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
			String b_video_url = topicInfo.list_b_video.get(0).b_video_url;
			int video_play_num = topicInfo.video_play_num;
		}
		ImageHelper.INSTANCE.loadImageAltSized(context, topicInfo.new_head_url, myViewHolder.mHv_HeadPhoto,R.drawable.bm_default_icon);

		myViewHolder.mTv_UserNick.setText(topicInfo.user_nick);
		myViewHolder.mTv_PostName.setText(topicInfo.post_name);

		if ("3".equals(topicInfo.audit_state)) {
			myViewHolder.mIvDelState.setVisibility(View.VISIBLE);
		} else {
			myViewHolder.mIvDelState.setVisibility(View.GONE);
		}


		// Trimming first makes a whitespace-only summary count as empty, which hides the text
		// view.
		if(TextUtils.isEmpty(topicInfo.post_content_introduction.trim())){
			myViewHolder.mTv_postContent.setVisibility(View.GONE);
		}
		else
		{
			myViewHolder.mTv_postContent.setVisibility(View.VISIBLE);
			myViewHolder.mTv_postContent.setText(topicInfo.post_content_introduction);
		}
		if(topicInfo.create_time!=null&&!TextUtils.isEmpty(topicInfo.create_time)){
			myViewHolder.mTv_Posttime.setText(TimeFormatter.formatTime(topicInfo.create_time));
		} else {
			myViewHolder.mTv_Posttime.setText("");
		}

		myViewHolder.mTv_BrowseNum.setText(topicInfo.browse_num);
		myViewHolder.mTv_CommentNum.setText(topicInfo.comment_num);

		// Only a positive count shows the label, formatted through the label_bamen_bean string
		// with the count as its argument. For example, 5 fills the placeholder with 5, while zero
		// or less hides the label.
		if (0 < topicInfo.bamen_dou_num){
			myViewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
			myViewHolder.rtvRewardNumber.setText(context.getString(R.string.label_bamen_bean,topicInfo.bamen_dou_num));
		}else {
			myViewHolder.rtvRewardNumber.setVisibility(View.GONE);
		}

		// A fresh listener is set on every bind so that the captured topicInfo matches the item
		// now shown in this recycled row.
		myViewHolder.mPl_Insertphoto.setOnClickResultlistener(v -> {
				Intent intent = new Intent(context, TopicActivityForum.class);
				Bundle bundle = new Bundle();
				bundle.putString("topicId",topicInfo.id);
				intent.putExtras(bundle);
				context.startActivity(intent);
		});

		topicId = topicInfo.id;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.dz_item_personal_post,parent, false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null){
					onItemClickListener.onItemClick(v,(Integer) v.getTag());
				}
			}
		});
		return new MyViewHolder(view);
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ll_mypost_head)
		public LinearLayout mLlMypostHead;
		@BindView(R.id.fl_mypost_more)
		public FrameLayout mFl_PostMore;
		@BindView(R.id.hv_mypost_headphoto)
		public CircleImageView mHv_HeadPhoto;
		@BindView(R.id.tv_mypost_postname)
		public TextView mTv_UserNick;
		@BindView(R.id.tv_mypost_posttitle)
		public TextView mTv_PostName;
		@BindView(R.id.tv_mypost_postcontent)
		public TextView mTv_postContent;     /*用户帖子简洁内容(如果有)*/
		@BindView(R.id.pl_mypost_insertphoto)
		public PatternListView mPl_Insertphoto;//帖子附加的图片插入view
		@BindView(R.id.rtv_reward_number)
		public RotateTextView rtvRewardNumber;     /*打赏标签*/
		@BindView(R.id.tv_mypost_posttime)
		public TextView mTv_Posttime;
		@BindView(R.id.tv_mypost_looknumb)
		public TextView mTv_BrowseNum;
		@BindView(R.id.tv_mypost_offernumb)
		public TextView mTv_CommentNum;
		@BindView(R.id.iv_del_state)
		public ImageView mIvDelState;

		/**
		 * ButterKnife.bind locates the matching view binding for this holder and fills the
		 * annotated fields from view.
		 */
		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
