/*
 * Turns an inflated activity_sharing_application tree into the parent class's fields and treats
 * the included upload button as a child binding. A static include table puts that child in slot 1,
 * a view-id table places the remaining views in slots 2 to 19, and mapBindings builds the
 * twenty-entry array that the second constructor casts from. mDirtyFlags uses bit 0x2 for a full
 * invalidation and bit 0x1 for a bindingState change reported by the child. Either bit keeps
 * hasPendingBindings true until executeBindings clears both.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.appcenter.BR2;
import com.torvenix.pellanix.appcenter.R;

/**
 * Owns the included upload button binding and forwards invalidation, lifecycle owner, pending
 * checks and execution to it.
 */
public class ActivitySharingApplicationBindingImpl extends ActivitySharingApplicationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: the root at 0 holds include group 0, the upload button at slot 1; views with
        // ids take slots 2 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Include group 0 belongs to the root view. The child's layout name, slot 1 and layout id
        // sit in parallel arrays, so each index must line up across all three.
        sIncludes.setIncludes(0, 
            new String[] {"bm_share_progress_button"},
            new int[] {1},
            new int[] {R.layout.bm_share_progress_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.ll_add_apk, 3);
        sViewsWithIds.put(R.id.linear_app_info, 4);
        sViewsWithIds.put(R.id.share_app_icon, 5);
        sViewsWithIds.put(R.id.share_app_name, 6);
        sViewsWithIds.put(R.id.iv_edit_name, 7);
        sViewsWithIds.put(R.id.liner_edit_name, 8);
        sViewsWithIds.put(R.id.et_app_name, 9);
        sViewsWithIds.put(R.id.tv_save_name, 10);
        sViewsWithIds.put(R.id.iv_close_apk, 11);
        sViewsWithIds.put(R.id.share_app_characteristic, 12);
        sViewsWithIds.put(R.id.share_app_introduction, 13);
        sViewsWithIds.put(R.id.tv_add_screenshots, 14);
        sViewsWithIds.put(R.id.tv_add_tags, 15);
        sViewsWithIds.put(R.id.cb_agreement, 16);
        sViewsWithIds.put(R.id.tv_agreement, 17);
        sViewsWithIds.put(R.id.btn_publish, 18);
        sViewsWithIds.put(R.id.linear_loading, 19);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySharingApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 20 equals the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivitySharingApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included child is field 0, which onFieldChange
        // dispatches to onChangeProgress.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBinding) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding instead of being scheduled separately.
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is kept apart from 0x1, which records only
                // a child state change.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the next pass also redoes its bindings.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a child that still has work pending keeps the
        // whole binding pending.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the child the same owner lets any LiveData it observes follow the same lifecycle.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBinding Progress, int fieldId) {
        // Only bindingState counts here; any other field id returns false and leaves the flags
        // unchanged, while true reports the change as needing a rebind.
        if (fieldId == BR2.bindingState) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child runs, so a change raised while the child binds is
        // kept as new dirty state rather than lost.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
