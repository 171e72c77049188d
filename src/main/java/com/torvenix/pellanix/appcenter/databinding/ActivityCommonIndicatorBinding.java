/*
 * Exposes four views of activity_common_indicator as public final fields: a MagicIndicator, a
 * ViewPager, an action bar and a plain View. Static inflate and bind factories create or attach
 * the binding for that fixed layout. Overloads without a component delegate to those taking
 * DataBindingUtil's default component. Those end in inflateInternal or ViewDataBinding.bind, whose
 * result is cast to this abstract type. The fields are assigned once, from views a subclass has
 * already located.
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
 * Typed holder for the views of activity_common_indicator.
 */
public abstract class ActivityCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final View viewLine;

  /**
   * The view arguments arrive in the order the subclass casts them from its bindings array:
   * indicator, pager, action bar, then line.
   */
  protected ActivityCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager, BamenActionBar actionBar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.actionBar = actionBar;
    this.viewLine = viewLine;
  }

  /**
   * A non-null root provides layout params, and with attachToRoot true it also becomes the parent.
   */
  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_common_indicator produces a binding of this
    // type.
    return (ActivityCommonIndicatorBinding)inflateInternal(inflater, R.layout.activity_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the inflated view detached.
    return (ActivityCommonIndicatorBinding)inflateInternal(inflater, R.layout.activity_common_indicator, null, false, component);
  }

  /**
   * For a view already inflated from activity_common_indicator.
   */
  public static ActivityCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in ViewDataBinding.bind, ahead of the view.
    return (ActivityCommonIndicatorBinding)bind(component, view, R.layout.activity_common_indicator);
  }
}
