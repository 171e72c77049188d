/*
 * Typed access to the action bar of activity_iwant_sell. Static inflate and bind methods hand the
 * layout resource to the library's shared path, which builds the concrete subclass that sets the
 * field.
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
 * Binding for activity_iwant_sell.
 */
public abstract class ActivityIwantSellBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    /**
     * The subclass supplies the action bar it found; the final field is set once and fixed for the
     * binding's life.
     */
    protected ActivityIwantSellBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
    }

    @NonNull
    public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default binding component, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_iwant_sell; the root view joins root only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityIwantSellBinding>inflateInternal(inflater, R.layout.activity_iwant_sell, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places the returned root view.
        return ViewDataBinding.<ActivityIwantSellBinding>inflateInternal(inflater, R.layout.activity_iwant_sell, null, false, component);
    }

    public static ActivityIwantSellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIwantSellBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an activity_iwant_sell inflation.
        return (ActivityIwantSellBinding) bind(component, view, R.layout.activity_iwant_sell);
    }
}
