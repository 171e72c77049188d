/*
 * Exposes the SmartRefreshLayout of the fragment_bamen_bean_list layout as refreshLayout and
 * supplies factories that inflate or bind that layout. The concrete binding supplies the view when
 * it is constructed. The inflate overloads differ only in whether a parent and attach flag are
 * given and whether DataBindingUtil's default component is used. The bind overloads wrap an
 * already inflated root.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_bamen_bean_list.
 */
public abstract class FragmentBamenBeanListBinding extends ViewDataBinding {
  /**
   * Declared non-null and filled from the view with id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The single view argument is stored as refreshLayout after the base class has recorded the root
   * and field count.
   */
  protected FragmentBamenBeanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate form that takes a parent ends here.
    return ViewDataBinding.<FragmentBamenBeanListBinding>inflateInternal(inflater, R.layout.fragment_bamen_bean_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBamenBeanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, and not attached.
    return ViewDataBinding.<FragmentBamenBeanListBinding>inflateInternal(inflater, R.layout.fragment_bamen_bean_list, null, false, component);
  }

  public static FragmentBamenBeanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBamenBeanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned this layout's binding.
    return (FragmentBamenBeanListBinding)bind(component, view, R.layout.fragment_bamen_bean_list);
  }
}
