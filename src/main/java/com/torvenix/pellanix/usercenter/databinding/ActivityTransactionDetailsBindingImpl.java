/*
 * Concrete binding for activity_transaction_details that finds six views and connects two click
 * handlers to the view model. setViewModel, or setVariable with BR.viewModel, stores the model,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings then reads the model once and points
 * the click listeners of vipLevelText and bmbCardButton at its openVipCenter and openCoinMall
 * methods. mDirtyFlags, locked on this, is shared by invalidateAll, setViewModel,
 * hasPendingBindings and executeBindings, and its bit 0x2 marks a full refresh.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of the views and its variables, which the layout hands to no view.
 */
public class ActivityTransactionDetailsBindingImpl extends ActivityTransactionDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 hold the id-mapped views; vip_level_text in slot 4 and bmb_card_button in
        // slot 6 later receive the listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recharge_result_text, 2);
        sViewsWithIds.put(R.id.vip_level_image, 3);
        sViewsWithIds.put(R.id.vip_level_text, 4);
        sViewsWithIds.put(R.id.bmb_card_privilege_text, 5);
        sViewsWithIds.put(R.id.bmb_card_button, 6);
    }

    public ActivityTransactionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the listeners from whatever mViewModel holds by
        // then, or clears them if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh flag; executeBindings applies both listeners no matter which
                // bit is set, so this alone refreshes them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted; a non-null value of another type makes the cast
        // throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM) variable);
        }
        else {
            // Any other id is reported as not handled and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM viewModel) {
        // The field is written before the lock is taken; only the dirty bit is changed under
        // synchronization.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        // The rebind is scheduled rather than run here, so the listeners change on the next pass
        // or when executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never trigger a
        // rebind; only setViewModel does.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field into a final local fixes the model that the lambdas capture, so a
        // later setViewModel affects taps only after the next pass. For example, with a null model
        // both calls receive null, which clears the two listeners.
        final com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM viewModel = mViewModel;
        // android:onClick="@{viewModel::openVipCenter}"
        this.vipLevelText.setOnClickListener(viewModel == null ? null : v -> viewModel.openVipCenter(v));
        // android:onClick="@{viewModel::openCoinMall}"
        this.bmbCardButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openCoinMall(v));
    }
    /**
     * Starts with every bit set, so a pass is pending before the constructor's invalidateAll sets
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
