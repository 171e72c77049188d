/*
 * Locates seven id-mapped views in an inflated fragment_my_gift_received tree, casts each to the
 * type the base class declares and passes them on in slot order. It also keeps the root
 * LinearLayout as mboundView0. The public constructor builds an eight-slot array through
 * mapBindings, and the second constructor unpacks it. Rebinding state lives in mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each while holding this
 * object's lock.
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
public class FragmentMyGiftReceivedBindingImpl extends FragmentMyGiftReceivedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 7 in declaration order. For example,
        // fragment_my_gift_received_d lands in slot 1 and becomes field d, and fl_layout lands in
        // slot 7 and becomes flLayout. Slot 0 holds the root.
        sViewsWithIds.put(R.id.fragment_my_gift_received_d, 1);
        sViewsWithIds.put(R.id.fragment_my_gift_received_g, 2);
        sViewsWithIds.put(R.id.fragment_my_gift_received_h, 3);
        sViewsWithIds.put(R.id.fragment_my_gift_received_c, 4);
        sViewsWithIds.put(R.id.fragment_my_gift_received_e, 5);
        sViewsWithIds.put(R.id.fragment_my_gift_received_f, 6);
        sViewsWithIds.put(R.id.fl_layout, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMyGiftReceivedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 leaves room for the root at index 0 plus the seven mapped views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentMyGiftReceivedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings used while locating views, before setRootTag
        // attaches this binding to the root.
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
     * Every bit is set at first, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
