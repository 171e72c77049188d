/*
 * Binds activity_coupon_package to a CouponPackageVM, and the only effect on the views is the
 * click listener on exchangeText. setVariable or setViewModel stores the view model, sets flag 0x1
 * and schedules a rebind. executeBindings then attaches the listener again whenever that flag or
 * the full-rebind flag 0x2 is set. The view model is not registered as an observable, so the
 * listener changes only when setViewModel is called again.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of activity_coupon_package: its views and the view model whose handler the exchange entry calls.
 */
public class ActivityCouponPackageBindingImpl extends ActivityCouponPackageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs take slots 1 to 5 after the root in slot 0, which is why the constructor below
        // passes a count of 6.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.exchange_text, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
    }

    public ActivityCouponPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCouponPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, because the view model is held as a plain field.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and on its own it passes the 0x3 test in
                // executeBindings.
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
        // Only BR.viewModel is accepted. Any other id returns false and stores nothing, and a
        // value that is not a CouponPackageVM makes the cast throw.
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM value) {
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that viewModel changed.
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        // Schedules executeBindings instead of running it now; executePendingBindings forces the
        // pass.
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
            // The read and the reset happen together under the lock, so a flag set while binding
            // is running is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM viewModel = mViewModel;
        // 0x3 covers both flags. For example, setViewModel on an already bound binding leaves the
        // flags at 0x1, which passes. A null view model removes the click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{viewModel::openCardPurchase}"
            this.exchangeText.setOnClickListener(viewModel == null ? null : viewModel::openCardPurchase);
        }
    }
    /**
     * Held without change tracking; replacing it is the only way to trigger a rebind.
     */
    private com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM mViewModel;
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
