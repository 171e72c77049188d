/*
 * Exposes the RecyclerView with id id_recycler_view_rv_recharge from the
 * fragment_app_recharge_gift layout as a final typed field. A binding comes from inflating the
 * layout through an inflate overload, or from an existing view through bind; all of them route to
 * ViewDataBinding with this layout's resource id and, unless one is given, DataBindingUtil's
 * default component.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_app_recharge_gift.
 */
public abstract class FragmentAppRechargeGiftBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 1 of the bindings array and never reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView idRecyclerViewRvRecharge;

  protected FragmentAppRechargeGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView idRecyclerViewRvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRecyclerViewRvRecharge = idRecyclerViewRvRecharge;
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentAppRechargeGiftBinding)inflateInternal(inflater, R.layout.fragment_app_recharge_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root element gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentAppRechargeGiftBinding)inflateInternal(inflater, R.layout.fragment_app_recharge_gift, null, false, component);
  }

  public static FragmentAppRechargeGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppRechargeGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_app_recharge_gift, as the
    // layout id decides which binding is created.
    return (FragmentAppRechargeGiftBinding)bind(component, view, R.layout.fragment_app_recharge_gift);
  }
}
