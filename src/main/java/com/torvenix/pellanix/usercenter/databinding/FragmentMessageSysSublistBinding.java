/*
 * Declares the single recyclerView view of fragment_message_sys_sublist as a field, together with
 * factory methods for that layout. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_message_sys_sublist. The bind overloads hand an existing view to
 * ViewDataBinding.bind with the same id, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_message_sys_sublist.
 */
public abstract class FragmentMessageSysSublistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes the list after looking it up. _localFieldCount is how many observable fields
   * it tracks.
   */
  protected FragmentMessageSysSublistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent; otherwise it only supplies layout
    // params.
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, null, false, component);
  }

  public static FragmentMessageSysSublistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSysSublistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated fragment_message_sys_sublist layout.
    return (FragmentMessageSysSublistBinding)bind(component, view, R.layout.fragment_message_sys_sublist);
  }
}
