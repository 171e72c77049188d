/*
 * Implements the install screen binding. A twelve-slot array from mapBindings holds the root
 * RelativeLayout in slot 0 and the eleven id-mapped views in slots 1 to 11, and the constructor
 * casts them into the superclass fields in the superclass's parameter order. After construction
 * invalidateAll leaves a non-zero dirty flag and requests a rebind, and executeBindings later
 * resets the flag to zero. setVariable routes BR.sandboxInstall to setSandboxInstall, which only
 * stores the model.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

public class InstalldownloadActivityBindingImpl extends InstalldownloadActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head_icon_blur_bg, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.shareIcon, 3);
        sViewsWithIds.put(R.id.appNme, 4);
        sViewsWithIds.put(R.id.appHint, 5);
        sViewsWithIds.put(R.id.linear_mod_archive, 6);
        sViewsWithIds.put(R.id.linear_melon_accelerator, 7);
        sViewsWithIds.put(R.id.tv_accelerate_name, 8);
        sViewsWithIds.put(R.id.appIcon, 9);
        sViewsWithIds.put(R.id.installlocal, 10);
        sViewsWithIds.put(R.id.installMod, 11);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public InstalldownloadActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public InstalldownloadActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: appHint comes from slot 5 and appIcon from slot 9,
        // matching the numbers R.id.appHint and R.id.appIcon were given in sViewsWithIds.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flag ends as
        // 0x2 before any rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.sandboxInstall == variableId) {
            setSandboxInstall((SandboxInstallVM) variable);
        }
        else {
            // Any other id is left untouched and reported as false, so the caller knows this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSandboxInstall(@Nullable SandboxInstallVM SandboxInstall) {
        // Only assigns the field: the dirty flags and the rebind request are left as they are, so
        // hasPendingBindings is not changed by this call.
        this.mSandboxInstall = SandboxInstall;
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
