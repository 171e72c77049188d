/*
 * Fills the title and item_layout fields of a top-notice row holder from the row view by resource
 * id, and clears both on unbind. A missing or wrongly typed view makes the constructor throw.
 * Calling unbind when the bindings are already cleared throws IllegalStateException.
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

public class RecommendTopPostAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public RecommendTopPostAdapter.ItemViewHolder target;

  @UiThread
  public RecommendTopPostAdapter$ItemViewHolder_ViewBinding(RecommendTopPostAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvForumName, "field 'title'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTopPostAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind fails at the check above.
    this.target = null;

    target.title = null;
    target.item_layout = null;
  }
}
