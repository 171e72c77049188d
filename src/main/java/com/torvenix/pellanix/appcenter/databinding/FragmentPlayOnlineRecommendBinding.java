/*
 * Declares the typed holder for fragment_play_online_recommend, exposing a RecyclerView as a and a
 * SmartRefreshLayout as b, plus static factories. Inflate and bind calls without a component
 * argument forward to the deprecated overloads with DataBindingUtil's default component. Those
 * overloads cast the result of the base class's inflateInternal or bind for this layout. The
 * concrete subclass passes the view references into the protected constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_play_online_recommend.
 */
public abstract class FragmentPlayOnlineRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView a;

  @NonNull
  public final SmartRefreshLayout b;

  /**
   * Stores the views passed by the subclass. The parameter order, RecyclerView then
   * SmartRefreshLayout, must match the subclass's argument order.
   */
  protected FragmentPlayOnlineRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView a, SmartRefreshLayout b) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
  }

  @NonNull
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it,
    // which the cast narrows to this type.
    return (FragmentPlayOnlineRecommendBinding)inflateInternal(inflater, R.layout.fragment_play_online_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return (FragmentPlayOnlineRecommendBinding)inflateInternal(inflater, R.layout.fragment_play_online_recommend, null, false, component);
  }

  public static FragmentPlayOnlineRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view inflated earlier from this layout. The cast expects the binding for
    // fragment_play_online_recommend.
    return (FragmentPlayOnlineRecommendBinding)bind(component, view, R.layout.fragment_play_online_recommend);
  }
}
