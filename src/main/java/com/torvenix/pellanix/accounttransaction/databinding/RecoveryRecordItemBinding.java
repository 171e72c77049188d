/*
 * Gives typed access to the recovery_record_item layout, exposing four TextViews as final fields
 * that the subclass constructor supplies in the order tvRecoveryBmb, tvRecoveryName,
 * tvRecoveryTime, tvTrumpetId. Static inflate and bind overloads build a binding or attach one to
 * an existing view. Each overload lacking a component argument substitutes
 * DataBindingUtil.getDefaultComponent() and forwards, so all paths reach the ViewDataBinding
 * helpers with R.layout.recovery_record_item.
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
 * Binding for recovery_record_item.
 */
public abstract class RecoveryRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvRecoveryBmb;

    @NonNull
    public final android.widget.TextView tvRecoveryName;

    @NonNull
    public final android.widget.TextView tvRecoveryTime;

    @NonNull
    public final android.widget.TextView tvTrumpetId;

    /**
     * Arguments arrive by position and all four share one type, so swapping two here or in the
     * subclass call would wire a field to the wrong row view with no error.
     */
    protected RecoveryRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRecoveryBmb, android.widget.TextView tvRecoveryName, android.widget.TextView tvRecoveryTime, android.widget.TextView tvTrumpetId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecoveryBmb = tvRecoveryBmb;
        this.tvRecoveryName = tvRecoveryName;
        this.tvRecoveryTime = tvRecoveryTime;
        this.tvTrumpetId = tvTrumpetId;
    }

    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters,
        // and root may be null.
        return ViewDataBinding.<RecoveryRecordItemBinding>inflateInternal(inflater, R.layout.recovery_record_item, root, attachToRoot, component);
    }

    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, for callers that attach the view themselves.
        return ViewDataBinding.<RecoveryRecordItemBinding>inflateInternal(inflater, R.layout.recovery_record_item, null, false, component);
    }

    public static RecoveryRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecoveryRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an already inflated view by layout id and casts it to this
        // type.
        return (RecoveryRecordItemBinding) bind(component, view, R.layout.recovery_record_item);
    }
}
