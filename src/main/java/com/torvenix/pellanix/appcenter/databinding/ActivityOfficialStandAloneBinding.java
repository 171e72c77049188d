/*
 * Abstract typed holder for activity_official_stand_alone: a RecyclerView, a SmartRefreshLayout
 * and an action bar, final and set once in the protected constructor. The inflate overloads
 * resolve the default component and inflate R.layout.activity_official_stand_alone through
 * inflateInternal. bind wraps an already inflated tree of that layout. A subclass maps the views
 * and calls the constructor in the declared order.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_official_stand_alone.
 */
public abstract class ActivityOfficialStandAloneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The recycler comes first and the action bar last, matching the subclass's slots 1, 2 and 3;
   * callers must keep that order.
   */
  protected ActivityOfficialStandAloneBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Resolves the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller adds the view.
    return (ActivityOfficialStandAloneBinding)inflateInternal(inflater, R.layout.activity_official_stand_alone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the returned tree stands alone.
    return (ActivityOfficialStandAloneBinding)inflateInternal(inflater, R.layout.activity_official_stand_alone, null, false, component);
  }

  public static ActivityOfficialStandAloneBinding bind(@NonNull View view) {
    // For a tree that is already inflated; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfficialStandAloneBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class returns for this layout id to the concrete holder type.
    return (ActivityOfficialStandAloneBinding)bind(component, view, R.layout.activity_official_stand_alone);
  }
}
