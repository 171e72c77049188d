/*
 * Declares typed fields for the twelve views of activity_billdetails and static ways to get an
 * instance. Every inflate overload ends in inflateInternal with R.layout.activity_billdetails,
 * either attached under a given parent or detached with no parent. bind wraps a view that was
 * already inflated. The overloads without a component fill in DataBindingUtil's default, and the
 * deprecated ones pass the given component through. The constructor only copies views that a
 * concrete subclass has already found and cast.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_billdetails.
 */
public abstract class ActivityBilldetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and is assigned once in the constructor.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvBillName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final LinearLayout ln0;

  @NonNull
  public final TextView tvLeftText;

  @NonNull
  public final TextView tvRightAmount;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout ln1;

  @NonNull
  public final TextView tvLeftText1;

  @NonNull
  public final TextView tvRightAmount1;

  /**
   * The parameter order is the contract with the subclass, which passes views in its slot order.
   * Several parameters share the type TextView, so swapping two of them would compile but bind the
   * wrong view.
   */
  protected ActivityBilldetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView tvBillName, TextView tvDate, TextView tvTransactionNumber, TextView tvTotalMoney, LinearLayout ln0, TextView tvLeftText, TextView tvRightAmount, View viewLine, LinearLayout ln1, TextView tvLeftText1, TextView tvRightAmount1) {
    // The base class sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvBillName = tvBillName;
    this.tvDate = tvDate;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTotalMoney = tvTotalMoney;
    this.ln0 = ln0;
    this.tvLeftText = tvLeftText;
    this.tvRightAmount = tvRightAmount;
    this.viewLine = viewLine;
    this.ln1 = ln1;
    this.tvLeftText1 = tvLeftText1;
    this.tvRightAmount1 = tvRightAmount1;
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added under root. With false and a non-null
    // root, only root's layout params are applied.
    return (ActivityBilldetailsBinding)inflateInternal(inflater, R.layout.activity_billdetails, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root element are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (ActivityBilldetailsBinding)inflateInternal(inflater, R.layout.activity_billdetails, null, false, component);
  }

  public static ActivityBilldetailsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_billdetails, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBilldetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.activity_billdetails so the lookup builds the binding for that layout, then
    // casts the result to this type.
    return (ActivityBilldetailsBinding)bind(component, view, R.layout.activity_billdetails);
  }
}
