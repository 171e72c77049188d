/*
 * Connects the app details header's views to its view model: mapBindings finds the views by id,
 * and each binding pass points the tvAppDiscount and tvAppointmentOfficial click handlers at the
 * current model. mDirtyFlags, guarded by this object's monitor, records why a pass is due:
 * invalidateAll sets it to 0x2, setVm ORs in 0x1, and executeBindings reads and clears both bits.
 * Either path ends in a rebind request, after which executeBindings reattaches both handlers.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding of view_app_details_header: it holds the views and the header's view model (vm), whose
 * handlers the discount and the cloud phone's appointment badges call.
 */
public class ViewAppDetailsHeaderBindingImpl extends ViewAppDetailsHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these slots run from 1 to 15 and match the indexes the second constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_details_key_work, 1);
        sViewsWithIds.put(R.id.tv_app_details_tag, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.tv_app_size, 4);
        sViewsWithIds.put(R.id.iv_app_icon, 5);
        sViewsWithIds.put(R.id.tv_app_mark, 6);
        sViewsWithIds.put(R.id.tv_app_mark_hint, 7);
        sViewsWithIds.put(R.id.tv_down_count, 8);
        sViewsWithIds.put(R.id.tv_app_discount, 9);
        sViewsWithIds.put(R.id.tv_degree_heat, 10);
        sViewsWithIds.put(R.id.tv_share_status, 11);
        sViewsWithIds.put(R.id.tv_my_share_game_update, 12);
        sViewsWithIds.put(R.id.tv_appointment_official, 13);
        sViewsWithIds.put(R.id.tv_apply_rebate, 14);
        sViewsWithIds.put(R.id.tv_auto_rebate, 15);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * The array has 16 slots: the root in slot 0 plus the 15 views with ids.
     */
    public ViewAppDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout, or construction throws ClassCastException.
     * The 0 means no observable fields are tracked.
     */
    public ViewAppDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[1]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later lookup of the binding for that view returns this
        // instance.
        setRootTag(root);
        // Field initializers have already run at this point, so mDirtyFlags starts with every bit
        // set. invalidateAll replaces that with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1. executeBindings treats
                // either bit the same way, so the next pass still rebinds both handlers.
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
        if (com.torvenix.pellanix.BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners run now, before the rebind, so they already see the new getVm() while
        // the click handlers still call the old model.
        notifyPropertyChanged(com.torvenix.pellanix.BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, and the work happens outside it. A
            // setVm that arrives during the pass therefore sets a new bit and asks for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM vm = mVm;
        // 0x3 covers both bits. After setVm(model) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // both handlers become method references on model; with a null model both handlers are
        // removed.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{vm::onDiscountGameClick}"
            this.tvAppDiscount.setOnClickListener(vm == null ? null : vm::onDiscountGameClick);
            // android:onClick="@{vm::onCloudPhoneAppointmentClick}"
            this.tvAppointmentOfficial.setOnClickListener(vm == null ? null : vm::onCloudPhoneAppointmentClick);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
