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
 * Binding for recycle_item_take_treasure_header.
 */
public abstract class RecycleItemTakeTreasureHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerContent;

    protected RecycleItemTakeTreasureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout headerContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContent = headerContent;
    }

    @NonNull
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_header, null, false, component);
    }

    public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecycleItemTakeTreasureHeaderBinding) bind(component, view, R.layout.recycle_item_take_treasure_header);
    }
}
