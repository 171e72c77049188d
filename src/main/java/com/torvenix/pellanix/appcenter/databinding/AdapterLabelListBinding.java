/*
 * Gives typed access to the adapter_label_list layout without any child view fields. The overloads
 * that lack a component fill in DataBindingUtil.getDefaultComponent(). Each path ends in
 * inflateInternal or bind with the layout id, and the result is cast to this type.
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
 * Typed holder for the views of adapter_label_list.
 */
public abstract class AdapterLabelListBinding extends ViewDataBinding {
  /**
   * Stores nothing itself; the arguments go straight to ViewDataBinding.
   */
  protected AdapterLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; otherwise root, if given, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AdapterLabelListBinding)inflateInternal(inflater, R.layout.adapter_label_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root stays detached.
    return (AdapterLabelListBinding)inflateInternal(inflater, R.layout.adapter_label_list, null, false, component);
  }

  public static AdapterLabelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLabelListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by the layout id.
    return (AdapterLabelListBinding)bind(component, view, R.layout.adapter_label_list);
  }
}
