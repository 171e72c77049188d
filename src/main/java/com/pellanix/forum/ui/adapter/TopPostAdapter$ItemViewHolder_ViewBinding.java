/*
 * Binds the title TextView and the clickable item LinearLayout of a TopPostAdapter.ItemViewHolder
 * by id, and unbind() clears them. A second unbind() throws because target is already null.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

public class TopPostAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public TopPostAdapter.ItemViewHolder target;

  @UiThread
  public TopPostAdapter$ItemViewHolder_ViewBinding(TopPostAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The title field is filled from the tvForumName view. findRequiredViewAsType throws if that
    // view is absent or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvForumName, "field 'title'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPostAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.item_layout = null;
  }
}
