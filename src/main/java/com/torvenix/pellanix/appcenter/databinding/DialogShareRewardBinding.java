package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of dialog_share_reward.
 */
public abstract class DialogShareRewardBinding extends ViewDataBinding {
  @NonNull
  public final View clReward;

  @NonNull
  public final View layoutNoWifi;

  @NonNull
  public final View includeNdEmpty;

  @NonNull
  public final TextView tvTitleBmdNumber;

  @NonNull
  public final TextView tvHaveBmdNumber;

  @NonNull
  public final View rbRewardOne;

  @NonNull
  public final EditText etReward;

  @NonNull
  public final View rbRewardTwo;

  @NonNull
  public final View rbRewardThree;

  @NonNull
  public final View rbRewardFour;

  @NonNull
  public final View rbRewardFive;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final Button btnReward;

  protected DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, View clReward, View layoutNoWifi, View includeNdEmpty, TextView tvTitleBmdNumber, TextView tvHaveBmdNumber, View rbRewardOne, EditText etReward, View rbRewardTwo, View rbRewardThree, View rbRewardFour, View rbRewardFive, LinearLayout llReward, Button btnReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReward = clReward;
    this.layoutNoWifi = layoutNoWifi;
    this.includeNdEmpty = includeNdEmpty;
    this.tvTitleBmdNumber = tvTitleBmdNumber;
    this.tvHaveBmdNumber = tvHaveBmdNumber;
    this.rbRewardOne = rbRewardOne;
    this.etReward = etReward;
    this.rbRewardTwo = rbRewardTwo;
    this.rbRewardThree = rbRewardThree;
    this.rbRewardFour = rbRewardFour;
    this.rbRewardFive = rbRewardFive;
    this.llReward = llReward;
    this.btnReward = btnReward;
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogShareRewardBinding)inflateInternal(inflater, R.layout.dialog_share_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DialogShareRewardBinding)inflateInternal(inflater, R.layout.dialog_share_reward, null, false, component);
  }

  public static DialogShareRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareRewardBinding)bind(component, view, R.layout.dialog_share_reward);
  }
}
