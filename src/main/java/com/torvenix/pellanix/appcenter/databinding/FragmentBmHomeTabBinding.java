/*
 * Gives typed entry points for the home-tab layout. Each inflate or bind overload either inflates
 * the layout resource or wraps an existing view, then casts the result to this type. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent() and pass it on to the
 * deprecated overload that takes one. The layout exposes no child views as fields, only the root.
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
 * Typed holder for the views of fragment_bm_home_tab.
 */
public abstract class FragmentBmHomeTabBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; the implementation passes
   * 0.
   */
  protected FragmentBmHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentBmHomeTabBinding)inflateInternal(inflater, R.layout.fragment_bm_home_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a container.
    return (FragmentBmHomeTabBinding)inflateInternal(inflater, R.layout.fragment_bm_home_tab, null, false, component);
  }

  public static FragmentBmHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id, so the view should be the root of an inflated
    // fragment_bm_home_tab.
    return (FragmentBmHomeTabBinding)bind(component, view, R.layout.fragment_bm_home_tab);
  }
}
