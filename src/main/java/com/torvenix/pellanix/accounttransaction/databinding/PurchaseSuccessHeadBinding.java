/*
 * Exposes the purchase_success_head layout as a typed object whose single title TextView is a
 * final field set by the subclass constructor. Static inflate and bind calls create a binding or
 * attach one to an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so every path reaches the ViewDataBinding
 * helpers keyed by R.layout.purchase_success_head.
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
 * Binding for purchase_success_head.
 */
public abstract class PurchaseSuccessHeadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass finds tvTitle before calling this; _localFieldCount tells ViewDataBinding how
     * many observable slots to reserve.
     */
    protected PurchaseSuccessHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<PurchaseSuccessHeadBinding>inflateInternal(inflater, R.layout.purchase_success_head, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached and without parent
        // layout parameters.
        return ViewDataBinding.<PurchaseSuccessHeadBinding>inflateInternal(inflater, R.layout.purchase_success_head, null, false, component);
    }

    public static PurchaseSuccessHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseSuccessHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up a binding for an existing view by this layout id and casts the result to this
        // type.
        return (PurchaseSuccessHeadBinding) bind(component, view, R.layout.purchase_success_head);
    }
}
