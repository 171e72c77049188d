/*
 * Exposes the views of the account-and-safety screen as public final fields, so the screen code
 * can set texts and the switch state without looking views up. The protected constructor receives
 * each view already found by the implementing class and stores it. The static inflate and bind
 * overloads create or attach that implementation through the data binding library. The click
 * listener setter exists only in the implementing class, so code that holds this type has to set
 * it through setVariable with BR.click.
 */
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
  public final BamenActionBar actionBar;

  @NonNull
  public final RelativeLayout relativeUserName;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final RelativeLayout relativeUserPhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RelativeLayout relativeChangePassword;

  /**
   * From here the third-party rows come in pairs: a RelativeLayout that receives the shared click
   * listener and a TextView that receives none.
   */
  @NonNull
  public final RelativeLayout relativeWeChat;

  @NonNull
  public final TextView tvWeChat;

  @NonNull
  public final RelativeLayout relativeQq;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final RelativeLayout relativeSina;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final RelativeLayout relativeAuthentication;

  @NonNull
  public final TextView tvAuthentication;

  /**
   * A ToggleSwitch rather than a platform switch; the implementing class attaches the shared click
   * listener to it, not a checked-change callback.
   */
  @NonNull
  public final ToggleSwitch swPhoneNumberCheck;

  /**
   * Receives the same click listener as the rows even though it is a TextView.
   */
  @NonNull
  public final TextView idTvCancellationAccount;

  /**
   * Parameter order must match the casts in the implementing class, which passes array slots 1 to
   * 16 in this order; swapping two views of the same type would still compile but bind the wrong
   * view to the field.
   */
  protected ActivityAccountAndSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      RelativeLayout relativeUserName,
      TextView tvUserNickname,
      RelativeLayout relativeUserPhone,
      TextView tvUserName,
      RelativeLayout relativeChangePassword,
      RelativeLayout relativeWeChat,
      TextView tvWeChat,
      RelativeLayout relativeQq,
      TextView tvQq,
      RelativeLayout relativeSina,
      TextView tvWeibo,
      RelativeLayout relativeAuthentication,
      TextView tvAuthentication,
      ToggleSwitch swPhoneNumberCheck,
      TextView idTvCancellationAccount) {
    // The local field count comes from the implementing class, which passes 0 because this layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.relativeUserName = relativeUserName;
    this.tvUserNickname = tvUserNickname;
    this.relativeUserPhone = relativeUserPhone;
    this.tvUserName = tvUserName;
    this.relativeChangePassword = relativeChangePassword;
    this.relativeWeChat = relativeWeChat;
    this.tvWeChat = tvWeChat;
    this.relativeQq = relativeQq;
    this.tvQq = tvQq;
    this.relativeSina = relativeSina;
    this.tvWeibo = tvWeibo;
    this.relativeAuthentication = relativeAuthentication;
    this.tvAuthentication = tvAuthentication;
    this.swPhoneNumberCheck = swPhoneNumberCheck;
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
    // attachToRoot is passed through, so with true the inflated root is added to root at once.
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
    return ViewDataBinding.<ActivityAccountAndSafeBinding>inflateInternal(inflater, R.layout.activity_account_and_safe, null, false, component);
  }

  public static ActivityAccountAndSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, which is what makes the
    // cast hold.
    return (ActivityAccountAndSafeBinding)bind(component, view, R.layout.activity_account_and_safe);
  }
}
