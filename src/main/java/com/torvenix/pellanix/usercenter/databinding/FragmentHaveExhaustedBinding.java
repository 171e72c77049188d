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
 * Holds the views of fragment_have_exhausted.
 */
public abstract class FragmentHaveExhaustedBinding extends ViewDataBinding {
  protected FragmentHaveExhaustedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, null, false, component);
  }

  public static FragmentHaveExhaustedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHaveExhaustedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHaveExhaustedBinding)bind(component, view, R.layout.fragment_have_exhausted);
  }
}
