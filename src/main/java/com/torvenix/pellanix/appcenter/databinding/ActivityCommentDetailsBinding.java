/*
 * Typed holder for activity_comment_details, made of an action bar, a nested
 * CommentReplyBottomBinding, a recycler view and a refresh layout, all set once by the
 * constructor. The static inflate overloads reach inflateInternal with
 * R.layout.activity_comment_details, either attached under a parent or detached. bind wraps a view
 * that was inflated elsewhere. The forms without a component use DataBindingUtil's default.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_comment_details.
 */
public abstract class ActivityCommentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * This is a binding rather than a raw view, so its views are reached through its own fields.
   */
  @NonNull
  public final CommentReplyBottomBinding commentBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * All four parameter types differ, so a subclass that passes them out of order fails to compile.
   */
  protected ActivityCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, CommentReplyBottomBinding commentBottom, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The base class sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.commentBottom = commentBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added under root. With false and a non-null root, only
    // root's layout params are applied.
    return (ActivityCommentDetailsBinding)inflateInternal(inflater, R.layout.activity_comment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout root's layout_ attributes are not applied.
    return (ActivityCommentDetailsBinding)inflateInternal(inflater, R.layout.activity_comment_details, null, false, component);
  }

  public static ActivityCommentDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_comment_details, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup builds the binding for this layout, then casts the
    // result.
    return (ActivityCommentDetailsBinding)bind(component, view, R.layout.activity_comment_details);
  }
}
