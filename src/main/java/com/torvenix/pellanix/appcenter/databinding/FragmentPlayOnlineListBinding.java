/*
 * Declares the typed view fields for the fragment_play_online_list layout and static factories
 * that either inflate it or attach to an already inflated view. Each inflate and bind overload
 * without a component argument forwards to the matching overload with DataBindingUtil's default
 * component. That overload casts the binding returned by inflateInternal or bind for this layout.
 * Subclasses supply the concrete views through the protected constructor, which stores them as
 * final fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_play_online_list.
 */
public abstract class FragmentPlayOnlineListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Subclasses pass the
   * view references in the order declared here.
   */
  protected FragmentPlayOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, MagicIndicator magicIndicator, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.magicIndicator = magicIndicator;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is added to root.
    return (FragmentPlayOnlineListBinding)inflateInternal(inflater, R.layout.fragment_play_online_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and no
    // layout parameters from a container.
    return (FragmentPlayOnlineListBinding)inflateInternal(inflater, R.layout.fragment_play_online_list, null, false, component);
  }

  public static FragmentPlayOnlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineListBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from fragment_play_online_list. The cast assumes the
    // returned binding belongs to that layout.
    return (FragmentPlayOnlineListBinding)bind(component, view, R.layout.fragment_play_online_list);
  }
}
