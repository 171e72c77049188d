/*
 * Resolves each view of a collected-post item by resource id into the public fields of a
 * PersonalCollectAdapter.MyViewHolder, and clears those fields again on unbind. Construction
 * happens on the UI thread before the holder is bound, and unbind is allowed only once.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A null target marks the binding as already cleared.
 */
public class PersonalCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PersonalCollectAdapter.MyViewHolder target;

  @UiThread
  public PersonalCollectAdapter$MyViewHolder_ViewBinding(PersonalCollectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted name appears only in that error message.
    target.mFl_More = Utils.findRequiredViewAsType(source, R.id.fl_mycollect_more, "field 'mFl_More'", FrameLayout.class);
    target.mHv_Postphoto = Utils.findRequiredViewAsType(source, R.id.hv_mycollect_postphoto, "field 'mHv_Postphoto'", CircleImageView.class);
    target.mTv_UserNick = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_postname, "field 'mTv_UserNick'", TextView.class);
    target.mLl_Head = Utils.findRequiredViewAsType(source, R.id.ll_mycollect_head, "field 'mLl_Head'", LinearLayout.class);
    target.mTv_Postcontent = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_postcontent, "field 'mTv_Postcontent'", TextView.class);
    target.mPl_Insertphoto = Utils.findRequiredViewAsType(source, R.id.pl_mycollect_insertphoto, "field 'mPl_Insertphoto'", PatternListView.class);
    target.mTv_Posttime = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_posttime, "field 'mTv_Posttime'", TextView.class);
    target.mTv_BrowseNumb = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_looknumb, "field 'mTv_BrowseNumb'", TextView.class);
    target.mTv_CommentNum = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_offernumb, "field 'mTv_CommentNum'", TextView.class);
    target.mTv_PostName = Utils.findRequiredViewAsType(source, R.id.tv_mycollect_posttitle, "field 'mTv_PostName'", TextView.class);
    // The class passed here and the field's declared type in MyViewHolder must agree, here
    // LinearLayout, or the lookup throws.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    // Custom views such as RotateTextView and PatternListView are checked by class in the same way
    // as platform views.
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
    target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCollectAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled so the holder keeps no view references; each
    // new binding needs a line here too.
    target.mFl_More = null;
    target.mHv_Postphoto = null;
    target.mTv_UserNick = null;
    target.mLl_Head = null;
    target.mTv_Postcontent = null;
    target.mPl_Insertphoto = null;
    target.mTv_Posttime = null;
    target.mTv_BrowseNumb = null;
    target.mTv_CommentNum = null;
    target.mTv_PostName = null;
    target.mIv_touxian = null;
    target.rtvRewardNumber = null;
    target.mIvHeaFrame = null;
    target.mScrollTouxian = null;
  }
}
