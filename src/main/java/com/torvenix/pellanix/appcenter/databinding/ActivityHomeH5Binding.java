/*
 * Gives typed access to the action bar, ViewPager and MagicIndicator of the activity_home_h5
 * layout. Static factories either inflate the layout or attach to a root that is already inflated.
 * Each factory ends in the base class with R.layout.activity_home_h5, and the non-deprecated forms
 * supply DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the three views
 * through the constructor, which stores them in final fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_home_h5.
 */
public abstract class ActivityHomeH5Binding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Parameters are taken in slot order: the action bar is slot 1, the ViewPager slot 2 and the
   * MagicIndicator slot 3. A change here must be matched by the casts in the subclass.
   */
  protected ActivityHomeH5Binding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager viewPager, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the registered default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return (ActivityHomeH5Binding)inflateInternal(inflater, R.layout.activity_home_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false give a detached view without parent layout params.
    return (ActivityHomeH5Binding)inflateInternal(inflater, R.layout.activity_home_h5, null, false, component);
  }

  public static ActivityHomeH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_home_h5 layout; the id tells the base
    // which binding to build.
    return (ActivityHomeH5Binding)bind(component, view, R.layout.activity_home_h5);
  }
}
