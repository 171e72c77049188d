/*
 * Gives typed access to the three TextViews of the dialog_custom_avatar layout and offers the ways
 * to get a binding for it. The inflate overloads inflate that layout, using the default component
 * unless one is passed, and the bind overloads wrap a view already inflated from that layout. The
 * views are handed in once through the constructor and stay fixed for the binding's life.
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
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of dialog_custom_avatar.
 */
public abstract class DialogCustomAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView uploadHeadDialog;

  @NonNull
  public final TextView selectDefaultDialog;

  @NonNull
  public final TextView dialogClose;

  /**
   * _localFieldCount is the number of observed fields passed to the base class, and each view
   * argument must be the matching view from the inflated layout.
   */
  protected DialogCustomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView uploadHeadDialog,
      TextView selectDefaultDialog,
      TextView dialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadHeadDialog = uploadHeadDialog;
    this.selectDefaultDialog = selectDefaultDialog;
    this.dialogClose = dialogClose;
  }

  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, null, false, component);
  }

  public static DialogCustomAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind for this layout id, so the view must come from
    // dialog_custom_avatar.
    return (DialogCustomAvatarBinding)bind(component, view, R.layout.dialog_custom_avatar);
  }
}
