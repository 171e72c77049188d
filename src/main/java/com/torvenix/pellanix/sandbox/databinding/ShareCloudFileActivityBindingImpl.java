/*
 * Ties the share_cloud_file_activity layout to its binding. The constructor looks up the root
 * LinearLayout and the five views with ids in one pass of mapBindings, then passes them to the
 * base class in its parameter order. The layout has no variables or observed fields. invalidateAll
 * only sets mDirtyFlags and requests a rebind, executeBindings only clears it again, and
 * hasPendingBindings reports whether it is set.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

/**
 * Binds the share_cloud_file_activity layout.
 */
public class ShareCloudFileActivityBindingImpl extends ShareCloudFileActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array, with slot 0 being the root. For example,
        // et_archive_description is slot 3, so bindings[3] is passed below as the description
        // field.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.et_archive_title, 2);
        sViewsWithIds.put(R.id.et_archive_description, 3);
        sViewsWithIds.put(R.id.iv_archive_screenshot, 4);
        sViewsWithIds.put(R.id.tv_share, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ShareCloudFileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShareCloudFileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes before slot 2 because the base constructor takes the description before the
        // title.
        super(bindingComponent, root, 0
            , (BamenActionBar) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Accepts any id and stores nothing, since this binding holds no variable.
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
