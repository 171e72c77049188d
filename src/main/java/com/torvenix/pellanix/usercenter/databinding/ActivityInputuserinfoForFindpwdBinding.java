/*
 * Gives typed, non-null access to five views of activity_inputuserinfo_for_findpwd: an action bar,
 * one text input, a message line, a next-step button and a contact line. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id. Each bind overload ends in
 * ViewDataBinding.bind. Either path returns a concrete subclass whose constructor sets the final
 * fields here once. Overloads without a component argument fall back to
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
 * Holds the views of activity_inputuserinfo_for_findpwd.
 */
public abstract class ActivityInputuserinfoForFindpwdBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionbar;

  @NonNull
  public final EditText etUsernameOrTel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final TextView tvQqConcat;

  /**
   * Subclasses must keep this parameter order. tvMsg, btnNextStep and tvQqConcat are all TextView,
   * so swapping two of them compiles but binds the wrong view to a field.
   */
  protected ActivityInputuserinfoForFindpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionbar,
      EditText etUsernameOrTel,
      TextView tvMsg,
      TextView btnNextStep,
      TextView tvQqConcat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.etUsernameOrTel = etUsernameOrTel;
    this.tvMsg = tvMsg;
    this.btnNextStep = btnNextStep;
    this.tvQqConcat = tvQqConcat;
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False keeps root only as a source of
    // layout parameters.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<ActivityInputuserinfoForFindpwdBinding>inflateInternal(inflater, R.layout.activity_inputuserinfo_for_findpwd, null, false, component);
  }

  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputuserinfoForFindpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_inputuserinfo_for_findpwd, because the concrete class
    // is found by this layout id before the cast.
    return (ActivityInputuserinfoForFindpwdBinding)bind(component, view, R.layout.activity_inputuserinfo_for_findpwd);
  }
}
