/*
 * Exposes the views of the all-cards screen: an action bar, a card amount text, a tip row, a merge
 * bar with its merge button, and a RecyclerView inside a SmartRefreshLayout. The base type
 * declares no view model, so code holding this type sets one through setVariable with
 * BR.viewModel; the implementing class uses it only for two click handlers.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_all_card.
 */
public abstract class ActivityAllCardBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvCardMoney;

  /**
   * Its click calls the view model's showMergeRule once a model is set on the implementing class.
   */
  @NonNull
  public final LinearLayout llCardTip;

  @NonNull
  public final LinearLayout llMergeBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Its click calls the view model's mergeSelected once a model is set.
   */
  @NonNull
  public final TextView tvMerge;

  /**
   * Parameter order, not assignment order, must match the implementing class's casts from slots 1
   * to 7; tvMerge comes last here even though it is assigned first below.
   */
  protected ActivityAllCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView tvCardMoney,
      LinearLayout llCardTip,
      LinearLayout llMergeBar,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvMerge) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order does not matter, since every final field is set before the constructor
    // returns.
    this.tvMerge = tvMerge;
    this.actionBar = actionBar;
    this.tvCardMoney = tvCardMoney;
    this.llCardTip = llCardTip;
    this.llMergeBar = llMergeBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated root is added to root at once.
    return ViewDataBinding.<ActivityAllCardBinding>inflateInternal(inflater, R.layout.activity_all_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
    return ViewDataBinding.<ActivityAllCardBinding>inflateInternal(inflater, R.layout.activity_all_card, null, false, component);
  }

  public static ActivityAllCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, which is what makes the
    // cast hold.
    return (ActivityAllCardBinding)bind(component, view, R.layout.activity_all_card);
  }
}
