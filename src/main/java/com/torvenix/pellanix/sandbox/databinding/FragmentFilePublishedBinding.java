/*
 * Exposes the two views with ids in fragment_file_published, a refresh layout and the recycler
 * list inside it, as final fields. The inflate overloads create the tree from that layout, and
 * bind wraps an existing one. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms that take one.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the fragment_file_published layout: its views that carry ids.
 */
public abstract class FragmentFilePublishedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive in alphabetical field order, recyclerView before refreshLayout, whatever their
   * index in the subclass's array.
   */
  protected FragmentFilePublishedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * With attachToRoot true, the new tree is added to root; with false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilePublishedBinding>inflateInternal(inflater, R.layout.fragment_file_published, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach getRoot().
   */
  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilePublishedBinding>inflateInternal(inflater, R.layout.fragment_file_published, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_file_published.
   */
  public static FragmentFilePublishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilePublishedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilePublishedBinding)bind(component, view, R.layout.fragment_file_published);
  }
}
