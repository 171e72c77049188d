/*
 * Wraps the recycle_item_take_treasure_close_or_open layout in a typed binding that holds one
 * title TextView as a final field, assigned by whichever subclass constructor runs. Callers get an
 * instance from a static inflate overload for a new view or from bind for an existing one. Each
 * overload missing a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates, so all entries funnel into ViewDataBinding helpers keyed by
 * R.layout.recycle_item_take_treasure_close_or_open.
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
 * Binding for recycle_item_take_treasure_close_or_open.
 */
public abstract class RecycleItemTakeTreasureCloseOrOpenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount fixes how many observable slots the base class allocates; the subclass
     * passes the count along with the located tvTitle.
     */
    protected RecycleItemTakeTreasureCloseOrOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root still shapes the layout parameters without adopting the
        // view; if true, the view is added to root.
        return ViewDataBinding.<RecycleItemTakeTreasureCloseOrOpenBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so no parent layout parameters are applied.
        return ViewDataBinding.<RecycleItemTakeTreasureCloseOrOpenBinding>inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, null, false, component);
    }

    public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to build for the view, and the result is cast to this
        // type.
        return (RecycleItemTakeTreasureCloseOrOpenBinding) bind(component, view, R.layout.recycle_item_take_treasure_close_or_open);
    }
}
