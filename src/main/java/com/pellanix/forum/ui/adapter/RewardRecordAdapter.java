/*
 * Shows reward records in a RecyclerView, one row per record with the giver's avatar and optional
 * frame, nickname, amount, message and a badge row that touch cannot scroll. onCreateViewHolder
 * inflates the row and installs a click listener that reads the position back from the row's tag.
 * onBindViewHolder writes that tag on every bind, so clicks depend on binding having run first.
 * Records come from the base adapter's getDataList, and clicks go to its onItemClickListener.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;

import de.hdodenhof.circleimageview.CircleImageView;

import lib.app.base.common.utils.ImageLoader;
import app.base.common.view.helper.UserBadgeLoader;

/**
 * 打赏记录适配器
 */

public class RewardRecordAdapter extends BMBaseAdapter<RewardRecordinfos>
{
	/**
	 * Used for inflating rows and loading images; held for the adapter's lifetime.
	 */
	public final Context context;

	public RewardRecordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		MyViewHolder holder = (MyViewHolder) viewHolder;
		final int finalPosition = position;
		// Rows are reused across positions, so the tag the click listener reads has to be
		// rewritten on each bind rather than set once at creation.
		holder.itemView.setTag(finalPosition);

		RewardRecordinfos rewardRecord = getDataList().get(position);

		holder.mTv_name.setText(rewardRecord.user_nick);
		// For a count of 5 the text becomes "+ 5" followed by the unit suffix.
		holder.mTv_bmbeans.setText("+ " + rewardRecord.bamen_dou_num + "八门豆");
		holder.mTv_content.setText(rewardRecord.reward_words);
		ImageLoader.loadImageAltSized(context, rewardRecord.new_head_url, holder.mHv_headphoto, R.drawable.bm_default_icon);

		// Both branches set visibility because a recycled row may still show a frame from an
		// earlier record; INVISIBLE keeps the frame's space in the layout.
		if (rewardRecord.user_head_frame != null && !TextUtils.isEmpty(rewardRecord.user_head_frame.url)) {
			ImageLoader.loadImageAlt(context, rewardRecord.user_head_frame.url, holder.mIvHeaFrame);
			holder.mIvHeaFrame.setVisibility(View.VISIBLE);
		} else {
			holder.mIvHeaFrame.setVisibility(View.INVISIBLE);
		}

		// The new instance is not stored; only what it does with the record and the badge
		// container matters here.
		new UserBadgeLoader(context, rewardRecord, holder.mIv_touxian);

		// Block touches so the badge row cannot be scrolled by hand
		holder.mScrollTouxian.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning true marks every event as consumed, so the scroll view never receives
				// it.
				return true;
			}
		});

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View view = LayoutInflater.from(context).inflate(R.layout.dz_item_reward_record_list, viewGroup, false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					// The position comes from the tag set in onBindViewHolder, not from the
					// holder, because this listener is created once per inflated view.
					onItemClickListener.onItemClick(view, (Integer) view.getTag());
				}
			}
		});
		return new MyViewHolder(view);
	}

	/**
	 * Row holder whose public view fields ButterKnife.bind fills in the constructor; the matching
	 * view binding class nulls them again on unbind.
	 */
	@SuppressWarnings("WeakerAccess")
	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R2.id.hv_item_rewardrecord_headphoto)
		public CircleImageView mHv_headphoto;
		@BindView(R2.id.tv_item_rewardrecord_name)
		public TextView mTv_name;
		@BindView(R2.id.tv_item_rewardrecord_bmbeans)
		public TextView mTv_bmbeans;
		@BindView(R2.id.tv_item_rewardrecord_content)
		public TextView mTv_content;
		@BindView(R2.id.iv_board_touxian)
		public LinearLayout mIv_touxian;
		@BindView(R2.id.iv_head_frame)
		public ImageView mIvHeaFrame;
		@BindView(R2.id.scroll_touxian)
		public HorizontalScrollView mScrollTouxian;

		public MyViewHolder(View rootView) {
			super(rootView);
			ButterKnife.bind(this,rootView);
		}
	}

}
