package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_app_share_details.
 */
public abstract class FragmentAppShareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llScreenshots;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final View rlInterestApps;

  @NonNull
  public final LinearLayout llInterestApps;

  @NonNull
  public final View appDetailReport;

  @NonNull
  public final View txtEdit;

  @NonNull
  public final View rlBrief;

  @NonNull
  public final View productBriefContent;

  @NonNull
  public final View rlDetailContent;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final View rlVersion;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvRewardMore;

  @NonNull
  public final View rlReward;

  @NonNull
  public final View hsvScreenshots;

  @NonNull
  public final View viewAllBrief;

  protected FragmentAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llScreenshots, LinearLayout llTags, LinearLayout tagContainer, View rlInterestApps, LinearLayout llInterestApps, View appDetailReport, View txtEdit, View rlBrief, View productBriefContent, View rlDetailContent, TextView tvDetailContent, View rlVersion, TextView tvVersionInfo, TextView tvUpdateContent, TextView tvRewardMore, View rlReward, View hsvScreenshots, View viewAllBrief) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScreenshots = llScreenshots;
    this.llTags = llTags;
    this.tagContainer = tagContainer;
    this.rlInterestApps = rlInterestApps;
    this.llInterestApps = llInterestApps;
    this.appDetailReport = appDetailReport;
    this.txtEdit = txtEdit;
    this.rlBrief = rlBrief;
    this.productBriefContent = productBriefContent;
    this.rlDetailContent = rlDetailContent;
    this.tvDetailContent = tvDetailContent;
    this.rlVersion = rlVersion;
    this.tvVersionInfo = tvVersionInfo;
    this.tvUpdateContent = tvUpdateContent;
    this.tvRewardMore = tvRewardMore;
    this.rlReward = rlReward;
    this.hsvScreenshots = hsvScreenshots;
    this.viewAllBrief = viewAllBrief;
  }

  @NonNull
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentAppShareDetailsBinding)inflateInternal(inflater, R.layout.fragment_app_share_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentAppShareDetailsBinding)inflateInternal(inflater, R.layout.fragment_app_share_details, null, false, component);
  }

  public static FragmentAppShareDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppShareDetailsBinding)bind(component, view, R.layout.fragment_app_share_details);
  }
}
