/*
 * Exposes the six views of activity_drafts as public final fields: an action bar, a recycler view,
 * a bottom divider view, a bottom bar with select-all and delete buttons. Static inflate and bind
 * factories create the binding for that layout. The variants without a component pass
 * DataBindingUtil's default component to the deprecated variants. Those call inflateInternal or
 * ViewDataBinding.bind and cast the result. The constructor stores each view once, from views a
 * subclass has already located.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_drafts.
 */
public abstract class ActivityDraftsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnDelete;

  /**
   * Parameter order follows the subclass's bindings array, slots 1 to 6 in sequence.
   */
  protected ActivityDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView, View bottomLine, LinearLayout bottomBar, Button btnSelectAll, Button btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.bottomLine = bottomLine;
    this.bottomBar = bottomBar;
    this.btnSelectAll = btnSelectAll;
    this.btnDelete = btnDelete;
  }

  /**
   * A non-null root gives layout params, and with attachToRoot true it also receives the inflated
   * view as a child.
   */
  @NonNull
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.activity_drafts producing a binding of this type.
    return (ActivityDraftsBinding)inflateInternal(inflater, R.layout.activity_drafts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root view stays unattached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false keeps the inflated view detached.
    return (ActivityDraftsBinding)inflateInternal(inflater, R.layout.activity_drafts, null, false, component);
  }

  /**
   * For a view already inflated from activity_drafts.
   */
  public static ActivityDraftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind expects the component before the view.
    return (ActivityDraftsBinding)bind(component, view, R.layout.activity_drafts);
  }
}
