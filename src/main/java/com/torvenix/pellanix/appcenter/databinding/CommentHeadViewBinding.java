/*
 * Gives typed access to the comment_head_view layout: a sort row with three text views, a
 * RecyclerView, and an included layout exposed as its own ViewCommentHeaderBinding. Inflate
 * overloads end in inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.comment_head_view, and cast the result to this type. The constructor registers the
 * nested binding with this one.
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
 * Typed holder for the views of comment_head_view.
 */
public abstract class CommentHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; its views are reached through scoreHeader's own fields.
   */
  @NonNull
  public final ViewCommentHeaderBinding scoreHeader;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHottest;

  @NonNull
  public final TextView tvNewest;

  /**
   * Parameters follow alphabetical field order, not the slot order; the subclass passes each view
   * by its slot number.
   */
  protected CommentHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutSort, androidx.recyclerview.widget.RecyclerView recyclerView, ViewCommentHeaderBinding scoreHeader, TextView tvHighest, TextView tvHottest, TextView tvNewest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.scoreHeader = scoreHeader;
    this.tvHighest = tvHighest;
    this.tvHottest = tvHottest;
    this.tvNewest = tvNewest;
    // Registers this binding as scoreHeader's container, so rebind requests from scoreHeader are
    // routed through this binding.
    setContainedBinding(this.scoreHeader);
  }

  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the view is also
    // added to root.
    return (CommentHeadViewBinding)inflateInternal(inflater, R.layout.comment_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent.
    return (CommentHeadViewBinding)inflateInternal(inflater, R.layout.comment_head_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from comment_head_view rather than inflating a new one.
   */
  public static CommentHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentHeadViewBinding)bind(component, view, R.layout.comment_head_view);
  }
}
