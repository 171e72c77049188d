/*
 * Binds the views of BBSSearchActivity's layout into the activity's fields and sends taps on three
 * of them to its back, clear-input and clear-history methods. The constructor looks up each id
 * under a source view and fails if one is missing. It keeps the three clickable views in its own
 * fields so that unbind can detach their listeners. unbind nulls every bound field and can succeed
 * only once per binding.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.NoScrollViewPager;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BBSSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public BBSSearchActivity target;

  /**
   * Held only so that unbind can remove the click listener from the back button.
   */
  public View viewBack;

  public View viewClearInput;

  public View viewClearHistory;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * before this runs.
   */
  @UiThread
  public BBSSearchActivity_ViewBinding(BBSSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that holds these ids, such as an inflated layout, with the same
   * lookups as above.
   */
  @UiThread
  public BBSSearchActivity_ViewBinding(final BBSSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup error names if the id is missing; the same view is
    // then cast to ImageButton and kept in viewBack.
    view = Utils.findRequiredView(source, R.id.ib_bbs_back, "field 'mInBbsBack' and method 'onClickBack'");
    target.mInBbsBack = Utils.castView(view, R.id.ib_bbs_back, "field 'mInBbsBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a tap that arrives before its debounce resets, so a quick
    // double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mEtBbsInputKey = Utils.findRequiredViewAsType(source, R.id.et_bbs_inputKey, "field 'mEtBbsInputKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_bbs_clear, "field 'mLayoutBbsClear' and method 'onClickClearInput'");
    target.mLayoutBbsClear = Utils.castView(view, R.id.layout_bbs_clear, "field 'mLayoutBbsClear'", FrameLayout.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearInput();
      }
    });
    target.mIbBbsSearch = Utils.findRequiredViewAsType(source, R.id.ib_bbs_search, "field 'mIbBbsSearch'", ImageButton.class);
    target.mLayoutBbsClearHistory = Utils.findRequiredViewAsType(source, R.id.layout_bbs_clear_history, "field 'mLayoutBbsClearHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bbs_clear, "field 'mIvBbsClear' and method 'onClickClearHistory'");
    target.mIvBbsClear = Utils.castView(view, R.id.iv_bbs_clear, "field 'mIvBbsClear'", ImageView.class);
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearHistory();
      }
    });
    target.mRecyclerBbsHistory = Utils.findRequiredViewAsType(source, R.id.recycler_bbs_history, "field 'mRecyclerBbsHistory'", PageRecyclerView.class);
    target.mLayoutSearchMagic = Utils.findRequiredViewAsType(source, R.id.layout_search_magic, "field 'mLayoutSearchMagic'", LinearLayout.class);
    target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_magic_bbs_search, "field 'mViewMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_bbs_search, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSSearchActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInBbsBack = null;
    target.mEtBbsInputKey = null;
    target.mLayoutBbsClear = null;
    target.mIbBbsSearch = null;
    target.mLayoutBbsClearHistory = null;
    target.mIvBbsClear = null;
    target.mRecyclerBbsHistory = null;
    target.mLayoutSearchMagic = null;
    target.mViewMagic = null;
    target.mViewPager = null;

    // Listeners are detached before the references are dropped, so the anonymous listeners stop
    // holding the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
