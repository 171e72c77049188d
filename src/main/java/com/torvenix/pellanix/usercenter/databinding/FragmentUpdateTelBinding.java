/*
 * Exposes the phone-change layout's phone and code inputs, their two error texts, and the get-code
 * and confirm views as public final fields, together with a bindable BindTelVM. Instances come
 * from the static inflate and bind methods, which call ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_update_tel. Where no component is given, they pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to the subclass, which stores the
 * model in mViewModel and schedules a rebind; getViewModel only returns that field.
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
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BindTelVM;

/**
 * Holds the views of fragment_update_tel.
 */
public abstract class FragmentUpdateTelBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFragmentUpdateTelPhone;

  /**
   * The implementation sets its text and visibility from the view model.
   */
  @NonNull
  public final TextView telErrorText;

  @NonNull
  public final EditText etFragmentUpdateTelCode;

  /**
   * Its text and visibility also come from the view model.
   */
  @NonNull
  public final TextView codeErrorText;

  /**
   * A TextView used as the button that requests a code; its click comes from the click variable.
   */
  @NonNull
  public final TextView idBtnFragmentUpdateTelGetIdentifyingCode;

  @NonNull
  public final TextView btnConfirm;

  @Bindable
  protected BindTelVM mViewModel;

  /**
   * The tel implementation passes 4 for _localFieldCount, one slot for each observed LiveData.
   */
  protected FragmentUpdateTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFragmentUpdateTelPhone,
      TextView telErrorText,
      EditText etFragmentUpdateTelCode,
      TextView codeErrorText,
      TextView idBtnFragmentUpdateTelGetIdentifyingCode,
      TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFragmentUpdateTelPhone = etFragmentUpdateTelPhone;
    this.telErrorText = telErrorText;
    this.etFragmentUpdateTelCode = etFragmentUpdateTelCode;
    this.codeErrorText = codeErrorText;
    this.idBtnFragmentUpdateTelGetIdentifyingCode = idBtnFragmentUpdateTelGetIdentifyingCode;
    this.btnConfirm = btnConfirm;
  }

  /**
   * The implementation stores the model, sets a dirty bit, notifies BR.viewModel and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable BindTelVM viewModel);

  @Nullable
  public BindTelVM getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a view with no parent.
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, null, false, component);
  }

  public static FragmentUpdateTelBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateTelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the root of fragment_update_tel and casts the result to this type.
    return (FragmentUpdateTelBinding)bind(component, view, R.layout.fragment_update_tel);
  }
}
