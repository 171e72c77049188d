/*
 * Connects each view field of the reply-row holder to its view in an inflated row, and detaches
 * them again later. The constructor looks up six views by id in the given source view and stores
 * them in the holder's public fields. unbind reverses this by dropping the holder reference and
 * nulling the same fields.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalOfferAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PersonalOfferAdapter.MyViewHolder target;

  @UiThread
  public PersonalOfferAdapter$MyViewHolder_ViewBinding(PersonalOfferAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the requested
    // class. The quoted field name only feeds that error message.
    target.mHv_HeadPhoto = Utils.findRequiredViewAsType(source, R.id.hv_myoffer_headphoto, "field 'mHv_HeadPhoto'", CircleImageView.class);
    target.mTv_UserNick = Utils.findRequiredViewAsType(source, R.id.tv_myoffer_usernick, "field 'mTv_UserNick'", TextView.class);
    target.mTv_ReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_myoffer_replytime, "field 'mTv_ReplyTime'", TextView.class);
    target.mTv_PostName = Utils.findRequiredViewAsType(source, R.id.tv_myoffer_postname, "field 'mTv_PostName'", TextView.class);
    target.mTv_ReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_myoffer_replycontent, "field 'mTv_ReplyContent'", TextView.class);
    target.mIvDelState = Utils.findRequiredViewAsType(source, R.id.iv_del_state, "field 'mIvDelState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOfferAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHv_HeadPhoto = null;
    target.mTv_UserNick = null;
    target.mTv_ReplyTime = null;
    target.mTv_PostName = null;
    target.mTv_ReplyContent = null;
    target.mIvDelState = null;
  }
}
