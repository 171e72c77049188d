/*
 * Declares the typed view holder for fragment_small_transaction_list: six public final view
 * references, set once in the constructor, and a bindable view model slot whose setter a subclass
 * supplies. The inflate overloads create the views from the layout and return the binding, and the
 * bind overloads wrap views that are already inflated. Each overload without a component passes on
 * the default component from DataBindingUtil.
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
 * Binding for fragment_small_transaction_list.
 */
public abstract class FragmentSmallTransactionListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout filterLayout;

    @NonNull
    public final android.widget.TextView tvGame;

    @NonNull
    public final android.widget.TextView tvReset;

    @NonNull
    public final android.widget.TextView tvType;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Holds the last view model given to setViewModel; getViewModel reads it back and returns null
     * until one is set.
     */
    @Bindable
    protected com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the binding tracks; each
     * view argument comes from the layout's mapped views, in the order the subclass passes them.
     */
    protected FragmentSmallTransactionListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout filterLayout, android.widget.TextView tvGame, android.widget.TextView tvReset, android.widget.TextView tvType, android.widget.TextView tvSort, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterLayout = filterLayout;
        this.tvGame = tvGame;
        this.tvReset = tvReset;
        this.tvType = tvType;
        this.tvSort = tvSort;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel);

    @Nullable
    public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root supplies layout parameters for the inflated root and becomes its parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root stays unattached and its layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating new views; the view is
     * expected to be the root of fragment_small_transaction_list.
     */
    public static FragmentSmallTransactionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSmallTransactionListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSmallTransactionListBinding) bind(component, view, R.layout.fragment_small_transaction_list);
    }
}
