/*
 * Abstract typed holder for activity_recent_updates exposing an action bar and a RecyclerView,
 * both final and set once by the protected constructor. The static inflate overloads resolve the
 * default binding component and inflate R.layout.activity_recent_updates through inflateInternal.
 * bind wraps a tree that is already inflated, and a subclass maps the two views and passes them in
 * constructor order.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_recent_updates.
 */
public abstract class ActivityRecentUpdatesBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The action bar comes first and the recycler second; the subclass must pass them in that order.
   */
  protected ActivityRecentUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller adds the view.
    return (ActivityRecentUpdatesBinding)inflateInternal(inflater, R.layout.activity_recent_updates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the tree is returned detached.
    return (ActivityRecentUpdatesBinding)inflateInternal(inflater, R.layout.activity_recent_updates, null, false, component);
  }

  public static ActivityRecentUpdatesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentUpdatesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class returns for this layout id to the concrete holder.
    return (ActivityRecentUpdatesBinding)bind(component, view, R.layout.activity_recent_updates);
  }
}
