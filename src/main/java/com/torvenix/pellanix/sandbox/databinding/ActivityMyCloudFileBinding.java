/*
 * Declares the typed view handles of the activity_my_cloud_file layout: an action bar, a count
 * text, the file list, a plain view, and three text views at the bottom. Every inflate overload
 * resolves to ViewDataBinding.inflateInternal with R.layout.activity_my_cloud_file and yields the
 * generated subclass with all seven fields set. bind wraps a view tree that was already inflated
 * from that layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the activity_my_cloud_file layout: its views that carry ids.
 */
public abstract class ActivityMyCloudFileBinding extends ViewDataBinding {
  /**
   * Each handle is final and non-null, assigned once by the subclass from the view found by its
   * id.
   */
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView rvMyCloudFile;

  @NonNull
  public final TextView tvCloudMaxNum;

  @NonNull
  public final TextView tvDeleteFile;

  @NonNull
  public final TextView tvSeleteAll;

  @NonNull
  public final TextView tvUploadFile;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * _localFieldCount is 0 from the subclass, because nothing observable is bound.
   */
  protected ActivityMyCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, RecyclerView rvMyCloudFile, TextView tvCloudMaxNum, TextView tvDeleteFile, TextView tvSeleteAll, TextView tvUploadFile, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rvMyCloudFile = rvMyCloudFile;
    this.tvCloudMaxNum = tvCloudMaxNum;
    this.tvDeleteFile = tvDeleteFile;
    this.tvSeleteAll = tvSeleteAll;
    this.tvUploadFile = tvUploadFile;
    this.view = view;
  }

  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file, root, attachToRoot, component);
  }

  /**
   * Returns the root detached (null parent, attachToRoot false), ready for setContentView.
   */
  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file, null, false, component);
  }

  public static ActivityMyCloudFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_my_cloud_file, or the cast of the result fails.
   */
  @Deprecated
  public static ActivityMyCloudFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCloudFileBinding)bind(component, view, R.layout.activity_my_cloud_file);
  }
}
