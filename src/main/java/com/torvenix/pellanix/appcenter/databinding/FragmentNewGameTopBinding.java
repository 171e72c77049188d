/*
 * Exposes the refresh layout and recycler view of fragment_new_game_top as final typed fields,
 * with static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_new_game_top. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one. A
 * subclass must supply both views to the constructor, because the final fields are assigned only
 * there.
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
 * Typed holder for the views of fragment_new_game_top.
 */
public abstract class FragmentNewGameTopBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout newGameTopRefreshLayout;

  @NonNull
  public final RecyclerView newGameTopRecyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the two views are stored as given.
   */
  protected FragmentNewGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout newGameTopRefreshLayout, RecyclerView newGameTopRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameTopRefreshLayout = newGameTopRefreshLayout;
    this.newGameTopRecyclerView = newGameTopRecyclerView;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentNewGameTopBinding)inflateInternal(inflater, R.layout.fragment_new_game_top, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentNewGameTopBinding)inflateInternal(inflater, R.layout.fragment_new_game_top, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentNewGameTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewGameTopBinding)bind(component, view, R.layout.fragment_new_game_top);
  }
}
