/*
 * Holds the RecyclerView and SmartRefreshLayout of the fragment_application_record layout as final
 * typed fields. An instance comes from inflating the layout through one of the inflate overloads
 * or from binding an already inflated tree; every overload ends in a ViewDataBinding helper given
 * this layout's resource id, using DataBindingUtil's default component unless one is supplied.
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
 * Typed holder for the views of fragment_application_record.
 */
public abstract class FragmentApplicationRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The list is the first view argument and the refresh layout the second, so a subclass must pass
   * them in that order; both are stored unchanged.
   */
  protected FragmentApplicationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentApplicationRecordBinding)inflateInternal(inflater, R.layout.fragment_application_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root element gets no layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentApplicationRecordBinding)inflateInternal(inflater, R.layout.fragment_application_record, null, false, component);
  }

  public static FragmentApplicationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplicationRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a tree inflated from fragment_application_record, since
    // that layout id selects the binding.
    return (FragmentApplicationRecordBinding)bind(component, view, R.layout.fragment_application_record);
  }
}
