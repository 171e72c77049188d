/*
 * Exposes the sex-choice layout's radio group and its male and female radio buttons as public
 * final fields, and creates instances from R.layout.fragment_update_sex. The overloads without a
 * component forward to the ones that take DataBindingUtil.getDefaultComponent(), and those call
 * ViewDataBinding.inflateInternal or bind. The concrete subclass finds the views and hands them to
 * the protected constructor in parameter order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_update_sex.
 */
public abstract class FragmentUpdateSexBinding extends ViewDataBinding {
  /**
   * Callers read or change the checked state through this group; the binding attaches no listener
   * to it.
   */
  @NonNull
  public final RadioGroup rgFragmentUpdateSex;

  /**
   * The binding sets no state on either radio button.
   */
  @NonNull
  public final RadioButton idRbFragmentUpdateSexMale;

  @NonNull
  public final RadioButton idRbFragmentUpdateSexFemale;

  /**
   * The sex implementation passes 0 for _localFieldCount, because it observes nothing.
   */
  protected FragmentUpdateSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup rgFragmentUpdateSex,
      RadioButton idRbFragmentUpdateSexMale,
      RadioButton idRbFragmentUpdateSexFemale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgFragmentUpdateSex = rgFragmentUpdateSex;
    this.idRbFragmentUpdateSexMale = idRbFragmentUpdateSexMale;
    this.idRbFragmentUpdateSexFemale = idRbFragmentUpdateSexFemale;
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers don't have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to root.
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the view is returned without a parent.
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, null, false, component);
  }

  public static FragmentUpdateSexBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateSexBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the root of fragment_update_sex and casts the result to this type.
    return (FragmentUpdateSexBinding)bind(component, view, R.layout.fragment_update_sex);
  }
}
