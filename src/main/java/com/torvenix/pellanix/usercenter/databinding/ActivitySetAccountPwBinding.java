/*
 * Declares the typed view holder for the activity_set_account_pw layout: two text inputs, an
 * action bar, a clear image, a commit text view and a password checkbox. The inflate and bind
 * overloads converge on ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_set_account_pw. The concrete subclass finds the six views and passes them, in
 * constructor order, to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_set_account_pw.
 */
public abstract class ActivitySetAccountPwBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView ivUserNameClear;

  @NonNull
  public final TextView btnRegisterNameCommit;

  /**
   * Declared as a CheckBox, so the view with id iv_password_toggle in the layout must be one; the
   * subclass's cast fails otherwise.
   */
  @NonNull
  public final CheckBox ivPasswordToggle;

  /**
   * The argument order must match the subclass's call, which passes bindings[1] to bindings[6] in
   * this sequence; swapping two parameters of the same type would silently swap the fields.
   */
  protected ActivitySetAccountPwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUserName,
      EditText etUserPassword,
      BamenActionBar actionBar,
      ImageView ivUserNameClear,
      TextView btnRegisterNameCommit,
      CheckBox ivPasswordToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
    this.actionBar = actionBar;
    this.ivUserNameClear = ivUserNameClear;
    this.btnRegisterNameCommit = btnRegisterNameCommit;
    this.ivPasswordToggle = ivPasswordToggle;
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whichever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and returns a detached root.
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, null, false, component);
  }

  public static ActivitySetAccountPwBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAccountPwBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view's layout is activity_set_account_pw.
    return (ActivitySetAccountPwBinding)bind(component, view, R.layout.activity_set_account_pw);
  }
}
