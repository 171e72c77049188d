/*
 * Exposes the one RecyclerView of fragment_play_online_comment as the final field rvOldUser, with
 * static factories that inflate the layout or wrap an existing view. Overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take one.
 * Those go through inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_play_online_comment and cast the result to this type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_play_online_comment.
 */
public abstract class FragmentPlayOnlineCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOldUser;

  /**
   * The RecyclerView is stored as given, and a subclass decides which view it is.
   */
  protected FragmentPlayOnlineCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvOldUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOldUser = rvOldUser;
  }

  /**
   * attachToRoot true adds the new tree to root; false only uses root for layout parameters.
   */
  @NonNull
  public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentPlayOnlineCommentBinding)inflateInternal(inflater, R.layout.fragment_play_online_comment, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPlayOnlineCommentBinding)inflateInternal(inflater, R.layout.fragment_play_online_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  public static FragmentPlayOnlineCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if bind returns a binding of another class.
    return (FragmentPlayOnlineCommentBinding)bind(component, view, R.layout.fragment_play_online_comment);
  }
}
