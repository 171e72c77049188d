/*
 * Abstract holder for the popular_search_item layout, which exposes no view fields. Callers use it
 * only to inflate that layout or to wrap an existing view of it. Each overload without a component
 * argument fetches DataBindingUtil's default component and delegates to the deprecated overload.
 * That overload passes R.layout.popular_search_item to the library and casts the result.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of popular_search_item.
 */
public abstract class PopularSearchItemBinding extends ViewDataBinding {
  /**
   * Nothing to keep here, since the parent holds the root and the local field count.
   */
  protected PopularSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, while false only uses root for layout
    // parameters.
    return (PopularSearchItemBinding)inflateInternal(inflater, R.layout.popular_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopularSearchItemBinding)inflateInternal(inflater, R.layout.popular_search_item, null, false, component);
  }

  public static PopularSearchItemBinding bind(@NonNull View view) {
    // The view must be the root of a popular_search_item layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopularSearchItemBinding)bind(component, view, R.layout.popular_search_item);
  }
}
