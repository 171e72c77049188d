/*
 * Gives typed access to seven views of the activity_bean_details layout: the action bar and six
 * text views. The text views are named for transaction history, money, content, exchange method,
 * time and order id. No bindable variables are declared, so filling those texts is up to the
 * caller. Overloads without a component ask DataBindingUtil for its default component and forward
 * it. The overloads that take a component call ViewDataBinding with the layout id, either
 * inflating the layout or, for bind, wrapping an existing root.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_bean_details.
 */
public abstract class ActivityBeanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView txtTransactionHistory;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExchangeMethod;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Views must come in this order, matching the fields; all are kept in final fields and never
   * replaced.
   */
  protected ActivityBeanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView txtTransactionHistory,
      TextView tvMoney,
      TextView tvContent,
      TextView tvExchangeMethod,
      TextView tvTime,
      TextView tvOrderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.txtTransactionHistory = txtTransactionHistory;
    this.tvMoney = tvMoney;
    this.tvContent = tvContent;
    this.tvExchangeMethod = tvExchangeMethod;
    this.tvTime = tvTime;
    this.tvOrderId = tvOrderId;
  }

  @NonNull
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Hands the default component to the four-argument overload, so callers need not fetch it
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBeanDetailsBinding>inflateInternal(inflater, R.layout.activity_bean_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityBeanDetailsBinding>inflateInternal(inflater, R.layout.activity_bean_details, null, false, component);
  }

  public static ActivityBeanDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBeanDetailsBinding)bind(component, view, R.layout.activity_bean_details);
  }
}
