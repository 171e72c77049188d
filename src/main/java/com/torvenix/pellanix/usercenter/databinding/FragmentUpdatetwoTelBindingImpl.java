/*
 * Concrete binding for fragment_updatetwo_tel. The constructor finds the six views by id, then
 * invalidateAll schedules a first executeBindings. The only variable is the click listener, and
 * setClickListener sets a dirty bit and requests a rebind. executeBindings copies and clears
 * mDirtyFlags under the lock, then either attaches the listener's onClick to the get-code, next
 * and contact views or removes their listeners when it is null.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_updatetwo_tel: its views, and the click listener (clickListener::onClick) of its
 * get-code, next and customer-service buttons.
 */
public class FragmentUpdatetwoTelBindingImpl extends FragmentUpdatetwoTelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the array length is 7 for six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_tel, 1);
        sViewsWithIds.put(R.id.tv_tel_number, 2);
        sViewsWithIds.put(R.id.et_identifying_code, 3);
        sViewsWithIds.put(R.id.btn_getIdentifyingCode, 4);
        sViewsWithIds.put(R.id.btn_updateTell_next, 5);
        sViewsWithIds.put(R.id.txt_contactcustomer_service, 6);
    }

    public FragmentUpdatetwoTelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is indexed by the slots above, so bindings[4] is the get-code view. The 0
     * tells the base class that no observable fields are tracked.
     */
    private FragmentUpdatetwoTelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. With 0x3 as the test mask in executeBindings, either
                // this bit or the listener bit 0x1 reapplies the listeners.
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
        // Any id other than click returns false, so callers can tell that the variable was not
        // taken.
        if (com.torvenix.pellanix.BR.click == variableId) {
            setClickListener((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable app.lib.common.base.media.MatisseCallback value) {
        this.mClickListener = value;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit set. For example, flags of 0x2 become 0x3,
            // and one executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        super.requestRebind();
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
            // Reading and clearing the flags under one lock means a setter that runs during the
            // binding pass sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        final app.lib.common.base.media.MatisseCallback clickListener = mClickListener;
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so this block runs even
        // when no listener was given. In that case all three listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{clickListener::onClick}"
            this.btnGetIdentifyingCode.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.btnNext.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.tvContactService.setOnClickListener(clickListener == null ? null : clickListener::onClick);
        }
    }
    private app.lib.common.base.media.MatisseCallback mClickListener;
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): clickListener
    // flag 1 (0x2L): null
}
