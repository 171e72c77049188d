/*
 * Holds typed, final references to the recommendLayout LinearLayout and the recommendText TextView
 * of the app_detail_recommend layout. The subclass locates and casts them, and the protected
 * constructor stores each once. The static inflate and bind overloads default the component from
 * DataBindingUtil and hand the layout id to inflateInternal or bind, casting the result to this
 * type.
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
 * Typed holder for the views of app_detail_recommend.
 */
public abstract class AppDetailRecommendBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's bindings array, and recommendText from slot 2.
   */
  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final TextView recommendText;

  protected AppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout recommendLayout, TextView recommendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendLayout = recommendLayout;
    this.recommendText = recommendText;
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root, if given, is
    // used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AppDetailRecommendBinding)inflateInternal(inflater, R.layout.app_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return (AppDetailRecommendBinding)inflateInternal(inflater, R.layout.app_detail_recommend, null, false, component);
  }

  public static AppDetailRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by the layout id.
    return (AppDetailRecommendBinding)bind(component, view, R.layout.app_detail_recommend);
  }
}
