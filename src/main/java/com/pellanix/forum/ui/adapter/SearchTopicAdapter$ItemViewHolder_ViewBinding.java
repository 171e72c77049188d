/*
 * Connects the nineteen views of a search-result topic row to the fields of
 * SearchTopicAdapter.ItemViewHolder. The constructor looks up each view by id in the row and casts
 * it to the field's type, and unbind later nulls those same fields so the holder stops holding
 * them. The two lists must stay in step: a field bound here but not cleared in unbind stays
 * referenced.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchTopicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; unbind uses a null value here to detect a
	 * repeat call.
	 */
	public SearchTopicAdapter.ItemViewHolder target;

	@UiThread
	public SearchTopicAdapter$ItemViewHolder_ViewBinding(SearchTopicAdapter.ItemViewHolder target, View source) {
		this.target = target;

		// Several ids differ from the field names, for example tv_head_icon holds the circular
		// avatar and tv_list_b_img the image strip; the quoted text names the field in the
		// exception thrown when an id is missing from the inflated layout.
		target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
		target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
		target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
		target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
		target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
		target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
		target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
		// mIv_touxian is bound as a LinearLayout container, not an image view, so the layout must
		// declare that id as a LinearLayout or the cast fails.
		target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
		target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
		// The double title is the custom MixtureTextView, and the cast only succeeds if the layout
		// uses that class for this id.
		target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
		target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
		target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
		target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
		target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
		target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
		target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
		target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
		target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
		target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchTopicAdapter.ItemViewHolder target = this.target;
		// Calling unbind twice throws here, since the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.user_name = null;
		target.chosen_theme_item_brief = null;
		target.chosen_theme_item_info = null;
		target.chosen_theme_item_times = null;
		target.topic_comment_count = null;
		target.item_layout = null;
		target.head_portrait = null;
		target.mIv_touxian = null;
		target.patternListView = null;
		target.landlord_title_double = null;
		target.mTvDelState = null;
		target.mTvDelEmpty = null;
		target.mTopState = null;
		target.mTvBlank = null;
		target.mTvEssenceState = null;
		target.mTvEssenceBlank = null;
		target.rtvRewardNumber = null;
		target.mIvIconLockPost = null;
		target.mIvHeadFrame = null;
	}
}
