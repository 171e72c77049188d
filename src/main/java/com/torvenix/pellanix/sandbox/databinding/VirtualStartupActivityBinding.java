/*
 * Exposes the views of the virtual_startup_activity layout as typed final fields, plus one
 * bindable variable that holds a SandboxStartVM. The static bind and inflate factories all resolve
 * to ViewDataBinding.bind or inflateInternal with R.layout.virtual_startup_activity. The
 * non-deprecated factories supply DataBindingUtil.getDefaultComponent(). A concrete subclass finds
 * the views, passes them to the constructor in its fixed parameter order and implements
 * setSandboxStart. getSandboxStart only reads mSandboxStart back, so it returns null until a value
 * has been stored.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM;

public abstract class VirtualStartupActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; the NonNull annotation declares that
   * the subclass must pass a real view from the inflated layout here.
   */
  @NonNull
  public final TextView acceleratorDownload;

  @NonNull
  public final TextView acceleratorInstalled;

  @NonNull
  public final TextView appHint;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNme;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView backIconPin;

  @NonNull
  public final Button btnStarup;

  /**
   * Both check boxes are held as CheckBox, so callers can read or set their checked state
   * directly, without a cast.
   */
  @NonNull
  public final CheckBox cbAccelerateStatus;

  @NonNull
  public final CheckBox cbNetStatus;

  /**
   * Typed as the concrete ConstraintLayout, so methods specific to that class can be reached
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final RelativeLayout coludRelayout;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final TextView googleServicesDownload;

  @NonNull
  public final LinearLayout installLayout;

  @NonNull
  public final TextView installlocal;

  @NonNull
  public final TextView installlocalClick;

  @NonNull
  public final ImageView ivCloudFeedback;

  @NonNull
  public final ImageView ivCloudShare;

  @NonNull
  public final ImageView ivHeadIconBlurBg;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutModstart;

  @NonNull
  public final LinearLayout linearNeedGoogle;

  @NonNull
  public final LinearLayout llTitleContainerPin;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView mod64Hint;

  @NonNull
  public final TextView modType;

  @NonNull
  public final TextView modifyType;

  @NonNull
  public final TextView modifyType2;

  @NonNull
  public final RelativeLayout relativeAccelerate;

  @NonNull
  public final RelativeLayout relativeGoogleServices;

  @NonNull
  public final RelativeLayout rlStartMode;

  @NonNull
  public final RelativeLayout rlUpdataReport;

  @NonNull
  public final RelativeLayout rllayout;

  /**
   * A RecyclerView shows nothing until its owner gives it a layout manager and an adapter, and
   * this class sets neither.
   */
  @NonNull
  public final RecyclerView rvCloudList;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView shareIconPin;

  /**
   * Typed as NestedScrollView, so scroll position and scroll listeners can be handled through this
   * field directly.
   */
  @NonNull
  public final NestedScrollView slContainer;

  @NonNull
  public final TextView tvAccelerateEffect;

  @NonNull
  public final TextView tvAccelerateMode;

  @NonNull
  public final TextView tvAccelerateTips;

  @NonNull
  public final TextView tvAccelerateVow;

  @NonNull
  public final TextView tvAcceleratorSize;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCloudContent;

  @NonNull
  public final TextView tvCloudHint;

  @NonNull
  public final TextView tvCloudTime;

  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvCloudUpload;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoogleServices;

  @NonNull
  public final TextView tvGoogleServicesTips;

  @NonNull
  public final TextView tvHasAccelerated;

  @NonNull
  public final TextView tvModifyFeatureText;

  @NonNull
  public final TextView tvModifyFeatureText2;

  @NonNull
  public final TextView tvMyCloud;

  @NonNull
  public final TextView tvMyCloudFile;

  @NonNull
  public final TextView tvPlayerCloud;

  @NonNull
  public final TextView tvSeeAllFile;

  @NonNull
  public final TextView tvStartMode;

  @NonNull
  public final TextView tvTitlePin;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvVowTips;

  /**
   * Typed as BmDetailProgressNewButton from the basecommons module rather than as a platform
   * widget, so its methods come from that class.
   */
  @NonNull
  public final BmDetailProgressNewButton update;

  /**
   * These three are plain View references, so only base View methods, such as visibility, are
   * available on them without a cast.
   */
  @NonNull
  public final View viewCloudSplit;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  /**
   * Holds the SandboxStartVM most recently stored by the subclass's setter; Bindable registers it
   * as a bindable property of this binding.
   */
  @Bindable
  public SandboxStartVM mSandboxStart;

  /**
   * Takes the views in exactly the order of the fields above. Many parameters share the TextView
   * or ImageView type, so two swapped arguments of the same type would still compile but would
   * bind the wrong views.
   */
  public VirtualStartupActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acceleratorDownload, TextView acceleratorInstalled,
      TextView appHint, ImageView appIcon, TextView appNme, ImageView backIcon,
      ImageView backIconPin, Button btnStarup, CheckBox cbAccelerateStatus, CheckBox cbNetStatus,
      ConstraintLayout clBtn, RelativeLayout coludRelayout, ImageView feedback,
      TextView googleServicesDownload, LinearLayout installLayout, TextView installlocal,
      TextView installlocalClick, ImageView ivCloudFeedback, ImageView ivCloudShare,
      ImageView ivHeadIconBlurBg, LinearLayout layout_2, LinearLayout layoutModstart,
      LinearLayout linearNeedGoogle, LinearLayout llTitleContainerPin, RelativeLayout main,
      TextView mod64Hint, TextView modType, TextView modifyType, TextView modifyType2,
      RelativeLayout relativeAccelerate, RelativeLayout relativeGoogleServices,
      RelativeLayout rlStartMode, RelativeLayout rlUpdataReport, RelativeLayout rllayout,
      RecyclerView rvCloudList, ImageView shareIcon, ImageView shareIconPin,
      NestedScrollView slContainer, TextView tvAccelerateEffect, TextView tvAccelerateMode,
      TextView tvAccelerateTips, TextView tvAccelerateVow, TextView tvAcceleratorSize,
      TextView tvCloud, TextView tvCloudContent, TextView tvCloudHint, TextView tvCloudTime,
      TextView tvCloudTitle, TextView tvCloudUpload, TextView tvContent, TextView tvGoogleServices,
      TextView tvGoogleServicesTips, TextView tvHasAccelerated, TextView tvModifyFeatureText,
      TextView tvModifyFeatureText2, TextView tvMyCloud, TextView tvMyCloudFile,
      TextView tvPlayerCloud, TextView tvSeeAllFile, TextView tvStartMode, TextView tvTitlePin,
      TextView tvVersionCode, TextView tvVowTips, BmDetailProgressNewButton update,
      View viewCloudSplit, View viewLine, View viewLineTwo) {
    // The base class receives the binding component, the root and the count of observable fields
    // to track before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceleratorDownload = acceleratorDownload;
    this.acceleratorInstalled = acceleratorInstalled;
    this.appHint = appHint;
    this.appIcon = appIcon;
    this.appNme = appNme;
    this.backIcon = backIcon;
    this.backIconPin = backIconPin;
    this.btnStarup = btnStarup;
    this.cbAccelerateStatus = cbAccelerateStatus;
    this.cbNetStatus = cbNetStatus;
    this.clBtn = clBtn;
    this.coludRelayout = coludRelayout;
    this.feedback = feedback;
    this.googleServicesDownload = googleServicesDownload;
    this.installLayout = installLayout;
    this.installlocal = installlocal;
    this.installlocalClick = installlocalClick;
    this.ivCloudFeedback = ivCloudFeedback;
    this.ivCloudShare = ivCloudShare;
    this.ivHeadIconBlurBg = ivHeadIconBlurBg;
    this.layout_2 = layout_2;
    this.layoutModstart = layoutModstart;
    this.linearNeedGoogle = linearNeedGoogle;
    this.llTitleContainerPin = llTitleContainerPin;
    this.main = main;
    this.mod64Hint = mod64Hint;
    this.modType = modType;
    this.modifyType = modifyType;
    this.modifyType2 = modifyType2;
    this.relativeAccelerate = relativeAccelerate;
    this.relativeGoogleServices = relativeGoogleServices;
    this.rlStartMode = rlStartMode;
    this.rlUpdataReport = rlUpdataReport;
    this.rllayout = rllayout;
    this.rvCloudList = rvCloudList;
    this.shareIcon = shareIcon;
    this.shareIconPin = shareIconPin;
    this.slContainer = slContainer;
    this.tvAccelerateEffect = tvAccelerateEffect;
    this.tvAccelerateMode = tvAccelerateMode;
    this.tvAccelerateTips = tvAccelerateTips;
    this.tvAccelerateVow = tvAccelerateVow;
    this.tvAcceleratorSize = tvAcceleratorSize;
    this.tvCloud = tvCloud;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudHint = tvCloudHint;
    this.tvCloudTime = tvCloudTime;
    this.tvCloudTitle = tvCloudTitle;
    this.tvCloudUpload = tvCloudUpload;
    this.tvContent = tvContent;
    this.tvGoogleServices = tvGoogleServices;
    this.tvGoogleServicesTips = tvGoogleServicesTips;
    this.tvHasAccelerated = tvHasAccelerated;
    this.tvModifyFeatureText = tvModifyFeatureText;
    this.tvModifyFeatureText2 = tvModifyFeatureText2;
    this.tvMyCloud = tvMyCloud;
    this.tvMyCloudFile = tvMyCloudFile;
    this.tvPlayerCloud = tvPlayerCloud;
    this.tvSeeAllFile = tvSeeAllFile;
    this.tvStartMode = tvStartMode;
    this.tvTitlePin = tvTitlePin;
    this.tvVersionCode = tvVersionCode;
    this.tvVowTips = tvVowTips;
    this.update = update;
    this.viewCloudSplit = viewCloudSplit;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * The concrete subclass implements this; the annotation allows the argument to be null.
   */
  public abstract void setSandboxStart(@Nullable SandboxStartVM sandboxStart);

  /**
   * Returns the field directly, which is null until a subclass has stored a value in it.
   */
  @Nullable
  public SandboxStartVM getSandboxStart() {
    return mSandboxStart;
  }

  /**
   * The view must be the root of an inflated virtual_startup_activity layout; the default binding
   * component is used.
   */
  public static VirtualStartupActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VirtualStartupActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (VirtualStartupActivityBinding)bind(component, view, R.layout.virtual_startup_activity);
  }

  /**
   * Goes through the two-argument overload at the end of the class, so the tree has no parent and
   * is not attached.
   */
  @NonNull
  public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies the layout parameters; with attachToRoot true the inflated
   * tree is also added to root.
   */
  @NonNull
  public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding both happen inside inflateInternal, which uses the
    // component passed in.
    return (VirtualStartupActivityBinding)inflateInternal(inflater, R.layout.virtual_startup_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attachment are fixed to null and false; only the component varies.
    return (VirtualStartupActivityBinding)inflateInternal(inflater, R.layout.virtual_startup_activity, null, false, component);
  }
}
