/*
 * Represents the fragment_my_share layout, which exposes no view fields. The binding therefore
 * only inflates the layout or attaches to an existing root, and the root is reached through the
 * base class. Each static factory reaches inflateInternal or bind with R.layout.fragment_my_share.
 * Those without a component argument supply DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of fragment_my_share.
 */
public abstract class FragmentMyShareBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; the concrete subclass passes 0 as the count of observable
   * fields.
   */
  protected FragmentMyShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentMyShareBinding)inflateInternal(inflater, R.layout.fragment_my_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyShareBinding)inflateInternal(inflater, R.layout.fragment_my_share, null, false, component);
  }

  public static FragmentMyShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a fragment_my_share layout; the base class's result is
    // cast to this type.
    return (FragmentMyShareBinding)bind(component, view, R.layout.fragment_my_share);
  }
}
