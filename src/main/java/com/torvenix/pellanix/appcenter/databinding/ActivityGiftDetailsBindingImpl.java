/*
 * Binds the activity_gift_details layout, which declares no variables or expressions, so its job
 * is to find sixteen views and keep the dirty-flag state the base class polls. The two-argument
 * constructor runs mapBindings over the tree, and the array-taking constructor casts each slot to
 * its parent field's type. invalidateAll marks the binding dirty and asks for a rebind.
 * executeBindings later only resets the flag, because there is nothing to evaluate.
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
public class ActivityGiftDetailsBindingImpl extends ActivityGiftDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sixteen ids map to slots 1 to 16, with slot 0 for the root, which is why mapBindings is
        // sized 17. Adding a view id means growing that count and the constructor's cast list
        // together.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.code_rl, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.code_copy, 4);
        sViewsWithIds.put(R.id.remain_num, 5);
        sViewsWithIds.put(R.id.receive_state, 6);
        sViewsWithIds.put(R.id.aac_recycler_view, 7);
        sViewsWithIds.put(R.id.please_read_desc, 8);
        sViewsWithIds.put(R.id.please_read_line, 9);
        sViewsWithIds.put(R.id.gift_introduction, 10);
        sViewsWithIds.put(R.id.gift_introduction_line, 11);
        sViewsWithIds.put(R.id.gift_introduction1, 12);
        sViewsWithIds.put(R.id.gift_introduction_line1, 13);
        sViewsWithIds.put(R.id.validity, 14);
        sViewsWithIds.put(R.id.validity_line, 15);
        sViewsWithIds.put(R.id.receive_button, 16);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGiftDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array that mapBindings filled. Each slot is cast to the type its parent field
     * declares, so if the layout changes a view's class, the cast fails while the binding is being
     * built.
     */
    public ActivityGiftDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed for mapping; it is cleared so setRootTag can attach this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the binding's lock; requestRebind then schedules
                // executeBindings to run later rather than calling it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and still reports true, since the layout
        // declares no variables.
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
     * Holds every bit until the constructor's invalidateAll sets it to 1; executeBindings zeroes
     * it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
