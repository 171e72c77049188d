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
 * Typed holder for the views of include_app_detail_bottom.
 */
public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
  protected IncludeAppDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, null, false, component);
  }

  public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeAppDetailBottomBinding)bind(component, view, R.layout.include_app_detail_bottom);
  }
}
