/*
 * Abstract view holder for the fragment_updatetwo_tel layout, with one final field per view that
 * has an id: the current-number labels, the code input, and the get-code, next and contact texts.
 * The static inflate and bind overloads all end in the library's inflateInternal or bind with this
 * layout id. The concrete subclass supplies the views through the protected constructor.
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
 * Holds the views of fragment_updatetwo_tel.
 */
public abstract class FragmentUpdatetwoTelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCurrentTel;

  @NonNull
  public final TextView tvTelNumber;

  @NonNull
  public final EditText etIdentifyingCode;

  @NonNull
  public final TextView btnGetIdentifyingCode;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvContactService;

  /**
   * Only a subclass calls this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observed fields the subclass tracks; FragmentUpdatetwoTelBindingImpl passes
   * zero.
   */
  protected FragmentUpdatetwoTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCurrentTel,
      TextView tvTelNumber,
      EditText etIdentifyingCode,
      TextView btnGetIdentifyingCode,
      TextView btnNext,
      TextView tvContactService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCurrentTel = tvCurrentTel;
    this.tvTelNumber = tvTelNumber;
    this.etIdentifyingCode = etIdentifyingCode;
    this.btnGetIdentifyingCode = btnGetIdentifyingCode;
    this.btnNext = btnNext;
    this.tvContactService = tvContactService;
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the application-wide default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // unattached.
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, null, false, component);
  }

  public static FragmentUpdatetwoTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatetwoTelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_updatetwo_tel inflation.
    return (FragmentUpdatetwoTelBinding)bind(component, view, R.layout.fragment_updatetwo_tel);
  }
}
