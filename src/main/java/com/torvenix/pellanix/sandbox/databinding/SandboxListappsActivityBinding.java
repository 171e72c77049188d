/*
 * Exposes the views of the sandbox_listapps_activity layout as typed final fields, and offers
 * static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.sandbox_listapps_activity. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() as the binding component. The concrete subclass finds the
 * views and hands them to the constructor, which stores each one once.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.widget.SideBar;
import com.torvenix.pellanix.sandbox.R;

public abstract class SandboxListappsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button appsAdd;

  @NonNull
  public final LinearLayout appsBottom;

  @NonNull
  public final TextView appsDialog;

  @NonNull
  public final BamenActionBar appsHeader;

  @NonNull
  public final RecyclerView appsRecyclerview;

  @NonNull
  public final AppCompatEditText appsSearchEdit;

  @NonNull
  public final SideBar appsSideBar;

  @NonNull
  public final RelativeLayout dataParent;

  /**
   * Receives the views, already found, in a fixed order and assigns each to its field;
   * _localFieldCount goes to the base class as the number of observable fields it must track.
   */
  public SandboxListappsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button appsAdd, LinearLayout appsBottom, TextView appsDialog, BamenActionBar appsHeader,
      RecyclerView appsRecyclerview, AppCompatEditText appsSearchEdit, SideBar appsSideBar,
      RelativeLayout dataParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsAdd = appsAdd;
    this.appsBottom = appsBottom;
    this.appsDialog = appsDialog;
    this.appsHeader = appsHeader;
    this.appsRecyclerview = appsRecyclerview;
    this.appsSearchEdit = appsSearchEdit;
    this.appsSideBar = appsSideBar;
    this.dataParent = dataParent;
  }

  /**
   * The view must be the root of an inflated sandbox_listapps_activity layout; the default binding
   * component is used.
   */
  public static SandboxListappsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SandboxListappsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding creates for this layout id is of this
    // type.
    return (SandboxListappsActivityBinding)bind(component, view, R.layout.sandbox_listapps_activity);
  }

  /**
   * Delegates to the two-argument overload at the end of the class, so the inflated tree has no
   * parent and is not attached.
   */
  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given it supplies the layout parameters; with attachToRoot true the inflated tree
   * is also added to root.
   */
  @NonNull
  @Deprecated
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SandboxListappsActivityBinding)inflateInternal(inflater, R.layout.sandbox_listapps_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SandboxListappsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attachment are fixed to null and false, so only the component varies between
    // callers.
    return (SandboxListappsActivityBinding)inflateInternal(inflater, R.layout.sandbox_listapps_activity, null, false, component);
  }
}
