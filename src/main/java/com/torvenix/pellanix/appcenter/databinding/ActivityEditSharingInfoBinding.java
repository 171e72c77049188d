/*
 * Exposes seven views of activity_edit_sharing_info as public final fields: a BamenActionBar, an
 * ImageView, a TextView, three EditTexts and a PhotoPickResultView. Static inflate and bind
 * factories create or attach the binding for that layout. The variants without a component pass
 * DataBindingUtil's default component to the deprecated variants, which call inflateInternal or
 * ViewDataBinding.bind. Both cast the result to this abstract type. Each field is set once, in the
 * constructor, from views a subclass has already located.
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

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.ui.view.PhotoPickResultView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_edit_sharing_info.
 */
public abstract class ActivityEditSharingInfoBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar a;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final EditText b;

  @NonNull
  public final EditText d;

  @NonNull
  public final EditText c;

  @NonNull
  public final PhotoPickResultView g;

  /**
   * The parameters come in the order a, e, f, b, d, c, g, matching the subclass's bindings slots 1
   * to 7, not alphabetical order.
   */
  protected ActivityEditSharingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar a, ImageView e, TextView f, EditText b, EditText d, EditText c, PhotoPickResultView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.e = e;
    this.f = f;
    this.b = b;
    this.d = d;
    this.c = c;
    this.g = g;
  }

  /**
   * A non-null root supplies layout params, and with attachToRoot true it also becomes the parent.
   */
  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_edit_sharing_info yields a binding of this type.
    return (ActivityEditSharingInfoBinding)inflateInternal(inflater, R.layout.activity_edit_sharing_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the inflated view detached.
    return (ActivityEditSharingInfoBinding)inflateInternal(inflater, R.layout.activity_edit_sharing_info, null, false, component);
  }

  /**
   * For a view already inflated from activity_edit_sharing_info.
   */
  public static ActivityEditSharingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSharingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second.
    return (ActivityEditSharingInfoBinding)bind(component, view, R.layout.activity_edit_sharing_info);
  }
}
