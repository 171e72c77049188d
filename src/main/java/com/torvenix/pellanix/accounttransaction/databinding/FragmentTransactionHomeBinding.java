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
 * Binding for fragment_transaction_home.
 */
public abstract class FragmentTransactionHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarView;

    @NonNull
    public final android.widget.LinearLayout recoveryLayout;

    @NonNull
    public final android.view.View statusBarView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager transactionIndexContent;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator transactionIndexIndicator;

    @NonNull
    public final android.widget.TextView treasureTipView;

    protected FragmentTransactionHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarView, android.widget.LinearLayout recoveryLayout, android.view.View statusBarView, androidx.viewpager.widget.ViewPager transactionIndexContent, net.lucode.hackware.magicindicator.MagicIndicator transactionIndexIndicator, android.widget.TextView treasureTipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.recoveryLayout = recoveryLayout;
        this.statusBarView = statusBarView;
        this.transactionIndexContent = transactionIndexContent;
        this.transactionIndexIndicator = transactionIndexIndicator;
        this.treasureTipView = treasureTipView;
    }

    @NonNull
    public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTransactionHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransactionHomeBinding>inflateInternal(inflater, R.layout.fragment_transaction_home, null, false, component);
    }

    public static FragmentTransactionHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTransactionHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTransactionHomeBinding) bind(component, view, R.layout.fragment_transaction_home);
    }
}
