/*
 * Declares the typed view handles of the activity_archive_audit layout and the static entry points
 * that create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_archive_audit, which inflates the layout and returns the generated subclass
 * with these fields filled. bind instead wraps a view tree that was already inflated from this
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so callers use those and leave the deprecated ones aside.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the activity_archive_audit layout: its views that carry ids.
 */
public abstract class ActivityArchiveAuditBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null: the subclass constructor looks the view up by id once, when
   * the binding is built, and the field never changes afterwards.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final FrameLayout flAppList;

  @NonNull
  public final EditText idIbIncludeViewSearchInputKey;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVagueSearch;

  /**
   * _localFieldCount is the number of observable objects the binding watches; the subclass passes
   * 0 because this layout binds none.
   */
  protected ActivityArchiveAuditBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, FrameLayout flAppList, EditText idIbIncludeViewSearchInputKey, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecyclerView rvVagueSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.flAppList = flAppList;
    this.idIbIncludeViewSearchInputKey = idIbIncludeViewSearchInputKey;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvVagueSearch = rvVagueSearch;
  }

  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditBinding>inflateInternal(inflater, R.layout.activity_archive_audit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * parent; this fits setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditBinding>inflateInternal(inflater, R.layout.activity_archive_audit, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_archive_audit layout, because the result is
   * cast to this type.
   */
  public static ActivityArchiveAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveAuditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArchiveAuditBinding)bind(component, view, R.layout.activity_archive_audit);
  }
}
