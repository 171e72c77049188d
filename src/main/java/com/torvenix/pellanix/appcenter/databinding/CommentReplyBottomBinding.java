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
 * Typed holder for the views of comment_reply_bottom.
 */
public abstract class CommentReplyBottomBinding extends ViewDataBinding {
  protected CommentReplyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CommentReplyBottomBinding)inflateInternal(inflater, R.layout.comment_reply_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CommentReplyBottomBinding)inflateInternal(inflater, R.layout.comment_reply_bottom, null, false, component);
  }

  public static CommentReplyBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentReplyBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyBottomBinding)bind(component, view, R.layout.comment_reply_bottom);
  }
}
