/*
 * Gives typed access to the eleven id-carrying views of dialog_newer_welfare: two TextView
 * buttons, two ImageViews, two LinearLayout containers, two RecyclerViews and three TextViews.
 * Each inflate or bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.dialog_newer_welfare. That helper builds the concrete subclass and passes every view
 * through the constructor. The class sets no text, images, adapters or visibility and only holds
 * references. Showing layoutGiftBag or layoutNoGiftBag, and filling rvRewards and
 * rvRewardsSecondary, happens wherever the binding is used.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Typed holder for the views of dialog_newer_welfare.
 */
public abstract class DialogNewerWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnGameFree;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivGiftIcon;

  @NonNull
  public final android.widget.LinearLayout layoutGiftBag;

  @NonNull
  public final android.widget.LinearLayout layoutNoGiftBag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRewards;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRewardsSecondary;

  @NonNull
  public final android.widget.TextView tvCouponTitle;

  @NonNull
  public final android.widget.TextView tvGiftBagContent;

  @NonNull
  public final android.widget.TextView tvGiftName;

  /**
   * The eleven views arrive in field-name order. A subclass that passed them out of order would
   * put a view in the wrong field without failing whenever the types match, for example by
   * swapping the two RecyclerViews or the three TextViews.
   */
  public DialogNewerWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnGameFree, android.widget.ImageView ivClose, android.widget.ImageView ivGiftIcon, android.widget.LinearLayout layoutGiftBag, android.widget.LinearLayout layoutNoGiftBag, androidx.recyclerview.widget.RecyclerView rvRewards, androidx.recyclerview.widget.RecyclerView rvRewardsSecondary, android.widget.TextView tvCouponTitle, android.widget.TextView tvGiftBagContent, android.widget.TextView tvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGameFree = btnGameFree;
    this.ivClose = ivClose;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutGiftBag = layoutGiftBag;
    this.layoutNoGiftBag = layoutNoGiftBag;
    this.rvRewards = rvRewards;
    this.rvRewardsSecondary = rvRewardsSecondary;
    this.tvCouponTitle = tvCouponTitle;
    this.tvGiftBagContent = tvGiftBagContent;
    this.tvGiftName = tvGiftName;
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With a parent and attachToRoot false, the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_width and layout_height have nothing to resolve against,
    // so the container that receives the view decides its size.
    return ViewDataBinding.<DialogNewerWelfareBinding>inflateInternal(inflater, R.layout.dialog_newer_welfare, null, false, component);
  }

  public static DialogNewerWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the result to this type.
    return (DialogNewerWelfareBinding)bind(component, view, R.layout.dialog_newer_welfare);
  }
}
