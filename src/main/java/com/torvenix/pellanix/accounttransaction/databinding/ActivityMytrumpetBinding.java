/*
 * Typed access to four views of activity_mytrumpet: an action bar, a search text field, a refresh
 * layout and a list. Static inflate and bind methods pass the layout resource to the library's
 * shared path. That path creates the concrete subclass, which fills the fields.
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
 * Binding for activity_mytrumpet.
 */
public abstract class ActivityMytrumpetBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * A pull-to-refresh container from the SmartRefreshLayout library; nothing in this class links
     * it to recyclerView.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.EditText searchInput;

    /**
     * The subclass supplies the four views; each final field is set once here.
     */
    protected ActivityMytrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
    }

    @NonNull
    public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default binding component, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_mytrumpet; the root view joins root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMytrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places the returned root view.
        return ViewDataBinding.<ActivityMytrumpetBinding>inflateInternal(inflater, R.layout.activity_mytrumpet, null, false, component);
    }

    public static ActivityMytrumpetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMytrumpetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an activity_mytrumpet inflation.
        return (ActivityMytrumpetBinding) bind(component, view, R.layout.activity_mytrumpet);
    }
}
