/*
 * Gives typed access to the refresh layout and RecyclerView of the
 * fragment_app_details_transaction layout, with static factories that inflate or bind it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * resource and casts the result to this type. The concrete subclass supplies both views through
 * the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * App详情交易视图
 * **/
public abstract class FragmentAppDetailsTransactionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The argument order is fixed: the subclass passes the RecyclerView first and the refresh
     * layout second.
     */
    public FragmentAppDetailsTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null, its layout params apply, and attachToRoot decides whether the view is
     * added to it.
     */
    @NonNull
    public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAppDetailsTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_transaction, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (FragmentAppDetailsTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_transaction, null, false, component);
    }

    public static FragmentAppDetailsTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppDetailsTransactionBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the layout id selects which binding the library builds.
        return (FragmentAppDetailsTransactionBinding) bind(component, view, R.layout.fragment_app_details_transaction);
    }
}
