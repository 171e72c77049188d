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
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_app_share_details.
 */
public abstract class ActivityAppShareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadContainer;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView detailBottomComment;

  @NonNull
  public final AppDetailProgressButton detailBottomDown;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView appCollection;

  @NonNull
  public final View recommend;

  @NonNull
  public final View share;

  @NonNull
  public final View headView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final LinearLayout virusLayout;

  @Bindable
  protected com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM mVm;

  protected ActivityAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loadContainer, BamenActionBar actionBar, ViewPager viewPager, TextView detailBottomComment, AppDetailProgressButton detailBottomDown, MagicIndicator magicIndicator, TextView appCollection, View recommend, View share, View headView, TextView bottomTip, LinearLayout virusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadContainer = loadContainer;
    this.actionBar = actionBar;
    this.viewPager = viewPager;
    this.detailBottomComment = detailBottomComment;
    this.detailBottomDown = detailBottomDown;
    this.magicIndicator = magicIndicator;
    this.appCollection = appCollection;
    this.recommend = recommend;
    this.share = share;
    this.headView = headView;
    this.bottomTip = bottomTip;
    this.virusLayout = virusLayout;
  }

  public abstract void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM vm);

  @Nullable
  public com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppShareDetailsBinding)inflateInternal(inflater, R.layout.activity_app_share_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAppShareDetailsBinding)inflateInternal(inflater, R.layout.activity_app_share_details, null, false, component);
  }

  public static ActivityAppShareDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppShareDetailsBinding)bind(component, view, R.layout.activity_app_share_details);
  }
}
