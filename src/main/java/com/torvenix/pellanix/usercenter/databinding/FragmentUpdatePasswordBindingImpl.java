/*
 * Connects the password layout to a single click variable of type MatisseCallback.
 * setClickListener, called directly or through setVariable with BR.click, stores the listener,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock. When either bit is set, it gives the two toggles, the confirm
 * view and the forgotten-password view an OnClickListener that forwards to the listener's onClick,
 * or removes their listeners when the listener is null. No observable fields are tracked, so
 * onFieldChange returns false.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_update_password: its views, and the click listener (clickListener::onClick) of
 * its password toggles, confirm button and forgotten-password link.
 */
public class FragmentUpdatePasswordBindingImpl extends FragmentUpdatePasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the order of the superclass constructor's parameters.
        sViewsWithIds.put(R.id.id_et_fragment_update_password_input_old_password, 1);
        sViewsWithIds.put(R.id.id_et_updatePassword_old_password_toggle, 2);
        sViewsWithIds.put(R.id.id_tv_fragment_update_password_show_old_password_err, 3);
        sViewsWithIds.put(R.id.id_et_update_password_input_new_password, 4);
        sViewsWithIds.put(R.id.id_et_updatePassword_password_toggle, 5);
        sViewsWithIds.put(R.id.id_tv_update_password_show_new_password_err, 6);
        sViewsWithIds.put(R.id.id_btn_updatePassword_confirm, 7);
        sViewsWithIds.put(R.id.tv_forget_password, 8);
    }

    public FragmentUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass installs the listeners even if no click variable has
        // been set; in that case they are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 still triggers a full pass, since executeBindings
                // tests both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and after each setter, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.click is the only id handled; any other id returns false, so the caller can tell the
        // value was not applied.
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
            // ORed in under the lock, so a bit set by another caller before the next pass is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the click property changed.
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        // Only schedules a pass; the views get the new listener when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no local field can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags before clearing them, so changes made during this pass are seen by
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four views receive the same listener in this pass.
        final app.lib.common.base.media.MatisseCallback clickListener = mClickListener;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero; after
        // setClickListener alone they are 0x1, and the test passes as well.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{clickListener::onClick}"
            this.idEtUpdatePasswordOldPasswordToggle.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.idEtUpdatePasswordPasswordToggle.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.btnConfirm.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.tvForgetPassword.setOnClickListener(clickListener == null ? null : clickListener::onClick);
        }
    }
    /**
     * Null until setClickListener runs; a null value removes the click listeners on the next pass.
     */
    private app.lib.common.base.media.MatisseCallback mClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): clickListener
    // flag 1 (0x2L): null
}
