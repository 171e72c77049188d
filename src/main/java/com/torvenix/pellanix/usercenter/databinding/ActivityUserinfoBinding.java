/*
 * Gives typed access to the user-info screen: an action bar, a container with a head icon, rows
 * for profile and account items, status texts and a logout text. The inflate overloads build the
 * tree from R.layout.activity_userinfo, and bind wraps an existing tree. The concrete subclass
 * fills every view field and implements setListener. mListener is the one bindable variable; the
 * subclass installs it as the click handler of the clickable rows, and getListener reads it back.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import app.shared.common.base.listener.OnViewClickListener;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem;

/**
 * Holds the views of activity_userinfo.
 */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

  @NonNull
  public final android.widget.LinearLayout idLlActivityUserInfoUserInfoContainer;

  @NonNull
  public final android.widget.ImageView headIcon;

  @NonNull
  public final com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateUsername;

  @NonNull
  public final com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateNickname;

  @NonNull
  public final com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateSex;

  @NonNull
  public final com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateBirthday;

  @NonNull
  public final android.widget.RelativeLayout relativeUserPhone;

  @NonNull
  public final android.widget.TextView tvUserPhone;

  /**
   * Held as a plain View, so anything beyond View methods such as setVisibility needs a cast.
   */
  @NonNull
  public final android.view.View accountSafePoint;

  @NonNull
  public final android.widget.RelativeLayout relativeChangePassword;

  @NonNull
  public final android.widget.RelativeLayout relativeWeChat;

  @NonNull
  public final android.widget.TextView tvWeChatStatus;

  @NonNull
  public final android.widget.RelativeLayout relativeAuthentication;

  @NonNull
  public final android.widget.TextView tvAuthenticationStatus;

  @NonNull
  public final android.widget.TextView idTvActivitySettingLogout;

  @Bindable
  protected OnViewClickListener mListener;

  /**
   * The parameter order must match the order in which the subclass casts slots 1 to 16 of its
   * bindings array. Several parameters share a type, such as the four UserInfoItem rows and the
   * RelativeLayout rows, so a swap among them would compile and put a view in the wrong field.
   */
  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar,
      android.widget.LinearLayout idLlActivityUserInfoUserInfoContainer,
      android.widget.ImageView headIcon,
      com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateUsername,
      com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateNickname,
      com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateSex,
      com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem idUitActivityUserInfoUpdateBirthday,
      android.widget.RelativeLayout relativeUserPhone,
      android.widget.TextView tvUserPhone,
      android.view.View accountSafePoint,
      android.widget.RelativeLayout relativeChangePassword,
      android.widget.RelativeLayout relativeWeChat,
      android.widget.TextView tvWeChatStatus,
      android.widget.RelativeLayout relativeAuthentication,
      android.widget.TextView tvAuthenticationStatus,
      android.widget.TextView idTvActivitySettingLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.idLlActivityUserInfoUserInfoContainer = idLlActivityUserInfoUserInfoContainer;
    this.headIcon = headIcon;
    this.idUitActivityUserInfoUpdateUsername = idUitActivityUserInfoUpdateUsername;
    this.idUitActivityUserInfoUpdateNickname = idUitActivityUserInfoUpdateNickname;
    this.idUitActivityUserInfoUpdateSex = idUitActivityUserInfoUpdateSex;
    this.idUitActivityUserInfoUpdateBirthday = idUitActivityUserInfoUpdateBirthday;
    this.relativeUserPhone = relativeUserPhone;
    this.tvUserPhone = tvUserPhone;
    this.accountSafePoint = accountSafePoint;
    this.relativeChangePassword = relativeChangePassword;
    this.relativeWeChat = relativeWeChat;
    this.tvWeChatStatus = tvWeChatStatus;
    this.relativeAuthentication = relativeAuthentication;
    this.tvAuthenticationStatus = tvAuthenticationStatus;
    this.idTvActivitySettingLogout = idTvActivitySettingLogout;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. Passing null leaves
   * the rows with no click handler after the next rebind.
   */
  public abstract void setListener(@Nullable OnViewClickListener listener);

  @Nullable
  public OnViewClickListener getListener() {
    // Returns the last value given to setListener, or null if none has been set.
    return mListener;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_userinfo under root and returns the binding that the base class
    // creates for that layout id.
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to choose the binding class. The cast expects view to be
    // the root of an activity_userinfo tree.
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
