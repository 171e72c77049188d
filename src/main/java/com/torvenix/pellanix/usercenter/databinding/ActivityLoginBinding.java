/*
 * Declares the login screen's views as public fields and the LoginVM variable, and offers
 * factories that inflate or bind activity_login into a concrete binding. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads call inflateInternal or bind with the layout id. A
 * subclass supplies setViewModel, which stores the mViewModel that getViewModel returns.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.LoginVM;

/**
 * Holds the views of activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivAccountPicker;

  @NonNull
  public final TextView accountHint;

  @NonNull
  public final TextView tvUsernameTips;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWeiboLogin;

  @Bindable
  protected LoginVM mViewModel;

  /**
   * Takes every view already found by the caller, in the order of its parameters, together with
   * the number of observed local fields the subclass registers.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      EditText etUsername,
      ImageView ivAccountPicker,
      TextView accountHint,
      TextView tvUsernameTips,
      EditText etPassword,
      CheckBox cbShowPassword,
      TextView loginHint,
      TextView tvPasswordTips,
      TextView tvLogin,
      TextView tvForgetPassword,
      TextView tvSmsLogin,
      TextView tvRegister,
      ImageView ivWechatLogin,
      ImageView ivQqLogin,
      ImageView ivWeiboLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etUsername = etUsername;
    this.ivAccountPicker = ivAccountPicker;
    this.accountHint = accountHint;
    this.tvUsernameTips = tvUsernameTips;
    this.etPassword = etPassword;
    this.cbShowPassword = cbShowPassword;
    this.loginHint = loginHint;
    this.tvPasswordTips = tvPasswordTips;
    this.tvLogin = tvLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSmsLogin = tvSmsLogin;
    this.tvRegister = tvRegister;
    this.ivWechatLogin = ivWechatLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivWeiboLogin = ivWeiboLogin;
  }

  /**
   * Left to the subclass, which stores the value and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    // Returns whatever the last setViewModel stored, possibly null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root, with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, under the layout id activity_login, and casts the
    // result to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
