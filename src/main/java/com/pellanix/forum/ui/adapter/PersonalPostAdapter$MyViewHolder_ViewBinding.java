/*
 * Connects the twelve view fields of the personal post row holder to views found by id in an
 * inflated row, and clears them again on unbind. The constructor records the holder as target,
 * then fills each field. unbind takes the holder, nulls target first so a repeated call fails, and
 * nulls every field so the holder no longer references the row's views.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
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

public class PersonalPostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PersonalPostAdapter.MyViewHolder target;

  @UiThread
  public PersonalPostAdapter$MyViewHolder_ViewBinding(PersonalPostAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // in the message. The ids do not all mirror the field names. For example, the user nickname
    // field is bound to the post name id, and the post name field to the post title id.
    target.mTv_postContent = Utils.findRequiredViewAsType(source, R.id.tv_mypost_postcontent, "field 'mTv_postContent'", TextView.class);
    target.mFl_PostMore = Utils.findRequiredViewAsType(source, R.id.fl_mypost_more, "field 'mFl_PostMore'", FrameLayout.class);
    target.mHv_HeadPhoto = Utils.findRequiredViewAsType(source, R.id.hv_mypost_headphoto, "field 'mHv_HeadPhoto'", CircleImageView.class);
    target.mTv_UserNick = Utils.findRequiredViewAsType(source, R.id.tv_mypost_postname, "field 'mTv_UserNick'", TextView.class);
    target.mLlMypostHead = Utils.findRequiredViewAsType(source, R.id.ll_mypost_head, "field 'mLlMypostHead'", LinearLayout.class);
    target.mTv_PostName = Utils.findRequiredViewAsType(source, R.id.tv_mypost_posttitle, "field 'mTv_PostName'", TextView.class);
    target.mPl_Insertphoto = Utils.findRequiredViewAsType(source, R.id.pl_mypost_insertphoto, "field 'mPl_Insertphoto'", PatternListView.class);
    target.mTv_Posttime = Utils.findRequiredViewAsType(source, R.id.tv_mypost_posttime, "field 'mTv_Posttime'", TextView.class);
    target.mTv_BrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_mypost_looknumb, "field 'mTv_BrowseNum'", TextView.class);
    target.mTv_CommentNum = Utils.findRequiredViewAsType(source, R.id.tv_mypost_offernumb, "field 'mTv_CommentNum'", TextView.class);
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.mIvDelState = Utils.findRequiredViewAsType(source, R.id.iv_del_state, "field 'mIvDelState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPostAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes the check above reject any later call.
    this.target = null;

    target.mTv_postContent = null;
    target.mFl_PostMore = null;
    target.mHv_HeadPhoto = null;
    target.mTv_UserNick = null;
    target.mLlMypostHead = null;
    target.mTv_PostName = null;
    target.mPl_Insertphoto = null;
    target.mTv_Posttime = null;
    target.mTv_BrowseNum = null;
    target.mTv_CommentNum = null;
    target.rtvRewardNumber = null;
    target.mIvDelState = null;
  }
}
