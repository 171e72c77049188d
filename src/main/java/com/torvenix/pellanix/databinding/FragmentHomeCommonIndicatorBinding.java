/*
 * Holds the views of fragment_home_common_indicator: a BamenActionBar, a MagicIndicator, a
 * ViewPager and two plain Views, viewLine and viewStatusBar. The generated subclass fixes them in
 * the constructor. Callers get the binding by inflating R.layout.fragment_home_common_indicator
 * through the static inflate methods or by binding an existing view. Factory methods without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of fragment_home_common_indicator.
 */
public abstract class FragmentHomeCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  /**
   * Typed only as View, so just generic View methods apply.
   */
  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.view.View viewStatusBar;

  /**
   * The five views arrive in alphabetical field order. viewStatusBar comes last even though the
   * layout table gives it slot 1.
   */
  public FragmentHomeCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, android.view.View viewLine, androidx.viewpager.widget.ViewPager viewPager, android.view.View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_common_indicator with the given component
    // and returns the binding typed as this class.
    return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, null, false, component);
  }

  public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind returns for this layout.
    return (FragmentHomeCommonIndicatorBinding)bind(component, view, R.layout.fragment_home_common_indicator);
  }
}
