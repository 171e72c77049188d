/*
 * Connects HeadFragment to its inflated layout: both PageRecyclerViews and the shrink ImageView
 * are looked up as required views, and the image's clicks go through a DebouncingOnClickListener
 * to onClickIvHeadShrink. unbind clears those fields and removes the listener, and calling it
 * twice throws IllegalStateException.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class HeadFragment_ViewBinding implements Unbinder {
  private HeadFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View viewIvHeadShrink;

  @UiThread
  public HeadFragment_ViewBinding(final HeadFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerHeadOwn = Utils.findRequiredViewAsType(source, R.id.recycler_head_own_pendant, "field 'mRecyclerHeadOwn'", PageRecyclerView.class);
    target.mRecyclerHeadNew = Utils.findRequiredViewAsType(source, R.id.recycler_head_new_pendant, "field 'mRecyclerHeadNew'", PageRecyclerView.class);
    // One lookup serves both the field and the click handler, so its description names both for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_head_shrink, "field 'mIvHeadShrink' and method 'onClickIvHeadShrink'");
    target.mIvHeadShrink = Utils.castView(view, R.id.iv_head_shrink, "field 'mIvHeadShrink'", ImageView.class);
    viewIvHeadShrink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvHeadShrink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the fields so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerHeadOwn = null;
    target.mRecyclerHeadNew = null;
    target.mIvHeadShrink = null;

    viewIvHeadShrink.setOnClickListener(null);
    viewIvHeadShrink = null;
  }
}
