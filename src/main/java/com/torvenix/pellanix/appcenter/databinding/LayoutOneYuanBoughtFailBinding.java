/*
 * Abstract holder for the layout_one_yuan_bought_fail layout, exposing its single retryButton view
 * and static factories that inflate the layout or wrap an existing one. Each factory without a
 * component argument fetches DataBindingUtil's default component and delegates to the deprecated
 * overload. That overload calls the library with R.layout.layout_one_yuan_bought_fail and casts
 * the result to this type.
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

import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of layout_one_yuan_bought_fail.
 */
public abstract class LayoutOneYuanBoughtFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView retryButton;

  /**
   * The subclass finds retryButton in its binding array and passes it here, and this class only
   * keeps the reference.
   */
  protected LayoutOneYuanBoughtFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, whatever root is passed.
    return (LayoutOneYuanBoughtFailBinding)inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutOneYuanBoughtFailBinding)inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, null, false, component);
  }

  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of this layout.
    return (LayoutOneYuanBoughtFailBinding)bind(component, view, R.layout.layout_one_yuan_bought_fail);
  }
}
