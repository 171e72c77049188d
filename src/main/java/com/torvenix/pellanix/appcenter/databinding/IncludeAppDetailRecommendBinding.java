/*
 * Holds typed references to the llRecommend LinearLayout and tvRecommend TextView of
 * include_app_detail_recommend, plus static factories that inflate the layout or wrap an existing
 * view. Overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those pass the layout id to the base class and cast the result, and a
 * concrete subclass supplies the two views through the protected constructor.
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

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of include_app_detail_recommend.
 */
public abstract class IncludeAppDetailRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Assigns each final field once; _localFieldCount goes straight to the base class.
   */
  protected IncludeAppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRecommend, TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRecommend = llRecommend;
    this.tvRecommend = tvRecommend;
  }

  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the returned tree is left
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (IncludeAppDetailRecommendBinding)inflateInternal(inflater, R.layout.include_app_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the tree detached until the caller adds it.
    return (IncludeAppDetailRecommendBinding)inflateInternal(inflater, R.layout.include_app_detail_recommend, null, false, component);
  }

  public static IncludeAppDetailRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base class to return a binding made for include_app_detail_recommend
    // from view.
    return (IncludeAppDetailRecommendBinding)bind(component, view, R.layout.include_app_detail_recommend);
  }
}
