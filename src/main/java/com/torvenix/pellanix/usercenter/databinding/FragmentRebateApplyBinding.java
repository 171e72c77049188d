/*
 * Exposes the two views of fragment_rebate_apply, a RecyclerView and a SmartRefreshLayout, as
 * final fields. Its static factories create the binding by inflating that layout or by attaching
 * to a tree already inflated from it. All of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_rebate_apply, and the library picks the concrete
 * subclass from that layout id.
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
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_rebate_apply.
 */
public abstract class FragmentRebateApplyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are positional, so subclasses must pass the list first and the refresh layout
   * second; each field is set once here.
   */
  protected FragmentRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRebateApplyBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached.
    return ViewDataBinding.<FragmentRebateApplyBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply, null, false, component);
  }

  public static FragmentRebateApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from fragment_rebate_apply.
    return (FragmentRebateApplyBinding)bind(component, view, R.layout.fragment_rebate_apply);
  }
}
