/*
 * Abstract binding for the VIP user-center screen. It holds a non-null reference to each view in
 * the layout, including the binding of the included head layout, and a bindable VipCenterVM that a
 * concrete subclass applies through setVm. The static inflate overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal with
 * R.layout.activity_new_vip_user_center. The bind overloads wrap a view that has already been
 * inflated instead of creating a new one.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;

public abstract class ActivityNewVipUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button becomeVipButton;

  @NonNull
  public final LayoutVipCenterHeadBinding headLayout;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView achievementList;

  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final RelativeLayout titleBarContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public VipCenterVM vm;

  /**
   * The subclass supplies the views in this parameter order, after resolving them from its
   * bindings array. _localFieldCount is the number of observed fields passed through to
   * ViewDataBinding.
   */
  public ActivityNewVipUserCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button becomeVipButton, LayoutVipCenterHeadBinding headLayout,
      ImageView vipImage, NestedScrollView nestedView, RecyclerView achievementList,
      RecyclerView privilegeList, RelativeLayout titleBarContainer, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.becomeVipButton = becomeVipButton;
    this.headLayout = headLayout;
    // Registers the included head binding as contained by this one, so the head binding has this
    // binding as its container.
    setContainedBinding(this.headLayout);
    this.vipImage = vipImage;
    this.nestedView = nestedView;
    this.achievementList = achievementList;
    this.privilegeList = privilegeList;
    this.titleBarContainer = titleBarContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Abstract because storing the model and scheduling a rebind is left to the concrete subclass.
   */
  public abstract void setVm(@Nullable VipCenterVM vm);

  @Nullable
  public VipCenterVM getVm() {
    // Returns whatever setVm last stored, or null before any model is set.
    return vm;
  }

  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this overload goes through the component-only overload, so the view is
    // inflated unattached with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so every inflate path meets at
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule: when true and root is non-null, the inflated
    // tree is added to root.
    return ViewDataBinding.<ActivityNewVipUserCenterBinding>inflateInternal(inflater, R.layout.activity_new_vip_user_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ActivityNewVipUserCenterBinding>inflateInternal(inflater, R.layout.activity_new_vip_user_center, null, false, component);
  }

  public static ActivityNewVipUserCenterBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewVipUserCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view with the given layout id and casts the result to this
    // type.
    return (ActivityNewVipUserCenterBinding)bind(component, view, R.layout.activity_new_vip_user_center);
  }
}
