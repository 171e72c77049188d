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
 * Typed holder for the views of fragment_my_gift_received.
 */
public abstract class FragmentMyGiftReceivedBinding extends ViewDataBinding {
  @NonNull
  public final View h;

  @NonNull
  public final View f;

  @NonNull
  public final View d;

  @NonNull
  public final View g;

  @NonNull
  public final View c;

  @NonNull
  public final View e;

  protected FragmentMyGiftReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount, View h, View f, View d, View g, View c, View e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h = h;
    this.f = f;
    this.d = d;
    this.g = g;
    this.c = c;
    this.e = e;
  }

  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentMyGiftReceivedBinding)inflateInternal(inflater, R.layout.fragment_my_gift_received, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyGiftReceivedBinding)inflateInternal(inflater, R.layout.fragment_my_gift_received, null, false, component);
  }

  public static FragmentMyGiftReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyGiftReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyGiftReceivedBinding)bind(component, view, R.layout.fragment_my_gift_received);
  }
}
