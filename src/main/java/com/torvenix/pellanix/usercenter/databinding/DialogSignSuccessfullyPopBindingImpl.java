/*
 * Collects the six named views and the root LinearLayout of dialog_sign_successfully_pop and
 * passes them to DialogSignSuccessfullyPopBinding. The id table numbers the slots in one order
 * while the base constructor takes fields in another, so the private constructor picks slots out
 * of order to match. It keeps the root as mboundView0. With no variables, the dirty flag only
 * marks whether one empty binding pass is pending.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binding with no variables: it only holds the views.
 */
public class DialogSignSuccessfullyPopBindingImpl extends DialogSignSuccessfullyPopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in this order, view_close at 1 through tv_reward_double_take at 6,
        // with slot 0 left for the root.
        sViewsWithIds.put(R.id.view_close, 1);
        sViewsWithIds.put(R.id.tv_sign_beans, 2);
        sViewsWithIds.put(R.id.tv_sign_card, 3);
        sViewsWithIds.put(R.id.tv_sign_available_beans, 4);
        sViewsWithIds.put(R.id.tv_sign_available_card, 5);
        sViewsWithIds.put(R.id.tv_reward_double_take, 6);
    }
    /**
     * The root is kept in its own field because the base class declares no field for it, and the
     * cast requires the layout's root to be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSignSuccessfullyPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSignSuccessfullyPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to fit the base parameter order: tvRewardDoubleTake takes slot 6
        // because tv_reward_double_take was put at 6, and viewClose takes slot 1; reordering
        // either list without the other sends a view to the wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it, and invalidateAll
        // then requests the first pass.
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
        // There are no variables to set, so this returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Setting the flags to 0 under the lock ends the pending state, and no view is
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
