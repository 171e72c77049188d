/*
 * Exposes the two views of fragment_update_nickname, an EditText for entering a nickname and a
 * TextView for a nickname error, as final fields. Its static factories either inflate that layout
 * or attach to a tree already inflated from it. All of them end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_update_nickname, so the concrete subclass is
 * chosen by that layout id.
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
 * Holds the views of fragment_update_nickname.
 */
public abstract class FragmentUpdateNicknameBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTvFragmentUpdateNicknameShowNicknameErr;

  @NonNull
  public final EditText idEtFragmentUpdateNicknameInputNickname;

  /**
   * Parameters are positional: the error TextView comes first and the input EditText second; the
   * fields are set once here.
   */
  protected FragmentUpdateNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTvFragmentUpdateNicknameShowNicknameErr,
      EditText idEtFragmentUpdateNicknameInputNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTvFragmentUpdateNicknameShowNicknameErr = idTvFragmentUpdateNicknameShowNicknameErr;
    this.idEtFragmentUpdateNicknameInputNickname = idEtFragmentUpdateNicknameInputNickname;
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, null, false, component);
  }

  public static FragmentUpdateNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from fragment_update_nickname.
    return (FragmentUpdateNicknameBinding)bind(component, view, R.layout.fragment_update_nickname);
  }
}
