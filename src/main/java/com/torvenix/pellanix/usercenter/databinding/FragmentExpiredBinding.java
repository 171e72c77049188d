/*
 * Declares the four fragment_expired views that the fragment reads, together with factory methods
 * that produce a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_expired. Each bind overload hands an
 * already inflated view to ViewDataBinding.bind with the same layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of fragment_expired.
 */
public abstract class FragmentExpiredBinding extends ViewDataBinding {
  @NonNull
  public final TextView voucherMoreText;

  @NonNull
  public final LinearLayout voucherLayout;

  @NonNull
  public final FrameLayout loadContainer;

  @NonNull
  public final RecyclerView voucherRecycler;

  /**
   * A subclass constructor fills these fields once with views it has already looked up.
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected FragmentExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView voucherMoreText,
      LinearLayout voucherLayout,
      FrameLayout loadContainer,
      RecyclerView voucherRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voucherMoreText = voucherMoreText;
    this.voucherLayout = voucherLayout;
    this.loadContainer = loadContainer;
    this.voucherRecycler = voucherRecycler;
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent; otherwise it only supplies layout
    // params. The result is the subclass instance bound to the new root.
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the new root has no parent layout params and must be
    // added to a view tree by the caller.
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, null, false, component);
  }

  public static FragmentExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated fragment_expired layout, since bind
    // picks the binding type by that layout id.
    return (FragmentExpiredBinding)bind(component, view, R.layout.fragment_expired);
  }
}
