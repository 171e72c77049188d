/*
 * Abstract typed holder for activity_one_yuan_bought that mixes plain views with two nested
 * bindings for included layouts. vipGift and failLayout are bindings, not views, so their widgets
 * are reached through them. All seven references are final and set by the protected constructor,
 * which a subclass calls with the mapped views and child bindings. The static inflate and bind
 * overloads resolve the default component and the layout id before delegating to the base class.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_one_yuan_bought.
 */
public abstract class ActivityOneYuanBoughtBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  /**
   * Binding of the included item_one_yuan_vip_gift layout; its widgets are reached through it.
   */
  @NonNull
  public final ItemOneYuanVipGiftBinding vipGift;

  /**
   * Container that has no id of its own; the subclass finds it because the vip gift layout is
   * included inside it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Binding of the included layout_one_yuan_bought_fail layout, placed directly under the root.
   */
  @NonNull
  public final LayoutOneYuanBoughtFailBinding failLayout;

  @NonNull
  public final BmAppInfoItemView appInfoItem;

  @NonNull
  public final BmDetailProgressNewButton downloadButton;

  @NonNull
  public final TextView remarkText;

  /**
   * The nested bindings and the views must arrive in this order; the subclass reads them from
   * slots 1, 3, 2, 4, 5, 6 and 7.
   */
  protected ActivityOneYuanBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, ItemOneYuanVipGiftBinding vipGift, LinearLayout contentLayout, LayoutOneYuanBoughtFailBinding failLayout, BmAppInfoItemView appInfoItem, BmDetailProgressNewButton downloadButton, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.vipGift = vipGift;
    this.contentLayout = contentLayout;
    this.failLayout = failLayout;
    this.appInfoItem = appInfoItem;
    this.downloadButton = downloadButton;
    this.remarkText = remarkText;
  }

  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating through inflateInternal also builds both child bindings for the included layouts.
    return (ActivityOneYuanBoughtBinding)inflateInternal(inflater, R.layout.activity_one_yuan_bought, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityOneYuanBoughtBinding)inflateInternal(inflater, R.layout.activity_one_yuan_bought, null, false, component);
  }

  public static ActivityOneYuanBoughtBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneYuanBoughtBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for R.layout.activity_one_yuan_bought to this holder type.
    return (ActivityOneYuanBoughtBinding)bind(component, view, R.layout.activity_one_yuan_bought);
  }
}
