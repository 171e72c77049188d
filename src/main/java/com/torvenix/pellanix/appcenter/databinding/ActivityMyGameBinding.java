/*
 * Exposes the ViewPager, action bar and MagicIndicator of the activity_my_game layout as typed
 * final fields. Static factories either inflate the layout or bind to an existing root. Every
 * factory reaches the base class with R.layout.activity_my_game, and the non-deprecated ones pass
 * DataBindingUtil's default component. The concrete subclass hands the views in, with the
 * ViewPager first, unlike the order used in activity_home_h5.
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
 * Typed holder for the views of activity_my_game.
 */
public abstract class ActivityMyGameBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The order is ViewPager at slot 1, action bar at slot 2 and MagicIndicator at slot 3. The
   * subclass's casts must follow the same order, or construction fails with a ClassCastException.
   */
  protected ActivityMyGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, BamenActionBar actionBar, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller adds the view.
    return (ActivityMyGameBinding)inflateInternal(inflater, R.layout.activity_my_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, no attachment: the view is returned on its own without parent layout params.
    return (ActivityMyGameBinding)inflateInternal(inflater, R.layout.activity_my_game, null, false, component);
  }

  public static ActivityMyGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only a root view inflated from activity_my_game; the layout id selects the binding
    // to build.
    return (ActivityMyGameBinding)bind(component, view, R.layout.activity_my_game);
  }
}
