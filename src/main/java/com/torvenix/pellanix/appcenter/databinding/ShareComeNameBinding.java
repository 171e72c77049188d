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
 * Typed holder for the views of share_come_name.
 */
public abstract class ShareComeNameBinding extends ViewDataBinding {
  protected ShareComeNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
