/*
 * Concrete binding for archive_details_activity: it maps each view with an id in an inflated tree
 * to a slot in an array, casts those slots into the base class fields and tracks whether a rebind
 * is pending. The public constructor runs mapBindings over the root, and the private one takes the
 * resulting array, tags the root and calls invalidateAll. Dirty state lives in mDirtyFlags,
 * guarded by the instance lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it. No expressions are bound, so a rebind changes no
 * view.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Binds the archive_details_activity layout.
 */
public class ArchiveDetailsActivityBindingImpl extends ArchiveDetailsActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is reserved for the root, so
     * ids use 1 to 23. For example, R.id.tv_app_name maps to 5, so bindings[5] becomes tvAppName.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.linear_app_info, 3);
        sViewsWithIds.put(R.id.iv_app_icon, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
        sViewsWithIds.put(R.id.tv_app_size, 7);
        sViewsWithIds.put(R.id.tv_degree_heat, 8);
        sViewsWithIds.put(R.id.tv_tags_rlt, 9);
        sViewsWithIds.put(R.id.tv_archive_title, 10);
        sViewsWithIds.put(R.id.iv_user_icon, 11);
        sViewsWithIds.put(R.id.tv_user_name, 12);
        sViewsWithIds.put(R.id.tv_archive_degree_heat, 13);
        sViewsWithIds.put(R.id.tv_archive_content, 14);
        sViewsWithIds.put(R.id.iv_archive_screenshot, 15);
        sViewsWithIds.put(R.id.tv_archive_upload_time, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.linear_shop_relation, 18);
        sViewsWithIds.put(R.id.shop_relation, 19);
        sViewsWithIds.put(R.id.linear_more_archive, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.tv_file_down, 22);
        sViewsWithIds.put(R.id.bt_down_and_start, 23);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ArchiveDetailsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: 23 views with ids plus the root at index 0. The count must stay
        // larger than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ArchiveDetailsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes views in the base constructor's alphabetical order, not index order; for example,
        // btDownAndStart is the second argument but comes from bindings[23]. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (BamenActionBar) bindings[1]
            , (AppDetailProgressButton) bindings[23]
            , (ConstraintLayout) bindings[2]
            , (BmRoundCardBigImageView) bindings[4]
            , (ImageView) bindings[15]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[22]
            , (FlowLineNewLinLayout) bindings[9]
            , (TextView) bindings[12]
            , (View) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag the layout root carries. setRootTag then stores this binding on
        // the root so a later bind call on that view can find it.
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
     * Set to all bits before the constructor body runs; the constructor's invalidateAll then
     * replaces it with 0x1. Any non-zero value means a rebind is pending.
     */
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
