/*
 * Holds typed references to the five views with IDs in the activity_add_game layout, plus a view
 * model slot, and gives static ways to obtain an instance. The inflate overloads pass
 * R.layout.activity_add_game to inflateInternal with the default binding component or a given one.
 * bind wraps a view tree that is already inflated. ActivityAddGameBindingImpl fills the view
 * fields from its mapped array and implements setViewModel.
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
 * Binding for activity_add_game.
 */
public abstract class ActivityAddGameBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.EditText searchEdit;

    @Bindable
    protected com.torvenix.accounttransaction.viewModel.AddGameViewModel mViewModel;

    /**
     * Each view is stored once, so the fields stay fixed for the life of the binding;
     * _localFieldCount is how many observed fields the subclass may register, and the subclass
     * passes zero.
     */
    protected ActivityAddGameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.LinearLayout contentLayout, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.EditText searchEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchEdit = searchEdit;
    }

    public abstract void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AddGameViewModel viewModel);

    @NonNull
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddGameBinding>inflateInternal(inflater, R.layout.activity_add_game, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_add_game instead of inflating a new one.
     */
    public static ActivityAddGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddGameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddGameBinding) bind(component, view, R.layout.activity_add_game);
    }
}
