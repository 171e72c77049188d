/*
 * Gives typed access to the four views of the include_detail_modification_characteristics layout,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Each public factory passes the default binding component to a deprecated overload. That
 * overload calls either inflateInternal or the library bind, keyed by
 * R.layout.include_detail_modification_characteristics, and casts the result to this abstract
 * type. A subclass supplies the views once through the protected constructor, and the final fields
 * keep them from then on.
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

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of include_detail_modification_characteristics.
 */
public abstract class IncludeDetailModificationCharacteristicsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlFeatures;

  @NonNull
  public final TextView tvFeatures;

  @NonNull
  public final TextView tvUploadTips;

  @NonNull
  public final TextView tvFeaturesTitle;

  /**
   * The library base constructor must run first, then each view is stored in its final field. The
   * caller must pass non-null views to keep the NonNull promise on the fields.
   */
  protected IncludeDetailModificationCharacteristicsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlFeatures, TextView tvFeatures, TextView tvUploadTips, TextView tvFeaturesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFeatures = rlFeatures;
    this.tvFeatures = tvFeatures;
    this.tvUploadTips = tvUploadTips;
    this.tvFeaturesTitle = tvFeaturesTitle;
  }

  @NonNull
  public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default binding component, so callers need not pick one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root for the layout params of the inflated tree, and adds the tree to
    // root only when attachToRoot is true.
    return (IncludeDetailModificationCharacteristicsBinding)inflateInternal(inflater, R.layout.include_detail_modification_characteristics, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attaching, so the root comes back detached and its XML layout
    // params are not resolved until the caller adds it somewhere.
    return (IncludeDetailModificationCharacteristicsBinding)inflateInternal(inflater, R.layout.include_detail_modification_characteristics, null, false, component);
  }

  public static IncludeDetailModificationCharacteristicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDetailModificationCharacteristicsBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here. The view must already come from this same layout, because the
    // layout id tells the library which binding to build.
    return (IncludeDetailModificationCharacteristicsBinding)bind(component, view, R.layout.include_detail_modification_characteristics);
  }
}
