/*
 * Exposes the five views with ids in include_search_head and a bindable click slot of type
 * MatisseCallback, whose setter a subclass supplies. The inflate overloads create the views from
 * the layout, and the bind overloads wrap an existing tree. Overloads without a component pass on
 * DataBindingUtil's default component.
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
 * Binding for include_search_head.
 */
public abstract class IncludeSearchHeadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView idIbIncludeViewSearchBack;

    @NonNull
    public final android.widget.ImageView ivSearchClear;

    @NonNull
    public final android.widget.FrameLayout searchClear;

    @NonNull
    public final android.widget.EditText searchEdit;

    @NonNull
    public final android.widget.TextView tvSearch;

    /**
     * Stored by a subclass's setClick; with no getter declared, it can be read only from
     * subclasses and this package.
     */
    @Bindable
    protected app.lib.common.base.media.MatisseCallback mClick;

    /**
     * Each view argument comes from the subclass's mapped array, cast to the type declared here.
     */
    protected IncludeSearchHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView idIbIncludeViewSearchBack, android.widget.ImageView ivSearchClear, android.widget.FrameLayout searchClear, android.widget.EditText searchEdit, android.widget.TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idIbIncludeViewSearchBack = idIbIncludeViewSearchBack;
        this.ivSearchClear = ivSearchClear;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.tvSearch = tvSearch;
    }

    public abstract void setClick(@Nullable app.lib.common.base.media.MatisseCallback click);

    /**
     * root supplies layout parameters for the inflated root and becomes its parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchHeadBinding>inflateInternal(inflater, R.layout.include_search_head, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    @NonNull
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeSearchHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeSearchHeadBinding>inflateInternal(inflater, R.layout.include_search_head, null, false, component);
    }

    /**
     * Wraps a view already inflated from include_search_head instead of creating new views.
     */
    public static IncludeSearchHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSearchHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeSearchHeadBinding) bind(component, view, R.layout.include_search_head);
    }
}
