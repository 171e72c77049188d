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
  protected BmAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
    return (BmAppDetailCloudArchivingBinding)inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, null, false, component);
  }

  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (BmAppDetailCloudArchivingBinding)bind(component, view, R.layout.bm_app_detail_cloud_archiving);
  }
}
