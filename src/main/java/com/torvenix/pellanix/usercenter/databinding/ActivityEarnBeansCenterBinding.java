/*
 * Exposes the views of activity_earn_beans_center and two bindable variables: an
 * EarnBeansCenterObservable bean and a MatisseCallback handler. The subclass fills the view
 * fields, and its setBean and setHandler store into mBean and mHandler, which the getters here
 * return. taskCenterHead is itself a binding, and the constructor makes this binding its
 * container. The static inflate and bind overloads reach the layout through inflateInternal or
 * bind, using the default component unless one is passed.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.lib.common.base.media.MatisseCallback;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

/**
 * Holds the views of activity_earn_beans_center: the included head, the watch-video row and the two task lists.
 */
public abstract class ActivityEarnBeansCenterBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout linearDaily;

  @NonNull
  public final LinearLayout linearNovice;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final RecyclerView recyclerDailyTask;

  @NonNull
  public final RecyclerView recyclerNoviceTask;

  /**
   * This field is the binding of the included head layout, not a view; the head's views are
   * reached through it.
   */
  @NonNull
  public final TaskCenterHeadBinding taskCenterHead;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvRewardPerTime;

  @NonNull
  public final TextView tvWatchImmediately;

  /**
   * Written only by the subclass's setBean, which also marks the views for rebinding; setting this
   * field directly would skip that.
   */
  @Bindable
  protected EarnBeansCenterObservable mBean;

  /**
   * Like mBean, changed only through setHandler so the click listeners are rebound.
   */
  @Bindable
  protected MatisseCallback mHandler;

  /**
   * Arguments must arrive in this parameter order, which differs from the slot order the subclass
   * reads them in.
   */
  protected ActivityEarnBeansCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      FrameLayout contentLayout,
      LinearLayout linearDaily,
      LinearLayout linearNovice,
      LinearLayout linearVideo,
      RecyclerView recyclerDailyTask,
      RecyclerView recyclerNoviceTask,
      TaskCenterHeadBinding taskCenterHead,
      TextView tvFrequency,
      TextView tvRewardPerTime,
      TextView tvWatchImmediately) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.linearDaily = linearDaily;
    this.linearNovice = linearNovice;
    this.linearVideo = linearVideo;
    this.recyclerDailyTask = recyclerDailyTask;
    this.recyclerNoviceTask = recyclerNoviceTask;
    this.taskCenterHead = taskCenterHead;
    // Makes this binding the container of the head, so a rebind the head requests goes through
    // this binding.
    setContainedBinding(this.taskCenterHead);
    this.tvFrequency = tvFrequency;
    this.tvRewardPerTime = tvRewardPerTime;
    this.tvWatchImmediately = tvWatchImmediately;
  }

  /**
   * Abstract so the implementation can register the bean as an observable and set its flags.
   */
  public abstract void setBean(@Nullable EarnBeansCenterObservable bean);

  @Nullable
  public EarnBeansCenterObservable getBean() {
    return mBean;
  }

  /**
   * The implementation stores the handler and schedules a rebind of the click listeners.
   */
  public abstract void setHandler(@Nullable MatisseCallback handler);

  @Nullable
  public MatisseCallback getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_earn_beans_center, which also inflates the included head.
    return ViewDataBinding.<ActivityEarnBeansCenterBinding>inflateInternal(inflater, R.layout.activity_earn_beans_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarnBeansCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached view: no parent and no attaching.
    return ViewDataBinding.<ActivityEarnBeansCenterBinding>inflateInternal(inflater, R.layout.activity_earn_beans_center, null, false, component);
  }

  /**
   * Wraps an already inflated view, including its included head, without inflating again.
   */
  public static ActivityEarnBeansCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEarnBeansCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_earn_beans_center for the cast to hold.
    return (ActivityEarnBeansCenterBinding)bind(component, view, R.layout.activity_earn_beans_center);
  }
}
