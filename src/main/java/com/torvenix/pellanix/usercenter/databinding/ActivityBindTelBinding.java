/*
 * Gives typed access to the views of activity_bind_tel: an action bar, a phone input and a code
 * input each followed by an error text, a send-code button and a confirm button. All of these
 * except the action bar are EditText or TextView. The binding also carries a BindTelVM view model
 * in a protected bindable field. Subclasses implement setViewModel to store it, while getViewModel
 * simply returns whatever was last stored, or null. Inflate and bind overloads without a component
 * fetch DataBindingUtil's default one and forward to the overloads that pass the layout id to
 * ViewDataBinding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BindTelVM;

/**
 * Holds the views of activity_bind_tel.
 */
public abstract class ActivityBindTelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText telInput;

  @NonNull
  public final TextView telErrorText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView codeErrorText;

  @NonNull
  public final TextView confirmButton;

  @Bindable
  protected BindTelVM mViewModel;

  /**
   * Views must be passed in this order, action bar first and confirm button last.
   */
  protected ActivityBindTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      EditText telInput,
      TextView telErrorText,
      EditText codeInput,
      TextView sendCodeButton,
      TextView codeErrorText,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.telInput = telInput;
    this.telErrorText = telErrorText;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.codeErrorText = codeErrorText;
    this.confirmButton = confirmButton;
  }

  /**
   * This is the only way to change mViewModel from outside, since the field is protected and has
   * no other setter here.
   */
  public abstract void setViewModel(@Nullable BindTelVM viewModel);

  @Nullable
  public BindTelVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindTelBinding>inflateInternal(inflater, R.layout.activity_bind_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindTelBinding>inflateInternal(inflater, R.layout.activity_bind_tel, null, false, component);
  }

  public static ActivityBindTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindTelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_bind_tel inflation.
    return (ActivityBindTelBinding)bind(component, view, R.layout.activity_bind_tel);
  }
}
