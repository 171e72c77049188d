/*
 * Attaches an audit row holder's five views to its fields by resource id and clears them again on
 * unbind. No click handling is set up here; the adapter attaches listeners itself. unbind may be
 * called once; a second call throws because the target is already null.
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

public class AuditAdapter$AuditViewHolder_ViewBinding implements Unbinder {
  public AuditAdapter.AuditViewHolder target;

  @UiThread
  public AuditAdapter$AuditViewHolder_ViewBinding(AuditAdapter.AuditViewHolder target, View source) {
    // The holder is kept so unbind can later clear the same fields.
    this.target = target;

    // A missing id or a view of a different class makes this lookup throw. The quoted field name
    // appears in that error.
    target.mIvAuditItemHead = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_head, "field 'mIvAuditItemHead'", CircleImageView.class);
    target.mTvAuditItemName = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_name, "field 'mTvAuditItemName'", TextView.class);
    target.mTvAuditItemTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_time, "field 'mTvAuditItemTime'", TextView.class);
    target.mIvAuditItemAdmin = Utils.findRequiredViewAsType(source, R.id.iv_audit_item_admin, "field 'mIvAuditItemAdmin'", ImageView.class);
    target.mTvAuditItemContent = Utils.findRequiredViewAsType(source, R.id.tv_audit_item_content, "field 'mTvAuditItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditAdapter.AuditViewHolder target = this.target;
    // The null target is the marker that this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its row views.
    target.mIvAuditItemHead = null;
    target.mTvAuditItemName = null;
    target.mTvAuditItemTime = null;
    target.mIvAuditItemAdmin = null;
    target.mTvAuditItemContent = null;
  }
}
