/*
 * Gives typed access to the seven named views of the editing_price_pop layout. These are the
 * EditText etPrice; the TextViews tvServiceCharge, tvWaitingTime, tvActualPrice, btnEditInput and
 * btnSubmit; and the container layoutContent. Every factory passes this layout's resource id to
 * ViewDataBinding helpers, which construct the concrete subclass with every field set.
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
 * Binding for editing_price_pop.
 */
public abstract class EditingPricePopBinding extends ViewDataBinding {
    /**
     * btnEditInput and btnSubmit are declared as TextView, so only TextView methods are available
     * on them without a cast.
     */
    @NonNull
    public final android.widget.TextView btnEditInput;

    @NonNull
    public final android.widget.TextView btnSubmit;

    /**
     * The only EditText among these fields, and so the only one that accepts typed input.
     */
    @NonNull
    public final android.widget.EditText etPrice;

    @NonNull
    public final android.widget.LinearLayout layoutContent;

    @NonNull
    public final android.widget.TextView tvActualPrice;

    @NonNull
    public final android.widget.TextView tvServiceCharge;

    @NonNull
    public final android.widget.TextView tvWaitingTime;

    /**
     * A subclass must pass each found view to its matching parameter. Five parameters share the
     * TextView type, so a swap among them would still compile.
     */
    protected EditingPricePopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnEditInput, android.widget.TextView btnSubmit, android.widget.EditText etPrice, android.widget.LinearLayout layoutContent, android.widget.TextView tvActualPrice, android.widget.TextView tvServiceCharge, android.widget.TextView tvWaitingTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditInput = btnEditInput;
        this.btnSubmit = btnSubmit;
        this.etPrice = etPrice;
        this.layoutContent = layoutContent;
        this.tvActualPrice = tvActualPrice;
        this.tvServiceCharge = tvServiceCharge;
        this.tvWaitingTime = tvWaitingTime;
    }

    @NonNull
    public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. attachToRoot decides whether the view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, root, attachToRoot, component);
    }

    @NonNull
    public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, null, false, component);
    }

    public static EditingPricePopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditingPricePopBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an editing_price_pop layout.
        return (EditingPricePopBinding) bind(component, view, R.layout.editing_price_pop);
    }
}
