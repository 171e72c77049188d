/*
 * Holds typed references to the six views with IDs in activity_commodity_details and a @Bindable
 * slot for the details view model, with a getter for it. The static inflate overloads pass
 * R.layout.activity_commodity_details to inflateInternal with the default component or a given
 * one, and bind wraps a tree that is already inflated. ActivityCommodityDetailsBindingImpl fills
 * the fields and stores the model through setVm.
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
 * Binding for activity_commodity_details.
 */
public abstract class ActivityCommodityDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    /**
     * The subclass sets its text, its top drawable and its click listener from the view model.
     */
    @NonNull
    public final android.widget.TextView tvRecommend;

    /**
     * The subclass sets its label from statusText and passes buyEnabled to bindSubmitStatus; a
     * click calls buyNow.
     */
    @NonNull
    public final android.widget.Button btnBuy;

    /**
     * Written by setVm in the subclass and read back through getVm; null until a model is set.
     */
    @Bindable
    protected com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel mVm;

    /**
     * The subclass passes four as _localFieldCount, one for each observable field it registers.
     */
    protected ActivityCommodityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.LinearLayout contentLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout bottomLayout, android.widget.TextView tvRecommend, android.widget.Button btnBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.tvRecommend = tvRecommend;
        this.btnBuy = btnBuy;
    }

    public abstract void setVm(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel vm);

    @Nullable
    public com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_commodity_details.
     */
    public static ActivityCommodityDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommodityDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommodityDetailsBinding) bind(component, view, R.layout.activity_commodity_details);
    }
}
