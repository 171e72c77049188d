/*
 * Holds typed references to the views of activity_app_share_details, the screen of a shared game.
 * These are the action bar, a loading container, a coordinator with an app bar and header, two
 * included layouts (recommend and share), a tab indicator with its view pager, and a bottom bar of
 * actions. It also holds one bindable variable, the AppDetailVM. The static inflate and bind
 * factories all end in inflateInternal or bind with this layout id. The concrete class supplies
 * setVm.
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

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBinding;
import com.torvenix.pellanix.appcenter.databinding.ShareComeNameBinding;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_app_share_details.
 */
public abstract class ActivityAppShareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RelativeLayout loadContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppDetailsHeaderView headView;

  /**
   * This is an included layout, held as its own binding rather than as one view, so its children
   * are reached through recommend's fields.
   */
  @NonNull
  public final AppDetailRecommendBinding recommend;

  /**
   * Also an included layout: its views are reached through the share binding.
   */
  @NonNull
  public final ShareComeNameBinding share;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final LinearLayout virusLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView appCollection;

  @NonNull
  public final TextView appShare;

  @NonNull
  public final TextView detailBottomComment;

  /**
   * The download button at the bottom of the screen, a custom progress button from the common
   * library.
   */
  @NonNull
  public final AppDetailProgressButton detailBottomDown;

  /**
   * Backing field for the vm variable. getVm reads it, and writing it is left to the concrete
   * class's setVm.
   */
  @Bindable
  protected com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM mVm;

  /**
   * Only stores the views it is given, in this parameter order, which the concrete class must
   * follow. _localFieldCount is how many observable fields it watches.
   */
  protected ActivityAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RelativeLayout loadContainer, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, AppDetailsHeaderView headView, AppDetailRecommendBinding recommend, ShareComeNameBinding share, MagicIndicator magicIndicator, ViewPager viewPager, TextView bottomTip, LinearLayout virusLayout, LinearLayout bottomLayout, TextView appCollection, TextView appShare, TextView detailBottomComment, AppDetailProgressButton detailBottomDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.loadContainer = loadContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.headView = headView;
    this.recommend = recommend;
    this.share = share;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.bottomTip = bottomTip;
    this.virusLayout = virusLayout;
    this.bottomLayout = bottomLayout;
    this.appCollection = appCollection;
    this.appShare = appShare;
    this.detailBottomComment = detailBottomComment;
    this.detailBottomDown = detailBottomDown;
  }

  /**
   * Accepts null. How the layout's expressions react to a new view model is decided by the
   * concrete class.
   */
  public abstract void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM vm);

  /**
   * Returns null until setVm has been called with a view model.
   */
  @Nullable
  public com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the layout is added to root. A null root means no parent layout
    // params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id belongs to this binding type.
    return (ActivityAppShareDetailsBinding)inflateInternal(inflater, R.layout.activity_app_share_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component that DataBindingUtil provides.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return (ActivityAppShareDetailsBinding)inflateInternal(inflater, R.layout.activity_app_share_details, null, false, component);
  }

  public static ActivityAppShareDetailsBinding bind(@NonNull View view) {
    // Binds views that already exist. The view passed in must be the root of
    // activity_app_share_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view with this layout id and casts it to this type.
    return (ActivityAppShareDetailsBinding)bind(component, view, R.layout.activity_app_share_details);
  }
}
