/*
 * Typed entry point for the share_come_name layout, holding seven of its views as final fields: a
 * RelativeLayout, an ImageView, a LinearLayout and four TextViews. The inflate overloads build the
 * tree from the layout resource, and bind wraps a tree already built from it. Both rely on
 * ViewDataBinding to construct the concrete subclass for that layout id before casting it here.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of share_come_name.
 */
public abstract class ShareComeNameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView rtvRewardNumber;

  @NonNull
  public final LinearLayout linearLowerReason;

  @NonNull
  public final TextView txtLowerReason;

  @NonNull
  public final TextView shareFeatures;

  /**
   * Parameter order is the contract with the subclass, which passes bindings[1] to bindings[7] in
   * this order. Several parameters are TextViews, so reordering them there would still compile yet
   * put views in the wrong fields.
   */
  protected ShareComeNameBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlShare, ImageView userIcon, TextView userName, TextView rtvRewardNumber, LinearLayout linearLowerReason, TextView txtLowerReason, TextView shareFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlShare = rlShare;
    this.userIcon = userIcon;
    this.userName = userName;
    this.rtvRewardNumber = rtvRewardNumber;
    this.linearLowerReason = linearLowerReason;
    this.txtLowerReason = txtLowerReason;
    this.shareFeatures = shareFeatures;
  }

  @NonNull
  public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only to
    // build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ShareComeNameBinding)inflateInternal(inflater, R.layout.share_come_name, root, attachToRoot, component);
  }

  @NonNull
  public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view and its layout attributes
    // are not applied against a container here.
    return (ShareComeNameBinding)inflateInternal(inflater, R.layout.share_come_name, null, false, component);
  }

  public static ShareComeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareComeNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareComeNameBinding)bind(component, view, R.layout.share_come_name);
  }
}
