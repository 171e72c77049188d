/*
 * Gives typed access to the five views of the comment_reply_bottom layout, including an EditText
 * and a PhotoPickResultView from this module's ui.view package. Inflate overloads end in
 * inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.comment_reply_bottom, and cast the result to this type; the shorter overloads fill in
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

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.ui.view.PhotoPickResultView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of comment_reply_bottom.
 */
public abstract class CommentReplyBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView imagePick;

  /**
   * Typed as the custom PhotoPickResultView, so its own methods are callable without a cast.
   */
  @NonNull
  public final PhotoPickResultView pickResultView;

  @NonNull
  public final EditText replyInput;

  @NonNull
  public final TextView send;

  /**
   * Protected; inflate and bind supply every view already looked up, and each is kept in a final
   * field.
   */
  protected CommentReplyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, ImageView imagePick, PhotoPickResultView pickResultView, EditText replyInput, TextView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.imagePick = imagePick;
    this.pickResultView = pickResultView;
    this.replyInput = replyInput;
    this.send = send;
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
    // A non-null root supplies layout parameters; the view is added to root only when attachToRoot
    // is true.
    return (CommentReplyBottomBinding)inflateInternal(inflater, R.layout.comment_reply_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the caller places the returned root view.
    return (CommentReplyBottomBinding)inflateInternal(inflater, R.layout.comment_reply_bottom, null, false, component);
  }

  /**
   * Wraps an existing view inflated from comment_reply_bottom.
   */
  public static CommentReplyBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentReplyBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyBottomBinding)bind(component, view, R.layout.comment_reply_bottom);
  }
}
