/*
 * Gives typed access to the action bar, SmartRefreshLayout and RecyclerView of the
 * activity_rebate_gift_code layout, and creates that access. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_rebate_gift_code. The bind overloads wrap
 * an existing view instead. The constructor just stores the views in the order its caller passes
 * them, so that order must match the parameter list.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_rebate_gift_code.
 */
public abstract class ActivityRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the three views must already be
   * looked up and cast by the caller.
   */
  protected ActivityRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      SmartRefreshLayout mSmartRefresh,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.mSmartRefresh = mSmartRefresh;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When no component was ever set, the default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, but the returned binding
    // still holds the layout's own views.
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Root layout parameters are not resolved here, because no parent is given and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, null, false, component);
  }

  /**
   * The view must be the root of an activity_rebate_gift_code layout that was already inflated;
   * this call does no inflation.
   */
  public static ActivityRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateGiftCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRebateGiftCodeBinding)bind(component, view, R.layout.activity_rebate_gift_code);
  }
}
