/*
 * Holds typed references to the nine views of fragment_home_recommend: a RecyclerView, four
 * ImageViews, a LinearLayout, one field typed only as View, a SmartRefreshLayout and a TextView.
 * It also offers static factories that build the binding or attach it to an existing root. Each
 * factory ends in the base class's inflateInternal or bind with R.layout.fragment_home_recommend.
 * The overloads that lack a component use DataBindingUtil.getDefaultComponent(). The fields are
 * final and filled solely through the protected constructor, which the concrete subclass calls
 * after locating the views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_home_recommend.
 */
public abstract class FragmentHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View rlAd;

  @NonNull
  public final SmartRefreshLayout mSrlRefresh;

  @NonNull
  public final TextView tvTimer;

  /**
   * Argument order must match the order in which the concrete subclass casts its binding slots.
   * ivFloat and ivFloatClose are adjacent ImageView parameters, and so are ivAd and ivClose, so
   * swapping either pair would still compile but wire the wrong view.
   */
  protected FragmentHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ImageView ivFloat, ImageView ivFloatClose, LinearLayout llFloat, ImageView ivAd, ImageView ivClose, View rlAd, SmartRefreshLayout mSrlRefresh, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.ivFloat = ivFloat;
    this.ivFloatClose = ivFloatClose;
    this.llFloat = llFloat;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.rlAd = rlAd;
    this.mSrlRefresh = mSrlRefresh;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeRecommendBinding)inflateInternal(inflater, R.layout.fragment_home_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the layout parameters and the
    // attachment to the caller.
    return (FragmentHomeRecommendBinding)inflateInternal(inflater, R.layout.fragment_home_recommend, null, false, component);
  }

  public static FragmentHomeRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeRecommendBinding)bind(component, view, R.layout.fragment_home_recommend);
  }
}
