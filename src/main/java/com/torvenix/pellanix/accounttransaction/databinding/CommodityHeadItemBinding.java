/*
 * Declares the typed binding for the commodity_head_item layout. It exposes five views as final
 * fields and holds a view model and a head observable as bindable variables, whose setters
 * subclasses must implement. The static inflate and bind methods create an instance from a fresh
 * inflation or from an existing view, using the default binding component unless one is passed.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.download.view.BmProgressButton;

/**
 * Subclasses receive the views already mapped, so the fields are fixed at construction and never
 * null.
 */
public abstract class CommodityHeadItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView gameNameText;
    @NonNull
    public final BmProgressButton progressButton;
    @NonNull
    public final BmRoundCardImageView iconImage;
    @NonNull
    public final TextView priceText;

    /**
     * Set only through the abstract setter, so the subclass can mark dirty state and request a
     * rebind.
     */
    @Bindable
    public CommodityDetailsViewModel viewModel;
    @Bindable
    public CommodityDetailsHeadObservable headObservable;

    public CommodityHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RelativeLayout itemLayout, TextView gameNameText, BmProgressButton progressButton, BmRoundCardImageView iconImage, TextView priceText) {
        // _localFieldCount sizes the parent's table of observable registration slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.gameNameText = gameNameText;
        this.progressButton = progressButton;
        this.iconImage = iconImage;
        this.priceText = priceText;
    }

    @Nullable
    public CommodityDetailsHeadObservable getHeadObservable() {
        return headObservable;
    }

    public abstract void setHeadObservable(@Nullable CommodityDetailsHeadObservable object);

    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CommodityDetailsViewModel object);

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so layout parameters from a parent are not
        // applied.
        return (CommodityHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, null,
                false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CommodityHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CommodityHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.commodity_head_item, root,
                attachToRoot, bindingComponent);
    }

    public static CommodityHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommodityHeadItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from commodity_head_item; the cast assumes that
        // layout.
        return (CommodityHeadItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.commodity_head_item);
    }
}
