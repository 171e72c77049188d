package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of comment_details_app.
 */
public abstract class CommentDetailsAppBinding extends ViewDataBinding {
  protected CommentDetailsAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
    return (CommentDetailsAppBinding)inflateInternal(inflater, R.layout.comment_details_app, root, attachToRoot, component);
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CommentDetailsAppBinding)inflateInternal(inflater, R.layout.comment_details_app, null, false, component);
  }

  public static CommentDetailsAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentDetailsAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentDetailsAppBinding)bind(component, view, R.layout.comment_details_app);
  }
}
