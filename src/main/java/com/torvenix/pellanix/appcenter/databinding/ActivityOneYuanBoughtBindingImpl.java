/*
 * Concrete binding for activity_one_yuan_bought that owns two child bindings for included layouts
 * and no variables or expressions of its own. The constructor maps eight slots, hands views and
 * child bindings to the holder, clears tags, registers the children and marks everything dirty.
 * Every lifecycle step cascades: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings first handle this binding's own flags or state and then repeat the call on
 * vipGift and failLayout.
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
public class ActivityOneYuanBoughtBindingImpl extends ActivityOneYuanBoughtBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 action bar, 2 content layout, 3 vip gift include, 4 fail include,
        // 5 to 7 the identified views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 names the parent view: the fail layout included in the root gets its binding at
        // slot 4.
        sIncludes.setIncludes(0,
            new String[] {"layout_one_yuan_bought_fail"},
            new int[] {4},
            new int[] {R.layout.layout_one_yuan_bought_fail});
        // The vip gift layout is included inside slot 2, the content layout, and its binding goes
        // to slot 3.
        sIncludes.setIncludes(2,
            new String[] {"item_one_yuan_vip_gift"},
            new int[] {3},
            new int[] {R.layout.item_one_yuan_vip_gift});
        // Only four views need ids; contentLayout at slot 2 is located through its include and has
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.app_info_item, 5);
        sViewsWithIds.put(R.id.download_button, 6);
        sViewsWithIds.put(R.id.remark_text, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityOneYuanBoughtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityOneYuanBoughtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (ItemOneYuanVipGiftBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (LayoutOneYuanBoughtFailBinding) bindings[4]
            , (com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[5]
            , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // contentLayout's tag is cleared after mapping, as the root's tag is below.
        this.contentLayout.setTag(null);
        // Registering the children ties them to this binding so they are driven by its rebinds.
        setContainedBinding(this.vipGift);
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidation cascades so both children are dirty before the single rebind request.
        vipGift.invalidateAll();
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the children are asked; either child being dirty makes this
        // true.
        if (vipGift.hasPendingBindings()) {
            return true;
        }
        if (failLayout.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner so both included bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        vipGift.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Own flags are cleared first, then each child runs its own pending pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vipGift);
        executeBindingsOn(failLayout);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
