/*
 * Gives typed, non-null access to the five views of the activity_findpassword_by_tel layout, plus
 * static ways to create that access. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload ends in
 * ViewDataBinding.bind. Both paths return an instance of a concrete subclass, whose constructor
 * fills the final view fields once. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of activity_findpassword_by_tel.
 */
public abstract class ActivityFindpasswordByTelBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final TextView nextButton;

  /**
   * Subclasses must pass the views in exactly this order, because this is the only place the final
   * fields are set. tvTel, getCodeView and nextButton are all TextView, so if two of them were
   * swapped the code would still compile but the wrong view would sit behind a field.
   */
  protected ActivityFindpasswordByTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      TextView tvTel,
      EditText codeInput,
      TextView getCodeView,
      TextView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tvTel = tvTel;
    this.codeInput = codeInput;
    this.getCodeView = getCodeView;
    this.nextButton = nextButton;
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters. With a null root there is no parent at all.
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // some caller adds it to one.
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, null, false, component);
  }

  public static ActivityFindpasswordByTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindpasswordByTelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_findpassword_by_tel layout, because the library
    // picks the concrete binding class by this layout id before the cast.
    return (ActivityFindpasswordByTelBinding)bind(component, view, R.layout.activity_findpassword_by_tel);
  }
}
