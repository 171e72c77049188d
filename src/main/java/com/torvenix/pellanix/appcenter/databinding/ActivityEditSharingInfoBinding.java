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
 * Typed holder for the views of activity_edit_sharing_info.
 */
public abstract class ActivityEditSharingInfoBinding extends ViewDataBinding {
  @NonNull
  public final View g;

  @NonNull
  public final View e;

  @NonNull
  public final View b;

  @NonNull
  public final View d;

  @NonNull
  public final View c;

  @NonNull
  public final View a;

  @NonNull
  public final View f;

  protected ActivityEditSharingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View g, View e, View b, View d, View c, View a, View f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.g = g;
    this.e = e;
    this.b = b;
    this.d = d;
    this.c = c;
    this.a = a;
    this.f = f;
  }

  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditSharingInfoBinding)inflateInternal(inflater, R.layout.activity_edit_sharing_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityEditSharingInfoBinding)inflateInternal(inflater, R.layout.activity_edit_sharing_info, null, false, component);
  }

  public static ActivityEditSharingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSharingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditSharingInfoBinding)bind(component, view, R.layout.activity_edit_sharing_info);
  }
}
