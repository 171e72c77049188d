/*
 * Gives typed access to the views of the fragment_can_used layout: for cards and for vouchers, a
 * LinearLayout, a RecyclerView and a "more" TextView each, plus one FrameLayout load container.
 * The concrete binding passes these seven views to the constructor, which stores them in final
 * fields. The inflate and bind factories all route to inflateInternal or bind with
 * R.layout.fragment_can_used. They use DataBindingUtil's default component unless a caller passes
 * one.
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
 * Holds the views of fragment_can_used.
 */
public abstract class FragmentCanUsedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardMoreText;

  @NonNull
  public final TextView voucherMoreText;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout voucherLayout;

  /**
   * Declared non-null, and the only FrameLayout among the fields.
   */
  @NonNull
  public final FrameLayout loadContainer;

  /**
   * Both RecyclerView fields are filled from the inflated layout, and the binding sets nothing on
   * them.
   */
  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final RecyclerView voucherRecycler;

  /**
   * The concrete binding must pass views in this parameter order, which groups them by view type
   * (text, linear, frame, recycler) rather than by card or voucher.
   */
  protected FragmentCanUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardMoreText,
      TextView voucherMoreText,
      LinearLayout cardLayout,
      LinearLayout voucherLayout,
      FrameLayout loadContainer,
      RecyclerView cardRecycler,
      RecyclerView voucherRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoreText = cardMoreText;
    this.voucherMoreText = voucherMoreText;
    this.cardLayout = cardLayout;
    this.voucherLayout = voucherLayout;
    this.loadContainer = loadContainer;
    this.cardRecycler = cardRecycler;
    this.voucherRecycler = voucherRecycler;
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, and attachToRoot decides whether the layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentCanUsedBinding>inflateInternal(inflater, R.layout.fragment_can_used, null, false, component);
  }

  public static FragmentCanUsedBinding bind(@NonNull View view) {
    // Binds with the default component to a root already inflated from fragment_can_used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCanUsedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (FragmentCanUsedBinding)bind(component, view, R.layout.fragment_can_used);
  }
}
