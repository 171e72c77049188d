/*
 * Holds typed references to the 32 id-tagged views of include_app_detail_bottom, plus static
 * factories that inflate the layout or wrap an existing view. Most are TextViews and
 * LinearLayouts; the exceptions are one FrameLayout, one RelativeLayout and one
 * AppDetailProgressButton. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which hand the layout id to the base
 * class and cast the result to this type. A concrete subclass fills every field through the
 * protected constructor, so field types here and the casts there must agree with the view types in
 * the layout.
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

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of include_app_detail_bottom.
 */
public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout appDetailBottomDown;

  @NonNull
  public final TextView appointmentButton;

  @NonNull
  public final TextView btnAcceleratedEdition;

  @NonNull
  public final TextView btnDetailsAppointment;

  @NonNull
  public final TextView btnDetailsBottomComment;

  /**
   * btnH5Play is typed LinearLayout, like btnStartPlay below, so only View and ViewGroup methods
   * apply to it.
   */
  @NonNull
  public final LinearLayout btnH5Play;

  @NonNull
  public final TextView btnOfficialEdition;

  @NonNull
  public final TextView btnPlaying;

  @NonNull
  public final LinearLayout btnStartPlay;

  @NonNull
  public final TextView btnSubscription;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout detailBar;

  /**
   * The only field of a non-platform type; the subclass casts slot 18 to AppDetailProgressButton,
   * so the layout must place that class at download_button.
   */
  @NonNull
  public final AppDetailProgressButton downloadButton;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final LinearLayout installLayout;

  @NonNull
  public final LinearLayout llBottomDown;

  @NonNull
  public final LinearLayout llDownloadingMode;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final TextView tvAddShortcut;

  @NonNull
  public final TextView tvBottomOption;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDetailCollection;

  @NonNull
  public final TextView tvDetailShare;

  @NonNull
  public final TextView tvH5Tip;

  @NonNull
  public final TextView wantButton;

  /**
   * Takes the 32 views in the same alphabetical order as the fields and assigns each once. Callers
   * must keep exactly this order, since neighbouring parameters often share a type and a swap
   * would compile but bind the wrong view.
   */
  protected IncludeAppDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionButton, LinearLayout actionLayout, LinearLayout appDetailBottomDown, TextView appointmentButton, TextView btnAcceleratedEdition, TextView btnDetailsAppointment, TextView btnDetailsBottomComment, LinearLayout btnH5Play, TextView btnOfficialEdition, TextView btnPlaying, LinearLayout btnStartPlay, TextView btnSubscription, TextView collectText, LinearLayout commentBar, TextView commentButton, LinearLayout commentLayout, LinearLayout detailBar, AppDetailProgressButton downloadButton, LinearLayout downloadLayout, FrameLayout flDownload, LinearLayout installLayout, LinearLayout llBottomDown, LinearLayout llDownloadingMode, LinearLayout openLayout, RelativeLayout rlBottomBar, TextView tvAddShortcut, TextView tvBottomOption, TextView tvCollect, TextView tvDetailCollection, TextView tvDetailShare, TextView tvH5Tip, TextView wantButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionLayout = actionLayout;
    this.appDetailBottomDown = appDetailBottomDown;
    this.appointmentButton = appointmentButton;
    this.btnAcceleratedEdition = btnAcceleratedEdition;
    this.btnDetailsAppointment = btnDetailsAppointment;
    this.btnDetailsBottomComment = btnDetailsBottomComment;
    this.btnH5Play = btnH5Play;
    this.btnOfficialEdition = btnOfficialEdition;
    this.btnPlaying = btnPlaying;
    this.btnStartPlay = btnStartPlay;
    this.btnSubscription = btnSubscription;
    this.collectText = collectText;
    this.commentBar = commentBar;
    this.commentButton = commentButton;
    this.commentLayout = commentLayout;
    this.detailBar = detailBar;
    this.downloadButton = downloadButton;
    this.downloadLayout = downloadLayout;
    this.flDownload = flDownload;
    this.installLayout = installLayout;
    this.llBottomDown = llBottomDown;
    this.llDownloadingMode = llDownloadingMode;
    this.openLayout = openLayout;
    this.rlBottomBar = rlBottomBar;
    this.tvAddShortcut = tvAddShortcut;
    this.tvBottomOption = tvBottomOption;
    this.tvCollect = tvCollect;
    this.tvDetailCollection = tvDetailCollection;
    this.tvDetailShare = tvDetailShare;
    this.tvH5Tip = tvH5Tip;
    this.wantButton = wantButton;
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, each passing
    // R.layout.include_app_detail_bottom so the base class builds the matching concrete binding.
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false inflate the tree without a parent's layout parameters and leave it
    // detached.
    return (IncludeAppDetailBottomBinding)inflateInternal(inflater, R.layout.include_app_detail_bottom, null, false, component);
  }

  public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAppDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated include_app_detail_bottom; the cast relies on the
    // base class returning a binding made for that layout id.
    return (IncludeAppDetailBottomBinding)bind(component, view, R.layout.include_app_detail_bottom);
  }
}
