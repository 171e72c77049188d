/*
 * Gives typed access to the views of the activity_all_cash_coupon layout, which here is only its
 * action bar. A binding is created either by inflating that layout or by wrapping a root view that
 * is already inflated. Each inflate and bind overload without a component argument looks up
 * DataBindingUtil's default component and passes it to the matching overload. That overload hands
 * the layout id to ViewDataBinding to do the work, while a concrete subclass supplies the view
 * references through the protected constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_all_cash_coupon.
 */
public abstract class ActivityAllCashCouponBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Subclasses pass in the action bar they found in the layout, and it is stored once in a final
   * field.
   */
  protected ActivityAllCashCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllCashCouponBinding>inflateInternal(inflater, R.layout.activity_all_cash_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and gets no
    // layout params from a container.
    return ViewDataBinding.<ActivityAllCashCouponBinding>inflateInternal(inflater, R.layout.activity_all_cash_coupon, null, false, component);
  }

  public static ActivityAllCashCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllCashCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAllCashCouponBinding)bind(component, view, R.layout.activity_all_cash_coupon);
  }
}
