/*
 * Wires the nine views of a reply-comment row into the public fields of a
 * CommentReplierAdapter.ItemViewHolder by resource id, and clears them again in unbind. The
 * holder's constructor creates this binding through ButterKnife. The fields are usable only
 * between that call and unbind, and the binding can be cleared only once.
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

import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentReplierAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public CommentReplierAdapter.ItemViewHolder target;

  @UiThread
  public CommentReplierAdapter$ItemViewHolder_ViewBinding(CommentReplierAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the given class,
    // and the quoted text names the failing field.
    target.user_nick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    // The content view is the custom RichContent type, so the layout must declare that class for
    // this id.
    target.reply_comments_content = Utils.findRequiredViewAsType(source, R.id.reply_comments_content, "field 'reply_comments_content'", RichContent.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'head_portrait'", CircleImageView.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    // The field iv_touxian is bound to the view with id iv_board_touxian, and that view must be a
    // LinearLayout, not an ImageView.
    target.iv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'iv_touxian'", LinearLayout.class);
    target.mIvDelRepleComment = Utils.findRequiredViewAsType(source, R.id.iv_del_reply_comment, "field 'mIvDelRepleComment'", ImageView.class);
    target.mIvDelComplaintReply = Utils.findRequiredViewAsType(source, R.id.iv_del_complaint_reply, "field 'mIvDelComplaintReply'", ImageView.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplierAdapter.ItemViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null leaves the holder without references to the row's views once
    // unbound.
    target.user_nick = null;
    target.create_time = null;
    target.reply_comments_content = null;
    target.head_portrait = null;
    target.iv_reward = null;
    target.iv_touxian = null;
    target.mIvDelRepleComment = null;
    target.mIvDelComplaintReply = null;
    target.mIvHeaFrame = null;
  }
}
