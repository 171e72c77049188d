/*
 * Provides typed fields for seven views of fragment_my_gift_received: two LinearLayouts, four
 * TextViews and a FrameLayout. It also provides static factories that inflate the layout or bind
 * an existing root. The factories pass R.layout.fragment_my_gift_received to the base class's
 * inflateInternal or bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Values reach the final fields only through the protected
 * constructor, which the concrete subclass calls with the views it has located.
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
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_my_gift_received.
 */
public abstract class FragmentMyGiftReceivedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout d;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * Parameters run d, g, h, c, e, f, flLayout, the same order as slots 1 to 7 in the concrete
   * subclass. Several TextView parameters sit next to each other, so reordering them would compile
   * but attach the wrong views.
   */
  protected FragmentMyGiftReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout d, TextView g, TextView h, LinearLayout c, TextView e, TextView f, FrameLayout flLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d = d;
    this.g = g;
    this.h = h;
    this.c = c;
    this.e = e;
    this.f = f;
    this.flLayout = flLayout;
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
    // When attachToRoot is true the layout is inflated into root; otherwise root, if given, only
    // supplies layout parameters for the new root view.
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
