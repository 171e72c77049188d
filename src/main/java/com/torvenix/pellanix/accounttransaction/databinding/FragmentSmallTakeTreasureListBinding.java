/*
 * Declares the typed view fields and two bindable variables of the
 * fragment_small_take_treasure_list layout, plus static factories that inflate or bind it. The
 * fields hold a status FrameLayout, the RecyclerView, a StickyHeadContainer, the binding of the
 * included header layout and two TextViews, all set once by the protected constructor. The view
 * model and header model live in protected fields. The getters here read those fields, and the
 * abstract setters write them; the subclass implements the setters so that setting a variable also
 * triggers the rebinding it needs.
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

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Typed holder for the views of fragment_small_take_treasure_list.
 */
public abstract class FragmentSmallTakeTreasureListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyHeadContainer mStickyContainer;

  /**
   * A nested binding object for the included header layout, not a View; the header's own variables
   * are reached through it.
   */
  @NonNull
  public final RecycleItemTakeTreasureHeaderBinding headerBinding;

  @NonNull
  public final android.widget.TextView tvTreasureChoice;

  @NonNull
  public final android.widget.TextView tvTreasureRules;

  /**
   * Written by setViewModel in the subclass; getViewModel returns null until that setter is
   * called.
   */
  @Bindable
  protected com.torvenix.accounttransaction.viewModel.TreasureListViewModel mViewModel;

  /**
   * Written by setTreasureHeaderModel in the subclass, which also hands the same value to
   * headerBinding.
   */
  @Bindable
  protected com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel mTreasureHeaderModel;

  protected FragmentSmallTakeTreasureListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout statusContainer, RecyclerView recyclerView, StickyHeadContainer mStickyContainer, RecycleItemTakeTreasureHeaderBinding headerBinding, android.widget.TextView tvTreasureChoice, android.widget.TextView tvTreasureRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTreasureChoice = tvTreasureChoice;
    this.tvTreasureRules = tvTreasureRules;
    this.statusContainer = statusContainer;
    this.recyclerView = recyclerView;
    this.mStickyContainer = mStickyContainer;
    this.headerBinding = headerBinding;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, because
   * executeBindings reads mViewModel.
   */
  public abstract void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TreasureListViewModel viewModel);

  @Nullable
  public com.torvenix.accounttransaction.viewModel.TreasureListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the value and passes it to headerBinding, without marking this binding
   * dirty.
   */
  public abstract void setTreasureHeaderModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel treasureHeaderModel);

  @Nullable
  public com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel getTreasureHeaderModel() {
    return mTreasureHeaderModel;
  }

  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads name R.layout.fragment_small_take_treasure_list; the
    // non-deprecated ones reach them with the default component.
    return (FragmentSmallTakeTreasureListBinding)inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmallTakeTreasureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root view to a hierarchy.
    return (FragmentSmallTakeTreasureListBinding)inflateInternal(inflater, R.layout.fragment_small_take_treasure_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * result of ViewDataBinding.bind to this type.
   */
  public static FragmentSmallTakeTreasureListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallTakeTreasureListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSmallTakeTreasureListBinding)bind(component, view, R.layout.fragment_small_take_treasure_list);
  }
}
