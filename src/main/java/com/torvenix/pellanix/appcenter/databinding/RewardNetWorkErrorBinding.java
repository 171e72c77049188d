/*
 * Typed entry point for the reward_net_work_error layout, giving callers a LinearLayout and a
 * TextView from it as final fields. The inflate overloads create the view tree from the layout
 * resource, while bind wraps a tree already inflated from it. In both cases ViewDataBinding
 * constructs the concrete subclass matching the layout id, and the result is cast to this type.
 * Overloads that take no component fall back to DataBindingUtil's default one.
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

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of reward_net_work_error.
 */
public abstract class RewardNetWorkErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoWifi;

  @NonNull
  public final TextView tvWifiReload;

  /**
   * Stores views already resolved by the subclass; nothing here looks them up.
   */
  protected RewardNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutNoWifi, TextView tvWifiReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoWifi = layoutNoWifi;
    this.tvWifiReload = tvWifiReload;
  }

  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardNetWorkErrorBinding)inflateInternal(inflater, R.layout.reward_net_work_error, root, attachToRoot, component);
  }

  @NonNull
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned root view itself.
    return (RewardNetWorkErrorBinding)inflateInternal(inflater, R.layout.reward_net_work_error, null, false, component);
  }

  public static RewardNetWorkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardNetWorkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardNetWorkErrorBinding)bind(component, view, R.layout.reward_net_work_error);
  }
}
