/*
 * Looks up each view the search-user row holder needs inside the row's root view and stores it in
 * the holder's public fields, then clears those fields on unbind. The constructor does every
 * lookup at once, so the holder is usable as soon as it returns.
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

public class SearchUserAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and serves as the marker that the bindings
   * are live.
   */
  public SearchUserAdapter.ItemViewHolder target;

  @UiThread
  public SearchUserAdapter$ItemViewHolder_ViewBinding(SearchUserAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view is not of the
    // given class, and the quoted field name goes into that message.
    target.layoutSearchUser = Utils.findRequiredViewAsType(source, R.id.layout_search_user, "field 'layoutSearchUser'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.hv_item_boradinfos_headphoto, "field 'ivUserHead'", CircleImageView.class);
    target.ivUserHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'ivUserHeadFrame'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_item_boradinfos_adminname, "field 'tvUserName'", TextView.class);
    target.slScrollTitle = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'slScrollTitle'", HorizontalScrollView.class);
    target.layoutUserTitle = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'layoutUserTitle'", LinearLayout.class);
    target.tvUserPostNum = Utils.findRequiredViewAsType(source, R.id.tv_item_boradinfos_postnumb, "field 'tvUserPostNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the null check above and
    // throws instead of clearing again.
    this.target = null;

    target.layoutSearchUser = null;
    target.ivUserHead = null;
    target.ivUserHeadFrame = null;
    target.tvUserName = null;
    target.slScrollTitle = null;
    target.layoutUserTitle = null;
    target.tvUserPostNum = null;
  }
}
