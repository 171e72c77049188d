/*
 * Holds the action bar and the fragment container of activity_message_sub_list, and supplies
 * factories for inflating or binding that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which name the layout id.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_message_sub_list.
 */
public abstract class ActivityMessageSubListBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Called by the concrete binding with the views already found; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityMessageSubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the new view is added to
    // root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageSubListBinding>inflateInternal(inflater, R.layout.activity_message_sub_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityMessageSubListBinding>inflateInternal(inflater, R.layout.activity_message_sub_list, null, false, component);
  }

  public static ActivityMessageSubListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSubListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under this layout id; the cast assumes the view came from this
    // layout.
    return (ActivityMessageSubListBinding)bind(component, view, R.layout.activity_message_sub_list);
  }
}
