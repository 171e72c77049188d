/*
 * Gives typed access to the four views of the bm_app_detail_cloud_archiving layout through the
 * data binding library. Every inflate overload ends in inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, both with R.layout.bm_app_detail_cloud_archiving, and the result
 * is cast to this type. The view fields are final and set once in the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of bm_app_detail_cloud_archiving.
 */
public abstract class BmAppDetailCloudArchivingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final android.widget.TextView tvCloudArchivingContent;

  @NonNull
  public final android.widget.TextView tvCloudArchivingLook;

  @NonNull
  public final android.widget.TextView tvCloudArchivingTitle;

  /**
   * Protected, so callers obtain instances through inflate or bind; the views arrive already
   * looked up and the local field count goes straight to ViewDataBinding.
   */
  protected BmAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.TextView tvCloudArchivingContent,
      android.widget.TextView tvCloudArchivingLook, android.widget.TextView tvCloudArchivingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tvCloudArchivingContent = tvCloudArchivingContent;
    this.tvCloudArchivingLook = tvCloudArchivingLook;
    this.tvCloudArchivingTitle = tvCloudArchivingTitle;
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (BmAppDetailCloudArchivingBinding)inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, root, attachToRoot, component);
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view unattached, so the caller must
    // add it to a container.
    return (BmAppDetailCloudArchivingBinding)inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (BmAppDetailCloudArchivingBinding)bind(component, view, R.layout.bm_app_detail_cloud_archiving);
  }
}
