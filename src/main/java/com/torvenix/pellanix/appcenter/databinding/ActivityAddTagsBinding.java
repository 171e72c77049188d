/*
 * Exposes the add-tags layout's views as final fields and provides static bind and inflate entry
 * points. The non-deprecated overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones. Those pass R.layout.activity_add_tags to the base class and cast the result
 * to this type. A subclass hands over the views through the constructor, which stores each one
 * once. The class declares no bindable variable.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

public abstract class ActivityAddTagsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FlowLineNewLinLayout flAddedTag;

  @NonNull
  public final LinearLayout llTagsContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView maxTagHint;

  /**
   * Views arrive in a fixed order from the subclass. _localFieldCount tells the base class how
   * many observable local fields the subclass tracks.
   */
  public ActivityAddTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar, EditText searchInput, FlowLineNewLinLayout flAddedTag,
      LinearLayout llTagsContainer, ScrollView scrollContainer, TextView maxTagHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.searchInput = searchInput;
    this.flAddedTag = flAddedTag;
    this.llTagsContainer = llTagsContainer;
    this.scrollContainer = scrollContainer;
    this.maxTagHint = maxTagHint;
  }

  /**
   * Wraps a view tree already inflated from activity_add_tags instead of inflating a new one.
   */
  public static ActivityAddTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast assumes the view came
    // from activity_add_tags.
    return (ActivityAddTagsBinding)bind(component, view, R.layout.activity_add_tags);
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. When it is true, the inflated tree is added to
    // root.
    return (ActivityAddTagsBinding)inflateInternal(inflater, R.layout.activity_add_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller gets a detached tree and must
    // add it to a parent itself.
    return (ActivityAddTagsBinding)inflateInternal(inflater, R.layout.activity_add_tags, null, false, component);
  }
}
