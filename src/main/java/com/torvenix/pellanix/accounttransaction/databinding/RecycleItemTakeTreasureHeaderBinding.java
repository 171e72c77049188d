/*
 * Provides typed access to the recycle_item_take_treasure_header layout: the headerContent
 * LinearLayout, the tvTermNo TextView, and one bindable variable holding a TreasureHeaderModel.
 * The subclass supplies the views through the constructor and implements setTreasureHeaderModel,
 * which stores the model and drives rebinding. getTreasureHeaderModel returns whatever the setter
 * last stored. Static inflate and bind overloads create or attach bindings, and each one without a
 * component forwards with DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Typed holder for the views of recycle_item_take_treasure_header.
 */
public abstract class RecycleItemTakeTreasureHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final TextView tvTermNo;

  /**
   * The setter in the subclass is the only writer; a null value is allowed and shows as empty text
   * on the next pass.
   */
  @Bindable
  protected com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel mTreasureHeaderModel;

  /**
   * _localFieldCount is 1 when called from the shown subclass, reserving the slot later used to
   * observe the term text field.
   */
  protected RecycleItemTakeTreasureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerContent, TextView tvTermNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContent = headerContent;
    this.tvTermNo = tvTermNo;
  }

  /**
   * Implementations are expected to store the model in mTreasureHeaderModel, because
   * getTreasureHeaderModel reads that field directly.
   */
  public abstract void setTreasureHeaderModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel treasureHeaderModel);

  @Nullable
  public com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel getTreasureHeaderModel() {
    // Returns null until a model is set, or after null was set.
    return mTreasureHeaderModel;
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Unlike the sibling files, the result of inflateInternal is cast explicitly; attachToRoot
    // true adds the view to root.
    return (RecycleItemTakeTreasureHeaderBinding)inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return (RecycleItemTakeTreasureHeaderBinding)inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, null, false, component);
  }

  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created for the view, and the result is cast to
    // this type.
    return (RecycleItemTakeTreasureHeaderBinding)bind(component, view, R.layout.recycle_item_take_treasure_header);
  }
}
