/*
 * Turns the card details layout into the view fields of ActivityCardDetailsBinding and binds no
 * data to them. The public constructor runs mapBindings over the root to fill a 19-slot array. The
 * private constructor casts slots 1 to 18 into the superclass fields, tags the root and forces a
 * first pass. The only state is mDirtyFlags: invalidateAll sets it and executeBindings clears it,
 * both under the object's lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding with no variables: it only holds the views.
 */
public class ActivityCardDetailsBindingImpl extends ActivityCardDetailsBinding {

    /**
     * The layout includes no other binding layouts, so this table stays null when it is handed to
     * mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so the IDs
     * use slots 1 to 18.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_details_content, 1);
        sViewsWithIds.put(R.id.tv_face_value, 2);
        sViewsWithIds.put(R.id.tv_card_suit_scope, 3);
        sViewsWithIds.put(R.id.rl_balance, 4);
        sViewsWithIds.put(R.id.rl_balance_value, 5);
        sViewsWithIds.put(R.id.tv_balance, 6);
        sViewsWithIds.put(R.id.ll_purchase_time, 7);
        sViewsWithIds.put(R.id.tv_purchase_time, 8);
        sViewsWithIds.put(R.id.tv_rebate, 9);
        sViewsWithIds.put(R.id.ll_suit_scope, 10);
        sViewsWithIds.put(R.id.tv_suit_scope, 11);
        sViewsWithIds.put(R.id.ll_instructions, 12);
        sViewsWithIds.put(R.id.tv_instructions, 13);
        sViewsWithIds.put(R.id.ll_introduce, 14);
        sViewsWithIds.put(R.id.tv_introduce, 15);
        sViewsWithIds.put(R.id.ll_source_group, 16);
        sViewsWithIds.put(R.id.tv_source_group_name, 17);
        sViewsWithIds.put(R.id.action_bar, 18);
    }

    /**
     * The count 19 is the array size: the root plus the 18 IDs above. A new ID needs both a put in
     * the static block and a larger count here.
     */
    public ActivityCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange has no cases. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[18]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Sets the full-rebind flag and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
        // There are no variables, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only reads and clears the flags; with no expressions to apply, hasPendingBindings
        // returns false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Once field initializers have run, the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): null
}
