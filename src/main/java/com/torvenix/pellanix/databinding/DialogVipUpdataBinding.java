/*
 * Typed binding for dialog_vip_updata. It has no view fields, because its Impl maps no child ids
 * (sViewsWithIds is empty). The static inflate and bind methods are how to get one, and each
 * variant without a component argument forwards DataBindingUtil.getDefaultComponent() to the
 * matching deprecated overload.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Typed holder for dialog_vip_updata, whose root is its only view.
 */
public abstract class DialogVipUpdataBinding extends ViewDataBinding {
  /**
   * Takes no views beyond the root, which ViewDataBinding keeps.
   */
  public DialogVipUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds everything from R.layout.dialog_vip_updata. This method adds only the
    // generic type.
    return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, null, false, component);
  }

  public static DialogVipUpdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipUpdataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (DialogVipUpdataBinding)bind(component, view, R.layout.dialog_vip_updata);
  }
}
