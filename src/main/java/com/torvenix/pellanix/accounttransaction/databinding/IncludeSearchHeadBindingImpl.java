/*
 * Connects include_search_head to a MatisseCallback, so the back icon, the clear icon and the
 * search text all forward their clicks to the same callback's onClick. setClick stores the
 * callback and raises bit 0x1, and invalidateAll raises 0x2. Either bit makes the next
 * executeBindings build a fresh listener and set it on those three views. The edit field and the
 * clear container get no listener here.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.accounttransaction.R;

public class IncludeSearchHeadBindingImpl extends IncludeSearchHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and the five ids take slots 1 to 5, so mapBindings is asked for 6
        // entries; the constructor then reorders them, so bindings[5] becomes ivSearchClear.
        sViewsWithIds.put(R.id.id_ib_include_viewSearch_back, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.search_clear, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.iv_search_clear, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSearchHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeSearchHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; it alone makes executeBindings set the listeners,
                // even if setClick was never called.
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
        if (BR.click == variableId) {
            setClick((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable app.lib.common.base.media.MatisseCallback click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the click property to observers of this binding, and
        // requestRebind schedules the pass that applies the new callback.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final app.lib.common.base.media.MatisseCallback click = mClick;
        // The mask 0x3 covers both bits, so a pass after only setClick (0x1) or only invalidateAll
        // (0x2) still reapplies the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null callback gives a null listener, which removes any earlier listener from the
            // three views; otherwise the method reference keeps this callback until the next
            // change.
            android.view.View.OnClickListener clickOnClick = click == null ? null : click::onClick;
            this.idIbIncludeViewSearchBack.setOnClickListener(clickOnClick);
            this.ivSearchClear.setOnClickListener(clickOnClick);
            this.tvSearch.setOnClickListener(clickOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): click
    // flag 1 (0x2L): null
}
