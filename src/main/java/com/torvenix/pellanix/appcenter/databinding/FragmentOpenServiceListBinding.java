/*
 * Exposes four views of fragment_open_service_list as final fields: a date HorizontalScrollView,
 * the LinearLayout inside it, a SmartRefreshLayout and a RecyclerView. Static factories either
 * inflate the layout or wrap an existing view. Each public overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and hands it to a deprecated overload. That overload calls
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_open_service_list. The
 * constructor is the only place the fields are set, so a subclass must pass all four views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_open_service_list.
 */
public abstract class FragmentOpenServiceListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView openServiceDateScroll;

  @NonNull
  public final LinearLayout openServiceDateContainer;

  @NonNull
  public final SmartRefreshLayout openServiceRefreshLayout;

  @NonNull
  public final RecyclerView openServiceRecyclerView;

  /**
   * Views are taken in layout order: the date scroller and its container, then the refresh layout
   * and the list. FragmentOpenServiceListBindingImpl feeds them from bindings[1] through
   * bindings[4] in that same order.
   */
  protected FragmentOpenServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScrollView openServiceDateScroll, LinearLayout openServiceDateContainer, SmartRefreshLayout openServiceRefreshLayout, RecyclerView openServiceRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openServiceDateScroll = openServiceDateScroll;
    this.openServiceDateContainer = openServiceDateContainer;
    this.openServiceRefreshLayout = openServiceRefreshLayout;
    this.openServiceRecyclerView = openServiceRecyclerView;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the returned binding is not of this class.
    return (FragmentOpenServiceListBinding)inflateInternal(inflater, R.layout.fragment_open_service_list, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the caller receives a detached tree.
   */
  @NonNull
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentOpenServiceListBinding)inflateInternal(inflater, R.layout.fragment_open_service_list, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_open_service_list rather than inflating a new
   * one.
   */
  public static FragmentOpenServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenServiceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOpenServiceListBinding)bind(component, view, R.layout.fragment_open_service_list);
  }
}
