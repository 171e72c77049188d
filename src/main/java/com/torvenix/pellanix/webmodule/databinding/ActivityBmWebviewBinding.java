/*
 * Exposes the three views of activity_bm_webview as final fields, plus the layout's viewModel
 * variable, and offers inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default one to the deprecated overloads. Those inflate or bind
 * R.layout.activity_bm_webview through ViewDataBinding. ActivityBmWebviewBindingImpl supplies
 * setViewModel.
 */
package com.torvenix.pellanix.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.tencent.smtt.sdk.WebView;
import com.torvenix.pellanix.webmodule.R;
import com.torvenix.pellanix.webmodule.vm.WebViewVM;

/**
 * Holds the views of activity_bm_webview.
 */
public abstract class ActivityBmWebviewBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final WebView tbsWebview;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Written by setViewModel in the concrete class and read back by getViewModel; it is null until
   * set.
   */
  @Bindable
  protected WebViewVM mViewModel;

  /**
   * The view fields are set once here and stay the same for the life of the binding.
   */
  protected ActivityBmWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      WebView tbsWebview,
      FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tbsWebview = tbsWebview;
    this.webContainer = webContainer;
  }

  /**
   * Implemented by ActivityBmWebviewBindingImpl, which also marks the binding for a rebind.
   */
  public abstract void setViewModel(@Nullable WebViewVM viewModel);

  @Nullable
  public WebViewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached: root is null and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBmWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBmWebviewBinding>inflateInternal(inflater, R.layout.activity_bm_webview, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_bm_webview that still carries its layout tag,
   * which DataBinderMapperImpl checks.
   */
  public static ActivityBmWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityBmWebviewBindingImpl for this layout.
    return (ActivityBmWebviewBinding)bind(component, view, R.layout.activity_bm_webview);
  }
}
