/*
 * Declares the binding of the transaction detail layout: one final field per view with an id, and
 * the vm and observable variables. The subclass ActivityAccountTransactionDetailsBindingImpl maps
 * the inflated views into these fields through the constructor and draws the observable's values
 * into them. The static inflate and bind methods all pass the layout id to the library, either
 * with the default component or a given one.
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
 * Binding for activity_account_transaction_details. The detail page of a listing or an order: the action bar, the texts that the observable gives, and the cancel and price buttons.
 */
public abstract class ActivityAccountTransactionDetailsBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor and never reassigned; the Impl draws nothing into actionBar,
     * tvEditPrice or tvLoadFailure, so code using them sets their state through these fields.
     */
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvAuditStatusName;

    @NonNull
    public final android.widget.TextView tvCancelTransaction;

    @NonNull
    public final android.widget.TextView tvChildName;

    @NonNull
    public final android.widget.TextView tvDownload;

    @NonNull
    public final android.widget.TextView tvEditPrice;

    @NonNull
    public final android.widget.TextView tvGameInfo;

    @NonNull
    public final android.widget.TextView tvGameServiceInfo;

    @NonNull
    public final android.widget.TextView tvHeadline;

    @NonNull
    public final android.widget.TextView tvLoadFailure;

    @NonNull
    public final android.widget.TextView tvOrderNo;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvProductDesc;

    @NonNull
    public final android.widget.TextView tvRealAmount;

    @NonNull
    public final android.widget.TextView tvReason;

    @NonNull
    public final android.widget.TextView tvRecommend;

    @NonNull
    public final android.widget.TextView tvRecoveryPrice;

    @NonNull
    public final android.widget.TextView tvReduction;

    @NonNull
    public final android.widget.TextView tvServiceCharge;

    @NonNull
    public final android.widget.TextView tvStatusText;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTradeTitle;

    /**
     * Set only through setVm, which the Impl implements by storing here and marking dirty bit 0x1.
     */
    @Bindable
    protected com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel mVm;

    /**
     * Set through setObservable, which also registers the object as observed field 0 so its
     * changes reach the binding.
     */
    @Bindable
    protected com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable mObservable;

    /**
     * _localFieldCount is the number of observed fields, 1 from the Impl; the views come in name
     * order, not slot order, so tvAmount is the second view argument although its slot is 7.
     */
    protected ActivityAccountTransactionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.TextView tvAmount, android.widget.TextView tvAuditStatusName, android.widget.TextView tvCancelTransaction, android.widget.TextView tvChildName, android.widget.TextView tvDownload, android.widget.TextView tvEditPrice, android.widget.TextView tvGameInfo, android.widget.TextView tvGameServiceInfo, android.widget.TextView tvHeadline, android.widget.TextView tvLoadFailure, android.widget.TextView tvOrderNo, android.widget.TextView tvPrice, android.widget.TextView tvProductDesc, android.widget.TextView tvRealAmount, android.widget.TextView tvReason, android.widget.TextView tvRecommend, android.widget.TextView tvRecoveryPrice, android.widget.TextView tvReduction, android.widget.TextView tvServiceCharge, android.widget.TextView tvStatusText, android.widget.TextView tvTime, android.widget.TextView tvTradeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvAmount = tvAmount;
        this.tvAuditStatusName = tvAuditStatusName;
        this.tvCancelTransaction = tvCancelTransaction;
        this.tvChildName = tvChildName;
        this.tvDownload = tvDownload;
        this.tvEditPrice = tvEditPrice;
        this.tvGameInfo = tvGameInfo;
        this.tvGameServiceInfo = tvGameServiceInfo;
        this.tvHeadline = tvHeadline;
        this.tvLoadFailure = tvLoadFailure;
        this.tvOrderNo = tvOrderNo;
        this.tvPrice = tvPrice;
        this.tvProductDesc = tvProductDesc;
        this.tvRealAmount = tvRealAmount;
        this.tvReason = tvReason;
        this.tvRecommend = tvRecommend;
        this.tvRecoveryPrice = tvRecoveryPrice;
        this.tvReduction = tvReduction;
        this.tvServiceCharge = tvServiceCharge;
        this.tvStatusText = tvStatusText;
        this.tvTime = tvTime;
        this.tvTradeTitle = tvTradeTitle;
    }

    public abstract void setVm(@Nullable com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel vm);

    /**
     * Returns the last value given to setVm, null before any.
     */
    @Nullable
    public com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setObservable(@Nullable com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable observable);

    /**
     * Null until setObservable gives a value.
     */
    @Nullable
    public com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable getObservable() {
        return mObservable;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true, with the
     * default binding component.
     */
    @NonNull
    public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The working form of the attach-aware overloads: inflateInternal inflates the layout by id
     * and returns the binding the library creates for it.
     */
    @NonNull
    @Deprecated
    public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the root view itself.
     */
    @NonNull
    public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, null, false, component);
    }

    /**
     * For a view inflated from this layout, with the default component.
     */
    public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library binds the view by the layout id and the result is cast to this type.
        return (ActivityAccountTransactionDetailsBinding) bind(component, view, R.layout.activity_account_transaction_details);
    }
}
