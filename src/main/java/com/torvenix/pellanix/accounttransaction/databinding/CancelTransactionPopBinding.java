/*
 * Gives typed access to the two named views of the cancel_transaction_pop layout: a RecyclerView
 * and a TextView. Inflation and bind both hand the layout resource to ViewDataBinding helpers,
 * which return the concrete subclass with these fields already set.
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
 * Binding for cancel_transaction_pop.
 */
public abstract class CancelTransactionPopBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, like tvComplete, so both references stay fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvComplete;

    /**
     * Protected, so only subclasses supply the found views. _localFieldCount tells the base class
     * how many observed fields to track.
     */
    protected CancelTransactionPopBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvComplete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvComplete = tvComplete;
    }

    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CancelTransactionPopBinding>inflateInternal(inflater, R.layout.cancel_transaction_pop, root, attachToRoot, component);
    }

    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CancelTransactionPopBinding>inflateInternal(inflater, R.layout.cancel_transaction_pop, null, false, component);
    }

    public static CancelTransactionPopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CancelTransactionPopBinding bind(@NonNull View view, @Nullable Object component) {
        return (CancelTransactionPopBinding) bind(component, view, R.layout.cancel_transaction_pop);
    }
}
