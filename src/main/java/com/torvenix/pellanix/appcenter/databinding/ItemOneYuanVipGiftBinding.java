/*
 * Gives typed access to eight views of item_one_yuan_vip_gift, seven TextViews and one
 * LinearLayout, plus static factories that inflate that layout or wrap a view already inflated
 * from it. Each public overload passes the default binding component to a deprecated overload.
 * That overload calls inflateInternal or the library bind with R.layout.item_one_yuan_vip_gift and
 * casts the result to this type. A subclass fills the final fields once through the protected
 * constructor.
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

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of item_one_yuan_vip_gift.
 */
public abstract class ItemOneYuanVipGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView expireText;

  /**
   * Typed as a plain TextView. Whether it is shown is left to the caller, since nothing here sets
   * visibility.
   */
  @NonNull
  public final TextView hiddenText;

  /**
   * The only container field. Callers reach any other children through it or through the root.
   */
  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final TextView cdkText;

  /**
   * Typed as TextView. Nothing here attaches a click listener, so any action comes from the
   * caller.
   */
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView buyButton;

  /**
   * The eight views arrive in one fixed order. Swapping two TextView arguments would still compile
   * but would point fields at the wrong views. The base constructor runs before any field is set.
   */
  protected ItemOneYuanVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView introText, TextView expireText, TextView hiddenText, LinearLayout giftLayout, TextView cdkText, TextView copyButton, TextView buyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.introText = introText;
    this.expireText = expireText;
    this.hiddenText = hiddenText;
    this.giftLayout = giftLayout;
    this.cdkText = cdkText;
    this.copyButton = copyButton;
    this.buyButton = buyButton;
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true it also receives the inflated tree.
    return (ItemOneYuanVipGiftBinding)inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent, so the root is not attached and its XML layout params are
    // unresolved until it is added.
    return (ItemOneYuanVipGiftBinding)inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, null, false, component);
  }

  public static ItemOneYuanVipGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneYuanVipGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing. The view must already come from item_one_yuan_vip_gift, whose layout id
    // selects the binding the library builds.
    return (ItemOneYuanVipGiftBinding)bind(component, view, R.layout.item_one_yuan_vip_gift);
  }
}
