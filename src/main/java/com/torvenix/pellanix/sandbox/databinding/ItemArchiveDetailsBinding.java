/*
 * Provides typed access to the eight views with ids in item_archive_details: account head image
 * and name, release time, a heat text, archive title and content, a screenshot, and a line view.
 * inflate creates a new tree from that layout, and bind wraps a tree already built. The data
 * binding library supplies the concrete subclass, and every field is set once in the constructor.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the item_archive_details layout: its views that carry ids.
 */
public abstract class ItemArchiveDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAccountHead;

  @NonNull
  public final ImageView ivArchiveScreenshot;

  /**
   * Declared as a plain View, so ImageView methods are not available on it without a cast.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvArchiveContent;

  @NonNull
  public final TextView tvArchiveHot;

  @NonNull
  public final TextView tvArchiveTitle;

  @NonNull
  public final TextView tvReleaseTime;

  /**
   * The subclass passes the eight views in alphabetical field order, which differs from their
   * array indexes; for example, ivArchiveScreenshot comes from slot 7.
   */
  protected ItemArchiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAccountHead, ImageView ivArchiveScreenshot, View ivLine, TextView tvAccountName, TextView tvArchiveContent, TextView tvArchiveHot, TextView tvArchiveTitle, TextView tvReleaseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccountHead = ivAccountHead;
    this.ivArchiveScreenshot = ivArchiveScreenshot;
    this.ivLine = ivLine;
    this.tvAccountName = tvAccountName;
    this.tvArchiveContent = tvArchiveContent;
    this.tvArchiveHot = tvArchiveHot;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvReleaseTime = tvReleaseTime;
  }

  /**
   * Forwards the default binding component. With attachToRoot false, root only provides layout
   * parameters and the caller attaches the view.
   */
  @NonNull
  public static ItemArchiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArchiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArchiveDetailsBinding>inflateInternal(inflater, R.layout.item_archive_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout parameters have no parent to be
   * resolved against.
   */
  @NonNull
  public static ItemArchiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArchiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArchiveDetailsBinding>inflateInternal(inflater, R.layout.item_archive_details, null, false, component);
  }

  /**
   * Expects a view inflated from item_archive_details.
   */
  public static ItemArchiveDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArchiveDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArchiveDetailsBinding)bind(component, view, R.layout.item_archive_details);
  }
}
