/*
 * Gives typed access to the action bar and tag container of the activity_game_label layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in the base class with
 * R.layout.activity_game_label. The shorter overloads supply DataBindingUtil's default component.
 * The concrete subclass finds the two views and hands them to the constructor, which fills the
 * final fields.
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
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_game_label.
 */
public abstract class ActivityGameLabelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * Called by the concrete subclass with views it already located; _localFieldCount tells the base
   * how many observable fields it watches, which is zero here.
   */
  protected ActivityGameLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, LinearLayout tagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tagContainer = tagContainer;
  }

  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, or null if none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameLabelBinding)inflateInternal(inflater, R.layout.activity_game_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view comes back detached and without any parent layout
    // params.
    return (ActivityGameLabelBinding)inflateInternal(inflater, R.layout.activity_game_label, null, false, component);
  }

  public static ActivityGameLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for the given root view.
    return (ActivityGameLabelBinding)bind(component, view, R.layout.activity_game_label);
  }
}
