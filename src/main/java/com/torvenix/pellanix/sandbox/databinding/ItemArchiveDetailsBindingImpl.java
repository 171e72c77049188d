/*
 * Concrete binding for item_archive_details. The static table gives each view with an id a slot
 * from 1 to 8, and mapBindings fills a nine-slot array with the root LinearLayout at 0. The
 * private constructor casts the slots into the base fields in their alphabetical order. A dirty
 * flag, guarded by the instance lock, is set by invalidateAll and cleared by executeBindings. No
 * values are bound, so a rebind touches no view.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.sandbox.R;

/**
 * Binds the item_archive_details layout.
 */
public class ItemArchiveDetailsBindingImpl extends ItemArchiveDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot; for example, R.id.tv_archive_hot maps to 4, so
     * bindings[4] becomes tvArchiveHot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_account_head, 1);
        sViewsWithIds.put(R.id.tv_account_name, 2);
        sViewsWithIds.put(R.id.tv_release_time, 3);
        sViewsWithIds.put(R.id.tv_archive_hot, 4);
        sViewsWithIds.put(R.id.tv_archive_title, 5);
        sViewsWithIds.put(R.id.tv_archive_content, 6);
        sViewsWithIds.put(R.id.iv_archive_screenshot, 7);
        sViewsWithIds.put(R.id.iv_line, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ItemArchiveDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: eight views with ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemArchiveDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag before setRootTag stores this binding there, which
        // is how a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks ViewDataBinding to schedule a rebind.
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

    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
