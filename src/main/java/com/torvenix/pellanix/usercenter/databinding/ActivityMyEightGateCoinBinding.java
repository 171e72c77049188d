/*
 * Declares the three id'd views of the eight-gate-coin layout and the static ways to get a binding
 * for it. The inflate overloads build a new view tree from the layout resource, and the bind
 * overloads attach a binding to an existing view. Each overload without a component passes
 * DataBindingUtil's default component to the deprecated overload that takes one, so both routes
 * end in the same library call.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_my_eight_gate_coin.
 */
public abstract class ActivityMyEightGateCoinBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar action;

  @NonNull
  public final TextView bamenNumber;

  @NonNull
  public final TextView buyDollar;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the three view
   * fields are assigned once here and are final after that.
   */
  protected ActivityMyEightGateCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar action,
      TextView bamenNumber,
      TextView buyDollar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.bamenNumber = bamenNumber;
    this.buyDollar = buyDollar;
  }

  @NonNull
  public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Following LayoutInflater, with attachToRoot false the root only supplies layout parameters
    // and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyEightGateCoinBinding>inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyEightGateCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated standalone, without parent
    // layout parameters.
    return ViewDataBinding.<ActivityMyEightGateCoinBinding>inflateInternal(inflater, R.layout.activity_my_eight_gate_coin, null, false, component);
  }

  public static ActivityMyEightGateCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyEightGateCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_my_eight_gate_coin; the result is cast to this
    // binding type.
    return (ActivityMyEightGateCoinBinding)bind(component, view, R.layout.activity_my_eight_gate_coin);
  }
}
