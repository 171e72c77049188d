/*
 * Holds the two views of the game select tag layout, textView and closeView, and offers ways to
 * inflate or wrap that layout. Every inflate and bind overload ends in the base class with
 * R.layout.view_game_select_tag and casts the returned binding; no view model is declared.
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
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of view_game_select_tag.
 */
public abstract class ViewGameSelectTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView closeView;

  /**
   * Both references are final and come from the subclass's slot array. The subclass passes 0 for
   * _localFieldCount.
   */
  protected ViewGameSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView closeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.closeView = closeView;
  }

  /**
   * With a null root the attach flag has no effect, and the root view gets no parent layout
   * params.
   */
  @NonNull
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ViewGameSelectTagBinding)inflateInternal(inflater, R.layout.view_game_select_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewGameSelectTagBinding)inflateInternal(inflater, R.layout.view_game_select_tag, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_game_select_tag rather than inflating a new one.
   */
  public static ViewGameSelectTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameSelectTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGameSelectTagBinding)bind(component, view, R.layout.view_game_select_tag);
  }
}
