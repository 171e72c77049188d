/*
 * Declares the my-assets screen's views and its MyAssetsVM variable, with factories that inflate
 * or bind activity_my_assets. Factories without a component forward DataBindingUtil's default
 * component to deprecated overloads, which pass the layout id on. A subclass implements
 * setViewModel to store mViewModel, which getViewModel hands back.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_my_assets.
 */
public abstract class ActivityMyAssetsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar action;

  @NonNull
  public final TextView tvBamenPeas;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager vp;

  @Bindable
  protected MyAssetsVM mViewModel;

  /**
   * Receives the views in the order action, tvBamenPeas, indicator, vp and passes the local field
   * count to ViewDataBinding.
   */
  protected ActivityMyAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar action,
      TextView tvBamenPeas,
      MagicIndicator indicator,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.tvBamenPeas = tvBamenPeas;
    this.indicator = indicator;
    this.vp = vp;
  }

  /**
   * Abstract: the concrete binding decides how a new model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable MyAssetsVM viewModel);

  @Nullable
  public MyAssetsVM getViewModel() {
    // May be null if no model was set yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAssetsBinding>inflateInternal(inflater, R.layout.activity_my_assets, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityMyAssetsBinding>inflateInternal(inflater, R.layout.activity_my_assets, null, false, component);
  }

  public static ActivityMyAssetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAssetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_my_assets and casts the result to this type.
    return (ActivityMyAssetsBinding)bind(component, view, R.layout.activity_my_assets);
  }
}
