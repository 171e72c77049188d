/*
 * Connects each view field of the reward-record row holder to the view with the matching id in the
 * row layout, and clears those fields again on unbind. The constructor fills all seven fields and
 * keeps the holder as target. unbind nulls the same seven fields and the target, so it works once
 * per binding.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields this binding fills; unbind sets it back to null, and that null is how a
    * repeated unbind is detected.
    */
   public RewardRecordAdapter.MyViewHolder target;

   @UiThread
   public RewardRecordAdapter$MyViewHolder_ViewBinding(RewardRecordAdapter.MyViewHolder target, View source) {
      this.target = target;
      // Each lookup is required and casts to the class given, with the field name in the
      // description so a missing or mistyped view is reported against that field.
      target.mHv_headphoto = Utils.findRequiredViewAsType(source, R.id.hv_item_rewardrecord_headphoto, "field 'mHv_headphoto'", CircleImageView.class);
      target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_name, "field 'mTv_name'", TextView.class);
      target.mTv_bmbeans = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_bmbeans, "field 'mTv_bmbeans'", TextView.class);
      target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_item_rewardrecord_content, "field 'mTv_content'", TextView.class);
      // iv_board_touxian is cast to LinearLayout, so the layout must declare it as one.
      target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
      target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
      target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      RewardRecordAdapter.MyViewHolder target = this.target;
      if(target == null) {
         // A second unbind reaches this branch because the first one nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The local copy keeps the holder in reach for the field clearing below after the field
         // itself is cleared.
         this.target = null;
         target.mHv_headphoto = null;
         target.mTv_name = null;
         target.mTv_bmbeans = null;
         target.mTv_content = null;
         target.mIv_touxian = null;
         target.mIvHeaFrame = null;
         target.mScrollTouxian = null;
      }
   }
}
