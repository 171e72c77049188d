/*
 * Exposes typed references to the views of activity_sharing_application. These are the action bar,
 * the app icon, name and name-editing controls, the text inputs, the screenshot, tag and agreement
 * controls, the publish button and several LinearLayout containers, with the included upload
 * button held as its own binding. A subclass locates the views and passes them to the constructor,
 * which only stores them. The static inflate and bind overloads are the entry points; those
 * without a component use DataBindingUtil's default one, and each casts the library result to this
 * type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

/**
 * Typed holder for the views of activity_sharing_application, with the included upload button.
 */
public abstract class ActivitySharingApplicationBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etAppName;

  @NonNull
  public final ImageView ivCloseApk;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final LinearLayout linearAppInfo;

  @NonNull
  public final LinearLayout linearLoading;

  @NonNull
  public final LinearLayout linerEditName;

  @NonNull
  public final LinearLayout llAddApk;

  /**
   * The included bm_share_progress_button layout is held as a nested binding rather than a view,
   * so its views are reached through that binding's own fields and its root through getRoot().
   */
  @NonNull
  public final BmShareProgressButtonBinding progress;

  @NonNull
  public final EditText shareAppCharacteristic;

  @NonNull
  public final ImageView shareAppIcon;

  @NonNull
  public final EditText shareAppIntroduction;

  @NonNull
  public final TextView shareAppName;

  @NonNull
  public final TextView tvAddScreenshots;

  @NonNull
  public final TextView tvAddTags;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSaveName;

  /**
   * Arguments arrive in field declaration order and are stored without checks, while
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  public ActivitySharingApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, TextView btnPublish, CheckBox cbAgreement, EditText etAppName, ImageView ivCloseApk, ImageView ivEditName, LinearLayout linearAppInfo, LinearLayout linearLoading, LinearLayout linerEditName, LinearLayout llAddApk, BmShareProgressButtonBinding progress, EditText shareAppCharacteristic, ImageView shareAppIcon, EditText shareAppIntroduction, TextView shareAppName, TextView tvAddScreenshots, TextView tvAddTags, TextView tvAgreement, TextView tvSaveName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnPublish = btnPublish;
    this.cbAgreement = cbAgreement;
    this.etAppName = etAppName;
    this.ivCloseApk = ivCloseApk;
    this.ivEditName = ivEditName;
    this.linearAppInfo = linearAppInfo;
    this.linearLoading = linearLoading;
    this.linerEditName = linerEditName;
    this.llAddApk = llAddApk;
    this.progress = progress;
    this.shareAppCharacteristic = shareAppCharacteristic;
    this.shareAppIcon = shareAppIcon;
    this.shareAppIntroduction = shareAppIntroduction;
    this.shareAppName = shareAppName;
    this.tvAddScreenshots = tvAddScreenshots;
    this.tvAddTags = tvAddTags;
    this.tvAgreement = tvAgreement;
    this.tvSaveName = tvSaveName;
  }

  @NonNull
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySharingApplicationBinding)inflateInternal(inflater, R.layout.activity_sharing_application, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes,
    // for example with setContentView(getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySharingApplicationBinding)inflateInternal(inflater, R.layout.activity_sharing_application, null, false, component);
  }

  public static ActivitySharingApplicationBinding bind(@NonNull View view) {
    // Expects the root of an activity_sharing_application tree, and the cast narrows the library's
    // ViewDataBinding to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySharingApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ActivitySharingApplicationBinding)bind(component, view, R.layout.activity_sharing_application);
  }
}
