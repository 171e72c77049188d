/*
 * Holds typed references to the views of dialog_share_reward, plus two nested bindings,
 * layoutNoWifi and includeNdEmpty, and offers static factories that create or attach the binding.
 * Every inflate overload ends in inflateInternal with R.layout.dialog_share_reward, and both bind
 * overloads end in the base class bind with the same id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views through the protected
 * constructor by position, so its argument order must match the parameter order here.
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

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBinding;
import com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBinding;
import com.torvenix.pellanix.basecommons.weight.ForumRadioGroup;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of dialog_share_reward.
 */
public abstract class DialogShareRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeadContent;

  @NonNull
  public final TextView tvRewardUserName;

  @NonNull
  public final TextView tvRewardPeas;

  @NonNull
  public final ImageView ivHeadClose;

  @NonNull
  public final LinearLayout clReward;

  @NonNull
  public final TextView tvTitleBmdNumber;

  @NonNull
  public final TextView tvHaveBmdNumber;

  @NonNull
  public final ForumRadioGroup rgReward;

  @NonNull
  public final RadioButton rbRewardOne;

  @NonNull
  public final RadioButton rbRewardTwo;

  @NonNull
  public final RadioButton rbRewardThree;

  @NonNull
  public final RadioButton rbRewardFour;

  @NonNull
  public final RadioButton rbRewardFive;

  @NonNull
  public final EditText etRewardOther;

  @NonNull
  public final EditText etReward;

  @NonNull
  public final Button btnReward;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final LinearLayout llReward;

  /**
   * This is a nested binding for an included layout rather than a plain view; the include's own
   * views are reached through it.
   */
  @NonNull
  public final RewardNetWorkErrorBinding layoutNoWifi;

  /**
   * This is also a nested binding; the base class checks its pending state and executes it.
   */
  @NonNull
  public final RewardLoadFailureBinding includeNdEmpty;

  /**
   * Assigns each view once; the fields are final, so a binding never points at a different view
   * later. _localFieldCount passes through to ViewDataBinding unchanged.
   */
  protected DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeadContent, TextView tvRewardUserName, TextView tvRewardPeas, ImageView ivHeadClose, LinearLayout clReward, TextView tvTitleBmdNumber, TextView tvHaveBmdNumber, ForumRadioGroup rgReward, RadioButton rbRewardOne, RadioButton rbRewardTwo, RadioButton rbRewardThree, RadioButton rbRewardFour, RadioButton rbRewardFive, EditText etRewardOther, EditText etReward, Button btnReward, TextView tvReward, LinearLayout llReward, RewardNetWorkErrorBinding layoutNoWifi, RewardLoadFailureBinding includeNdEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadContent = ivHeadContent;
    this.tvRewardUserName = tvRewardUserName;
    this.tvRewardPeas = tvRewardPeas;
    this.ivHeadClose = ivHeadClose;
    this.clReward = clReward;
    this.tvTitleBmdNumber = tvTitleBmdNumber;
    this.tvHaveBmdNumber = tvHaveBmdNumber;
    this.rgReward = rgReward;
    this.rbRewardOne = rbRewardOne;
    this.rbRewardTwo = rbRewardTwo;
    this.rbRewardThree = rbRewardThree;
    this.rbRewardFour = rbRewardFour;
    this.rbRewardFive = rbRewardFive;
    this.etRewardOther = etRewardOther;
    this.etReward = etReward;
    this.btnReward = btnReward;
    this.tvReward = tvReward;
    this.llReward = llReward;
    this.layoutNoWifi = layoutNoWifi;
    this.includeNdEmpty = includeNdEmpty;
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated tree is added to root,
    // as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (DialogShareRewardBinding)inflateInternal(inflater, R.layout.dialog_share_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so a parent's layout params are not applied
    // and the caller must add the root view itself.
    return (DialogShareRewardBinding)inflateInternal(inflater, R.layout.dialog_share_reward, null, false, component);
  }

  public static DialogShareRewardBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view against R.layout.dialog_share_reward and casts the result to this type.
    return (DialogShareRewardBinding)bind(component, view, R.layout.dialog_share_reward);
  }
}
