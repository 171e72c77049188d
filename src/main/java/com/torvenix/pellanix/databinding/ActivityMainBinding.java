/*
 * Gives typed access to the three id-carrying views of activity_main: a ViewPager, a LinearLayout
 * tab bar and a LottieAnimationView. Each inflate or bind overload ends in a ViewDataBinding
 * helper keyed by R.layout.activity_main. That helper builds the concrete subclass, which fills
 * these final fields.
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
 * Typed holder for the views of activity_main: the pager of the tabs, the tab bar and the
 * animated home tab icon.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieHome;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout tabBar;

  /**
   * Takes the views in field-name order, lottieHome first, which is not the order of their slots
   * in the layout.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView lottieHome, androidx.viewpager.widget.ViewPager viewPager, android.widget.LinearLayout tabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieHome = lottieHome;
    this.viewPager = viewPager;
    this.tabBar = tabBar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller must attach the root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_main; the result is narrowed to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
