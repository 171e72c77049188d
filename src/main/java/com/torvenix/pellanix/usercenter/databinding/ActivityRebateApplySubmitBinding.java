/*
 * Declares the nineteen id'd views of the rebate-apply-submit layout, plus two bindable variables:
 * the form observable and a MatisseCallback click handler. It also offers the static inflate and
 * bind entry points for that layout. Subclasses implement the two setters, which store the values
 * that the getters return, and their rebind code reads the protected fields. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind with activity_rebate_apply_submit.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.lib.common.base.media.MatisseCallback;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable;

/**
 * Holds the views of activity_rebate_apply_submit and the form observable and click handler they bind to.
 */
public abstract class ActivityRebateApplySubmitBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etRoleId;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final EditText etRoleReward;

  @NonNull
  public final EditText etServiceName;

  @NonNull
  public final ImageView ivRebateAmountQuestionMark;

  @NonNull
  public final ImageView ivRebateTimeQuestionMark;

  @NonNull
  public final ImageView ivRoleNameQuestionMark;

  @NonNull
  public final ImageView ivRoleToolRewardMark;

  @NonNull
  public final LinearLayout rebateSumView;

  @NonNull
  public final LinearLayout rebateTimeView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvRebateTime;

  @NonNull
  public final TextView tvRoleIdLabel;

  @NonNull
  public final TextView tvRoleToolRewardRemark;

  @NonNull
  public final TextView tvSubAccountName;

  @Bindable
  protected RebateApplySubmitObservable mRebateApplySubmit;

  /**
   * Likewise bindable under BR.handler; one handler serves every clickable view of the form.
   */
  @Bindable
  protected MatisseCallback mHandler;

  /**
   * The parameters follow alphabetical field order. Many share a type, so the argument order must
   * match exactly: swapping two EditTexts would still compile but bind the wrong views.
   */
  protected ActivityRebateApplySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView btSubmit,
      EditText etContact,
      EditText etRoleId,
      EditText etRoleName,
      EditText etRoleReward,
      EditText etServiceName,
      ImageView ivRebateAmountQuestionMark,
      ImageView ivRebateTimeQuestionMark,
      ImageView ivRoleNameQuestionMark,
      ImageView ivRoleToolRewardMark,
      LinearLayout rebateSumView,
      LinearLayout rebateTimeView,
      TextView tvAmount,
      TextView tvGameName,
      TextView tvRebateTime,
      TextView tvRoleIdLabel,
      TextView tvRoleToolRewardRemark,
      TextView tvSubAccountName) {
    // _localFieldCount sets how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btSubmit = btSubmit;
    this.etContact = etContact;
    this.etRoleId = etRoleId;
    this.etRoleName = etRoleName;
    this.etRoleReward = etRoleReward;
    this.etServiceName = etServiceName;
    this.ivRebateAmountQuestionMark = ivRebateAmountQuestionMark;
    this.ivRebateTimeQuestionMark = ivRebateTimeQuestionMark;
    this.ivRoleNameQuestionMark = ivRoleNameQuestionMark;
    this.ivRoleToolRewardMark = ivRoleToolRewardMark;
    this.rebateSumView = rebateSumView;
    this.rebateTimeView = rebateTimeView;
    this.tvAmount = tvAmount;
    this.tvGameName = tvGameName;
    this.tvRebateTime = tvRebateTime;
    this.tvRoleIdLabel = tvRoleIdLabel;
    this.tvRoleToolRewardRemark = tvRoleToolRewardRemark;
    this.tvSubAccountName = tvSubAccountName;
  }

  /**
   * In the shown subclass this registers the observable for change callbacks, stores it and
   * requests a rebind; null detaches it.
   */
  public abstract void setRebateApplySubmit(@Nullable RebateApplySubmitObservable rebateApplySubmit);

  @Nullable
  public RebateApplySubmitObservable getRebateApplySubmit() {
    // Returns the value last stored by the setter, or null until one is set.
    return mRebateApplySubmit;
  }

  /**
   * In the shown subclass this stores the handler and rebinds the click listeners; null removes
   * them.
   */
  public abstract void setHandler(@Nullable MatisseCallback handler);

  @Nullable
  public MatisseCallback getHandler() {
    // Returns the handler last stored, or null.
    return mHandler;
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_rebate_apply_submit and returns its binding in one step.
    return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRebateApplySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ActivityRebateApplySubmitBinding>inflateInternal(inflater, R.layout.activity_rebate_apply_submit, null, false, component);
  }

  public static ActivityRebateApplySubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateApplySubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_rebate_apply_submit; the result is cast to this
    // type.
    return (ActivityRebateApplySubmitBinding)bind(component, view, R.layout.activity_rebate_apply_submit);
  }
}
