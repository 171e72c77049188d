/*
 * Gives typed access to the views of activity_game_exchange_code, either by inflating the layout
 * or by binding a view already inflated from it. Every inflate and bind overload ends in a
 * ViewDataBinding static helper keyed by R.layout.activity_game_exchange_code. The concrete
 * subclass built there supplies each view reference through the constructor. The fields are final
 * and set once, so they keep pointing at the same views for the binding's lifetime.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Typed holder for the views of activity_game_exchange_code; includeAppInfo is the binding of the
 * included include_game_exchange_code_info.
 */
public abstract class ActivityGameExchangeCodeBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

  /**
   * This is a nested binding rather than a plain view, so the included layout's own views are
   * reached through its fields. Its rebinding is driven from the outer binding.
   */
  @NonNull
  public final IncludeGameExchangeCodeInfoBinding includeAppInfo;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView tvExchangeCode;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvInstructions;

  /**
   * Called by the concrete subclass with views already resolved from the layout. _localFieldCount
   * is handed to ViewDataBinding to size its table of observed fields; the subclass passes 1, for
   * the include.
   */
  public ActivityGameExchangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, IncludeGameExchangeCodeInfoBinding includeAppInfo, android.widget.TextView tvCopy, android.widget.TextView tvDownload, android.widget.TextView tvExchangeCode, android.widget.TextView tvGiftName, android.widget.TextView tvInstructions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.includeAppInfo = includeAppInfo;
    this.tvCopy = tvCopy;
    this.tvDownload = tvDownload;
    this.tvExchangeCode = tvExchangeCode;
    this.tvGiftName = tvGiftName;
    this.tvInstructions = tvInstructions;
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is whatever was registered through
    // DataBindingUtil, if anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_game_exchange_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_* attributes have no container to resolve
    // against and the view is returned unattached.
    return ViewDataBinding.<ActivityGameExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_game_exchange_code, null, false, component);
  }

  public static ActivityGameExchangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameExchangeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding created for this layout id is narrowed to this type, so the view must come from
    // activity_game_exchange_code.
    return (ActivityGameExchangeCodeBinding)bind(component, view, R.layout.activity_game_exchange_code);
  }
}
