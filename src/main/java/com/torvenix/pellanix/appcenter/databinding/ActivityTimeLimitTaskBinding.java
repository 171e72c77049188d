/*
 * Keeps typed references to the action bar and the content recycler view of
 * activity_time_limit_task, and provides the static inflate and bind entry points. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated twin. The
 * twin inflates or binds R.layout.activity_time_limit_task and casts the result to this type.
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
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_time_limit_task.
 */
public abstract class ActivityTimeLimitTaskBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar abActionBar;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Only subclasses can call this. They hand over the two located views and the observed-field
   * count that ViewDataBinding needs, and this constructor stores the views without further work.
   */
  protected ActivityTimeLimitTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar abActionBar, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abActionBar = abActionBar;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityTimeLimitTaskBinding)inflateInternal(inflater, R.layout.activity_time_limit_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller places the returned root, for example
    // with setContentView.
    return (ActivityTimeLimitTaskBinding)inflateInternal(inflater, R.layout.activity_time_limit_task, null, false, component);
  }

  public static ActivityTimeLimitTaskBinding bind(@NonNull View view) {
    // Expects the root view of an activity_time_limit_task tree that was inflated earlier without
    // this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeLimitTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTimeLimitTaskBinding)bind(component, view, R.layout.activity_time_limit_task);
  }
}
