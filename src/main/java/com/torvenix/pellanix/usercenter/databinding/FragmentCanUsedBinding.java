package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_can_used.
 */
public abstract class FragmentCanUsedBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final FrameLayout e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final RecyclerView g;

  protected FragmentCanUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a,
      TextView b,
      LinearLayout c,
      LinearLayout d,
      FrameLayout e,
      RecyclerView f,
      RecyclerView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, null, false, component);
  }

  public static FragmentCanUsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCanUsedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCanUsedBinding)bind(component, view, R.layout.fragment_can_used);
  }
}
