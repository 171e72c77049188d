/*
 * Exposes the list (rvData) and its SmartRefreshLayout (srlRefresh) from
 * fragment_my_gift_can_receive as typed fields, and supplies static factories that inflate the
 * layout or bind an existing root. Every factory reaches the base class's inflateInternal or bind
 * with R.layout.fragment_my_gift_can_receive. When no component is given, the factory defaults it
 * through DataBindingUtil.getDefaultComponent(). The fields are filled once, by the protected
 * constructor that the concrete subclass calls.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_my_gift_can_receive.
 */
public abstract class FragmentMyGiftCanReceiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Takes the list before the refresh layout; the concrete subclass passes binding slot 1 and then
   * slot 2 in that order.
   */
  protected FragmentMyGiftCanReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvData, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentMyGiftCanReceiveBinding)inflateInternal(inflater, R.layout.fragment_my_gift_can_receive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyGiftCanReceiveBinding)inflateInternal(inflater, R.layout.fragment_my_gift_can_receive, null, false, component);
  }

  public static FragmentMyGiftCanReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyGiftCanReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_my_gift_can_receive layout; the base class's result
    // is cast to this type.
    return (FragmentMyGiftCanReceiveBinding)bind(component, view, R.layout.fragment_my_gift_can_receive);
  }
}
