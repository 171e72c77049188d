/*
 * Exposes the SmartRefreshLayout and RecyclerView of fragment_new_game_start as typed fields, and
 * supplies static factories that inflate the layout or bind an existing root. Each factory reaches
 * the base class's inflateInternal or bind with R.layout.fragment_new_game_start. When the caller
 * gives no component, the factory fills in DataBindingUtil.getDefaultComponent(). The fields are
 * final and get their values only through the protected constructor, which a concrete subclass
 * calls with the views it has located.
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

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_new_game_start.
 */
public abstract class FragmentNewGameStartBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout newGameRefreshLayout;

  @NonNull
  public final RecyclerView newGameRecyclerView;

  /**
   * Takes the refresh layout first and the list second; a subclass must pass the located views in
   * exactly this order.
   */
  protected FragmentNewGameStartBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout newGameRefreshLayout, RecyclerView newGameRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameRefreshLayout = newGameRefreshLayout;
    this.newGameRecyclerView = newGameRecyclerView;
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentNewGameStartBinding)inflateInternal(inflater, R.layout.fragment_new_game_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no layout parameters come from a parent
    // and the caller attaches the root itself.
    return (FragmentNewGameStartBinding)inflateInternal(inflater, R.layout.fragment_new_game_start, null, false, component);
  }

  public static FragmentNewGameStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewGameStartBinding)bind(component, view, R.layout.fragment_new_game_start);
  }
}
