/*
 * Holds the views of fragment_transaction_home as nine public final references, set once from the
 * constructor, plus a bindable vm slot whose setter a subclass provides. The inflate overloads
 * build the view tree from the layout, and the bind overloads adopt a tree that is already
 * inflated. Each overload without a component passes on DataBindingUtil's default component.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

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
import com.google.android.material.appbar.AppBarLayout;
import com.pellanix.forum.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Typed holder for the views of fragment_transaction_home.
 */
public abstract class FragmentTransactionHomeBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout recoveryLayout;

  @NonNull
  public final TextView treasureTipView;

  @NonNull
  public final MagicIndicator transactionIndexIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NoScrollViewPager transactionIndexContent;

  /**
   * Written only through a subclass's setVm; getVm returns whatever was stored there, or null
   * before the first call.
   */
  @Bindable
  protected com.torvenix.accounttransaction.viewModel.BmTransactionViewModel mVm;

  /**
   * Each view must match its layout id in type, because the subclass casts each mapped entry
   * before passing it in.
   */
  protected FragmentTransactionHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBarView, AppBarLayout appbarlayout, LinearLayout headerLayout, ImageView avatarView, LinearLayout recoveryLayout, TextView treasureTipView, MagicIndicator transactionIndexIndicator, SmartRefreshLayout refreshLayout, NoScrollViewPager transactionIndexContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.appbarlayout = appbarlayout;
    this.headerLayout = headerLayout;
    this.avatarView = avatarView;
    this.recoveryLayout = recoveryLayout;
    this.treasureTipView = treasureTipView;
    this.transactionIndexIndicator = transactionIndexIndicator;
    this.refreshLayout = refreshLayout;
    this.transactionIndexContent = transactionIndexContent;
  }

  /**
   * Subclasses decide whether storing a vm also refreshes any views.
   */
  public abstract void setVm(@Nullable com.torvenix.accounttransaction.viewModel.BmTransactionViewModel vm);

  @Nullable
  public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel getVm() {
    return mVm;
  }

  /**
   * root gives the inflated root its layout parameters and, when attachToRoot is true, becomes its
   * parent.
   */
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentTransactionHomeBinding)inflateInternal(inflater, R.layout.fragment_transaction_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentTransactionHomeBinding)inflateInternal(inflater, R.layout.fragment_transaction_home, null, false, component);
  }

  /**
   * Adopts a root view already inflated from fragment_transaction_home rather than creating new
   * views.
   */
  public static FragmentTransactionHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTransactionHomeBinding)bind(component, view, R.layout.fragment_transaction_home);
  }
}
