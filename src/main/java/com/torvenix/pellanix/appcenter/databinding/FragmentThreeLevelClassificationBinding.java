/*
 * Declares the typed holder for fragment_three_level_classification, exposing six views under
 * one-letter fields plus static inflate and bind factories. The views are a TextView, three plain
 * Views, a RecyclerView and a LinearLayout. Overloads without a component argument obtain
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call the base
 * class's inflateInternal or bind with this layout's id and cast the result. The concrete subclass
 * passes the views into the protected constructor in a fixed order.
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

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_three_level_classification.
 */
public abstract class FragmentThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView f;

  @NonNull
  public final View c;

  @NonNull
  public final View b;

  @NonNull
  public final View a;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final LinearLayout d;

  /**
   * The parameter order is f, c, b, a, e, d, not alphabetical. The subclass must pass its slots 1
   * to 6 in exactly this order. Because c, b and a share the type View, swapping them still
   * compiles and silently puts views in the wrong fields.
   */
  protected FragmentThreeLevelClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView f, View c, View b, View a, RecyclerView e, LinearLayout d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.c = c;
    this.b = b;
    this.a = a;
    this.e = e;
    this.d = d;
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the inflated root is
    // added to it.
    return (FragmentThreeLevelClassificationBinding)inflateInternal(inflater, R.layout.fragment_three_level_classification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (FragmentThreeLevelClassificationBinding)inflateInternal(inflater, R.layout.fragment_three_level_classification, null, false, component);
  }

  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_three_level_classification and casts the binding the
    // base class returns.
    return (FragmentThreeLevelClassificationBinding)bind(component, view, R.layout.fragment_three_level_classification);
  }
}
