/*
 * Gives typed access to the eight views of the activity_recharge layout: a payment-channel list,
 * the action bar, an amount EditText, an XRadioGroup with a default RadioButton, two TextViews for
 * recharge and service, and an ImageView. The static inflate methods put in the default component
 * when none is given, and then inflate R.layout.activity_recharge through
 * ViewDataBinding.inflateInternal. The bind methods wrap an existing view. The subclass finds and
 * casts the views, and the constructor here only copies them into final fields.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.XRadioGroup;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_recharge.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
  /**
   * Each field is final and filled once, in the constructor, from the matching parameter.
   */
  @NonNull
  public final RecyclerView rvPayChannel;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final XRadioGroup rgAmount;

  @NonNull
  public final RadioButton rbDefaultAmount;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final ImageView ivActivity;

  /**
   * The parameters are positional, so a subclass that swaps two views of the same type, such as
   * btnRecharge and tvService, would silently fill the wrong fields.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPayChannel,
      BamenActionBar actionBar,
      EditText etAmount,
      XRadioGroup rgAmount,
      RadioButton rbDefaultAmount,
      TextView btnRecharge,
      TextView tvService,
      ImageView ivActivity) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPayChannel = rvPayChannel;
    this.actionBar = actionBar;
    this.etAmount = etAmount;
    this.rgAmount = rgAmount;
    this.rbDefaultAmount = rbDefaultAmount;
    this.btnRecharge = btnRecharge;
    this.tvService = tvService;
    this.ivActivity = ivActivity;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed unchanged, so with a parent and attaching the layout is
    // added to that parent.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching means the root's layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
  }

  /**
   * The view must be the root of an activity_recharge layout that was already inflated; no new
   * views are created.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
