/*
 * Exposes typed references to a RecyclerView, an action bar and a TextView from the
 * activity_good_game_push layout. Static factories either inflate that layout or bind to an
 * existing root. Each factory passes R.layout.activity_good_game_push to the base class's
 * inflateInternal or bind. The two non-deprecated entry points fill in DataBindingUtil's default
 * component. The concrete subclass passes the located views to the constructor in a fixed order.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_good_game_push.
 */
public abstract class ActivityGoodGamePushBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final BamenActionBar mActionBar;

  @NonNull
  public final TextView mTvContent;

  /**
   * Arguments arrive in slot order, so the RecyclerView is slot 1, the action bar slot 2 and the
   * TextView slot 3. Reordering these parameters without changing the subclass would mis-assign
   * views or fail a cast.
   */
  protected ActivityGoodGamePushBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mRecyclerView, BamenActionBar mActionBar, TextView mTvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mActionBar = mActionBar;
    this.mTvContent = mTvContent;
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which is null if none was registered on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params, so the caller must add the
    // view itself.
    return (ActivityGoodGamePushBinding)inflateInternal(inflater, R.layout.activity_good_game_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment: the result has no parent layout params.
    return (ActivityGoodGamePushBinding)inflateInternal(inflater, R.layout.activity_good_game_push, null, false, component);
  }

  public static ActivityGoodGamePushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodGamePushBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to create for this root view.
    return (ActivityGoodGamePushBinding)bind(component, view, R.layout.activity_good_game_push);
  }
}
