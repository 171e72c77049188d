/*
 * Abstract holder for the my_gift_activity screen layout. It gives direct fields for an action
 * bar, a ViewPager and a MagicIndicator tab strip, plus static factories that inflate the layout
 * or bind to an existing root. Factories without a component argument use DataBindingUtil's
 * default component and hand off to the deprecated overloads. Those pass R.layout.my_gift_activity
 * to the library and cast the result.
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
 * Typed holder for the views of my_gift_activity.
 */
public abstract class MyGiftActivityBinding extends ViewDataBinding {
  /**
   * Each field type must match the view class in the layout, because the subclass casts each
   * located view to these types.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager giftViewPager;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * The subclass supplies the three views in the order actionBar, giftViewPager, tabIndicator.
   */
  protected MyGiftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ViewPager giftViewPager, MagicIndicator tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.giftViewPager = giftViewPager;
    this.tabIndicator = tabIndicator;
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MyGiftActivityBinding)inflateInternal(inflater, R.layout.my_gift_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root is detached, so the caller must attach it.
    return (MyGiftActivityBinding)inflateInternal(inflater, R.layout.my_gift_activity, null, false, component);
  }

  public static MyGiftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGiftActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyGiftActivityBinding)bind(component, view, R.layout.my_gift_activity);
  }
}
