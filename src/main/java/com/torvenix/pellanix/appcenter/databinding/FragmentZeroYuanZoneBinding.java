/*
 * Holds typed references to the tab row, the two tab TextViews and the container LinearLayout of
 * fragment_zero_yuan_zone, plus static factories that inflate the layout or wrap an existing view.
 * The overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those pass the layout id to the base class and cast what
 * it returns, and a concrete subclass fills the fields through the protected constructor.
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
 * Typed holder for the views of fragment_zero_yuan_zone.
 */
public abstract class FragmentZeroYuanZoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final LinearLayout fragmentContainer;

  /**
   * Fields are final and set once here, in parameter order; _localFieldCount is only forwarded to
   * the base class.
   */
  protected FragmentZeroYuanZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTab, TextView tvTabFirst, TextView tvTabSecond, LinearLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab = llTab;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree stays
    // detached.
    return (FragmentZeroYuanZoneBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached until the caller adds it.
    return (FragmentZeroYuanZoneBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, null, false, component);
  }

  public static FragmentZeroYuanZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZeroYuanZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class returns a binding built for fragment_zero_yuan_zone from
    // this view.
    return (FragmentZeroYuanZoneBinding)bind(component, view, R.layout.fragment_zero_yuan_zone);
  }
}
