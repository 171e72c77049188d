/*
 * Abstract typed holder for the activity_new_game layout: an action bar, a MagicIndicator and a
 * ViewPager, each set once by the constructor. The static inflate overloads fill in the default
 * binding component and hand the layout id to inflateInternal, while bind attaches a holder to a
 * tree that is already inflated. A subclass supplies the three views in constructor order.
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
 * Typed holder for the views of activity_new_game.
 */
public abstract class ActivityNewGameBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicatorNewGame;

  @NonNull
  public final ViewPager newGameViewPager;

  /**
   * The subclass passes these views from its slots 1 to 3 in exactly this order; zero local fields
   * means nothing observable is tracked.
   */
  protected ActivityNewGameBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, MagicIndicator magicIndicatorNewGame, ViewPager newGameViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicatorNewGame = magicIndicatorNewGame;
    this.newGameViewPager = newGameViewPager;
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityNewGameBinding)inflateInternal(inflater, R.layout.activity_new_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree gets no parent and is not attached, so the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityNewGameBinding)inflateInternal(inflater, R.layout.activity_new_game, null, false, component);
  }

  /**
   * Works on a view that is already inflated, reusing the default component the same way the
   * inflate overloads do.
   */
  public static ActivityNewGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind call is cast to this type, with R.layout.activity_new_game
    // naming the expected layout.
    return (ActivityNewGameBinding)bind(component, view, R.layout.activity_new_game);
  }
}
