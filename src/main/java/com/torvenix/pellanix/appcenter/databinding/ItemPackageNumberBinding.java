/*
 * Abstract holder for the item_package_number layout, with direct fields for its three text views
 * and static factories that inflate the layout or wrap an existing one. Every inflate overload
 * ends in inflateInternal with R.layout.item_package_number. The two-argument bind ends in the
 * library bind call with the same layout id. Each result is cast to this type before it is
 * returned.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of item_package_number.
 */
public abstract class ItemPackageNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftCode;

  @NonNull
  public final TextView giftCopy;

  /**
   * The subclass locates the views and passes them in, and this holder only stores them.
   * _localFieldCount goes to the parent for observable-field tracking, and the subclass passes 0.
   */
  protected ItemPackageNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView giftName, TextView giftCode, TextView giftCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftName = giftName;
    this.giftCode = giftCode;
    this.giftCopy = giftCopy;
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so a caller that never set one needs to
    // pass nothing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemPackageNumberBinding)inflateInternal(inflater, R.layout.item_package_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the inflated view is not attached, and no parent
    // layout parameters are applied to it.
    return (ItemPackageNumberBinding)inflateInternal(inflater, R.layout.item_package_number, null, false, component);
  }

  public static ItemPackageNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_package_number layout.
    return (ItemPackageNumberBinding)bind(component, view, R.layout.item_package_number);
  }
}
