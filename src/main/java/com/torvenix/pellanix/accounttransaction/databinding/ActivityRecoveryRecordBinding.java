/*
 * Gives typed access to the five views with ids in the activity_recovery_record layout, and offers
 * static ways to obtain that access. inflate builds a new view tree from the layout, while bind
 * wraps a tree already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, which calls into
 * ViewDataBinding. The fields are filled once, by the protected constructor, which only the
 * concrete subclass calls.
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
 * Binding for activity_recovery_record.
 */
public abstract class ActivityRecoveryRecordBinding extends ViewDataBinding {
    /**
     * Like the four fields below, this is final and non-null: the subclass hands over views it
     * found in the tree by their ids.
     */
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recoveryRecycleView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvTotalAccount;

    @NonNull
    public final android.widget.TextView tvTotalAmount;

    /**
     * _localFieldCount is the number of observable values the subclass watches. The view arguments
     * arrive in field-name order, not in the order the views appear in the layout.
     */
    protected ActivityRecoveryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, androidx.recyclerview.widget.RecyclerView recoveryRecycleView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvTotalAccount, android.widget.TextView tvTotalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recoveryRecycleView = recoveryRecycleView;
        this.refreshLayout = refreshLayout;
        this.tvTotalAccount = tvTotalAccount;
        this.tvTotalAmount = tvTotalAmount;
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
     * parameters for the new tree.
     */
    @NonNull
    public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecoveryRecordBinding>inflateInternal(inflater, R.layout.activity_recovery_record, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, the same as a null root with attachToRoot false, as the twin
     * below shows.
     */
    @NonNull
    public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecoveryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecoveryRecordBinding>inflateInternal(inflater, R.layout.activity_recovery_record, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_recovery_record, because the
     * layout id passed below is fixed.
     */
    public static ActivityRecoveryRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecoveryRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRecoveryRecordBinding) bind(component, view, R.layout.activity_recovery_record);
    }
}
