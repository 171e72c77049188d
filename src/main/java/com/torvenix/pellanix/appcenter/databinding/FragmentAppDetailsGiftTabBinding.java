/*
 * Holds typed references to fourteen views of fragment_app_details_gift_tab and gives static
 * factories that inflate the layout or attach to an inflated one. Three fields, gameLlGift,
 * gameLlRechargeGift and gameLlVipGift, are typed only as View, so callers get just the View API
 * on them. Each inflate overload ends in inflateInternal and each bind overload ends in the base
 * bind, all with R.layout.fragment_app_details_gift_tab. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_app_details_gift_tab.
 */
public abstract class FragmentAppDetailsGiftTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final TextView tvGift;

  /**
   * This field is typed as View, so the caller needs a cast for any widget-specific method.
   */
  @NonNull
  public final View gameLlGift;

  @NonNull
  public final TextView tvGiftCount;

  /**
   * line2 comes before line1 in both the fields and the constructor parameters; swapping the
   * arguments would bind each to the other's view.
   */
  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line1;

  /**
   * This field is also typed only as View.
   */
  @NonNull
  public final View gameLlRechargeGift;

  /**
   * This field is also typed only as View.
   */
  @NonNull
  public final View gameLlVipGift;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeGiftCount;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipGiftCount;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The parameters are positional: the subclass passes slots 1 to 14 in this order, and each is
   * assigned once to a final field.
   */
  protected FragmentAppDetailsGiftTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRed, TextView tvGift, View gameLlGift, TextView tvGiftCount, LinearLayout line2, LinearLayout line1, View gameLlRechargeGift, View gameLlVipGift, LinearLayout llGift, TextView tvRecharge, TextView tvRechargeGiftCount, TextView tvVip, TextView tvVipGiftCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRed = ivRed;
    this.tvGift = tvGift;
    this.gameLlGift = gameLlGift;
    this.tvGiftCount = tvGiftCount;
    this.line2 = line2;
    this.line1 = line1;
    this.gameLlRechargeGift = gameLlRechargeGift;
    this.gameLlVipGift = gameLlVipGift;
    this.llGift = llGift;
    this.tvRecharge = tvRecharge;
    this.tvRechargeGiftCount = tvRechargeGiftCount;
    this.tvVip = tvVip;
    this.tvVipGiftCount = tvVipGiftCount;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (FragmentAppDetailsGiftTabBinding)inflateInternal(inflater, R.layout.fragment_app_details_gift_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root.
    return (FragmentAppDetailsGiftTabBinding)inflateInternal(inflater, R.layout.fragment_app_details_gift_tab, null, false, component);
  }

  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view against R.layout.fragment_app_details_gift_tab and casts the result.
    return (FragmentAppDetailsGiftTabBinding)bind(component, view, R.layout.fragment_app_details_gift_tab);
  }
}
