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
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem;

/**
 * Holds the views of activity_userinfo.
 */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWeChatStatus;

  @NonNull
  public final RelativeLayout relativeWeChat;

  @NonNull
  public final UserInfoItem idUitActivityUserInfoUpdateBirthday;

  @NonNull
  public final UserInfoItem idUitActivityUserInfoUpdateUsername;

  @NonNull
  public final TextView tvAuthenticationStatus;

  @NonNull
  public final RelativeLayout relativeAuthentication;

  @NonNull
  public final View accountSafePoint;

  @NonNull
  public final UserInfoItem idUitActivityUserInfoUpdateNickname;

  @NonNull
  public final UserInfoItem idUitActivityUserInfoUpdateSex;

  @NonNull
  public final TextView idTvActivitySettingLogout;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final BamenActionBar actionBar;

  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWeChatStatus,
      RelativeLayout relativeWeChat,
      UserInfoItem idUitActivityUserInfoUpdateBirthday,
      UserInfoItem idUitActivityUserInfoUpdateUsername,
      TextView tvAuthenticationStatus,
      RelativeLayout relativeAuthentication,
      View accountSafePoint,
      UserInfoItem idUitActivityUserInfoUpdateNickname,
      UserInfoItem idUitActivityUserInfoUpdateSex,
      TextView idTvActivitySettingLogout,
      TextView tvUserPhone,
      BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeChatStatus = tvWeChatStatus;
    this.relativeWeChat = relativeWeChat;
    this.idUitActivityUserInfoUpdateBirthday = idUitActivityUserInfoUpdateBirthday;
    this.idUitActivityUserInfoUpdateUsername = idUitActivityUserInfoUpdateUsername;
    this.tvAuthenticationStatus = tvAuthenticationStatus;
    this.relativeAuthentication = relativeAuthentication;
    this.accountSafePoint = accountSafePoint;
    this.idUitActivityUserInfoUpdateNickname = idUitActivityUserInfoUpdateNickname;
    this.idUitActivityUserInfoUpdateSex = idUitActivityUserInfoUpdateSex;
    this.idTvActivitySettingLogout = idTvActivitySettingLogout;
    this.tvUserPhone = tvUserPhone;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
