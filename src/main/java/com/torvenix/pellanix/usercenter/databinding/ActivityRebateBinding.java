/*
 * Gives typed access to the action bar, view pager and indicator of the activity_rebate layout,
 * and creates that access in one of two ways. The inflate overloads fill in the default binding
 * component when none is passed, then end in ViewDataBinding.inflateInternal with
 * R.layout.activity_rebate. The bind overloads wrap a view that is already inflated. The
 * constructor only stores the three views it is handed, so the subclass that calls it decides
 * which found view goes into which field.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_rebate.
 */
public abstract class ActivityRebateBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
   * binding may watch; the views arrive already found and cast.
   */
  protected ActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      ViewPager viewPager,
      MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, and may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root view's layout parameters are not resolved against
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRebateBinding>inflateInternal(inflater, R.layout.activity_rebate, null, false, component);
  }

  /**
   * No inflation happens here, so the view must be the root of an activity_rebate layout that was
   * already inflated.
   */
  public static ActivityRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRebateBinding)bind(component, view, R.layout.activity_rebate);
  }
}
