/*
 * Exposes the two views with ids in player_archive_fragment, a SmartRefreshLayout and a recycler
 * list, as final fields. inflate creates that layout's tree, optionally under a parent, and bind
 * wraps a tree already inflated. The forms without a component use DataBindingUtil's default, and
 * the data binding library supplies the concrete subclass.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the player_archive_fragment layout: its views that carry ids.
 */
public abstract class PlayerArchiveFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass recyclerView first and refreshLayout second, matching the parameter order
   * here.
   */
  protected PlayerArchiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * With attachToRoot true, the new tree becomes a child of root; with false, root is kept for
   * layout parameters only.
   */
  @NonNull
  public static PlayerArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerArchiveFragmentBinding>inflateInternal(inflater, R.layout.player_archive_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the caller attaches getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayerArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerArchiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlayerArchiveFragmentBinding>inflateInternal(inflater, R.layout.player_archive_fragment, null, false, component);
  }

  /**
   * Expects a view inflated from player_archive_fragment.
   */
  public static PlayerArchiveFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerArchiveFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlayerArchiveFragmentBinding)bind(component, view, R.layout.player_archive_fragment);
  }
}
