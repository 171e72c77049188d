/*
 * Gives typed, non-null access to six views of activity_inviting_friends, plus the
 * InvitingFriendsObservable those views show. inflate ends in ViewDataBinding.inflateInternal and
 * bind ends in ViewDataBinding.bind, each with this layout id. Both yield a concrete subclass that
 * sets the final view fields here. The observable is held in mInviting and read through
 * getInviting. Writing it goes through the abstract setInviting, which the subclass implements to
 * register for changes and schedule a rebind.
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
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable;

/**
 * Holds the views of activity_inviting_friends and the observable they bind to.
 */
public abstract class ActivityInvitingFriendsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ImageView ivHeadPage;

  @NonNull
  public final TextView tvIncomeDetails;

  @NonNull
  public final TextView tvInvitingIntroduce;

  @NonNull
  public final TextView txtInvitingCount;

  @NonNull
  public final TextView txtInvitingMoney;

  /**
   * The Bindable mark ties this property to BR.inviting. Assigning it directly skips the
   * registration and rebind that the subclass's setInviting performs.
   */
  @Bindable
  protected InvitingFriendsObservable mInviting;

  /**
   * Subclasses must keep this order. tvIncomeDetails, tvInvitingIntroduce, txtInvitingCount and
   * txtInvitingMoney are all TextView, so a swap compiles but shows values in the wrong place.
   */
  protected ActivityInvitingFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      ImageView ivHeadPage,
      TextView tvIncomeDetails,
      TextView tvInvitingIntroduce,
      TextView txtInvitingCount,
      TextView txtInvitingMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.ivHeadPage = ivHeadPage;
    this.tvIncomeDetails = tvIncomeDetails;
    this.tvInvitingIntroduce = tvInvitingIntroduce;
    this.txtInvitingCount = txtInvitingCount;
    this.txtInvitingMoney = txtInvitingMoney;
  }

  /**
   * Null is accepted. In ActivityInvitingFriendsBindingImpl, a null value clears the texts and the
   * image on the next binding pass.
   */
  public abstract void setInviting(@Nullable InvitingFriendsObservable inviting);

  @Nullable
  public InvitingFriendsObservable getInviting() {
    // Returns null until setInviting has been called with a value.
    return mInviting;
  }

  @NonNull
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters.
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent. No observable is set yet, so the views start empty after the first
    // binding pass.
    return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, null, false, component);
  }

  public static ActivityInvitingFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitingFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_inviting_friends, because the library picks the
    // concrete binding by this layout id before the cast.
    return (ActivityInvitingFriendsBinding)bind(component, view, R.layout.activity_inviting_friends);
  }
}
