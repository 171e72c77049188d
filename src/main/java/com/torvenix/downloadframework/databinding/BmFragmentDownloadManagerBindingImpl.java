/*
 * Concrete binding for the download manager layout. Its constructor has mapBindings walk the view
 * tree and collect the root into slot 0 and the view with id rv_download_frg_manage_list into slot
 * 1, then passes the list to the base class. With nothing bound, executeBindings only clears
 * mDirtyFlags, and setVariable stores nothing for any id.
 */
package com.torvenix.downloadframework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downloadframework.R;

/**
 * Holds the id-bearing views of bm_fragment_download_manager. The layout has no variables or expressions.
 */
public class BmFragmentDownloadManagerBindingImpl extends BmFragmentDownloadManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the list; slot 0 is the root, which is why the constructor asks mapBindings
        // for 2 slots.
        sViewsWithIds.put(R.id.rv_download_frg_manage_list, 1);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public BmFragmentDownloadManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BmFragmentDownloadManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag the mapper read; setRootTag then stores this binding on the root
        // so a later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses; any nonzero value counts as pending
                // work in hasPendingBindings.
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
        // Returns true for every variableId though nothing is stored, so callers always see the
        // variable as accepted.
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
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor narrows
     * it to 0x1 and executeBindings clears it to 0.
     */
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
