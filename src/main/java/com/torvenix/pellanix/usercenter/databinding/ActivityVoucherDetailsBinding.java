/*
 * Gives typed access to the voucher-details layout: an action bar, a content container, a header
 * and face-amount area, and detail rows for validity, creation time, requirement, scope, source
 * and introduction, each row having its own container and text view. The constructor only copies
 * the views it is given into the final fields. The static inflate methods build the tree from
 * R.layout.activity_voucher_details, and bind wraps an existing tree; both return the subclass
 * that the base ViewDataBinding creates for that layout id. The class declares no bindable
 * variables, so callers set text and visibility through these fields.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_voucher_details.
 */
public abstract class ActivityVoucherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar bmActionBar;

  /**
   * Holds the detail area; the class itself never changes this view.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RelativeLayout rlVoucherHeader;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final TextView tvUseCondition;

  @NonNull
  public final TextView tvVoucherScope;

  @NonNull
  public final RelativeLayout rlFaceAmount;

  @NonNull
  public final TextView tvFaceAmount;

  @NonNull
  public final LinearLayout llValidTime;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final LinearLayout llCreateTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final LinearLayout llRequirement;

  @NonNull
  public final TextView tvRequirementAmount;

  @NonNull
  public final LinearLayout llSuitScope;

  @NonNull
  public final TextView tvSuitScope;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * The subclass must pass the twenty views in this exact order. Many parameters share a type,
   * such as the LinearLayout rows and the TextViews, so a swap would compile and quietly put a
   * view in the wrong field.
   */
  protected ActivityVoucherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar bmActionBar,
      LinearLayout contentView,
      RelativeLayout rlVoucherHeader,
      TextView tvVoucherName,
      TextView tvUseCondition,
      TextView tvVoucherScope,
      RelativeLayout rlFaceAmount,
      TextView tvFaceAmount,
      LinearLayout llValidTime,
      TextView tvValidTime,
      LinearLayout llCreateTime,
      TextView tvCreateTime,
      LinearLayout llRequirement,
      TextView tvRequirementAmount,
      LinearLayout llSuitScope,
      TextView tvSuitScope,
      LinearLayout llSource,
      TextView tvSource,
      LinearLayout llIntroduce,
      TextView tvIntroduce) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmActionBar = bmActionBar;
    this.contentView = contentView;
    this.rlVoucherHeader = rlVoucherHeader;
    this.tvVoucherName = tvVoucherName;
    this.tvUseCondition = tvUseCondition;
    this.tvVoucherScope = tvVoucherScope;
    this.rlFaceAmount = rlFaceAmount;
    this.tvFaceAmount = tvFaceAmount;
    this.llValidTime = llValidTime;
    this.tvValidTime = tvValidTime;
    this.llCreateTime = llCreateTime;
    this.tvCreateTime = tvCreateTime;
    this.llRequirement = llRequirement;
    this.tvRequirementAmount = tvRequirementAmount;
    this.llSuitScope = llSuitScope;
    this.tvSuitScope = tvSuitScope;
    this.llSource = llSource;
    this.tvSource = tvSource;
    this.llIntroduce = llIntroduce;
    this.tvIntroduce = tvIntroduce;
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the voucher-details layout under root, adding it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, null, false, component);
  }

  public static ActivityVoucherDetailsBinding bind(@NonNull View view) {
    // Wraps a tree that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to choose the binding class. The cast expects view to be
    // the root of an activity_voucher_details tree.
    return (ActivityVoucherDetailsBinding)bind(component, view, R.layout.activity_voucher_details);
  }
}
