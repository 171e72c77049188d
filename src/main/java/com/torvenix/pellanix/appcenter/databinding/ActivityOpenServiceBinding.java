/*
 * Abstract typed holder for activity_open_service: an action bar, a MagicIndicator and a
 * ViewPager, each final and set once by the protected constructor. The inflate overloads fill in
 * the default binding component and inflate R.layout.activity_open_service through
 * inflateInternal. bind wraps a tree that is already inflated. A subclass maps the three views and
 * passes them in constructor order.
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
 * Typed holder for the views of activity_open_service.
 */
public abstract class ActivityOpenServiceBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar abActionBar;

  @NonNull
  public final MagicIndicator magicIndicatorOpenService;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass supplies slots 1, 2 and 3 in this order; zero local fields means nothing
   * observable is tracked.
   */
  protected ActivityOpenServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar abActionBar, MagicIndicator magicIndicatorOpenService, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abActionBar = abActionBar;
    this.magicIndicatorOpenService = magicIndicatorOpenService;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; the caller adds the view.
    return (ActivityOpenServiceBinding)inflateInternal(inflater, R.layout.activity_open_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is returned detached, with null parent and false attach.
    return (ActivityOpenServiceBinding)inflateInternal(inflater, R.layout.activity_open_service, null, false, component);
  }

  public static ActivityOpenServiceBinding bind(@NonNull View view) {
    // For a view that is already inflated; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id to the concrete holder.
    return (ActivityOpenServiceBinding)bind(component, view, R.layout.activity_open_service);
  }
}
