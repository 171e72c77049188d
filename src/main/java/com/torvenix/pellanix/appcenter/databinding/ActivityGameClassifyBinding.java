/*
 * Exposes three views of activity_game_classify as public final fields: an action bar, a
 * LinearLayout and a FrameLayout. Static inflate and bind factories create or attach the binding
 * for that layout. The variants without a component supply DataBindingUtil's default component to
 * the deprecated variants. Those call inflateInternal or ViewDataBinding.bind and cast the result.
 * The constructor assigns each view once, from views a subclass has already located.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_game_classify.
 */
public abstract class ActivityGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout llGameClassify;

  /**
   * Parameter order matches the subclass's bindings slots 1 to 3.
   */
  protected ActivityGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, LinearLayout contentLayout, FrameLayout llGameClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.llGameClassify = llGameClassify;
  }

  /**
   * A non-null root supplies layout params and, with attachToRoot true, becomes the parent.
   */
  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.activity_game_classify producing a binding of this type.
    return (ActivityGameClassifyBinding)inflateInternal(inflater, R.layout.activity_game_classify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false keep the inflated view detached.
    return (ActivityGameClassifyBinding)inflateInternal(inflater, R.layout.activity_game_classify, null, false, component);
  }

  /**
   * For a view already inflated from activity_game_classify.
   */
  public static ActivityGameClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind expects the component before the view.
    return (ActivityGameClassifyBinding)bind(component, view, R.layout.activity_game_classify);
  }
}
