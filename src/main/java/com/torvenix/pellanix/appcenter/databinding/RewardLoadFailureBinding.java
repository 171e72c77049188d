/*
 * Typed entry point for the reward_load_failure layout, exposing a LinearLayout and a TextView
 * from it as final fields. Instances come either from the inflate overloads, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. Both go through
 * ViewDataBinding, which builds the concrete subclass for the layout id, and the result is cast
 * here. Overloads without a component argument pass DataBindingUtil's default component.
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
 * Typed holder for the views of reward_load_failure.
 */
public abstract class RewardLoadFailureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNdEmpty;

  @NonNull
  public final TextView tvSysReload;

  /**
   * Only stores views the subclass has already looked up by id; the field count goes straight to
   * ViewDataBinding.
   */
  protected RewardLoadFailureBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutNdEmpty, TextView tvSysReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNdEmpty = layoutNdEmpty;
    this.tvSysReload = tvSysReload;
  }

  @NonNull
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RewardLoadFailureBinding)inflateInternal(inflater, R.layout.reward_load_failure, root, attachToRoot, component);
  }

  @NonNull
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view's layout attributes are not resolved against any
    // container and the caller must attach the result.
    return (RewardLoadFailureBinding)inflateInternal(inflater, R.layout.reward_load_failure, null, false, component);
  }

  public static RewardLoadFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardLoadFailureBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardLoadFailureBinding)bind(component, view, R.layout.reward_load_failure);
  }
}
