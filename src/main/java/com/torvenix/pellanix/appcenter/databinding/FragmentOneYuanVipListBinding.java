/*
 * Exposes three views of fragment_one_yuan_vip_list as final fields: a TextView, a
 * SmartRefreshLayout and a RecyclerView. Static factories either inflate the layout or bind to a
 * view already inflated from it. Inflation goes through inflateInternal and wrapping goes through
 * ViewDataBinding.bind, both keyed by R.layout.fragment_one_yuan_vip_list. The overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads
 * that accept one explicitly.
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

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_one_yuan_vip_list.
 */
public abstract class FragmentOneYuanVipListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three views are stored exactly as passed, and the subclass decides which array slot feeds
   * each one.
   */
  protected FragmentOneYuanVipListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRechargeTip, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRechargeTip = tvRechargeTip;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new tree is also added
   * to root.
   */
  @NonNull
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentOneYuanVipListBinding)inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached.
   */
  @NonNull
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentOneYuanVipListBinding)inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, null, false, component);
  }

  /**
   * Gives typed access to an already inflated instance of this layout without inflating it again.
   */
  public static FragmentOneYuanVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneYuanVipListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the returned binding is of another class.
    return (FragmentOneYuanVipListBinding)bind(component, view, R.layout.fragment_one_yuan_vip_list);
  }
}
