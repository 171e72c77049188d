package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_play_online_classify.
 */
public abstract class FragmentPlayOnlineClassifyBinding extends ViewDataBinding {
  @NonNull
  public final View d;

  @NonNull
  public final View f;

  @NonNull
  public final View c;

  @NonNull
  public final View e;

  @NonNull
  public final View g;

  @NonNull
  public final View a;

  protected FragmentPlayOnlineClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, View d, View f, View c, View e, View g, View a) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d = d;
    this.f = f;
    this.c = c;
    this.e = e;
    this.g = g;
    this.a = a;
  }

  @NonNull
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentPlayOnlineClassifyBinding)inflateInternal(inflater, R.layout.fragment_play_online_classify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPlayOnlineClassifyBinding)inflateInternal(inflater, R.layout.fragment_play_online_classify, null, false, component);
  }

  public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlayOnlineClassifyBinding)bind(component, view, R.layout.fragment_play_online_classify);
  }
}
