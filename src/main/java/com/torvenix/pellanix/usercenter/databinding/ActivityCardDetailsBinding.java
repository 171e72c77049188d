/*
 * Gives typed access to eighteen views of the activity_card_details layout. They run from the
 * content container, through the face value, balance, purchase time, rebate, scope, instructions,
 * introduction and source group texts, to the action bar. Several text views come paired with a
 * LinearLayout or RelativeLayout field of a matching name, such as llSuitScope and tvSuitScope. No
 * variables are declared, so nothing here sets these views. Overloads without a component forward
 * DataBindingUtil's default one to the overloads that call ViewDataBinding with the layout id.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_card_details.
 */
public abstract class ActivityCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardDetailsContent;

  @NonNull
  public final TextView tvFaceValue;

  @NonNull
  public final TextView tvCardSuitScope;

  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final RelativeLayout rlBalanceValue;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final LinearLayout llPurchaseTime;

  @NonNull
  public final TextView tvPurchaseTime;

  /**
   * tvRebate, like tvFaceValue and tvCardSuitScope, has no layout field paired with it.
   */
  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final LinearLayout llSuitScope;

  @NonNull
  public final TextView tvSuitScope;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final LinearLayout llSourceGroup;

  @NonNull
  public final TextView tvSourceGroupName;

  /**
   * Declared last here, whereas the other bindings in this package declare the action bar first.
   */
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Subclasses must pass all eighteen views in this exact order, ending with the action bar.
   * Swapping two views of the same type, such as two TextViews, would compile but store them under
   * the wrong names.
   */
  protected ActivityCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardDetailsContent,
      TextView tvFaceValue,
      TextView tvCardSuitScope,
      RelativeLayout rlBalance,
      RelativeLayout rlBalanceValue,
      TextView tvBalance,
      LinearLayout llPurchaseTime,
      TextView tvPurchaseTime,
      TextView tvRebate,
      LinearLayout llSuitScope,
      TextView tvSuitScope,
      LinearLayout llInstructions,
      TextView tvInstructions,
      LinearLayout llIntroduce,
      TextView tvIntroduce,
      LinearLayout llSourceGroup,
      TextView tvSourceGroupName,
      BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailsContent = cardDetailsContent;
    this.tvFaceValue = tvFaceValue;
    this.tvCardSuitScope = tvCardSuitScope;
    this.rlBalance = rlBalance;
    this.rlBalanceValue = rlBalanceValue;
    this.tvBalance = tvBalance;
    this.llPurchaseTime = llPurchaseTime;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvRebate = tvRebate;
    this.llSuitScope = llSuitScope;
    this.tvSuitScope = tvSuitScope;
    this.llInstructions = llInstructions;
    this.tvInstructions = tvInstructions;
    this.llIntroduce = llIntroduce;
    this.tvIntroduce = tvIntroduce;
    this.llSourceGroup = llSourceGroup;
    this.tvSourceGroupName = tvSourceGroupName;
    this.actionBar = actionBar;
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component and forwards it, so the result matches the four-argument
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root is returned detached, without layout params from
    // a container.
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, null, false, component);
  }

  public static ActivityCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_card_details inflation.
    return (ActivityCardDetailsBinding)bind(component, view, R.layout.activity_card_details);
  }
}
