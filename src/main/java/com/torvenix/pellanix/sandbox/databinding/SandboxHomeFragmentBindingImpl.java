/*
 * Implements the sandbox home binding. mapBindings fills a ten-slot array in which slot 0 is the
 * ConstraintLayout root and slots 1 to 9 are the views named in sViewsWithIds. The constructor
 * passes slot 0 to the superclass as virtualParent rather than keeping a separate root field, then
 * invalidates. setVariable sends BR.SandboxHome to setSandboxHome, and the dirty flag read by
 * hasPendingBindings is set by invalidateAll and cleared by executeBindings.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM;
import com.torvenix.pellanix.sandbox.widget.ModActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SandboxHomeFragmentBindingImpl extends SandboxHomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mb_actionbar, 1);
        sViewsWithIds.put(R.id.modRefreshLayout, 2);
        sViewsWithIds.put(R.id.homemain_banner, 3);
        sViewsWithIds.put(R.id.tolocallayout, 4);
        sViewsWithIds.put(R.id.gotoPhoneapp, 5);
        sViewsWithIds.put(R.id.virtualRecyclerView, 6);
        sViewsWithIds.put(R.id.modLayout, 7);
        sViewsWithIds.put(R.id.tv_mod_data_title, 8);
        sViewsWithIds.put(R.id.modRecyclerView, 9);
    }

    public SandboxHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids; sIncludes is null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SandboxHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (Banner) bindings[3]
            , (ModActionBar) bindings[1]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[6]
            );
        // Clears the tag on the root now that mapping has placed it in slot 0.
        this.virtualParent.setTag(null);
        // Records this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass that ends in executeBindings; until it runs, hasPendingBindings returns
        // true because the flag is 0x2.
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
        // Matches only the id BR.SandboxHome; any other id returns false and leaves the stored
        // model unchanged.
        if (BR.SandboxHome == variableId) {
            setSandboxHome((SandboxHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSandboxHome(@Nullable SandboxHomeVM SandboxHome) {
        this.mSandboxHome = SandboxHome;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all this pass does; no view is updated from the model here.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
