/*
 * Gives typed, non-null access to nineteen views of activity_leading_the_way: a refresh container,
 * a scroll view, two lists, a title bar with its back and title views, and the texts, images and
 * button of the achievement and member sections. It also holds two Bindable variables, a
 * LeadingTheWayVM and a MatisseCallback. Each has a getter here and an abstract setter for the
 * concrete subclass. inflate ends in ViewDataBinding.inflateInternal and bind ends in
 * ViewDataBinding.bind, each with this layout id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.lib.common.base.media.MatisseCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM;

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

  @NonNull
  public final FrameLayout ibBack;

  @NonNull
  public final ImageView ivAchievementHead;

  @NonNull
  public final TextView tvAchievementAmount;

  @NonNull
  public final TextView tvViewDetails;

  @NonNull
  public final TextView tvCardExchangeCenter;

  @NonNull
  public final TextView tvCheckTheDetails;

  @NonNull
  public final TextView tvVipCenter;

  @NonNull
  public final Button buttonBecomeVip;

  @NonNull
  public final TextView tvLimitedTime;

  @NonNull
  public final ImageView ivSpringActivityGoMain;

  @NonNull
  public final TextView tvMonth;

  /**
   * Protected so the concrete subclass can store the value passed to setViewModel. getViewModel
   * returns null until that setter has run.
   */
  @Bindable
  protected LeadingTheWayVM mViewModel;

  /**
   * Stored by the subclass's setListener. It stays null until set, so readers through getListener
   * must allow for null.
   */
  @Bindable
  protected MatisseCallback mListener;

  /**
   * The subclass must pass the views in this parameter order. The assignments below run in a
   * different order, which does not matter because each final field is set exactly once. Several
   * parameters share a type: nine TextViews, three ImageViews and two RecyclerViews. A misordered
   * call therefore still compiles and silently puts one view behind another's field.
   */
  protected ActivityLeadingTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      GradationScrollView scrollView,
      RecyclerView mRecyclerMonthlyAchievement,
      RecyclerView mRecyclerAccumulatedAchievement,
      RelativeLayout titleBar, ImageView backButton, TextView titleTextView, TextView secondaryTextView,
      FrameLayout ibBack, ImageView ivAchievementHead, TextView tvAchievementAmount, TextView tvViewDetails,
      TextView tvCardExchangeCenter, TextView tvCheckTheDetails, TextView tvVipCenter, Button buttonBecomeVip,
      TextView tvLimitedTime, ImageView ivSpringActivityGoMain, TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
    this.secondaryTextView = secondaryTextView;
    this.scrollView = scrollView;
    this.mRecyclerMonthlyAchievement = mRecyclerMonthlyAchievement;
    this.mRecyclerAccumulatedAchievement = mRecyclerAccumulatedAchievement;
    this.ibBack = ibBack;
    this.ivAchievementHead = ivAchievementHead;
    this.tvAchievementAmount = tvAchievementAmount;
    this.tvViewDetails = tvViewDetails;
    this.tvCardExchangeCenter = tvCardExchangeCenter;
    this.tvCheckTheDetails = tvCheckTheDetails;
    this.tvVipCenter = tvVipCenter;
    this.buttonBecomeVip = buttonBecomeVip;
    this.tvLimitedTime = tvLimitedTime;
    this.ivSpringActivityGoMain = ivSpringActivityGoMain;
    this.tvMonth = tvMonth;
  }

  /**
   * Abstract, so the concrete subclass decides how a new view model reaches the views. Null is
   * allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable LeadingTheWayVM viewModel);

  @Nullable
  public LeadingTheWayVM getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel. The subclass stores the listener in mListener and decides when the
   * layout picks it up. Null is allowed.
   */
  public abstract void setListener(@Nullable MatisseCallback listener);

  @Nullable
  public MatisseCallback getListener() {
    return mListener;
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
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent. Neither variable is set yet, so getViewModel and getListener return
    // null until the setters run.
    return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, null, false, component);
  }

  public static ActivityLeadingTheWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadingTheWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_leading_the_way, because the library chooses the
    // concrete binding by this layout id before the cast.
    return (ActivityLeadingTheWayBinding)bind(component, view, R.layout.activity_leading_the_way);
  }
}
