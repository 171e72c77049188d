/*
 * Declares the binding type for the account-info part of the treasure detail, exposing three
 * views, the description ShrinkTextView, the show-all TextView and the status TextView, plus
 * static factories. Each inflate overload ends in inflateInternal with the
 * treasure_detail_account_info_part_layout id; each bind overload ends in the library's bind with
 * that id and casts to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take one from the caller.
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

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding for treasure_detail_account_info_part_layout.
 */
public abstract class TreasureDetailAccountInfoPartLayoutBinding extends ViewDataBinding {
    /**
     * Typed as ShrinkTextView, so the layout must declare that class for the view with this id.
     */
    @NonNull
    public final com.torvenix.accounttransaction.ui.widget.ShrinkTextView tvDetailDescription;

    /**
     * Found under the tv_show_all id in the layout.
     */
    @NonNull
    public final android.widget.TextView tvShowAll;

    @NonNull
    public final android.widget.TextView tvStatus;

    /**
     * Parameter order is description, show-all, status; the subclass passes its array slots 1, 2
     * and 3 in that order, so swapping either side misassigns the views.
     */
    protected TreasureDetailAccountInfoPartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.accounttransaction.ui.widget.ShrinkTextView tvDetailDescription, android.widget.TextView tvShowAll, android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDetailDescription = tvDetailDescription;
        this.tvShowAll = tvShowAll;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, null, false, component);
    }

    /**
     * The view must be the root of a treasure_detail_account_info_part_layout tree, since the
     * result is cast to this type.
     */
    public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (TreasureDetailAccountInfoPartLayoutBinding) bind(component, view, R.layout.treasure_detail_account_info_part_layout);
    }
}
