/*
 * Declares the binding type for the recently-played section layout, exposing its LinearLayout
 * container and static factories. Each inflate overload reaches inflateInternal with the
 * transaction_playing_recently layout id; each bind overload reaches the library's bind with that
 * id and casts the result to this type. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones accept a caller-chosen component.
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
 * Binding for transaction_playing_recently.
 */
public abstract class TransactionPlayingRecentlyBinding extends ViewDataBinding {
    /**
     * The container found under the linearPlayingRecently id, fixed when the binding is built.
     */
    @NonNull
    public final android.widget.LinearLayout linearPlayingRecently;

    /**
     * The subclass passes the number of observable fields it tracks and the container view it
     * located.
     */
    protected TransactionPlayingRecentlyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linearPlayingRecently) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearPlayingRecently = linearPlayingRecently;
    }

    @NonNull
    public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, root, attachToRoot, component);
    }

    @NonNull
    public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, null, false, component);
    }

    /**
     * Expects the root view of a transaction_playing_recently layout; the cast to this type
     * depends on it.
     */
    public static TransactionPlayingRecentlyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionPlayingRecentlyBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransactionPlayingRecentlyBinding) bind(component, view, R.layout.transaction_playing_recently);
    }
}
