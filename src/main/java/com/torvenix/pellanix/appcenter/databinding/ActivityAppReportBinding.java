/*
 * Holds typed references to the views of activity_app_report: the action bar, the game summary,
 * the reporter's avatar and name, the list of reasons, two text inputs, a reminder and a contact
 * view. Static inflate and bind factories produce instances. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_app_report, which return the
 * concrete binding that finds each view by id.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_app_report.
 */
public abstract class ActivityAppReportBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final View gameDetails;

  @NonNull
  public final ImageView gameLogo;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final TextView gameDownload;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RecyclerView reportReasonRv;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final TextView reportRemind;

  @NonNull
  public final View startQq;

  /**
   * Only stores the views it is given. The concrete class finds them in the layout and passes them
   * in this parameter order, so the order must stay in step with it. _localFieldCount is how many
   * observable fields the binding watches.
   */
  protected ActivityAppReportBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, View gameDetails, ImageView gameLogo, TextView gameTitle, TextView gameDownload, TextView gameSize, TextView nikeName, ImageView userIcon, RecyclerView reportReasonRv, EditText etContent, EditText etContact, TextView reportRemind, View startQq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.gameDetails = gameDetails;
    this.gameLogo = gameLogo;
    this.gameTitle = gameTitle;
    this.gameDownload = gameDownload;
    this.gameSize = gameSize;
    this.nikeName = nikeName;
    this.userIcon = userIcon;
    this.reportReasonRv = reportReasonRv;
    this.etContent = etContent;
    this.etContact = etContact;
    this.reportRemind = reportRemind;
    this.startQq = startQq;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. When root is null, no parent
   * layout params are applied.
   */
  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id belongs to this binding type.
    return (ActivityAppReportBinding)inflateInternal(inflater, R.layout.activity_app_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to its own
    // view tree.
    return (ActivityAppReportBinding)inflateInternal(inflater, R.layout.activity_app_report, null, false, component);
  }

  /**
   * Binds views that are already inflated. The view passed in must be the root of
   * activity_app_report.
   */
  public static ActivityAppReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppReportBinding)bind(component, view, R.layout.activity_app_report);
  }
}
