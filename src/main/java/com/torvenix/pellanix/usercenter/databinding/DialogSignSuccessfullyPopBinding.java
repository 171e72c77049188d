/*
 * Exposes the views of the dialog_sign_successfully_pop layout as typed fields, five TextViews and
 * one ImageView, and supplies the inflate and bind factories that produce a binding for that
 * layout. The constructor sets the fields once from the views the concrete binding collects. Every
 * factory routes through inflateInternal or bind with R.layout.dialog_sign_successfully_pop.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of dialog_sign_successfully_pop.
 */
public abstract class DialogSignSuccessfullyPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRewardDoubleTake;

  @NonNull
  public final TextView tvSignAvailableBeans;

  @NonNull
  public final TextView tvSignAvailableCard;

  @NonNull
  public final TextView tvSignBeans;

  @NonNull
  public final TextView tvSignCard;

  /**
   * The only ImageView field, which the concrete binding takes from the view with id view_close.
   */
  @NonNull
  public final ImageView viewClose;

  /**
   * The view parameters come in alphabetical field order, which differs from the slot order in the
   * concrete binding's id table, so that binding must pass its array slots in this order.
   */
  protected DialogSignSuccessfullyPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRewardDoubleTake,
      TextView tvSignAvailableBeans,
      TextView tvSignAvailableCard,
      TextView tvSignBeans,
      TextView tvSignCard,
      ImageView viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRewardDoubleTake = tvRewardDoubleTake;
    this.tvSignAvailableBeans = tvSignAvailableBeans;
    this.tvSignAvailableCard = tvSignAvailableCard;
    this.tvSignBeans = tvSignBeans;
    this.tvSignCard = tvSignCard;
    this.viewClose = viewClose;
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignSuccessfullyPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<DialogSignSuccessfullyPopBinding>inflateInternal(inflater, R.layout.dialog_sign_successfully_pop, null, false, component);
  }

  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignSuccessfullyPopBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here, and the view should be a root inflated from this layout.
    return (DialogSignSuccessfullyPopBinding)bind(component, view, R.layout.dialog_sign_successfully_pop);
  }
}
