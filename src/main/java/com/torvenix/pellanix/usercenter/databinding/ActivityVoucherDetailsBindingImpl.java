/*
 * Connects the voucher details layout's views to the fields of ActivityVoucherDetailsBinding. The
 * static table gives each view id an array slot. The public constructor has mapBindings fill a
 * 21-slot array from the inflated root, and the private constructor casts each slot and hands it
 * to the base constructor. With no variables or observed fields, the dirty-flag methods only track
 * whether a binding pass is pending, and executeBindings clears that state without touching any
 * view.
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
public class ActivityVoucherDetailsBindingImpl extends ActivityVoucherDetailsBinding {

    /**
     * No included layouts, so mapBindings has nothing to collect beyond this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to an array slot, and slot 0 is kept for the root, so ids start at 1;
        // for example R.id.tv_introduce goes to slot 20, which the private constructor passes last
        // as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bm_action_bar, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.rl_voucher_header, 3);
        sViewsWithIds.put(R.id.tv_voucher_name, 4);
        sViewsWithIds.put(R.id.tv_use_condition, 5);
        sViewsWithIds.put(R.id.tv_voucher_scope, 6);
        sViewsWithIds.put(R.id.rl_face_amount, 7);
        sViewsWithIds.put(R.id.tv_face_amount, 8);
        sViewsWithIds.put(R.id.ll_valid_time, 9);
        sViewsWithIds.put(R.id.tv_valid_time, 10);
        sViewsWithIds.put(R.id.ll_create_time, 11);
        sViewsWithIds.put(R.id.tv_create_time, 12);
        sViewsWithIds.put(R.id.ll_requirement, 13);
        sViewsWithIds.put(R.id.tv_requirement_amount, 14);
        sViewsWithIds.put(R.id.ll_suit_scope, 15);
        sViewsWithIds.put(R.id.tv_suit_scope, 16);
        sViewsWithIds.put(R.id.ll_source, 17);
        sViewsWithIds.put(R.id.tv_source, 18);
        sViewsWithIds.put(R.id.ll_introduce, 19);
        sViewsWithIds.put(R.id.tv_introduce, 20);
    }

    public ActivityVoucherDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root in slot 0 plus the 20 ids listed above, so adding a view
        // id means raising this count and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVoucherDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and there are none here; the casts run in
        // slot order 1 to 20 and must line up with the base constructor's parameter order, or a
        // view lands in the wrong field or its cast fails.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // After the root's tag is cleared above, this records the binding on root so a later bind
        // on the same view can find it; invalidateAll then marks it dirty and requests the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and setting it means a full pass is pending until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for their writes,
        // so the check sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and the method returns true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report returns false and asks for no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock so that hasPendingBindings reports false
        // afterwards; no expressions exist, so no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's call to invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): null
}
