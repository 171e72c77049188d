/*
 * Gives typed access to the twelve views of the activity_register_by_tel layout: phone, code and
 * password EditTexts, a hint TextView for each, a get-code TextView, an agreement TextView, a next
 * TextView, a switch-to-username TextView, a show-password CheckBox and the action bar. The
 * inflate methods pass the default component when the caller gives none, and inflate
 * R.layout.activity_register_by_tel through ViewDataBinding.inflateInternal. The bind methods wrap
 * an existing root view instead. The constructor stores the views exactly as its caller orders
 * them.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_register_by_tel.
 */
public abstract class ActivityRegisterByTelBinding extends ViewDataBinding {
  /**
   * Like every field here, this is final and set once in the constructor.
   */
  @NonNull
  public final TextView tvGetIdentifyingCode;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView tvTelHint;

  @NonNull
  public final EditText etIdentifyingCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvIdentifyingCodeHint;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvRegisterByUserName;

  @NonNull
  public final CheckBox cbShowPassword;

  /**
   * The parameters are positional, and many share a type: there are seven TextViews and three
   * EditTexts. A caller that swaps two of them compiles but fills the wrong fields, for example
   * etPassword with the code field.
   */
  protected ActivityRegisterByTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGetIdentifyingCode,
      BamenActionBar actionBar,
      EditText etTel,
      TextView tvTelHint,
      EditText etIdentifyingCode,
      EditText etPassword,
      TextView tvPasswordHint,
      TextView tvIdentifyingCodeHint,
      TextView tvUserAgreement,
      TextView btnNext,
      TextView tvRegisterByUserName,
      CheckBox cbShowPassword) {
    // _localFieldCount goes to ViewDataBinding as the number of observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGetIdentifyingCode = tvGetIdentifyingCode;
    this.actionBar = actionBar;
    this.etTel = etTel;
    this.tvTelHint = tvTelHint;
    this.etIdentifyingCode = etIdentifyingCode;
    this.etPassword = etPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.tvIdentifyingCodeHint = tvIdentifyingCodeHint;
    this.tvUserAgreement = tvUserAgreement;
    this.btnNext = btnNext;
    this.tvRegisterByUserName = tvRegisterByUserName;
    this.cbShowPassword = cbShowPassword;
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added under root.
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's layout parameters are not resolved against anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, null, false, component);
  }

  /**
   * The view must already be the root of an activity_register_by_tel layout; this call inflates
   * nothing.
   */
  public static ActivityRegisterByTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterByTelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterByTelBinding)bind(component, view, R.layout.activity_register_by_tel);
  }
}
