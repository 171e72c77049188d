/*
 * Holds the twenty-five views of fragment_my_head_info as final fields, together with a bindable
 * MineHeadVM reference. The views are the message and setting texts, the avatar and nickname, the
 * account lines, three clickable entries with their count texts, the VIP entries and several dot
 * and red-point images. Factories inflate that layout or bind an existing tree through the data
 * binding library, which picks the subclass by layout id. The subclass assigns the views through
 * the constructor and implements setViewModel, which stores mViewModel and schedules a rebind.
 * Until setViewModel is called the view model is null.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MineHeadVM;

/**
 * Holds the views of fragment_my_head_info.
 */
public abstract class FragmentMyHeadInfoBinding extends ViewDataBinding {
  /**
   * Fields follow the same order as binding slots 1 to 25 in the subclass constructor.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final ImageView ivSettingRedPoint;

  @NonNull
  public final ImageView ivCenterDot;

  @NonNull
  public final ImageView ivAvatarBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivAccountFlag;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBindTel;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final LinearLayout llBmb;

  @NonNull
  public final TextView tvBmbCount;

  @NonNull
  public final ImageView ivBmbRedPoint;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final ImageView ivCardRedPoint;

  @NonNull
  public final LinearLayout llBmd;

  @NonNull
  public final TextView tvBmdCount;

  @NonNull
  public final LinearLayout llVipCenter;

  @NonNull
  public final ImageView ivGameDot;

  @NonNull
  public final ImageView ivVipRedPoint;

  @NonNull
  public final ImageView ivExtraDot;

  @Bindable
  protected MineHeadVM mViewModel;

  /**
   * The arguments are positional and many share a type, so their order must match the order in
   * which the subclass casts its slots. Swapping two TextViews would still compile but would wire
   * the wrong views.
   */
  protected FragmentMyHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage,
      TextView tvMessageCount,
      TextView tvSetting,
      ImageView ivSettingRedPoint,
      ImageView ivCenterDot,
      ImageView ivAvatarBackground,
      ImageView ivAvatar,
      TextView tvNickname,
      ImageView ivVip,
      ImageView ivAccountFlag,
      TextView tvAccount,
      TextView tvBindTel,
      TextView tvRealName,
      LinearLayout llBmb,
      TextView tvBmbCount,
      ImageView ivBmbRedPoint,
      LinearLayout llCard,
      TextView tvCardCount,
      ImageView ivCardRedPoint,
      LinearLayout llBmd,
      TextView tvBmdCount,
      LinearLayout llVipCenter,
      ImageView ivGameDot,
      ImageView ivVipRedPoint,
      ImageView ivExtraDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvSetting = tvSetting;
    this.ivSettingRedPoint = ivSettingRedPoint;
    this.ivCenterDot = ivCenterDot;
    this.ivAvatarBackground = ivAvatarBackground;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.ivVip = ivVip;
    this.ivAccountFlag = ivAccountFlag;
    this.tvAccount = tvAccount;
    this.tvBindTel = tvBindTel;
    this.tvRealName = tvRealName;
    this.llBmb = llBmb;
    this.tvBmbCount = tvBmbCount;
    this.ivBmbRedPoint = ivBmbRedPoint;
    this.llCard = llCard;
    this.tvCardCount = tvCardCount;
    this.ivCardRedPoint = ivCardRedPoint;
    this.llBmd = llBmd;
    this.tvBmdCount = tvBmdCount;
    this.llVipCenter = llVipCenter;
    this.ivGameDot = ivGameDot;
    this.ivVipRedPoint = ivVipRedPoint;
    this.ivExtraDot = ivExtraDot;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; passing null removes the
   * click handlers on the next pass.
   */
  public abstract void setViewModel(@Nullable MineHeadVM viewModel);

  @Nullable
  public MineHeadVM getViewModel() {
    // Returns the last value passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyHeadInfoBinding>inflateInternal(inflater, R.layout.fragment_my_head_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached.
    return ViewDataBinding.<FragmentMyHeadInfoBinding>inflateInternal(inflater, R.layout.fragment_my_head_info, null, false, component);
  }

  public static FragmentMyHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from fragment_my_head_info.
    return (FragmentMyHeadInfoBinding)bind(component, view, R.layout.fragment_my_head_info);
  }
}
