/*
 * Concrete binding for the welfare-task layout that captures eighteen identified views plus the
 * root and binds no variables. Construction runs mapBindings once over the root, then casts each
 * slot and hands the results to the abstract parent in its parameter order. It then tags the root
 * with this binding and requests a rebind. Because there are no expressions, every rebind only
 * clears mDirtyFlags, so view content is left to the caller. All reads and writes of mDirtyFlags
 * happen under the instance lock.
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
public class IncludeDetailWelfareTaskBindingImpl extends IncludeDetailWelfareTaskBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must line up with the casts in the three-argument constructor. For
        // example, tv_voucher sits in slot 15 and that slot is cast to TextView for the tvVoucher
        // parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_receive, 1);
        sViewsWithIds.put(R.id.ll_abnormal_welfare, 2);
        sViewsWithIds.put(R.id.ll_task, 3);
        sViewsWithIds.put(R.id.ll_time_task, 4);
        sViewsWithIds.put(R.id.ll_voucher, 5);
        sViewsWithIds.put(R.id.ll_vouchers, 6);
        sViewsWithIds.put(R.id.ll_welfare_keyword, 7);
        sViewsWithIds.put(R.id.ll_welfare_root, 8);
        sViewsWithIds.put(R.id.reward_text, 9);
        sViewsWithIds.put(R.id.task_description, 10);
        sViewsWithIds.put(R.id.task_layout, 11);
        sViewsWithIds.put(R.id.task_line_view, 12);
        sViewsWithIds.put(R.id.task_mark_view, 13);
        sViewsWithIds.put(R.id.task_title, 14);
        sViewsWithIds.put(R.id.tv_voucher, 15);
        sViewsWithIds.put(R.id.tv_welfare_keyword, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.welfare_layout, 18);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public IncludeDetailWelfareTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: slot 0 for the root and slots 1 to 18 for the eighteen ids above. A view whose
        // id is missing from the map is not captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must reach index 18 and hold each view type that the casts below expect,
     * or a cast throws ClassCastException.
     */
    public IncludeDetailWelfareTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        // The layout root must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried into mapBindings now that slot 0 is filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to 1 and schedules the first bind, which does nothing
        // but clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than adding to the old value, so repeated calls leave the
                // same state.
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
        // Stores nothing and reports every id as set, whatever the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll narrows it to 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
