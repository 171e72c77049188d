/*
 * Declares the views of the share_cloud_file_activity layout that carry ids, and the static ways
 * to get a binding for that layout: inflate a new view tree or bind one already inflated. Every
 * overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.share_cloud_file_activity. The overloads without a component pass DataBindingUtil's
 * default one. A subclass fills the fields through the protected constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the share_cloud_file_activity layout: its views that carry ids.
 */
public abstract class ShareCloudFileActivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etArchiveDescription;

  @NonNull
  public final EditText etArchiveTitle;

  @NonNull
  public final ImageView ivArchiveScreenshot;

  @NonNull
  public final TextView tvShare;

  /**
   * The argument order is the contract with the subclass: the description comes before the title
   * here. A subclass must pass the views in exactly this order, or the two EditTexts end up in
   * each other's fields.
   */
  protected ShareCloudFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, EditText etArchiveDescription, EditText etArchiveTitle, ImageView ivArchiveScreenshot, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etArchiveDescription = etArchiveDescription;
    this.etArchiveTitle = etArchiveTitle;
    this.ivArchiveScreenshot = ivArchiveScreenshot;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareCloudFileActivityBinding>inflateInternal(inflater, R.layout.share_cloud_file_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached and its root's layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ShareCloudFileActivityBinding>inflateInternal(inflater, R.layout.share_cloud_file_activity, null, false, component);
  }

  public static ShareCloudFileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareCloudFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is made for the view, and the cast then narrows it to
    // this type.
    return (ShareCloudFileActivityBinding)bind(component, view, R.layout.share_cloud_file_activity);
  }
}
