/*
 * Holds typed references to sixteen views of the activity_gift_details layout: an action bar, a
 * LinearLayout, twelve TextViews, a RecyclerView and a Button. Static factories either inflate the
 * layout or bind to a root view that is already inflated. All of them end in the base class's
 * inflateInternal or bind with R.layout.activity_gift_details. The non-deprecated overloads fill
 * in DataBindingUtil.getDefaultComponent() for the component. The concrete subclass locates the
 * views and passes them to the constructor, which only copies them into final fields.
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

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_gift_details.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar title;

  @NonNull
  public final LinearLayout codeRl;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView codeCopy;

  @NonNull
  public final TextView remainNum;

  @NonNull
  public final TextView receiveState;

  @NonNull
  public final RecyclerView aacRecyclerView;

  @NonNull
  public final TextView pleaseReadDesc;

  @NonNull
  public final TextView pleaseReadLine;

  @NonNull
  public final TextView giftIntroduction;

  @NonNull
  public final TextView giftIntroductionLine;

  @NonNull
  public final TextView giftIntroduction1;

  @NonNull
  public final TextView giftIntroductionLine1;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView validityLine;

  @NonNull
  public final Button receiveButton;

  /**
   * Parameter order must match the order in which the subclass reads binding slots 1 to 16.
   * Swapping two views of the same type, such as two TextViews, would still compile but would wire
   * each field to the wrong view.
   */
  protected ActivityGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar title, LinearLayout codeRl, TextView code, TextView codeCopy, TextView remainNum, TextView receiveState, RecyclerView aacRecyclerView, TextView pleaseReadDesc, TextView pleaseReadLine, TextView giftIntroduction, TextView giftIntroductionLine, TextView giftIntroduction1, TextView giftIntroductionLine1, TextView validity, TextView validityLine, Button receiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.codeRl = codeRl;
    this.code = code;
    this.codeCopy = codeCopy;
    this.remainNum = remainNum;
    this.receiveState = receiveState;
    this.aacRecyclerView = aacRecyclerView;
    this.pleaseReadDesc = pleaseReadDesc;
    this.pleaseReadLine = pleaseReadLine;
    this.giftIntroduction = giftIntroduction;
    this.giftIntroductionLine = giftIntroductionLine;
    this.giftIntroduction1 = giftIntroduction1;
    this.giftIntroductionLine1 = giftIntroductionLine1;
    this.validity = validity;
    this.validityLine = validityLine;
    this.receiveButton = receiveButton;
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout params, and the caller adds the view itself.
    return (ActivityGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false returns an unattached view with no parent layout params.
    return (ActivityGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_gift_details, null, false, component);
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_gift_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding class to create for this root.
    return (ActivityGiftDetailsBinding)bind(component, view, R.layout.activity_gift_details);
  }
}
