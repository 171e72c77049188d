/*
 * Holds the recycle_item_take_treasure_waiting layout's single tvTitle TextView in a final field
 * and offers static factories that inflate the layout or bind to an existing view. The subclass
 * constructor supplies the TextView. Each factory without a component argument adds
 * DataBindingUtil.getDefaultComponent() and calls the matching overload, so every route ends in
 * ViewDataBinding's helpers keyed by R.layout.recycle_item_take_treasure_waiting.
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
 * Binding for recycle_item_take_treasure_waiting.
 */
public abstract class RecycleItemTakeTreasureWaitingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass passes the tvTitle it located and a local field count, which sizes the base
     * class's observable slots.
     */
    protected RecycleItemTakeTreasureWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; when false, root only lends its
        // layout parameters, and null is accepted.
        return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_waiting, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the view is returned unattached.
        return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_waiting, null, false, component);
    }

    public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from this layout and casts it
        // to this type.
        return (RecycleItemTakeTreasureWaitingBinding) bind(component, view, R.layout.recycle_item_take_treasure_waiting);
    }
}
