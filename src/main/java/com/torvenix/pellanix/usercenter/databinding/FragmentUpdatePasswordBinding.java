/*
 * Exposes the eight views of the password-change layout as public final fields and creates
 * instances from R.layout.fragment_update_password. Each inflate overload without a component
 * argument forwards to the matching one that takes DataBindingUtil.getDefaultComponent(), which
 * calls ViewDataBinding.inflateInternal. bind works the same way for a view that is already
 * inflated. The concrete subclass finds the views and passes them to the protected constructor in
 * the order of its parameters.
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
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_update_password.
 */
public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText idEtFragmentUpdatePasswordInputOldPassword;

  /**
   * A CheckBox, not a text field; the implementation gives it a click listener.
   */
  @NonNull
  public final CheckBox idEtUpdatePasswordOldPasswordToggle;

  @NonNull
  public final TextView idTvFragmentUpdatePasswordShowOldPasswordErr;

  @NonNull
  public final EditText idEtUpdatePasswordInputNewPassword;

  /**
   * Also a CheckBox that the implementation gives a click listener.
   */
  @NonNull
  public final CheckBox idEtUpdatePasswordPasswordToggle;

  @NonNull
  public final TextView idTvUpdatePasswordShowNewPasswordErr;

  /**
   * A TextView used as the confirm button; its click handling comes from the binding's click
   * variable.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * Clickable through the same click variable as the confirm view.
   */
  @NonNull
  public final TextView tvForgetPassword;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the password
   * implementation passes 0.
   */
  protected FragmentUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText idEtFragmentUpdatePasswordInputOldPassword,
      CheckBox idEtUpdatePasswordOldPasswordToggle,
      TextView idTvFragmentUpdatePasswordShowOldPasswordErr,
      EditText idEtUpdatePasswordInputNewPassword,
      CheckBox idEtUpdatePasswordPasswordToggle,
      TextView idTvUpdatePasswordShowNewPasswordErr,
      TextView btnConfirm,
      TextView tvForgetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEtFragmentUpdatePasswordInputOldPassword = idEtFragmentUpdatePasswordInputOldPassword;
    this.idEtUpdatePasswordOldPasswordToggle = idEtUpdatePasswordOldPasswordToggle;
    this.idTvFragmentUpdatePasswordShowOldPasswordErr = idTvFragmentUpdatePasswordShowOldPasswordErr;
    this.idEtUpdatePasswordInputNewPassword = idEtUpdatePasswordInputNewPassword;
    this.idEtUpdatePasswordPasswordToggle = idEtUpdatePasswordPasswordToggle;
    this.idTvUpdatePasswordShowNewPasswordErr = idTvUpdatePasswordShowNewPasswordErr;
    this.btnConfirm = btnConfirm;
    this.tvForgetPassword = tvForgetPassword;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The LayoutInflater rules apply: root supplies the layout params, and the view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding class to
    // create for it.
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, so callers don't have to pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, null, false, component);
  }

  public static FragmentUpdatePasswordBinding bind(@NonNull View view) {
    // Supplies the default component, as the single-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the root of fragment_update_password and casts the result to this
    // type.
    return (FragmentUpdatePasswordBinding)bind(component, view, R.layout.fragment_update_password);
  }
}
