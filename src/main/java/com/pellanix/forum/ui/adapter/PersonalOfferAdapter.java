/*
 * Binds a list of the user's forum replies into RecyclerView rows. onCreateViewHolder inflates a
 * row, attaches a click listener and wraps the row in a holder whose views ButterKnife fills in.
 * onBindViewHolder then copies one MyReplyItem into those views and writes the row position into
 * the view's tag so the click listener can report it. Reply text is parsed as HTML and passed
 * through stripLinks, so the markup's text and styling survive but its link spans do not.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;

public class PersonalOfferAdapter extends BMBaseAdapter<MyReplyItem> {

	public Context context;

	public PersonalOfferAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyViewHolder myViewHolder = (MyViewHolder) holder;
		// The tag is the only way the click listener created in onCreateViewHolder learns which
		// position was tapped, so it must be rewritten on every bind as rows are recycled.
		myViewHolder.itemView.setTag(position);
		MyReplyItem myReplyItem = getDataList().get(position);
		ImageHelper.INSTANCE.loadImageAltSized(context, myReplyItem.new_head_url, myViewHolder.mHv_HeadPhoto,R.drawable.bm_default_icon);

		myViewHolder.mTv_UserNick.setText(myReplyItem.user_nick+"回复了帖子");
		// A null or empty time shows as a blank string, which clears any text left over from a
		// recycled row.
		if(myReplyItem.reply_time!=null&&!TextUtils.isEmpty(myReplyItem.reply_time)){
			myViewHolder.mTv_ReplyTime.setText(TimeFormatter.formatTime(myReplyItem.reply_time));
		} else {
			myViewHolder.mTv_ReplyTime.setText("");
		}

		myViewHolder.mTv_ReplyContent.setText(stripLinks(Html.fromHtml(myReplyItem.reply_content)));
		// Both audit checks set visibility or color in each branch, so a recycled row never keeps
		// the previous item's state.
		if ("3".equals(myReplyItem.comment_audit_state)) {
			myViewHolder.mIvDelState.setVisibility(View.VISIBLE);
		} else {
			myViewHolder.mIvDelState.setVisibility(View.GONE);
		}
		if ("3".equals(myReplyItem.post_audit_state)) {
			myViewHolder.mTv_PostName.setText("抱歉, 该条帖子已被删除!");
			myViewHolder.mTv_PostName.setTextColor(context.getResources().getColor(R.color.gray_b6b5b5));
		} else {
			myViewHolder.mTv_PostName.setText(myReplyItem.post_name);
			myViewHolder.mTv_PostName.setTextColor(context.getResources().getColor(R.color.category_text_normal));
		}


	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.dz_item_personal_offer,parent, false);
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

		@BindView(R.id.hv_myoffer_headphoto)
		public CircleImageView mHv_HeadPhoto;
		@BindView(R.id.tv_myoffer_usernick)
		public TextView mTv_UserNick;
		@BindView(R.id.tv_myoffer_replytime)
		public TextView mTv_ReplyTime;
		@BindView(R.id.tv_myoffer_postname)
		public TextView mTv_PostName;
		@BindView(R.id.tv_myoffer_replycontent)
		public TextView mTv_ReplyContent;
		@BindView(R.id.iv_del_state)
		public ImageView mIvDelState;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Copies the parsed text and removes every URLSpan from the copy. For example, reply HTML <a
	 * href=...>see</a> still displays "see" but no longer carries a link span, while other spans
	 * such as bold stay. A null span array is treated as zero spans.
	 */
	private SpannableStringBuilder stripLinks(final Spanned html) {
		final SpannableStringBuilder strBuilder = new SpannableStringBuilder(
				html);

		final int length = html.length();
		final Object[] spans = strBuilder.getSpans(0, length, URLSpan.class);

		final int n = null == spans ? 0 : spans.length;
		for (int i = 0; i < n; ++i) {
			final URLSpan span = (URLSpan) spans[i];
			final int start = strBuilder.getSpanStart(span);
			final int end = strBuilder.getSpanEnd(span);
			final int flags = strBuilder.getSpanFlags(span);

			strBuilder.removeSpan(span);
		}
		return strBuilder;
	}
}
