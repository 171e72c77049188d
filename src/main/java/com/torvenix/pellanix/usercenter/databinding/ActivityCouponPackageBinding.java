/*
 * Exposes the five views of activity_coupon_package that callers use directly, plus static ways to
 * get a binding for that layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_coupon_package. The bind overloads wrap a view that was already inflated.
 * Overloads without a component parameter pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_coupon_package.
 */
public abstract class ActivityCouponPackageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final View bottomBar;

  /**
   * The subclass passes in views it found with mapBindings. _localFieldCount tells the base class
   * how many observables it may register.
   */
  protected ActivityCouponPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager,
      BamenActionBar actionBar,
      MagicIndicator magicIndicator,
      TextView exchangeText,
      View bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.exchangeText = exchangeText;
    this.bottomBar = bottomBar;
  }

  /**
   * root supplies layout parameters for the new view. When attachToRoot is true, the view is also
   * added to root.
   */
  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the concrete class comes from the layout ID.
    return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, null, false, component);
  }

  /**
   * Unlike inflate, this inflates nothing; it builds a binding over an existing view.
   */
  public static ActivityCouponPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_coupon_package.
    return (ActivityCouponPackageBinding)bind(component, view, R.layout.activity_coupon_package);
  }
}
