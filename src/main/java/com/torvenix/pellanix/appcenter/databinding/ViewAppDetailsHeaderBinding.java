/*
 * Gives typed access to the fifteen views of the app details header layout and to its view model,
 * and creates bindings for that layout. The constructor stores each view passed in by the concrete
 * subclass in a final field, so the references never change for the binding's life. Every inflate
 * and bind overload ends in the base class's inflateInternal or bind with
 * R.layout.view_app_details_header and casts the result. setVm is left to the subclass, which
 * stores the model and schedules the click handlers to be rebound.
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

import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of view_app_details_header.
 */
public abstract class ViewAppDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FlowLineNewLinLayout tvAppDetailsKeyWork;

  @NonNull
  public final FlowLineNewLinLayout tvAppDetailsTag;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final BmRoundCardBigImageView ivAppIcon;

  @NonNull
  public final TextView tvAppMark;

  @NonNull
  public final TextView tvAppMarkHint;

  @NonNull
  public final TextView tvDownCount;

  @NonNull
  public final TextView tvAppDiscount;

  @NonNull
  public final TextView tvDegreeHeat;

  @NonNull
  public final TextView tvShareStatus;

  @NonNull
  public final TextView tvMyShareGameUpdate;

  @NonNull
  public final TextView tvAppointmentOfficial;

  @NonNull
  public final TextView tvApplyRebate;

  @NonNull
  public final TextView tvAutoRebate;

  @Bindable
  protected com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM mVm;

  protected ViewAppDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLineNewLinLayout tvAppDetailsKeyWork, FlowLineNewLinLayout tvAppDetailsTag, TextView tvAppName, TextView tvAppSize, BmRoundCardBigImageView ivAppIcon, TextView tvAppMark, TextView tvAppMarkHint, TextView tvDownCount, TextView tvAppDiscount, TextView tvDegreeHeat, TextView tvShareStatus, TextView tvMyShareGameUpdate, TextView tvAppointmentOfficial, TextView tvApplyRebate, TextView tvAutoRebate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppDetailsKeyWork = tvAppDetailsKeyWork;
    this.tvAppDetailsTag = tvAppDetailsTag;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.ivAppIcon = ivAppIcon;
    this.tvAppMark = tvAppMark;
    this.tvAppMarkHint = tvAppMarkHint;
    this.tvDownCount = tvDownCount;
    this.tvAppDiscount = tvAppDiscount;
    this.tvDegreeHeat = tvDegreeHeat;
    this.tvShareStatus = tvShareStatus;
    this.tvMyShareGameUpdate = tvMyShareGameUpdate;
    this.tvAppointmentOfficial = tvAppointmentOfficial;
    this.tvApplyRebate = tvApplyRebate;
    this.tvAutoRebate = tvAutoRebate;
  }

  public abstract void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM vm);

  /**
   * Null until setVm is given a model, and null again after setVm(null).
   */
  @Nullable
  public com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. Root also supplies the inflated view's layout params, and
   * with a null root the attach flag has no effect.
   */
  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal returns a ViewDataBinding for the inflated layout; the cast narrows it to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ViewAppDetailsHeaderBinding)inflateInternal(inflater, R.layout.view_app_details_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * somewhere.
   */
  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewAppDetailsHeaderBinding)inflateInternal(inflater, R.layout.view_app_details_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_app_details_header rather than inflating a new one.
   */
  public static ViewAppDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAppDetailsHeaderBinding)bind(component, view, R.layout.view_app_details_header);
  }
}
