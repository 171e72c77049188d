/*
 * Connects each view field of the search-result post row holder to the view with the matching id
 * in the row layout, and clears those fields again on unbind. The constructor fills nineteen
 * fields and keeps the holder as target. unbind nulls the same nineteen fields and the target, so
 * one binding can be unbound only once.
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

public class SearchBBSListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder that receives the views; unbind sets it back to null, and that null marks the bindings
    * as already cleared.
    */
   public SearchBBSListAdapter.ItemViewHolder target;

   @UiThread
   public SearchBBSListAdapter$ItemViewHolder_ViewBinding(SearchBBSListAdapter.ItemViewHolder target, View source) {
      this.target = target;
      // Every lookup is required: if an id is missing or has the wrong type, binding fails for the
      // whole row and the message names the field.
      target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
      // Field names do not follow the ids (tv_post_name feeds chosen_theme_item_brief,
      // tv_post_content_introduction feeds chosen_theme_item_info), so match fields by id, not by
      // name.
      target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
      target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
      target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
      target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
      target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
      // tv_head_icon is cast to CircleImageView despite its prefix, so the layout must declare
      // that class for this id.
      target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
      target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
      // tv_list_b_img is cast to the custom PatternListView, and tv_postname_double on the next
      // line to MixtureTextView; the layout types must match.
      target.patternListView = Utils.findRequiredViewAsType(source, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
      target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
      target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
      target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
      target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
      target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
      target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
      target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
      // The reward count view is cast to RotateTextView, the type the list adapter uses to set its
      // text and tag.
      target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
      target.mIvIconLockPost = Utils.findRequiredViewAsType(source, R.id.iv_icon_lock_post, "field 'mIvIconLockPost'", ImageView.class);
      target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchBBSListAdapter.ItemViewHolder target = this.target;
      if(target == null) {
         // A repeated unbind reaches this branch because the first call nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The local copy keeps the holder in reach for the nulling below after the field is
         // cleared.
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
         // This list has to match the constructor's list; a field left out would keep its view
         // reachable after unbind.
         target.mIvHeadFrame = null;
      }
   }
}
