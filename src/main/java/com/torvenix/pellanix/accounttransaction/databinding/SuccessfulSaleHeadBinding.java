/*
 * Presents the successful_sale_head layout through a typed binding whose one title TextView is a
 * final field assigned by the subclass constructor. Static inflate overloads produce a new view
 * and binding, and bind wraps an existing view. Every overload without a component delegates with
 * DataBindingUtil.getDefaultComponent(), so all calls reach ViewDataBinding's helpers with
 * R.layout.successful_sale_head.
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
 * Binding for successful_sale_head.
 */
public abstract class SuccessfulSaleHeadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its observable slots by
     * it.
     */
    protected SuccessfulSaleHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false keeps it detached while root still
        // supplies layout parameters.
        return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, root, attachToRoot, component);
    }

    @NonNull
    public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent at all, so no parent layout parameters are applied.
        return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, null, false, component);
    }

    public static SuccessfulSaleHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuccessfulSaleHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding created for the view, and the result is cast to this
        // type.
        return (SuccessfulSaleHeadBinding) bind(component, view, R.layout.successful_sale_head);
    }
}
