/*
 * Exposes the username layout's input EditText and its error TextView as public final fields, and
 * creates instances from R.layout.fragment_update_username. The overloads without a component
 * forward to the ones that take DataBindingUtil.getDefaultComponent(), and those call
 * ViewDataBinding.inflateInternal or bind. The concrete subclass finds both views and passes them
 * to the protected constructor in parameter order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_update_username.
 */
public abstract class FragmentUpdateUsernameBinding extends ViewDataBinding {
  /**
   * Its text is not set by the binding; callers read and write it directly.
   */
  @NonNull
  public final EditText idEtFragmentUpdateUsernameInputUsername;

  /**
   * The binding sets no text or visibility on this view.
   */
  @NonNull
  public final TextView idTvFragmentUpdateUsernameShowTelErr;

  /**
   * The username implementation passes 0 for _localFieldCount, because it observes nothing.
   */
  protected FragmentUpdateUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText idEtFragmentUpdateUsernameInputUsername,
      TextView idTvFragmentUpdateUsernameShowTelErr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEtFragmentUpdateUsernameInputUsername = idEtFragmentUpdateUsernameInputUsername;
    this.idTvFragmentUpdateUsernameShowTelErr = idTvFragmentUpdateUsernameShowTelErr;
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to root.
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the view is returned without a parent.
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, null, false, component);
  }

  public static FragmentUpdateUsernameBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the root of fragment_update_username and casts the result to this
    // type.
    return (FragmentUpdateUsernameBinding)bind(component, view, R.layout.fragment_update_username);
  }
}
