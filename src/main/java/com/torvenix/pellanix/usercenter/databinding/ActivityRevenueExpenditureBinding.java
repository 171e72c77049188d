/*
 * Declares the typed view holder for the activity_revenue_expenditure layout, which exposes a
 * single view, actionBar. The inflate and bind overloads all pass
 * R.layout.activity_revenue_expenditure to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The runtime then builds the concrete subclass, which looks up the action
 * bar and hands it to the protected constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_revenue_expenditure.
 */
public abstract class ActivityRevenueExpenditureBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * actionBar arrives already cast by the subclass. _localFieldCount is the number of observable
   * fields tracked, and the shown subclass passes 0.
   */
  protected ActivityRevenueExpenditureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Reads the default component at call time. That component is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, null, false, component);
  }

  public static ActivityRevenueExpenditureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevenueExpenditureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_revenue_expenditure.
    return (ActivityRevenueExpenditureBinding)bind(component, view, R.layout.activity_revenue_expenditure);
  }
}
