/*
 * Gives typed access to the eight id-carrying views of activity_loading: three ImageViews, three
 * LinearLayout containers and two TextViews, among them llSkip and tvSkipTime. Every inflate and
 * bind overload ends in a ViewDataBinding helper keyed by R.layout.activity_loading. The concrete
 * subclass supplies each view through the constructor, so the final fields are set exactly once.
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
 * Typed holder for the views of activity_loading, the splash screen.
 */
public abstract class ActivityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdvert;

  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout llSkip;

  @NonNull
  public final android.widget.LinearLayout llTop;

  @NonNull
  public final android.widget.TextView tvBottom;

  @NonNull
  public final android.widget.TextView tvSkipTime;

  /**
   * The parameter order is alphabetical by field name and differs from the layout's slot order:
   * ivAdvert comes first, though it is slot 2.
   */
  public ActivityLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAdvert, android.widget.ImageView ivLoading, android.widget.ImageView ivLogo, android.widget.LinearLayout llBottom, android.widget.LinearLayout llSkip, android.widget.LinearLayout llTop, android.widget.TextView tvBottom, android.widget.TextView tvSkipTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvert = ivAdvert;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.llSkip = llSkip;
    this.llTop = llTop;
    this.tvBottom = tvBottom;
    this.tvSkipTime = tvSkipTime;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root, and the binding still describes the
    // inflated layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityLoadingBinding>inflateInternal(inflater, R.layout.activity_loading, null, false, component);
  }

  public static ActivityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, using the given component, and narrows the
    // result to this type.
    return (ActivityLoadingBinding)bind(component, view, R.layout.activity_loading);
  }
}
