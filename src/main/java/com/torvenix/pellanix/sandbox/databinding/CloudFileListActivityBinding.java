/*
 * Gives typed field access to the six views with ids in cloud_file_list_activity: an action bar, a
 * refresh layout around a recycler list, a tips text, and a bottom container with the download
 * button. The inflate overloads build a new tree from that layout, and bind wraps one already
 * built. Each returns the subclass instance the data binding library picks for the layout, with
 * these fields set once in the constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the cloud_file_list_activity layout: its views that carry ids.
 */
public abstract class CloudFileListActivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final AppDetailProgressButton btDownAndStart;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView recyclerViewCloud;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTips;

  /**
   * Subclasses must pass views in this alphabetical order. _localFieldCount is the number of
   * observable slots ViewDataBinding keeps.
   */
  protected CloudFileListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, AppDetailProgressButton btDownAndStart, LinearLayout llBottomContainer, RecyclerView recyclerViewCloud, SmartRefreshLayout refreshLayout, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btDownAndStart = btDownAndStart;
    this.llBottomContainer = llBottomContainer;
    this.recyclerViewCloud = recyclerViewCloud;
    this.refreshLayout = refreshLayout;
    this.tvTips = tvTips;
  }

  /**
   * Forwards to the component-taking form with the default binding component. attachToRoot decides
   * whether the new tree is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudFileListActivityBinding>inflateInternal(inflater, R.layout.cloud_file_list_activity, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudFileListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudFileListActivityBinding>inflateInternal(inflater, R.layout.cloud_file_list_activity, null, false, component);
  }

  /**
   * Expects a view inflated from cloud_file_list_activity, and wraps it with the default
   * component.
   */
  public static CloudFileListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudFileListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudFileListActivityBinding)bind(component, view, R.layout.cloud_file_list_activity);
  }
}
