/*
 * Gives typed access to the one RecyclerView in the fragment_app_gift layout, either by inflating
 * that layout or by binding a view tree already inflated from it. Every inflate and bind overload
 * ends in a ViewDataBinding helper given this layout's resource id, and the concrete subclass
 * supplies the view through the protected constructor.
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
 * Typed holder for the views of fragment_app_gift.
 */
public abstract class FragmentAppGiftBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot mapBindings filled for the recycler_view id, so it
   * is non-null afterwards.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentAppGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params for the top element, and the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentAppGiftBinding)inflateInternal(inflater, R.layout.fragment_app_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentAppGiftBinding)inflateInternal(inflater, R.layout.fragment_app_gift, null, false, component);
  }

  public static FragmentAppGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppGiftBinding)bind(component, view, R.layout.fragment_app_gift);
  }
}
