/*
 * Exposes the app-list layout's views as final fields, including a RecyclerView, a search EditText
 * and a progress bar with its text, and provides static bind and inflate entry points. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones. Those resolve R.layout.activity_app_list and cast the base result to this type.
 * The subclass hands each view to the constructor, which stores it once. There is no bindable
 * variable.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.view.loading.CommonProgressBar;

public abstract class ActivityAppListBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout linearAppList;

  @NonNull
  public final CommonProgressBar progressBar;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final TextView progressText;

  /**
   * Views arrive in a fixed order from the subclass, and each is stored once. _localFieldCount
   * tells the base class how many observable local fields the subclass tracks.
   */
  public ActivityAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, RecyclerView recyclerView, EditText searchInput,
      LinearLayout linearAppList, CommonProgressBar progressBar, TextView searchLabel,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.linearAppList = linearAppList;
    this.progressBar = progressBar;
    this.searchLabel = searchLabel;
    this.progressText = progressText;
  }

  /**
   * Wraps a view tree already inflated from activity_app_list instead of inflating a new one.
   */
  public static ActivityAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes the view came
    // from activity_app_list.
    return (ActivityAppListBinding)bind(component, view, R.layout.activity_app_list);
  }

  @NonNull
  @Deprecated
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. When it is true, the inflated tree is added to
    // root.
    return (ActivityAppListBinding)inflateInternal(inflater, R.layout.activity_app_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached tree to
    // add itself.
    return (ActivityAppListBinding)inflateInternal(inflater, R.layout.activity_app_list, null, false, component);
  }
}
