/*
 * Abstract binding for item_user_info, exposing its two text views, a name and a value, as final
 * fields. The protected constructor receives them from the concrete subclass. The static inflate
 * and bind overloads all route to the library with R.layout.item_user_info and differ only in
 * parent, attach flag and component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of item_user_info.
 */
public abstract class ItemUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView idItemUserInfoName;

  @NonNull
  public final TextView idItemUserInfoValue;

  /**
   * The two views arrive already found by id. No binding code sets their text, so callers fill
   * them directly.
   */
  protected ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idItemUserInfoName,
      TextView idItemUserInfoValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idItemUserInfoName = idItemUserInfoName;
    this.idItemUserInfoValue = idItemUserInfoValue;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, R.layout.item_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, R.layout.item_user_info, null, false, component);
  }

  public static ItemUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of an item_user_info inflation.
    return (ItemUserInfoBinding)bind(component, view, R.layout.item_user_info);
  }
}
