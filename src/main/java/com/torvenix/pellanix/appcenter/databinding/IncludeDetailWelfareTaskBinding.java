/*
 * Gives typed access to the eighteen views of include_detail_welfare_task: six TextViews, nine
 * LinearLayouts and three plain Views. It also offers static factories that inflate that layout or
 * wrap a view already inflated from it. Each public factory hands the default binding component to
 * a deprecated overload. That overload calls inflateInternal or the library bind with
 * R.layout.include_detail_welfare_task and casts the result to this type. A subclass passes every
 * view through the protected constructor in one fixed parameter order, and the final fields hold
 * them from then on.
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

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of include_detail_welfare_task.
 */
public abstract class IncludeDetailWelfareTaskBinding extends ViewDataBinding {
  /**
   * Typed as TextView. Nothing here sets a listener, so any click handling is attached by the
   * caller.
   */
  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final LinearLayout llAbnormalWelfare;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTimeTask;

  @NonNull
  public final LinearLayout llVoucher;

  @NonNull
  public final LinearLayout llVouchers;

  @NonNull
  public final LinearLayout llWelfareKeyword;

  /**
   * Held as a LinearLayout like most of the containers here. Callers that need its children must
   * look them up through it or through the other fields.
   */
  @NonNull
  public final LinearLayout llWelfareRoot;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final LinearLayout taskLayout;

  /**
   * Typed only as View, so callers get visibility, size and background methods but no text or
   * child methods.
   */
  @NonNull
  public final View taskLineView;

  @NonNull
  public final View taskMarkView;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView tvVoucher;

  @NonNull
  public final TextView tvWelfareKeyword;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout welfareLayout;

  /**
   * The parameter order must match the order in which the subclass passes its slots. Swapping two
   * neighbouring LinearLayout or View parameters in either place would still compile but would
   * point fields at the wrong views. The base constructor runs before any field is set.
   */
  protected IncludeDetailWelfareTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnReceive, LinearLayout llAbnormalWelfare, LinearLayout llTask, LinearLayout llTimeTask, LinearLayout llVoucher, LinearLayout llVouchers, LinearLayout llWelfareKeyword, LinearLayout llWelfareRoot, TextView rewardText, TextView taskDescription, LinearLayout taskLayout, View taskLineView, View taskMarkView, TextView taskTitle, TextView tvVoucher, TextView tvWelfareKeyword, View viewDivider, LinearLayout welfareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReceive = btnReceive;
    this.llAbnormalWelfare = llAbnormalWelfare;
    this.llTask = llTask;
    this.llTimeTask = llTimeTask;
    this.llVoucher = llVoucher;
    this.llVouchers = llVouchers;
    this.llWelfareKeyword = llWelfareKeyword;
    this.llWelfareRoot = llWelfareRoot;
    this.rewardText = rewardText;
    this.taskDescription = taskDescription;
    this.taskLayout = taskLayout;
    this.taskLineView = taskLineView;
    this.taskMarkView = taskMarkView;
    this.taskTitle = taskTitle;
    this.tvVoucher = tvVoucher;
    this.tvWelfareKeyword = tvWelfareKeyword;
    this.viewDivider = viewDivider;
    this.welfareLayout = welfareLayout;
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree. When attachToRoot is true the tree is
    // also added to root.
    return (IncludeDetailWelfareTaskBinding)inflateInternal(inflater, R.layout.include_detail_welfare_task, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with no parent: the XML layout params of the layout's root are not
    // applied until the view is added somewhere.
    return (IncludeDetailWelfareTaskBinding)inflateInternal(inflater, R.layout.include_detail_welfare_task, null, false, component);
  }

  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating. The view must come from
    // include_detail_welfare_task, because the layout id chooses which binding the library builds.
    return (IncludeDetailWelfareTaskBinding)bind(component, view, R.layout.include_detail_welfare_task);
  }
}
