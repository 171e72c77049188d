/*
 * Exposes the four views of activity_developer, an action bar, an info text, an input field and a
 * commit text, as public final fields. It also gives static entry points that inflate the layout
 * or wrap an existing view. Each overload without a component forwards with DataBindingUtil's
 * default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_developer.
 */
public abstract class ActivityDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar acb;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView btnCommit;

  /**
   * The fields are filled once, here, from views the subclass resolved; _localFieldCount is handed
   * straight to the base class.
   */
  protected ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar acb,
      TextView tvAppInfo,
      EditText etInput,
      TextView btnCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acb = acb;
    this.tvAppInfo = tvAppInfo;
    this.etInput = etInput;
    this.btnCommit = btnCommit;
  }

  /**
   * When root is null, the view gets no parent layout parameters, and attachToRoot cannot attach
   * it anywhere.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_developer and returns the binding created for it.
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, R.layout.activity_developer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always detached: null parent and false.
    return ViewDataBinding.<ActivityDeveloperBinding>inflateInternal(inflater, R.layout.activity_developer, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from this layout, without inflating again.
   */
  public static ActivityDeveloperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_developer.
    return (ActivityDeveloperBinding)bind(component, view, R.layout.activity_developer);
  }
}
