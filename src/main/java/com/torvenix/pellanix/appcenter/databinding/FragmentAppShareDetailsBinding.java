/*
 * Holds typed references to 22 views of the fragment_app_share_details layout plus the binding of
 * an included bm_app_detail_cloud_archiving layout. The concrete subclass passes every view in one
 * long constructor call, whose argument order must line up with its bindings slots. The
 * constructor registers the included binding as contained, and the inflate and bind overloads all
 * reach ViewDataBinding with this layout's id and, by default, DataBindingUtil's default
 * component.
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

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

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

  /**
   * Typed only as View, like several other containers here, so callers must cast before using
   * anything beyond View methods.
   */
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
  public final TextView productBriefContent;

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
  public final TextView viewAllBrief;

  @NonNull
  public final TextView tvTopicReward;

  @NonNull
  public final RecyclerView topicTest;

  @NonNull
  public final TextView viewAllEdition;

  @NonNull
  public final ImageView ivMoreTag;

  /**
   * Binding of the included layout, taken from slot 23 of the subclass's array rather than looked
   * up by a view id.
   */
  @NonNull
  public final BmAppDetailCloudArchivingBinding cloud;

  /**
   * Parameters are positional: each must receive the view from the matching slot, and a swapped
   * pair of same-typed views would compile but point fields at the wrong widgets.
   */
  protected FragmentAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llScreenshots, LinearLayout llTags, LinearLayout tagContainer, View rlInterestApps, LinearLayout llInterestApps, View appDetailReport, View txtEdit, View rlBrief, TextView productBriefContent, View rlDetailContent, TextView tvDetailContent, View rlVersion, TextView tvVersionInfo, TextView tvUpdateContent, TextView tvRewardMore, View rlReward, View hsvScreenshots, TextView viewAllBrief, TextView tvTopicReward, RecyclerView topicTest, TextView viewAllEdition, ImageView ivMoreTag, BmAppDetailCloudArchivingBinding cloud) {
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
    this.tvTopicReward = tvTopicReward;
    this.topicTest = topicTest;
    this.viewAllEdition = viewAllEdition;
    this.ivMoreTag = ivMoreTag;
    this.cloud = cloud;
    // Marks this binding as the container of the included one, so the included binding passes its
    // rebind requests up to this one instead of scheduling its own.
    setContainedBinding(this.cloud);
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
    // Inflated without a parent, the layout's root element receives no layout params and stays
    // detached until added to a container.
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
