/*
 * Gives typed access to an indicator layout's filter TextView, its recommend view, two
 * LinearLayouts and a MagicIndicator, plus static inflate and bind helpers. Helpers without a
 * component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call inflateInternal or bind with R.layout.fragment_common_indicator and cast
 * the result. The subclass passes the five views in through the protected constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_common_indicator.
 */
public abstract class FragmentCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFilter;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View recommend;

  @NonNull
  public final LinearLayout linDivide;

  @NonNull
  public final LinearLayout framelayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Parameters arrive in the order tvFilter, recommend, linDivide, framelayout, magicIndicator,
   * which the subclass takes from bindings slots 1 to 5.
   */
  protected FragmentCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFilter, View recommend, LinearLayout linDivide, LinearLayout framelayout, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilter = tvFilter;
    this.recommend = recommend;
    this.linDivide = linDivide;
    this.framelayout = framelayout;
    this.magicIndicator = magicIndicator;
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentCommonIndicatorBinding)inflateInternal(inflater, R.layout.fragment_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false return the root detached, for the caller to place.
    return (FragmentCommonIndicatorBinding)inflateInternal(inflater, R.layout.fragment_common_indicator, null, false, component);
  }

  public static FragmentCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout so the lookup by layout id yields this binding
    // type.
    return (FragmentCommonIndicatorBinding)bind(component, view, R.layout.fragment_common_indicator);
  }
}
