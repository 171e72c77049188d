/*
 * Provides typed access to the icon, keyword container, name and tags views of
 * include_game_exchange_code_info, assigned once in the constructor. Instances come from the
 * static factories. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.include_game_exchange_code_info, and bind attaches to a view tree already built from
 * that layout. Overloads that omit the component delegate to their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of include_game_exchange_code_info, the app row of the exchange code page.
 */
public abstract class IncludeGameExchangeCodeInfoBinding extends ViewDataBinding {
  /**
   * A BmRoundCardImageView from the app's basecommons package, not a framework ImageView.
   */
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon;

  @NonNull
  public final android.widget.LinearLayout llKeywords;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvTags;

  /**
   * The subclass supplies the views in field order. _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  public IncludeGameExchangeCodeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppIcon, android.widget.LinearLayout llKeywords, android.widget.TextView tvAppName, android.widget.TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.llKeywords = llKeywords;
    this.tvAppName = tvAppName;
    this.tvTags = tvTags;
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that is set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is inserted into root. With false, root is used only for
    // layout params.
    return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, null, false, component);
  }

  public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (IncludeGameExchangeCodeInfoBinding)bind(component, view, R.layout.include_game_exchange_code_info);
  }
}
