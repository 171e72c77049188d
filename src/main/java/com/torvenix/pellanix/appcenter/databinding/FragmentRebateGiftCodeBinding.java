/*
 * Declares the typed holder for fragment_rebate_gift_code, exposing refreshLayout, a
 * SmartRefreshLayout, and recyclerView, a RecyclerView, plus static inflate and bind factories.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overload. That overload calls the base class's inflateInternal or bind with this
 * layout's id and casts the result. The concrete subclass finds the views and passes them to the
 * protected constructor.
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

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_rebate_gift_code.
 */
public abstract class FragmentRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field order here, with the refresh layout first, must match the argument order the
   * subclass takes from its bindings array.
   */
  protected FragmentRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegating keeps a single inflation path; only the component argument differs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentRebateGiftCodeBinding)inflateInternal(inflater, R.layout.fragment_rebate_gift_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must add
    // it to a container.
    return (FragmentRebateGiftCodeBinding)inflateInternal(inflater, R.layout.fragment_rebate_gift_code, null, false, component);
  }

  public static FragmentRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateGiftCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_rebate_gift_code. The cast narrows the binding the
    // base class returns.
    return (FragmentRebateGiftCodeBinding)bind(component, view, R.layout.fragment_rebate_gift_code);
  }
}
