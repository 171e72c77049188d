/*
 * Concrete binding for sandbox_listapps_activity. A static table maps each view id to a slot
 * number, and mapBindings fills a nine-slot array from the inflated tree using that table, with
 * slot 0 for the root. The constructor casts each slot to its view type for the parent class. No
 * variables or observable fields are bound, so a rebind only clears the dirty flag.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class SandboxListappsActivityBindingImpl extends SandboxListappsActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the three-argument constructor;
        // apps_add is put at 3, so bindings[3] is cast to Button for appsAdd.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apps_header, 1);
        sViewsWithIds.put(R.id.apps_bottom, 2);
        sViewsWithIds.put(R.id.apps_add, 3);
        sViewsWithIds.put(R.id.data_parent, 4);
        sViewsWithIds.put(R.id.apps_search_edit, 5);
        sViewsWithIds.put(R.id.apps_recyclerview, 6);
        sViewsWithIds.put(R.id.apps_dialog, 7);
        sViewsWithIds.put(R.id.apps_sideBar, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public SandboxListappsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root plus the eight ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SandboxListappsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.torvenix.pellanix.forum.widget.SideBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties the root view to this binding,
        // so a later lookup on that view finds this instance.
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
        // The lock pairs with the writes in invalidateAll and executeBindings, so the check sees a
        // value one of them has fully written.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
