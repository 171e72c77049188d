/*
 * Gives typed access to the boutique home layout: a RecyclerView, a SmartRefreshLayout, two
 * ImageViews and a plain View, plus static inflate and bind helpers. Overloads without a component
 * use DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.fragment_home_boutique and cast the result. The subclass
 * passes the five views through the protected constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_home_boutique.
 */
public abstract class FragmentHomeBoutiqueBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivWish;

  @NonNull
  public final ImageView ivCloseWish;

  /**
   * Declared as a plain View, so methods of a more specific type need a cast.
   */
  @NonNull
  public final View rlWish;

  /**
   * Arguments follow the order recyclerView, refreshLayout, ivWish, ivCloseWish, rlWish, taken by
   * the subclass from bindings slots 1 to 5.
   */
  protected FragmentHomeBoutiqueBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ImageView ivWish, ImageView ivCloseWish, View rlWish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.ivWish = ivWish;
    this.ivCloseWish = ivCloseWish;
    this.rlWish = rlWish;
  }

  @NonNull
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBoutiqueBinding)inflateInternal(inflater, R.layout.fragment_home_boutique, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBoutiqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller receives a detached root to add
    // itself.
    return (FragmentHomeBoutiqueBinding)inflateInternal(inflater, R.layout.fragment_home_boutique, null, false, component);
  }

  public static FragmentHomeBoutiqueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBoutiqueBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view that is the root of this layout, so the layout-id lookup returns this
    // binding type.
    return (FragmentHomeBoutiqueBinding)bind(component, view, R.layout.fragment_home_boutique);
  }
}
