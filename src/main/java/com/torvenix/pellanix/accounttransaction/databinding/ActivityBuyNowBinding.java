/*
 * Holds typed references to the five views with IDs in the activity_buy_now layout and gives
 * static ways to inflate or bind it. No view model field or setter is declared at this level.
 * ActivityBuyNowBindingImpl keeps its own model, so a caller holding only this type sets it
 * through setVariable.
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
 * Binding for activity_buy_now.
 */
public abstract class ActivityBuyNowBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.Button btnBuyNow;

    /**
     * The subclass attaches the coin toggle's click listener to this view.
     */
    @NonNull
    public final android.widget.ImageView ivCoin;

    @NonNull
    public final android.widget.ImageView ivIcon;

    /**
     * The subclass shows or hides this list from the coinSelected value.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPayment;

    /**
     * _localFieldCount is how many observed fields the subclass may register;
     * ActivityBuyNowBindingImpl passes eight, one for each LiveData it watches.
     */
    protected ActivityBuyNowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.Button btnBuyNow, android.widget.ImageView ivCoin, android.widget.ImageView ivIcon, androidx.recyclerview.widget.RecyclerView rvPayment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btnBuyNow = btnBuyNow;
        this.ivCoin = ivCoin;
        this.ivIcon = ivIcon;
        this.rvPayment = rvPayment;
    }

    @NonNull
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_buy_now.
     */
    public static ActivityBuyNowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBuyNowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBuyNowBinding) bind(component, view, R.layout.activity_buy_now);
    }
}
