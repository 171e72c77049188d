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
 * Binding for activity_new_iwant_sell.
 */
public abstract class ActivityNewIwantSellBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.EditText etPrice;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.widget.TextView tvTrumpetName;

    protected ActivityNewIwantSellBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.EditText etPrice, android.widget.TextView tvGameName, android.widget.TextView tvTrumpetName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.etPrice = etPrice;
        this.tvGameName = tvGameName;
        this.tvTrumpetName = tvTrumpetName;
    }

    @NonNull
    public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewIwantSellBinding>inflateInternal(inflater, R.layout.activity_new_iwant_sell, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewIwantSellBinding>inflateInternal(inflater, R.layout.activity_new_iwant_sell, null, false, component);
    }

    public static ActivityNewIwantSellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewIwantSellBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewIwantSellBinding) bind(component, view, R.layout.activity_new_iwant_sell);
    }
}
