/*
 * Gives typed access to the four texts of the dialog_sort_transaction layout: tvSortDefault,
 * tvSortPraiseFirst, tvSortPriceAscending and tvSortPriceDescending. The inflate overloads and
 * bind both route through ViewDataBinding helpers with this layout's resource id. They return the
 * concrete subclass with all four fields filled.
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
 * Binding for dialog_sort_transaction.
 */
public abstract class DialogSortTransactionBinding extends ViewDataBinding {
    /**
     * All four text fields are final and set once by the constructor, so they can be used as soon
     * as inflation returns.
     */
    @NonNull
    public final android.widget.TextView tvSortDefault;

    @NonNull
    public final android.widget.TextView tvSortPraiseFirst;

    @NonNull
    public final android.widget.TextView tvSortPriceAscending;

    @NonNull
    public final android.widget.TextView tvSortPriceDescending;

    /**
     * _localFieldCount tells the base class how many observed fields to track; the four views are
     * stored unchanged.
     */
    protected DialogSortTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSortDefault, android.widget.TextView tvSortPraiseFirst, android.widget.TextView tvSortPriceAscending, android.widget.TextView tvSortPriceDescending) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSortDefault = tvSortDefault;
        this.tvSortPraiseFirst = tvSortPraiseFirst;
        this.tvSortPriceAscending = tvSortPriceAscending;
        this.tvSortPriceDescending = tvSortPriceDescending;
    }

    @NonNull
    public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, null, false, component);
    }

    public static DialogSortTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSortTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a dialog_sort_transaction layout.
        return (DialogSortTransactionBinding) bind(component, view, R.layout.dialog_sort_transaction);
    }
}
