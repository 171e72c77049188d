/*
 * Abstract binding for item_reply_and_like_head_view, which exposes no view fields and no
 * variables, so it carries only the root view. Every inflate and bind overload forwards to the
 * library with this layout id. The shorter forms fill in the default component, and the deprecated
 * forms take a component explicitly.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of item_reply_and_like_head_view.
 */
public abstract class ItemReplyAndLikeHeadViewBinding extends ViewDataBinding {
  /**
   * Only a subclass calls this; ItemReplyAndLikeHeadViewBindingImpl passes zero as the count of
   * observed fields.
   */
  protected ItemReplyAndLikeHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only lends
    // layout parameters.
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, null, false, component);
  }

  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (ItemReplyAndLikeHeadViewBinding)bind(component, view, R.layout.item_reply_and_like_head_view);
  }
}
