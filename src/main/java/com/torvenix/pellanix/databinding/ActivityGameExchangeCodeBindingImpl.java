/*
 * Builds the concrete binding for activity_game_exchange_code. The static tables tell mapBindings
 * which slot of an eight-entry array each view lands in, and the constructor passes those slots to
 * the parent in the parent's parameter order. The only observed object is the included info
 * layout, held as local field 0. A change to it sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. A rebind clears the flags and then runs the include's pending work, so the inner layout is
 * refreshed within the outer pass.
 */
package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Binding of activity_game_exchange_code with no variables and no expressions: it maps the views and keeps the dirty flag.
 */
public class ActivityGameExchangeCodeBindingImpl extends ActivityGameExchangeCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root LinearLayout, 2 is the include, and 1 and 3 to 7
        // are the id-carrying views listed below. The 0 passed to setIncludes is the slot of the
        // view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_game_exchange_code_info"},
            new int[] {2},
            new int[] {R.layout.include_game_exchange_code_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_gift_name, 3);
        sViewsWithIds.put(R.id.tv_exchange_code, 4);
        sViewsWithIds.put(R.id.tv_copy, 5);
        sViewsWithIds.put(R.id.tv_instructions, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGameExchangeCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must exceed the highest slot used, 7, or mapBindings would have no room for
        // the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityGameExchangeCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot for includeAppInfo. Each cast takes
        // its slot from sViewsWithIds: for example R.id.tv_copy maps to 5, so bindings[5] fills
        // the tvCopy parameter. Changing a slot in one place without the other would cast the
        // wrong view.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (IncludeGameExchangeCodeInfoBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, once the root has been
        // mapped.
        this.mboundView0.setTag(null);
        // Registers the include as a child binding so that lifecycle and rebind handling reach it.
        setContainedBinding(this.includeAppInfo);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh of this binding; bit 0x1 is left for
                // onChangeIncludeAppInfo.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full refresh also redraws the inner layout.
        includeAppInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding's own flags are zero.
        if (includeAppInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include observes any LiveData with the same owner as this binding.
        includeAppInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the include, the only observed field given the local field count of 1.
            case 0 :
                return onChangeIncludeAppInfo((IncludeGameExchangeCodeInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeAppInfo(IncludeGameExchangeCodeInfoBinding includeAppInfo, int fieldId) {
        // Only a change to the whole include (BR._all) sets bit 0x1. Returning true makes the
        // caller schedule a rebind; any other field id returns false.
        if (fieldId == com.torvenix.pellanix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the include runs, so a change that arrives during
            // executeBindingsOn sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, as part of this binding's pass.
        executeBindingsOn(includeAppInfo);
    }
    // every bit set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
