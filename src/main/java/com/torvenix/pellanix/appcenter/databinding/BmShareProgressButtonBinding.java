/*
 * Gives typed access to the progress bar and text view of the bm_share_progress_button layout.
 * Inflate overloads end in inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.bm_share_progress_button, and cast the result to this type; the shorter forms fill in
 * DataBindingUtil's default component.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Typed holder for the views of bm_share_progress_button: the upload progress and the text over it.
 */
public abstract class BmShareProgressButtonBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvShareButton;

  /**
   * The views arrive already found and are kept in final fields, so they cannot be replaced after
   * construction.
   */
  public BmShareProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView tvShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvShareButton = tvShareButton;
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way a non-null root
    // supplies its layout parameters.
    return (BmShareProgressButtonBinding)inflateInternal(inflater, R.layout.bm_share_progress_button, root, attachToRoot, component);
  }

  @NonNull
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return (BmShareProgressButtonBinding)inflateInternal(inflater, R.layout.bm_share_progress_button, null, false, component);
  }

  public static BmShareProgressButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmShareProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from bm_share_progress_button rather than inflating a new
    // one.
    return (BmShareProgressButtonBinding)bind(component, view, R.layout.bm_share_progress_button);
  }
}
