/*
 * Implements the treasure header binding, showing the model's term text in tvTermNo and keeping it
 * current. setTreasureHeaderModel, or setVariable with the matching BR id, stores the model, sets
 * dirty bit 0x2 and requests a rebind. executeBindings then reads model.getTermText(), registers
 * that ObservableField in local slot 0 and writes its value into tvTermNo. A later change to the
 * field reaches onFieldChange, which sets bit 0x1 and returns true, so another pass runs. For
 * example, setting a model whose term text holds "3" shows "3", and a later set of "4" on that
 * field shows "4".
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding with no variables and no expressions.
 */
public class RecycleItemTakeTreasureHeaderBindingImpl extends RecycleItemTakeTreasureHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 and 2 hold headerContent and tvTermNo, so mapBindings is
        // sized 3.
        sViewsWithIds.put(R.id.headerContent, 1);
        sViewsWithIds.put(R.id.tvTermNo, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RecycleItemTakeTreasureHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecycleItemTakeTreasureHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching the single updateRegistration(0, ...) in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a pass right away, so tvTermNo is cleared to null text even before any model
        // is set.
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
        // Only the treasureHeaderModel id is accepted, and the cast throws ClassCastException for
        // a value of another type; null passes through.
        if (com.torvenix.pellanix.BR.treasureHeaderModel == variableId) {
            setTreasureHeaderModel((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTreasureHeaderModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel treasureHeaderModel) {
        this.mTreasureHeaderModel = treasureHeaderModel;
        synchronized(this) {
            // Bit 0x2 marks a model change; executeBindings rereads everything anyway, so the bit
            // mainly keeps hasPendingBindings true.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding, as an Observable, see the variable change before the
        // rebind runs.
        notifyPropertyChanged(com.torvenix.pellanix.BR.treasureHeaderModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any local field id sets the same bit, since slot 0 is the only one registered.
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding to request a rebind for this field change.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the model is read, so a change arriving during the pass
            // sets a bit again and requests a new pass.
            mDirtyFlags = 0;
        }
        com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel model = mTreasureHeaderModel;
        // A null model yields null termText, which the next two lines turn into unregistering slot
        // 0 and null text.
        androidx.databinding.ObservableField<String> termText = model == null ? null : model.getTermText();
        // Replaces any earlier listener in slot 0 with one on the current field, so a replaced
        // model's old field stops triggering rebinds.
        updateRegistration(0, termText);
        // The adapter compares the new text with the TextView's current text and skips the set
        // when they are equal.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermNo, termText == null ? null : termText.get());
    }
    /**
     * Bit 0x1 covers field changes and full invalidation, and bit 0x2 covers model changes; it
     * starts as all ones so the binding reads as pending.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
