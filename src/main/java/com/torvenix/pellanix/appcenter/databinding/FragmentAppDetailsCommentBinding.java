/*
 * Holds typed references to the SmartRefreshLayout and RecyclerView of
 * fragment_app_details_comment, and gives static factories that inflate the layout or attach to an
 * inflated one. Each inflate overload ends in inflateInternal and each bind overload in the base
 * bind, all with R.layout.fragment_app_details_comment. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_app_details_comment.
 */
public abstract class FragmentAppDetailsCommentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the views passed by the subclass in positional order, refresh layout first.
   */
  protected FragmentAppDetailsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (FragmentAppDetailsCommentBinding)inflateInternal(inflater, R.layout.fragment_app_details_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root itself.
    return (FragmentAppDetailsCommentBinding)inflateInternal(inflater, R.layout.fragment_app_details_comment, null, false, component);
  }

  public static FragmentAppDetailsCommentBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view against R.layout.fragment_app_details_comment and casts the result.
    return (FragmentAppDetailsCommentBinding)bind(component, view, R.layout.fragment_app_details_comment);
  }
}
