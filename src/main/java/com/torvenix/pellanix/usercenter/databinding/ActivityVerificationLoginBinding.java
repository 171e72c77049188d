/*
 * Gives typed access to the views of the verification-code login layout: two image buttons, a
 * phone input, a code input and four text views. The inflate overloads build the tree from
 * R.layout.activity_verification_login, and bind wraps an existing tree; the concrete subclass
 * fills the eight fields. The class declares no bindable variable, so callers set listeners and
 * text on these fields directly.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_verification_login.
 */
public abstract class ActivityVerificationLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView aboutUserView;

  @NonNull
  public final TextView hintView;

  /**
   * The parameter order must match the slots 1 to 8 that the subclass casts. Both EditTexts, both
   * ImageViews and the four TextViews share types, so a swap would compile and assign a view to
   * the wrong field.
   */
  protected ActivityVerificationLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      EditText phoneInput,
      ImageView clearButton,
      EditText codeInput,
      TextView getCodeView,
      TextView loginButton,
      TextView aboutUserView,
      TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.phoneInput = phoneInput;
    this.clearButton = clearButton;
    this.codeInput = codeInput;
    this.getCodeView = getCodeView;
    this.loginButton = loginButton;
    this.aboutUserView = aboutUserView;
    this.hintView = hintView;
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the login layout under root, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVerificationLoginBinding>inflateInternal(inflater, R.layout.activity_verification_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityVerificationLoginBinding>inflateInternal(inflater, R.layout.activity_verification_login, null, false, component);
  }

  public static ActivityVerificationLoginBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind choose the binding class. The cast expects view to be the
    // root of an activity_verification_login tree.
    return (ActivityVerificationLoginBinding)bind(component, view, R.layout.activity_verification_login);
  }
}
