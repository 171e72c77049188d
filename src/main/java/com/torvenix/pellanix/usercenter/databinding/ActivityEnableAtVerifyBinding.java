/*
 * Exposes the two views of activity_enable_at_verify, a ToggleSwitch and an action bar, as public
 * final fields. It also gives the static inflate and bind overloads that produce a binding for
 * that layout. Overloads without a component use DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.ToggleSwitch;

/**
 * Holds the views of activity_enable_at_verify.
 */
public abstract class ActivityEnableAtVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ToggleSwitch swPhoneNumberCheck;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The views arrive already resolved by the subclass's mapBindings call; this constructor only
   * stores them.
   */
  protected ActivityEnableAtVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleSwitch swPhoneNumberCheck,
      BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swPhoneNumberCheck = swPhoneNumberCheck;
    this.actionBar = actionBar;
  }

  /**
   * root gives layout parameters, and attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding's concrete class is chosen from R.layout.activity_enable_at_verify.
    return ViewDataBinding.<ActivityEnableAtVerifyBinding>inflateInternal(inflater, R.layout.activity_enable_at_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the returned view is detached.
    return ViewDataBinding.<ActivityEnableAtVerifyBinding>inflateInternal(inflater, R.layout.activity_enable_at_verify, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; nothing is inflated again.
   */
  public static ActivityEnableAtVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnableAtVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of activity_enable_at_verify, or the cast fails.
    return (ActivityEnableAtVerifyBinding)bind(component, view, R.layout.activity_enable_at_verify);
  }
}
