/*
 * Supplies the inflate and bind entry points for the fragment_achievement_value layout, whose
 * binding has no view fields, so all access to its views goes through the root. Each factory ends
 * in inflateInternal or bind with that layout id. The ones without a component use the default
 * from DataBindingUtil, and the deprecated ones pass a caller's component through unchanged.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_achievement_value.
 */
public abstract class FragmentAchievementValueBinding extends ViewDataBinding {
  /**
   * There are no views to store, so only the local field count goes to the base class.
   */
  protected FragmentAchievementValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; false leaves it detached, with
    // root only supplying the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementValueBinding>inflateInternal(inflater, R.layout.fragment_achievement_value, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The two-argument form inflates with no parent, so the layout is not attached anywhere.
    return ViewDataBinding.<FragmentAchievementValueBinding>inflateInternal(inflater, R.layout.fragment_achievement_value, null, false, component);
  }

  public static FragmentAchievementValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAchievementValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever bind returns for this layout to this type.
    return (FragmentAchievementValueBinding)bind(component, view, R.layout.fragment_achievement_value);
  }
}
