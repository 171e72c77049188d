/*
 * Declares the typed holder for fragment_search_key. It exposes the history and hot-search
 * containers, the clear-history and show-all text views, a pull-to-refresh result list and a
 * hot-search RecyclerView, plus a bindable SearchKeyVM view model. The view model is read through
 * getViewModel and written through the abstract setViewModel, which the concrete subclass
 * implements and setVariable dispatches to. Static inflate and bind overloads without a component
 * use DataBindingUtil's default component and forward to the deprecated overloads, which cast what
 * the base class returns for this layout.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.view.refresh.PullToRefreshRecyclerView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_search_key.
 */
public abstract class FragmentSearchKeyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final PullToRefreshRecyclerView searchResultList;

  @NonNull
  public final LinearLayout hotSearchLayout;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final TextView showAllHotWords;

  /**
   * Stays null until setViewModel is called. getViewModel returns it as is, so callers must handle
   * null.
   */
  @Bindable
  protected com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM mViewModel;

  /**
   * The six view arguments must arrive in this order, matching slots 1 to 6 that the subclass
   * reads from its bindings array.
   */
  protected FragmentSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout searchHistoryLayout, TextView clearHistory, PullToRefreshRecyclerView searchResultList, LinearLayout hotSearchLayout, RecyclerView hotSearchList, TextView showAllHotWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHistoryLayout = searchHistoryLayout;
    this.clearHistory = clearHistory;
    this.searchResultList = searchResultList;
    this.hotSearchLayout = hotSearchLayout;
    this.hotSearchList = hotSearchList;
    this.showAllHotWords = showAllHotWords;
  }

  /**
   * Accepts null. The concrete subclass stores the reference in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM viewModel);

  @Nullable
  public com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return (FragmentSearchKeyBinding)inflateInternal(inflater, R.layout.fragment_search_key, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return (FragmentSearchKeyBinding)inflateInternal(inflater, R.layout.fragment_search_key, null, false, component);
  }

  public static FragmentSearchKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_search_key, cast to this type.
    return (FragmentSearchKeyBinding)bind(component, view, R.layout.fragment_search_key);
  }
}
