/*
 * Exposes the four views of activity_centeractivity as typed final fields and provides factories
 * that inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_centeractivity. The overloads without a component use DataBindingUtil's
 * default, and bind wraps a view that was inflated elsewhere. The constructor only stores views
 * that its subclass has already found and cast.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_centeractivity.
 */
public abstract class ActivityCenteractivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's slot 1.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout taskLayout;

  /**
   * Views arrive in the subclass's slot order 1 to 4. All four parameter types differ, so a
   * misordered call fails to compile.
   */
  protected ActivityCenteractivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout taskLayout) {
    // The base class sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.taskLayout = taskLayout;
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added under root. With false and a non-null root, only
    // root's layout params are applied.
    return (ActivityCenteractivityBinding)inflateInternal(inflater, R.layout.activity_centeractivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout root's layout_ attributes are not applied.
    return (ActivityCenteractivityBinding)inflateInternal(inflater, R.layout.activity_centeractivity, null, false, component);
  }

  public static ActivityCenteractivityBinding bind(@NonNull View view) {
    // For a view already inflated from activity_centeractivity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCenteractivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup builds the binding for this layout, then casts the
    // result.
    return (ActivityCenteractivityBinding)bind(component, view, R.layout.activity_centeractivity);
  }
}
