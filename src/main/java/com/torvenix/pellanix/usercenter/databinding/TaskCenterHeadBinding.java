/*
 * Abstract binding for task_center_head, with final fields for the sign-success icon, the
 * bean-details and mall texts, two sign rows, the streak and sign-now texts, the bean count and
 * seven day-point texts. It also holds two bindable variables, an EarnBeansCenterObservable bean
 * and a MatisseCallback handler. Their setters are left to the subclass, and their getters return
 * the last value set. All static inflate and bind overloads resolve to the library with
 * R.layout.task_center_head.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.lib.common.base.media.MatisseCallback;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

/**
 * Holds the views of task_center_head (the bean count, the sign-in row and its button) and the observable and click handler they bind to.
 */
public abstract class TaskCenterHeadBinding extends ViewDataBinding {
  /**
   * The subclass shows or hides this icon from the bean's sign status, always opposite to
   * tvPointNumTwo.
   */
  @NonNull
  public final ImageView ivSignSuccess;

  /**
   * A TextView that the subclass gives the handler's click listener.
   */
  @NonNull
  public final TextView linearDetailsBean;

  @NonNull
  public final LinearLayout linearSignDates;

  @NonNull
  public final LinearLayout linearSignPoints;

  @NonNull
  public final TextView taskContinuousSign;

  @NonNull
  public final TextView taskExchangeMall;

  @NonNull
  public final TextView taskSignImmediately;

  /**
   * The subclass writes the bean amount text here.
   */
  @NonNull
  public final TextView tvBmdCount;

  @NonNull
  public final TextView tvPointNumFive;

  @NonNull
  public final TextView tvPointNumFour;

  @NonNull
  public final TextView tvPointNumOne;

  @NonNull
  public final TextView tvPointNumSevern;

  @NonNull
  public final TextView tvPointNumSix;

  @NonNull
  public final TextView tvPointNumThree;

  @NonNull
  public final TextView tvPointNumTwo;

  /**
   * The subclass observes this object, so a property change reported by the bean schedules a
   * rebind, not only the assignment of a new bean.
   */
  @Bindable
  protected EarnBeansCenterObservable mBean;

  /**
   * Receives clicks from the sign-now, details and mall views once the subclass binds it. A null
   * handler removes those listeners.
   */
  @Bindable
  protected MatisseCallback mHandler;

  /**
   * The parameters follow alphabetical field order, so the day-point views are not in one-to-seven
   * order. The subclass must match each one by name.
   */
  protected TaskCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignSuccess,
      TextView linearDetailsBean,
      LinearLayout linearSignDates,
      LinearLayout linearSignPoints,
      TextView taskContinuousSign,
      TextView taskExchangeMall,
      TextView taskSignImmediately,
      TextView tvBmdCount,
      TextView tvPointNumFive,
      TextView tvPointNumFour,
      TextView tvPointNumOne,
      TextView tvPointNumSevern,
      TextView tvPointNumSix,
      TextView tvPointNumThree,
      TextView tvPointNumTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignSuccess = ivSignSuccess;
    this.linearDetailsBean = linearDetailsBean;
    this.linearSignDates = linearSignDates;
    this.linearSignPoints = linearSignPoints;
    this.taskContinuousSign = taskContinuousSign;
    this.taskExchangeMall = taskExchangeMall;
    this.taskSignImmediately = taskSignImmediately;
    this.tvBmdCount = tvBmdCount;
    this.tvPointNumFive = tvPointNumFive;
    this.tvPointNumFour = tvPointNumFour;
    this.tvPointNumOne = tvPointNumOne;
    this.tvPointNumSevern = tvPointNumSevern;
    this.tvPointNumSix = tvPointNumSix;
    this.tvPointNumThree = tvPointNumThree;
    this.tvPointNumTwo = tvPointNumTwo;
  }

  /**
   * Implemented by the subclass, which also registers the bean for property-change callbacks.
   */
  public abstract void setBean(@Nullable EarnBeansCenterObservable bean);

  @Nullable
  public EarnBeansCenterObservable getBean() {
    return mBean;
  }

  /**
   * Implemented by the subclass, which stores the handler without observing it, unlike setBean.
   */
  public abstract void setHandler(@Nullable MatisseCallback handler);

  @Nullable
  public MatisseCallback getHandler() {
    return mHandler;
  }

  @NonNull
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<TaskCenterHeadBinding>inflateInternal(inflater, R.layout.task_center_head, root, attachToRoot, component);
  }

  @NonNull
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TaskCenterHeadBinding>inflateInternal(inflater, R.layout.task_center_head, null, false, component);
  }

  public static TaskCenterHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCenterHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of task_center_head for the cast to succeed.
    return (TaskCenterHeadBinding)bind(component, view, R.layout.task_center_head);
  }
}
