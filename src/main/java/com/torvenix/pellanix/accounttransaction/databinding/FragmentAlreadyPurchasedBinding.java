/*
 * Gives typed access to the two named views of the fragment_already_purchased layout: a
 * RecyclerView and the refresh container stored in refreshLayout. Every factory passes this
 * layout's resource id to ViewDataBinding helpers, which build the concrete subclass with both
 * fields set.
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
 * Binding for fragment_already_purchased.
 */
public abstract class FragmentAlreadyPurchasedBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Typed as the library's SmartRefreshLayout rather than a platform view, so its own methods
     * are reachable without a cast.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Both views are stored unchanged. _localFieldCount tells the base class how many observed
     * fields to track.
     */
    protected FragmentAlreadyPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlreadyPurchasedBinding>inflateInternal(inflater, R.layout.fragment_already_purchased, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached and without layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlreadyPurchasedBinding>inflateInternal(inflater, R.layout.fragment_already_purchased, null, false, component);
    }

    public static FragmentAlreadyPurchasedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlreadyPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_already_purchased layout.
        return (FragmentAlreadyPurchasedBinding) bind(component, view, R.layout.fragment_already_purchased);
    }
}
