package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.ToggleSwitch;

/**
 * Holds the views of activity_account_and_safe.
 */
public abstract class ActivityAccountAndSafeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ToggleSwitch swPhoneNumberCheck;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final RelativeLayout relativeSina;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final RelativeLayout relativeQq;

  @NonNull
  public final TextView tvWeChat;

  @NonNull
  public final RelativeLayout relativeWeChat;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RelativeLayout relativeUserPhone;

  @NonNull
  public final TextView idTvCancellationAccount;

  protected ActivityAccountAndSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUserName,
      ToggleSwitch swPhoneNumberCheck,
      TextView tvUserNickname,
      TextView tvAuthentication,
      TextView tvWeibo,
      RelativeLayout relativeSina,
      TextView tvQq,
      RelativeLayout relativeQq,
      TextView tvWeChat,
      RelativeLayout relativeWeChat,
      BamenActionBar actionBar,
      RelativeLayout relativeUserPhone,
      TextView idTvCancellationAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.swPhoneNumberCheck = swPhoneNumberCheck;
    this.tvUserNickname = tvUserNickname;
    this.tvAuthentication = tvAuthentication;
    this.tvWeibo = tvWeibo;
    this.relativeSina = relativeSina;
    this.tvQq = tvQq;
    this.relativeQq = relativeQq;
    this.tvWeChat = tvWeChat;
    this.relativeWeChat = relativeWeChat;
    this.actionBar = actionBar;
    this.relativeUserPhone = relativeUserPhone;
    this.idTvCancellationAccount = idTvCancellationAccount;
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, null, false, component);
  }

  public static ActivityAccountAndSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountAndSafeBinding)bind(component, view, R.layout.activity_account_and_safe);
  }
}
