/*
 * Declares the typed view handles of the activity_archive_audit_file layout: an action bar, a
 * refresh layout and the list inside it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_archive_audit_file and return the
 * generated subclass. bind wraps a tree that is already inflated. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and then call the deprecated
 * ones.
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
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the activity_archive_audit_file layout: its views that carry ids.
 */
public abstract class ActivityArchiveAuditFileBinding extends ViewDataBinding {
  /**
   * Final and non-null, because the subclass constructor assigns each one once from the views it
   * found by id.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass passes 0 for _localFieldCount, since the layout watches no observable objects.
   */
  protected ActivityArchiveAuditFileBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditFileBinding>inflateInternal(inflater, R.layout.activity_archive_audit_file, root, attachToRoot, component);
  }

  /**
   * Uses no parent and attachToRoot false, so the root is returned detached and has no parent
   * layout params.
   */
  @NonNull
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveAuditFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityArchiveAuditFileBinding>inflateInternal(inflater, R.layout.activity_archive_audit_file, null, false, component);
  }

  public static ActivityArchiveAuditFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fails on the cast if the view was not inflated from activity_archive_audit_file.
   */
  @Deprecated
  public static ActivityArchiveAuditFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArchiveAuditFileBinding)bind(component, view, R.layout.activity_archive_audit_file);
  }
}
