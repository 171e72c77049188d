/*
 * Gives typed access to the two views of the fragment_already_sold layout: a SmartRefreshLayout
 * and a RecyclerView. It also offers static factories that either inflate that layout or wrap a
 * view already inflated from it. Each factory without a component argument supplies
 * DataBindingUtil's default component and forwards to its deprecated twin, which hands the layout
 * id to ViewDataBinding. A subclass fills in both fields through the protected constructor.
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
 * Binding for fragment_already_sold.
 */
public abstract class FragmentAlreadySoldBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount is the number of observable fields the base class tracks. Both view
     * references are final, so they stay fixed for the binding's life.
     */
    protected FragmentAlreadySoldBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * When attachToRoot is false, LayoutInflater uses root only for layout parameters and does not
     * add the new view to it.
     */
    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated overloads name R.layout.fragment_already_sold, so tying this binding to
     * another layout means changing both.
     */
    @NonNull
    @Deprecated
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlreadySoldBinding>inflateInternal(inflater, R.layout.fragment_already_sold, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given and nothing is attached, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static FragmentAlreadySoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlreadySoldBinding>inflateInternal(inflater, R.layout.fragment_already_sold, null, false, component);
    }

    /**
     * Wraps an existing view from this layout instead of inflating a new one, and casts the result
     * of ViewDataBinding.bind to this type.
     */
    public static FragmentAlreadySoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlreadySoldBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAlreadySoldBinding) bind(component, view, R.layout.fragment_already_sold);
    }
}
