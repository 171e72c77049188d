/*
 * Gives typed access to four views of the activity_authentication_msg layout: the action bar and
 * three text views. The binding declares no variables, so setting the contents of those texts is
 * left to callers. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one, and only those overloads reach
 * ViewDataBinding with the layout id. The inflate pair without a parent returns a detached root,
 * while bind wraps a root view that already exists.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_authentication_msg.
 */
public abstract class ActivityAuthenticationMsgBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView idCardText;

  /**
   * A subclass must pass the views in this order: action bar first, then the notice, real name and
   * ID card texts. Each is stored in a final field.
   */
  protected ActivityAuthenticationMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView noticeText,
      TextView realNameText,
      TextView idCardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.noticeText = noticeText;
    this.realNameText = realNameText;
    this.idCardText = idCardText;
  }

  @NonNull
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationMsgBinding>inflateInternal(inflater, R.layout.activity_authentication_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationMsgBinding>inflateInternal(inflater, R.layout.activity_authentication_msg, null, false, component);
  }

  public static ActivityAuthenticationMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_authentication_msg inflation.
    return (ActivityAuthenticationMsgBinding)bind(component, view, R.layout.activity_authentication_msg);
  }
}
