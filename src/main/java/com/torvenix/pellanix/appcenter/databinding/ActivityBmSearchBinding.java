/*
 * Typed holder for activity_bm_search, made of a nested binding for the search bar, a frame
 * container, and a bindable BmSearchVM reference. Subclasses supply the views through the
 * constructor and implement setViewModel. getViewModel returns whatever was last stored in
 * mViewModel. The static inflate and bind factories resolve to R.layout.activity_bm_search and use
 * DataBindingUtil's default component unless one is given.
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

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_bm_search.
 */
public abstract class ActivityBmSearchBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a raw view, so the search bar's views are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeBmSearchBarBinding searchInclude;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * Stays null until setViewModel is called, either directly or through setVariable with
   * BR.viewModel.
   */
  @Bindable
  protected com.torvenix.pellanix.appcenter.vm.search.BmSearchVM mViewModel;

  /**
   * Parameters arrive in the subclass's slot order, and their two distinct types make a misordered
   * call fail to compile.
   */
  protected ActivityBmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeBmSearchBarBinding searchInclude, FrameLayout flLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInclude = searchInclude;
    this.flLayout = flLayout;
  }

  /**
   * Each subclass decides whether storing a model also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvenix.pellanix.appcenter.vm.search.BmSearchVM viewModel);

  @Nullable
  public com.torvenix.pellanix.appcenter.vm.search.BmSearchVM getViewModel() {
    // Returns null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal; with attachToRoot true, the result is
    // added under root.
    return (ActivityBmSearchBinding)inflateInternal(inflater, R.layout.activity_bm_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return (ActivityBmSearchBinding)inflateInternal(inflater, R.layout.activity_bm_search, null, false, component);
  }

  public static ActivityBmSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_bm_search and casts the result to this type.
    return (ActivityBmSearchBinding)bind(component, view, R.layout.activity_bm_search);
  }
}
