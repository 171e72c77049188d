/*
 * Gives typed access to the four id-carrying views of activity_game_free: the action bar, a
 * content FrameLayout, a RecyclerView and a TextView used as the receive button. A binding is
 * obtained by inflating through one of the inflate overloads or by attaching to an existing view
 * through bind. Every path ends in a ViewDataBinding helper keyed by R.layout.activity_game_free,
 * which constructs the concrete subclass that fills these final fields.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Typed holder for the views of activity_game_free.
 */
public abstract class ActivityGameFreeBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final android.widget.TextView receiveButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Parameters arrive in alphabetical field order, not slot order, so the subclass must match each
   * slot to the right parameter.
   */
  public ActivityGameFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.FrameLayout contentLayout, android.widget.TextView receiveButton, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.receiveButton = receiveButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root still supplies the
    // layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameFreeBinding>inflateInternal(inflater, R.layout.activity_game_free, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself, for example
    // with setContentView.
    return ViewDataBinding.<ActivityGameFreeBinding>inflateInternal(inflater, R.layout.activity_game_free, null, false, component);
  }

  public static ActivityGameFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_game_free and narrows the result to this type.
    return (ActivityGameFreeBinding)bind(component, view, R.layout.activity_game_free);
  }
}
