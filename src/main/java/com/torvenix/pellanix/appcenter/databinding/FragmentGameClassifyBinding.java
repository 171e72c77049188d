/*
 * Gives typed access to the classify layout's title TextView, icon ImageView, ExpandView and a
 * LinearLayout, plus static inflate and bind helpers. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking overloads.
 * Those run inflateInternal or bind with R.layout.fragment_game_classify and cast the result. The
 * concrete subclass sets the four fields through the protected constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.widget.ExpandView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_game_classify.
 */
public abstract class FragmentGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ExpandView is the app's own widget class and is held here like the platform views.
   */
  @NonNull
  public final ExpandView expandView;

  @NonNull
  public final LinearLayout llAll;

  /**
   * Fields take the subclass's mapped views in the order tvTitle, ivIcon, expandView, llAll.
   */
  protected FragmentGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ImageView ivIcon, ExpandView expandView, LinearLayout llAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.expandView = expandView;
    this.llAll = llAll;
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on; it may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentGameClassifyBinding)inflateInternal(inflater, R.layout.fragment_game_classify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached and without a container's layout
    // params.
    return (FragmentGameClassifyBinding)inflateInternal(inflater, R.layout.fragment_game_classify, null, false, component);
  }

  public static FragmentGameClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_game_classify so the layout-id lookup
    // returns this type.
    return (FragmentGameClassifyBinding)bind(component, view, R.layout.fragment_game_classify);
  }
}
