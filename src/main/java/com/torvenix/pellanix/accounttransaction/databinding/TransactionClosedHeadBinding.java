/*
 * Declares the binding type for the transaction-closed head layout, exposing its title TextView
 * and static factories. Every inflate overload ends in inflateInternal with the
 * transaction_closed_head layout id, and every bind overload ends in the library's bind with that
 * id, casting the result to this type. Overloads without a component argument pass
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
 * Binding for transaction_closed_head.
 */
public abstract class TransactionClosedHeadBinding extends ViewDataBinding {
    /**
     * Fixed at construction; the subclass supplies it from the inflated tree.
     */
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
     * the library.
     */
    protected TransactionClosedHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, root, attachToRoot, component);
    }

    @NonNull
    public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, null, false, component);
    }

    /**
     * The view must be the root of an inflated transaction_closed_head layout, since the result is
     * cast to this type.
     */
    public static TransactionClosedHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionClosedHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransactionClosedHeadBinding) bind(component, view, R.layout.transaction_closed_head);
    }
}
