/*
 * Holds typed, final references to fifteen views of the activity_vip_gift_details layout: an
 * action bar, a Button, two LinearLayouts and eleven TextViews. The protected constructor receives
 * them already located and cast by the subclass, in the same order as the fields, and stores each
 * once. The static inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() when
 * no component is given. They hand the layout id to inflateInternal or bind and cast the result to
 * this type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_vip_gift_details.
 */
public abstract class ActivityVipGiftDetailsBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the bindings array built in the subclass; the fields below follow slots
   * 2 to 15 in declaration order.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCdk;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvRemainTitle;

  @NonNull
  public final TextView tvRemainNum;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvValidityTitle;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final LinearLayout llCdk;

  /**
   * Argument order must match the subclass's casts: a swapped pair of same-typed TextViews would
   * compile but point each field at the wrong view.
   */
  protected ActivityVipGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, LinearLayout contentLayout, TextView tvCopy, TextView tvCdk, Button btnBuy, TextView tvPrice, TextView tvIntroductionTitle, TextView tvIntroduction, TextView tvRemainTitle, TextView tvRemainNum, TextView tvRemarkTitle, TextView tvRemark, TextView tvValidityTitle, TextView tvValidity, LinearLayout llCdk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.tvCopy = tvCopy;
    this.tvCdk = tvCdk;
    this.btnBuy = btnBuy;
    this.tvPrice = tvPrice;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvIntroduction = tvIntroduction;
    this.tvRemainTitle = tvRemainTitle;
    this.tvRemainNum = tvRemainNum;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvRemark = tvRemark;
    this.tvValidityTitle = tvValidityTitle;
    this.tvValidity = tvValidity;
    this.llCdk = llCdk;
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated root to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityVipGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_vip_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back detached.
    return (ActivityVipGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_vip_gift_details, null, false, component);
  }

  public static ActivityVipGiftDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view.
    return (ActivityVipGiftDetailsBinding)bind(component, view, R.layout.activity_vip_gift_details);
  }
}
