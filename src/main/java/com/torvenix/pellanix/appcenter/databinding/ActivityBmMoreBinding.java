/*
 * Holds the single typed view of the activity_bm_more layout, the action bar, and offers inflate
 * and bind factories for that layout. Every inflate overload reaches inflateInternal with
 * R.layout.activity_bm_more. The overloads without a component fill in DataBindingUtil's default,
 * and the deprecated ones pass the given component through.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_bm_more.
 */
public abstract class ActivityBmMoreBinding extends ViewDataBinding {
  /**
   * The only view exposed; the subclass supplies it from its slot 1.
   */
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The base class sizes its table of observed fields from _localFieldCount.
   */
  protected ActivityBmMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added under root or only takes root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityBmMoreBinding)inflateInternal(inflater, R.layout.activity_bm_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityBmMoreBinding)inflateInternal(inflater, R.layout.activity_bm_more, null, false, component);
  }

  public static ActivityBmMoreBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_bm_more, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup builds the binding for activity_bm_more, then casts the
    // result.
    return (ActivityBmMoreBinding)bind(component, view, R.layout.activity_bm_more);
  }
}
