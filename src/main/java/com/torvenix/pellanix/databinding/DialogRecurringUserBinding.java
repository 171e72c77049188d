/*
 * Exposes the coupon button, close icon and rewards RecyclerView of dialog_recurring_user as final
 * fields, set once in the constructor. Callers get an instance in one of two ways: inflate, which
 * goes through ViewDataBinding.inflateInternal with R.layout.dialog_recurring_user, or bind, for a
 * view inflated elsewhere. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of dialog_recurring_user.
 */
public abstract class DialogRecurringUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCouponPackage;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRewards;

  /**
   * The class is abstract, so this constructor is reached only through a subclass, which supplies
   * each view cast from its binding slot.
   */
  public DialogRecurringUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCouponPackage, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rvRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCouponPackage = btnCouponPackage;
    this.ivClose = ivClose;
    this.rvRewards = rvRewards;
  }

  @NonNull
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_recurring_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_recurring_user, null, false, component);
  }

  public static DialogRecurringUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecurringUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result for this layout id.
    return (DialogRecurringUserBinding)bind(component, view, R.layout.dialog_recurring_user);
  }
}
