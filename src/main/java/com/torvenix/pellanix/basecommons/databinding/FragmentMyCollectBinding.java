/*
 * Gives typed access to the two views of the collected-games list, a SmartRefreshLayout and a
 * RecyclerView. It inflates fragment_my_collect or binds a view inflated from it. The no-component
 * overloads pass DataBindingUtil's default component.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding of fragment_my_collect, the list of collected games.
 */
public abstract class FragmentMyCollectBinding extends ViewDataBinding {
    /**
     * Comes from the smart_refresh_layout id. The layout must use this exact library class, or the
     * cast in the subclass fails.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores both views in final fields; _localFieldCount goes to the base class.
     */
    public FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, with attachToRoot true, also receives the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMyCollectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_collect, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMyCollectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_collect, null, false, component);
    }

    public static FragmentMyCollectBinding bind(@NonNull View view) {
        // The view must be the root of a fragment_my_collect layout, because the binding is looked
        // up by that layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyCollectBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyCollectBinding) bind(component, view, R.layout.fragment_my_collect);
    }
}
