/*
 * Holds typed references to the share button, title and user-name TextViews of
 * include_app_detail_cloud_archiving, plus static factories that inflate the layout or wrap an
 * existing view. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those pass the layout id to the base class and cast the
 * result, and a concrete subclass fills the fields through the protected constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of include_app_detail_cloud_archiving.
 */
public abstract class IncludeAppDetailCloudArchivingBinding extends ViewDataBinding {
  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * Parameters come in field order, shareButton first, which differs from the slot order in the
   * subclass's id table; all three are TextViews, so a swap would compile unnoticed.
   */
  protected IncludeAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareButton, TextView titleText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @NonNull
  public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return (IncludeAppDetailCloudArchivingBinding)inflateInternal(inflater, R.layout.include_app_detail_cloud_archiving, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated tree detached for the caller to add.
    return (IncludeAppDetailCloudArchivingBinding)inflateInternal(inflater, R.layout.include_app_detail_cloud_archiving, null, false, component);
  }

  public static IncludeAppDetailCloudArchivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailCloudArchivingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding made for include_app_detail_cloud_archiving from this view.
    return (IncludeAppDetailCloudArchivingBinding)bind(component, view, R.layout.include_app_detail_cloud_archiving);
  }
}
