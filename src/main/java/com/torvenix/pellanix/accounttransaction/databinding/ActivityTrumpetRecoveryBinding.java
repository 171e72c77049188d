/*
 * Gives typed access to the views of the activity_trumpet_recovery layout, whose only named view
 * is an action bar. Callers either inflate the layout through one of the inflate overloads or
 * attach to an already inflated root with bind. Each path ends in a ViewDataBinding helper that
 * builds the concrete subclass for this layout.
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
 * Binding for activity_trumpet_recovery.
 */
public abstract class ActivityTrumpetRecoveryBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, so it keeps referring to the action bar inside this
     * binding's root.
     */
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    protected ActivityTrumpetRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
    }

    @NonNull
    public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTrumpetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTrumpetRecoveryBinding>inflateInternal(inflater, R.layout.activity_trumpet_recovery, null, false, component);
    }

    /**
     * The view should be the root of an activity_trumpet_recovery layout, since the result is cast
     * to this type.
     */
    public static ActivityTrumpetRecoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTrumpetRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTrumpetRecoveryBinding) bind(component, view, R.layout.activity_trumpet_recovery);
    }
}
