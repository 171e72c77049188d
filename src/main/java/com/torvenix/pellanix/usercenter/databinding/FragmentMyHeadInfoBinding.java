package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MineHeadVM;

/**
 * Holds the views of fragment_my_head_info.
 */
public abstract class FragmentMyHeadInfoBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final ImageView ivCenterDot;

  @NonNull
  public final ImageView ivGameDot;

  @NonNull
  public final ImageView ivExtraDot;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvBindTel;

  @NonNull
  public final ImageView ivAccountFlag;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBackground;

  @NonNull
  public final TextView tvRealName;

  @Bindable
  protected MineHeadVM mViewModel;

  protected FragmentMyHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      TextView tvMessageCount,
      ImageView ivCenterDot,
      ImageView ivGameDot,
      ImageView ivExtraDot,
      TextView tvNickname,
      TextView tvBindTel,
      ImageView ivAccountFlag,
      TextView tvAccount,
      ImageView ivAvatar,
      ImageView ivAvatarBackground,
      TextView tvRealName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.tvMessageCount = tvMessageCount;
    this.ivCenterDot = ivCenterDot;
    this.ivGameDot = ivGameDot;
    this.ivExtraDot = ivExtraDot;
    this.tvNickname = tvNickname;
    this.tvBindTel = tvBindTel;
    this.ivAccountFlag = ivAccountFlag;
    this.tvAccount = tvAccount;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBackground = ivAvatarBackground;
    this.tvRealName = tvRealName;
  }

  public abstract void setViewModel(@Nullable MineHeadVM viewModel);

  @Nullable
  public MineHeadVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
    return ViewDataBinding.<FragmentMyHeadInfoBinding>inflateInternal(inflater, R.layout.fragment_my_head_info, null, false, component);
  }

  public static FragmentMyHeadInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyHeadInfoBinding)bind(component, view, R.layout.fragment_my_head_info);
  }
}
