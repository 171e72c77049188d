/*
 * Gathers the seven views of fragment_dialog_exit, one ImageView and six TextViews, into final
 * fields and provides the inflate and bind factories for R.layout.fragment_dialog_exit. The two-
 * and one-argument inflate variants fill in DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads that call ViewDataBinding.inflateInternal. bind wraps a view tree that
 * already exists. Fields are assigned once in the constructor and are final.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Typed holder for the views of fragment_dialog_exit.
 */
public abstract class FragmentDialogExitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivExitAD;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvExit;

  @NonNull
  public final android.widget.TextView tvExitTitle;

  @NonNull
  public final android.widget.TextView tvOffcialUser;

  @NonNull
  public final android.widget.TextView tvOffcialWeixin;

  @NonNull
  public final android.widget.TextView tvOfficialQq;

  /**
   * Parameters follow the field order, and the subclass supplies them from its slots. Six of them
   * are TextViews, so a swapped argument would put a view under the wrong name without a cast
   * error.
   */
  public FragmentDialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivExitAD, android.widget.TextView tvCancel, android.widget.TextView tvExit, android.widget.TextView tvExitTitle, android.widget.TextView tvOffcialUser, android.widget.TextView tvOffcialWeixin, android.widget.TextView tvOfficialQq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExitAD = ivExitAD;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvExitTitle = tvExitTitle;
    this.tvOffcialUser = tvOffcialUser;
    this.tvOffcialWeixin = tvOffcialWeixin;
    this.tvOfficialQq = tvOfficialQq;
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the returned binding's root is already inside root. Otherwise root
    // only provides layout params.
    return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, null, false, component);
  }

  public static FragmentDialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind to this type.
    return (FragmentDialogExitBinding)bind(component, view, R.layout.fragment_dialog_exit);
  }
}
