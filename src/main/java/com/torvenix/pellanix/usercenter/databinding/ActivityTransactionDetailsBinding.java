/*
 * Declares the typed view holder for the activity_transaction_details layout, with six views and
 * one bindable view-model variable. The inflate and bind overloads converge on
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_transaction_details. Views are fixed at construction, while mViewModel is
 * written only by the subclass's setViewModel and read back through getViewModel. Callers set the
 * view model after creating the binding, and the subclass's next pass applies it to the views.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM;

/**
 * Holds the views of activity_transaction_details.
 */
public abstract class ActivityTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView rechargeResultText;

  @NonNull
  public final ImageView vipLevelImage;

  @NonNull
  public final TextView vipLevelText;

  @NonNull
  public final TextView bmbCardPrivilegeText;

  @NonNull
  public final TextView bmbCardButton;

  /**
   * Null until setViewModel is called; the subclass writes it, and getViewModel returns it without
   * change.
   */
  @Bindable
  protected TransactionDetailsVM mViewModel;

  /**
   * Receives six views the subclass has already cast; the five TextView and ImageView positions
   * must match the subclass's bindings[1] to bindings[6] order.
   */
  protected ActivityTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView rechargeResultText,
      ImageView vipLevelImage,
      TextView vipLevelText,
      TextView bmbCardPrivilegeText,
      TextView bmbCardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rechargeResultText = rechargeResultText;
    this.vipLevelImage = vipLevelImage;
    this.vipLevelText = vipLevelText;
    this.bmbCardPrivilegeText = bmbCardPrivilegeText;
    this.bmbCardButton = bmbCardButton;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind that reattaches the click
   * listeners; passing null clears them on the next pass.
   */
  public abstract void setViewModel(@Nullable TransactionDetailsVM viewModel);

  @Nullable
  public TransactionDetailsVM getViewModel() {
    // Returns the last value given to setViewModel, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched anew on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is detached.
    return ViewDataBinding.<ActivityTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_transaction_details, null, false, component);
  }

  public static ActivityTransactionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_transaction_details.
    return (ActivityTransactionDetailsBinding)bind(component, view, R.layout.activity_transaction_details);
  }
}
