/*
 * Connects the fragment_can_used views to a CouponPackageVM. The constructor maps the seven views
 * that have ids into the parent's fields. setViewModel stores the model and raises a dirty bit.
 * executeBindings, scheduled by requestRebind, then attaches the model's openBmBeanCard and
 * openCashCoupon handlers as click listeners on cardMoreText and voucherMoreText. Bit 0x1L marks a
 * new model and bit 0x2L a full invalidation; both share mDirtyFlags, which is read and written
 * only under the instance lock. setVariable accepts the model only under the id
 * BR.rebateApplySubmit.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_can_used: it holds the views, under the field names its fragment reads, and the
 * view model (the key BindingKeys.VIEW_MODEL that the fragment hands) whose handlers open all cards and all vouchers.
 */
public class FragmentCanUsedBindingImpl extends FragmentCanUsedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the array that mapBindings returns. Slot 0 is the root, so these
        // ids take slots 1 to 7, and the private constructor casts them in that same order.
        // Reordering one side without the other hands a view to the wrong field or fails a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_more_text, 1);
        sViewsWithIds.put(R.id.voucher_more_text, 2);
        sViewsWithIds.put(R.id.card_layout, 3);
        sViewsWithIds.put(R.id.voucher_layout, 4);
        sViewsWithIds.put(R.id.load_container, 5);
        sViewsWithIds.put(R.id.card_recycler, 6);
        sViewsWithIds.put(R.id.voucher_recycler, 7);
    }

    public FragmentCanUsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root plus the seven mapped ids, so the highest slot read below is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCanUsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just before this. setRootTag stores this binding on
        // the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // This sets bit 0x2L, so the first pass sets both listeners even if no model is ever
        // given; they are null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than OR-ing them, because 0x2L alone already makes
                // executeBindings redo every binding it has.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a new model or an invalidation, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.rebateApplySubmit is accepted. Any other id returns false and leaves mViewModel
        // untouched. A value that is not a CouponPackageVM fails the cast with ClassCastException.
        if (com.torvenix.pellanix.BR.rebateApplySubmit == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM value) {
        // The field is written before the bit is set, so the next executeBindings, which reads
        // mViewModel after taking the flags, sees this value. Null is allowed and removes both
        // click listeners on the next pass.
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.rebateApplySubmit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so this never marks
        // the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running meanwhile
            // sets its bit again for the next pass, instead of that change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM viewModel = mViewModel;
        // Masking with 0x3L covers both bits. Right after construction the flags are 0x2L, and 0x2
        // & 0x3 = 2, so the listeners are set. After setViewModel they are 0x1L, with the same
        // result. Zero skips the work. Each handler must accept a View to fit
        // View.OnClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{viewModel::openBmBeanCard}"
            this.cardMoreText.setOnClickListener(viewModel == null ? null : viewModel::openBmBeanCard);
            // android:onClick="@{viewModel::openCashCoupon}"
            this.voucherMoreText.setOnClickListener(viewModel == null ? null : viewModel::openCashCoupon);
        }
    }
    private com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM mViewModel;
    /**
     * This starts with all bits set, but once super returns the constructor's invalidateAll
     * narrows it to 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
