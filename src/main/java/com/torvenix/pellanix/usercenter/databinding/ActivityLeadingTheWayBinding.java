package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_leading_the_way.
 */
public abstract class ActivityLeadingTheWayBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GradationScrollView scrollView;

  @NonNull
  public final RecyclerView mRecyclerMonthlyAchievement;

  @NonNull
  public final RecyclerView mRecyclerAccumulatedAchievement;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView secondaryTextView;

  protected ActivityLeadingTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      GradationScrollView scrollView,
      RecyclerView mRecyclerMonthlyAchievement,
      RecyclerView mRecyclerAccumulatedAchievement,
      RelativeLayout titleBar, ImageView backButton, TextView titleTextView, TextView secondaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
    this.secondaryTextView = secondaryTextView;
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
