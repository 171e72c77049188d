/*
 * Gives typed access to a progress bar and two text views of item_comment_star, plus static
 * factories that inflate that layout or attach to a view already inflated from it. Each public
 * factory forwards to a deprecated overload with the default binding component. That overload
 * calls inflateInternal or the library bind with R.layout.item_comment_star and casts the result
 * to this type. A subclass passes the three views once to the protected constructor, and the final
 * fields keep them.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of item_comment_star.
 */
public abstract class ItemCommentStarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRatio;

  /**
   * The parameters run progressBar, tvCount, tvRatio. This is not the slot order the subclass
   * uses, so the subclass picks each slot by index rather than in sequence.
   */
  protected ItemCommentStarBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView tvCount, TextView tvRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvCount = tvCount;
    this.tvRatio = tvRatio;
  }

  @NonNull
  public static ItemCommentStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated tree, and with attachToRoot true the tree is also
    // added to it.
    return (ItemCommentStarBinding)inflateInternal(inflater, R.layout.item_comment_star, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached and its XML layout params wait
    // until it is added somewhere.
    return (ItemCommentStarBinding)inflateInternal(inflater, R.layout.item_comment_star, null, false, component);
  }

  public static ItemCommentStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentStarBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here. The view must already come from item_comment_star, since that
    // layout id selects the binding the library builds.
    return (ItemCommentStarBinding)bind(component, view, R.layout.item_comment_star);
  }
}
