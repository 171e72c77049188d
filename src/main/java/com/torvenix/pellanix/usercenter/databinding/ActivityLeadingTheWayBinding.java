package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_leading_the_way.
 */
public abstract class ActivityLeadingTheWayBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView mRecyclerMonthlyAchievement;

  @NonNull
  public final RecyclerView mRecyclerAccumulatedAchievement;

  protected ActivityLeadingTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView,
      RecyclerView mRecyclerMonthlyAchievement,
      RecyclerView mRecyclerAccumulatedAchievement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.mRecyclerMonthlyAchievement = mRecyclerMonthlyAchievement;
    this.mRecyclerAccumulatedAchievement = mRecyclerAccumulatedAchievement;
  }

  @NonNull
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, null, false, component);
  }

  public static ActivityLeadingTheWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadingTheWayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLeadingTheWayBinding)bind(component, view, R.layout.activity_leading_the_way);
  }
}
