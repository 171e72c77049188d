/*
 * Declares the typed view handles of the activity_my_cloud_file_share layout: an action bar, a
 * MagicIndicator tab strip and a ViewPager. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_my_cloud_file_share and returns the
 * generated subclass. bind wraps a view tree that was already inflated from this layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base type for the activity_my_cloud_file_share layout: its views that carry ids.
 */
public abstract class ActivityMyCloudFileShareBinding extends ViewDataBinding {
  /**
   * Final and non-null: the subclass assigns each one once, from the view it found by id.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount because no observable objects are bound.
   */
  protected ActivityMyCloudFileShareBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileShareBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file_share, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and with attachToRoot false, so the root carries no parent layout
   * params.
   */
  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileShareBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file_share, null, false, component);
  }

  public static ActivityMyCloudFileShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast of the result fails if the view does not come from activity_my_cloud_file_share.
   */
  @Deprecated
  public static ActivityMyCloudFileShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCloudFileShareBinding)bind(component, view, R.layout.activity_my_cloud_file_share);
  }
}
