/*
 * Typed entry point for the thematic_details_activity layout; it exposes no child views, only the
 * behaviour inherited from ViewDataBinding. inflate builds the tree from the layout resource, and
 * bind wraps a tree already inflated from it. In both cases ViewDataBinding constructs the
 * concrete subclass for the layout id before the cast here. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of thematic_details_activity.
 */
public abstract class ThematicDetailsActivityBinding extends ViewDataBinding {
  /**
   * There are no view fields, so only the root and the field count are passed on.
   */
  protected ThematicDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root supplies only
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ThematicDetailsActivityBinding)inflateInternal(inflater, R.layout.thematic_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThematicDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return (ThematicDetailsActivityBinding)inflateInternal(inflater, R.layout.thematic_details_activity, null, false, component);
  }

  public static ThematicDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThematicDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ThematicDetailsActivityBinding)bind(component, view, R.layout.thematic_details_activity);
  }
}
