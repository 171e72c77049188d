/*
 * Abstract binding for the real-name form layout. It holds non-null references to the form's
 * inputs, the code-request view, the action bar and the text views, plus a bindable RealNameVM
 * that a concrete subclass applies through setVm. The static inflate overloads that take no
 * component fall back to DataBindingUtil.getDefaultComponent() and inflate
 * R.layout.activity_real_name through inflateInternal. The bind overloads attach to a view that
 * already exists.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.RealNameVM;

public abstract class ActivityRealNameBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText idNumberInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public RealNameVM vm;

  /**
   * The subclass passes the views in this order. Unlike the VIP screen, there is no included
   * binding, so nothing is registered as contained.
   */
  public ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText nameInput, EditText idNumberInput, EditText phoneInput,
      EditText codeInput, TextView getCodeView, BamenActionBar actionBar, LinearLayout formLayout,
      TextView hintText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.idNumberInput = idNumberInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.getCodeView = getCodeView;
    this.actionBar = actionBar;
    this.formLayout = formLayout;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  /**
   * Storing the model and scheduling a rebind are left to the concrete subclass.
   */
  public abstract void setVm(@Nullable RealNameVM vm);

  @Nullable
  public RealNameVM getVm() {
    // Returns the last model given to setVm, or null if none has been set.
    return vm;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached, through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root,
    // following the LayoutInflater rule.
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }

  public static ActivityRealNameBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this view under R.layout.activity_real_name and casts it to this type.
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }
}
