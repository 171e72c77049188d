/*
 * Abstract binding for layout_vip_center_head, with final fields for the avatar, nickname, VIP
 * value, upgrade, upgrade-explanation and intro views, plus a VipCenterVM variable. The subclass
 * implements setVm, which stores mVm and schedules a rebind. getVm returns whatever was last set,
 * possibly null. The static inflate and bind overloads route to the library with this layout id.
 */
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
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;

/**
 * Holds the views of layout_vip_center_head.
 */
public abstract class LayoutVipCenterHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipValue;

  @NonNull
  public final TextView tvVipUpgrade;

  @NonNull
  public final TextView tvVipUpgradeExplain;

  @NonNull
  public final TextView tvVipIntro;

  @Bindable
  protected VipCenterVM mVm;

  protected LayoutVipCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView tvNickname,
      TextView tvVipValue,
      TextView tvVipUpgrade,
      TextView tvVipUpgradeExplain,
      TextView tvVipIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.tvNickname = tvNickname;
    this.tvVipValue = tvVipValue;
    this.tvVipUpgrade = tvVipUpgrade;
    this.tvVipUpgradeExplain = tvVipUpgradeExplain;
    this.tvVipIntro = tvVipIntro;
  }

  /**
   * In the subclass, a null vm makes the next pass empty the four bound texts and remove the intro
   * click listener.
   */
  public abstract void setVm(@Nullable VipCenterVM vm);

  @Nullable
  public VipCenterVM getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutVipCenterHeadBinding>inflateInternal(inflater, R.layout.layout_vip_center_head, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVipCenterHeadBinding>inflateInternal(inflater, R.layout.layout_vip_center_head, null, false, component);
  }

  public static LayoutVipCenterHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVipCenterHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to succeed.
    return (LayoutVipCenterHeadBinding)bind(component, view, R.layout.layout_vip_center_head);
  }
}
