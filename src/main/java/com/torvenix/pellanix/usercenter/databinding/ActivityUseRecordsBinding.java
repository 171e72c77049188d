/*
 * Gives typed access to the use-records screen, whose only view with an id is an action bar. The
 * static inflate methods build the view tree from R.layout.activity_use_records, and bind wraps a
 * tree that already exists; in both cases the concrete subclass fills bmActionBar. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * which does the work.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_use_records.
 */
public abstract class ActivityUseRecordsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar bmActionBar;

  /**
   * Subclasses call this with the action bar they found in the tree. _localFieldCount is the
   * number of observed fields, and the subclass passes 0.
   */
  protected ActivityUseRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar bmActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmActionBar = bmActionBar;
  }

  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUseRecordsBinding>inflateInternal(inflater, R.layout.activity_use_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityUseRecordsBinding>inflateInternal(inflater, R.layout.activity_use_records, null, false, component);
  }

  public static ActivityUseRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the binding class for view. The cast expects view to
    // be the root of an activity_use_records tree.
    return (ActivityUseRecordsBinding)bind(component, view, R.layout.activity_use_records);
  }
}
