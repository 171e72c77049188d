/*
 * Gives typed access to the seven views of the comment_details_app layout, among them a custom
 * AppDetailProgressButton. Inflate overloads end in inflateInternal and bind overloads in
 * ViewDataBinding.bind, both with R.layout.comment_details_app, and cast the result; the shorter
 * overloads fill in DataBindingUtil's default component. CommentReplyHeadBinding also holds this
 * type as a nested binding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of comment_details_app.
 */
public abstract class CommentDetailsAppBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as the custom AppDetailProgressButton type, so its own methods are usable without a
   * cast.
   */
  @NonNull
  public final AppDetailProgressButton downloadButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playerCount;

  @NonNull
  public final TextView size;

  /**
   * Protected; instances come from inflate or bind with every view already looked up, and each is
   * stored once in a final field.
   */
  protected CommentDetailsAppBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout appLayout, LinearLayout container, AppDetailProgressButton downloadButton, ImageView icon, TextView name, TextView playerCount, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLayout = appLayout;
    this.container = container;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.name = name;
    this.playerCount = playerCount;
    this.size = size;
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters to the inflated view; attachToRoot decides
    // whether it is also added to root.
    return (CommentDetailsAppBinding)inflateInternal(inflater, R.layout.comment_details_app, root, attachToRoot, component);
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return (CommentDetailsAppBinding)inflateInternal(inflater, R.layout.comment_details_app, null, false, component);
  }

  /**
   * Wraps a view already inflated from comment_details_app instead of inflating a new one.
   */
  public static CommentDetailsAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentDetailsAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentDetailsAppBinding)bind(component, view, R.layout.comment_details_app);
  }
}
