/*
 * Holds typed references to the action bar, refresh layout and recycler view of
 * activity_reward_record, and offers static ways to obtain them. The inflate overloads create that
 * layout, and the bind overloads attach to a view already inflated from it. Overloads without a
 * component fall back to DataBindingUtil's default component, each path casts the library's result
 * to this type, and a subclass constructor fills the final fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_reward_record.
 */
public abstract class ActivityRewardRecordBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes in the views it located, and _localFieldCount tells ViewDataBinding how
   * many observed fields this binding tracks.
   */
  protected ActivityRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityRewardRecordBinding)inflateInternal(inflater, R.layout.activity_reward_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached and its layout_
    // attributes are not resolved against any parent until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityRewardRecordBinding)inflateInternal(inflater, R.layout.activity_reward_record, null, false, component);
  }

  public static ActivityRewardRecordBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_reward_record, and takes the component from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRewardRecordBinding)bind(component, view, R.layout.activity_reward_record);
  }
}
