/*
 * Abstract holder for item_voucher_acquisition that carries one bindable variable, an
 * AppExclusivesBean item, alongside four located views. Callers set the item through the abstract
 * setItem, which the subclass implements to schedule a rebind, and read it back through getItem.
 * The static inflate and bind factories all go to the library with
 * R.layout.item_voucher_acquisition and cast the result to this type.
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

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of item_voucher_acquisition.
 */
public abstract class ItemVoucherAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final TextView tvVoucherAmount;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final View viewBottom;

  @Bindable
  protected com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean mItem;

  /**
   * viewBottom is a plain View rather than a TextView. It is stored here, but the subclass sets no
   * property on it.
   */
  protected ItemVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvVoucherName, TextView tvVoucherAmount, TextView tvReceive, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVoucherName = tvVoucherName;
    this.tvVoucherAmount = tvVoucherAmount;
    this.tvReceive = tvReceive;
    this.viewBottom = viewBottom;
  }

  /**
   * An implementation must both store the item and mark the binding dirty; otherwise the views
   * keep showing the previous item.
   */
  public abstract void setItem(@Nullable com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean item);

  @Nullable
  public com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean getItem() {
    // May be null before setItem is first called, or after null has been set.
    return mItem;
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemVoucherAcquisitionBinding)inflateInternal(inflater, R.layout.item_voucher_acquisition, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is not attached to any parent, so the caller adds the view itself.
    return (ItemVoucherAcquisitionBinding)inflateInternal(inflater, R.layout.item_voucher_acquisition, null, false, component);
  }

  public static ItemVoucherAcquisitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoucherAcquisitionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoucherAcquisitionBinding)bind(component, view, R.layout.item_voucher_acquisition);
  }
}
