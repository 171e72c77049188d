/*
 * Binding type for item_game_search that exposes no view fields, only static factories that
 * inflate the layout or attach to a view already inflated from it. The public overloads pass the
 * default binding component to deprecated overloads. Those call inflateInternal or bind with
 * R.layout.item_game_search and cast the result to this type. The layout's content is reachable
 * only through the binding's root view.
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
 * Typed holder for the views of item_game_search.
 */
public abstract class ItemGameSearchBinding extends ViewDataBinding {
  /**
   * No views are passed because the binding captures no views with ids from this layout.
   */
  protected ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot true also adds the inflated tree to it.
    return (ItemGameSearchBinding)inflateInternal(inflater, R.layout.item_game_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent, and the root is not attached anywhere.
    return (ItemGameSearchBinding)inflateInternal(inflater, R.layout.item_game_search, null, false, component);
  }

  public static ItemGameSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing. The view must already come from item_game_search, whose layout id picks
    // the binding.
    return (ItemGameSearchBinding)bind(component, view, R.layout.item_game_search);
  }
}
