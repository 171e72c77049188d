/*
 * Exposes four views of fragment_open_service_today as final fields: a time HorizontalScrollView,
 * a LinearLayout container, a SmartRefreshLayout and a RecyclerView. Static factories either
 * inflate the layout or wrap a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take one. Those
 * reach inflateInternal or ViewDataBinding.bind with R.layout.fragment_open_service_today and cast
 * the result to this type.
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
 * Typed holder for the views of fragment_open_service_today.
 */
public abstract class FragmentOpenServiceTodayBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView timeScrollView;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order, with timeScrollView, timeContainer, refreshLayout and then recyclerView,
   * matches the slots 1 to 4 that FragmentOpenServiceTodayBindingImpl passes, so the two must
   * change together.
   */
  protected FragmentOpenServiceTodayBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScrollView timeScrollView, LinearLayout timeContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeScrollView = timeScrollView;
    this.timeContainer = timeContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * If attachToRoot is true, the new tree is added to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentOpenServiceTodayBinding)inflateInternal(inflater, R.layout.fragment_open_service_today, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so no parent-based layout parameters are applied.
   */
  @NonNull
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentOpenServiceTodayBinding)inflateInternal(inflater, R.layout.fragment_open_service_today, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the view must come from this layout for the cast
   * to hold.
   */
  public static FragmentOpenServiceTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenServiceTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if bind returns a binding of another class.
    return (FragmentOpenServiceTodayBinding)bind(component, view, R.layout.fragment_open_service_today);
  }
}
