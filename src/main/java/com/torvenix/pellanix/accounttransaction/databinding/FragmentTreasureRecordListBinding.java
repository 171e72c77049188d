/*
 * Exposes the two views of fragment_treasure_record_list, a RecyclerView and a SmartRefreshLayout,
 * as final fields set once in the constructor. The inflate overloads create the views, and the
 * bind overloads wrap an existing tree. Overloads without a component forward DataBindingUtil's
 * default component.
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
 * Binding for fragment_treasure_record_list.
 */
public abstract class FragmentTreasureRecordListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTreasureRecord;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlTreasureRecord;

    /**
     * The subclass passes the list before the refresh layout, following this parameter order
     * rather than the order of the ids in its slot map.
     */
    protected FragmentTreasureRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvTreasureRecord, com.scwang.smartrefresh.layout.SmartRefreshLayout srlTreasureRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTreasureRecord = rvTreasureRecord;
        this.srlTreasureRecord = srlTreasureRecord;
    }

    /**
     * root provides layout parameters and becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and returns the root unattached.
     */
    @NonNull
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, null, false, component);
    }

    /**
     * The view must be the root of an already inflated fragment_treasure_record_list.
     */
    public static FragmentTreasureRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTreasureRecordListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTreasureRecordListBinding) bind(component, view, R.layout.fragment_treasure_record_list);
    }
}
