/*
 * Declares the binding type for the treasure-info block of the treasure detail, exposing its title
 * TextView and static factories. Every inflate overload finishes in inflateInternal with the
 * treasure_detail_treasure_info_layout id, and every bind overload finishes in the library's bind
 * with that id, casting the result to this type. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for treasure_detail_treasure_info_layout.
 */
public abstract class TreasureDetailTreasureInfoLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found under the tvTitle id.
     */
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount, the number of observable fields the subclass tracks, goes to the library
     * unchanged.
     */
    protected TreasureDetailTreasureInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TreasureDetailTreasureInfoLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_treasure_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TreasureDetailTreasureInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TreasureDetailTreasureInfoLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_treasure_info_layout, null, false, component);
    }

    /**
     * Expects the root of a treasure_detail_treasure_info_layout tree; the cast to this type
     * relies on it.
     */
    public static TreasureDetailTreasureInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TreasureDetailTreasureInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (TreasureDetailTreasureInfoLayoutBinding) bind(component, view, R.layout.treasure_detail_treasure_info_layout);
    }
}
