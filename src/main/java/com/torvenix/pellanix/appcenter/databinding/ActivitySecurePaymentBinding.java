/*
 * Gives typed access to the action bar, the gift deductive text view and the recycler view of
 * activity_secure_payment. Callers get an instance either by inflating that layout or by binding a
 * view already inflated from it. The component-free overloads delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and the result is cast from the library's
 * ViewDataBinding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_secure_payment.
 */
public abstract class ActivitySecurePaymentBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView giftDeductive;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only assigns the fields; the subclass supplies the views in this order, together with the
   * count of fields it observes.
   */
  protected ActivitySecurePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, TextView giftDeductive, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.giftDeductive = giftDeductive;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, while with false root only
    // supplies layout parameters and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivitySecurePaymentBinding)inflateInternal(inflater, R.layout.activity_secure_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivitySecurePaymentBinding)inflateInternal(inflater, R.layout.activity_secure_payment, null, false, component);
  }

  public static ActivitySecurePaymentBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from activity_secure_payment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySecurePaymentBinding)bind(component, view, R.layout.activity_secure_payment);
  }
}
