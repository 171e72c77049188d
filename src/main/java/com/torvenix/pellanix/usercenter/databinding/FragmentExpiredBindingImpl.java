/*
 * Connects the fragment_expired views to a CouponPackageVM. The constructor maps the four views
 * that have ids into the parent's fields, and setVm stores the model and raises bit 0x1L.
 * executeBindings, scheduled by requestRebind, then sets the model's openCashCoupon as the click
 * listener of voucherMoreText. The model is accepted only under BR.vm. Bit 0x2L marks a full
 * invalidation, and both bits share mDirtyFlags under the instance lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_expired: it holds the views, under the field names its fragment reads, and the
 * view model (the key BindingKeys.vm that the fragment hands) whose handler opens all vouchers.
 */
public class FragmentExpiredBindingImpl extends FragmentExpiredBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the mapBindings array. Slot 0 is the root, so these four ids
        // take slots 1 to 4, in the order the private constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucher_more_text, 1);
        sViewsWithIds.put(R.id.voucher_layout, 2);
        sViewsWithIds.put(R.id.load_container, 3);
        sViewsWithIds.put(R.id.voucher_recycler, 4);
    }

    public FragmentExpiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // This stores the binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // This sets bit 0x2L, so the first pass sets the listener even if setVm is never called;
        // the listener is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves mVm as it is. A value that is not a
        // CouponPackageVM fails the cast.
        if (com.torvenix.pellanix.BR.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM value) {
        // The field is written before the bit so the next pass reads this value. A null model
        // removes the click listener.
        this.mVm = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under one lock, so a concurrent setVm sets its bit again
            // and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM vm = mVm;
        // This is true for 0x1L (a new model) or 0x2L (an invalidation); for example 0x1 & 0x3 =
        // 1. openCashCoupon must take a View to serve as a View.OnClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{vm::openCashCoupon}"
            this.voucherMoreText.setOnClickListener(vm == null ? null : vm::openCashCoupon);
        }
    }
    private com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM mVm;
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): vm
    // flag 1 (0x2L): null
}
