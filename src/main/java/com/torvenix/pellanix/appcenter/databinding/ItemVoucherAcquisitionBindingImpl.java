/*
 * Concrete holder for item_voucher_acquisition that turns the item variable into view state.
 * Setting the item, directly or through setVariable with BR.item, does four things: it stores the
 * item, sets dirty bit 0x1, notifies listeners and requests a rebind. executeBindings later copies
 * and clears the flags under the lock. When bit 0x1 was set, it copies the item's name and amount
 * into the two text views and enables the receive view only while receiveStatus is 0. mDirtyFlags
 * is the state shared between the setters and that pass.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding with no variables and no expressions.
 */
public class ItemVoucherAcquisitionBindingImpl extends ItemVoucherAcquisitionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_voucher_name, 1);
        sViewsWithIds.put(R.id.tv_voucher_amount, 2);
        sViewsWithIds.put(R.id.tv_receive, 3);
        sViewsWithIds.put(R.id.view_bottom, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemVoucherAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0 and the four ids in the table at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemVoucherAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Only BR.item is accepted, and any other id returns false so the caller knows the
        // variable did not apply. A value of another type fails the cast with ClassCastException.
        if (com.torvenix.pellanix.BR.item == variableId) {
            setItem((com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean item) {
        this.mItem = item;
        synchronized(this) {
            // Uses OR rather than assignment, so a bit already set by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.item);
        // Without this request the views keep showing the old item until something else triggers a
        // pass.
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
            // Copying and clearing in one locked step means a setItem that arrives during the pass
            // sets the bit again. The next pass then picks it up instead of it being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemAmount = null;
        boolean itemReceiveStatusInt0 = false;

        if ((dirtyFlags & 0x1L) != 0) {
                // A null item leaves name and amount null and the flag false, so both texts are
                // set from null and the receive view is disabled.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.receiveStatus == 0
                    itemReceiveStatusInt0 = item.getReceiveStatus() == 0;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoucherName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoucherAmount, itemAmount);
            // Example: receiveStatus 0 enables the view, while 1 or any other value disables it.
            this.tvReceive.setEnabled(itemReceiveStatusInt0);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, the only bit
     * this class uses for the item.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
