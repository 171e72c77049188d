/*
 * Binds the account-and-safety layout to one variable, a MatisseCallback used as the screen's
 * click handler. The static id table tells mapBindings where to put each view in a 17-slot array,
 * and the constructor passes slots 1 to 16 to the base class. Setting the callback, directly or
 * through setVariable with BR.click, sets dirty bit 0x1 and asks for a rebind. executeBindings
 * then wraps the callback's onClick as a View.OnClickListener and gives that one listener to nine
 * views; bit 0x2 stands for a full invalidation.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lib.common.base.media.MatisseCallback;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of activity_account_and_safe: its views, and the click listener (clickListener::onClick)
 * that takes the clicks of its rows and of the verification switch.
 */
public class ActivityAccountAndSafeBindingImpl extends ActivityAccountAndSafeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these numbers must match the
        // indices cast in the private constructor and the base constructor's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.relative_user_name, 2);
        sViewsWithIds.put(R.id.tv_user_nickname, 3);
        sViewsWithIds.put(R.id.relative_user_phone, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.relative_change_password, 6);
        sViewsWithIds.put(R.id.relative_weChat, 7);
        sViewsWithIds.put(R.id.tv_we_chat, 8);
        sViewsWithIds.put(R.id.relative_qq, 9);
        sViewsWithIds.put(R.id.tv_qq, 10);
        sViewsWithIds.put(R.id.relative_sina, 11);
        sViewsWithIds.put(R.id.tv_weibo, 12);
        sViewsWithIds.put(R.id.relative_authentication, 13);
        sViewsWithIds.put(R.id.tv_authentication, 14);
        sViewsWithIds.put(R.id.sw_phone_number_check, 15);
        sViewsWithIds.put(R.id.id_tv_cancellation_account, 16);
    }

    public ActivityAccountAndSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root in slot 0 plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAccountAndSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is registered, so onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.torvenix.pellanix.usercenter.ui.widget.ToggleSwitch) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass attaches whatever callback has been set by
        // then, or null if none.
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
        // Any other variable id returns false, so a caller can tell that this layout has no such
        // variable.
        if (com.torvenix.pellanix.BR.click == variableId) {
            setClickListener((MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable MatisseCallback ClickListener) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that BR.click changed.
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row cost a single pass.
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
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets its bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reading the field once gives every view the same listener object; with no callback set
        // the listener is null and the next block removes the previous one from all nine views.
        final MatisseCallback listener = mClickListener;
        // android:onClick="@{clickListener::onClick}"
        final View.OnClickListener clickListener = listener == null ? null : listener::onClick;
        // 0x3 covers a changed callback (0x1) and a full invalidation (0x2); either way the
        // listener is attached again to all nine views, and the text views beside the rows get
        // none.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.relativeUserName.setOnClickListener(clickListener);
            // All rows share one listener, so the callback can tell them apart only by the View
            // passed to onClick.
            this.relativeUserPhone.setOnClickListener(clickListener);
            this.relativeChangePassword.setOnClickListener(clickListener);
            this.relativeWeChat.setOnClickListener(clickListener);
            this.relativeQq.setOnClickListener(clickListener);
            this.relativeSina.setOnClickListener(clickListener);
            this.relativeAuthentication.setOnClickListener(clickListener);
            // The switch takes the same click path as the rows, so the callback receives the
            // switch itself as the view argument.
            this.swPhoneNumberCheck.setOnClickListener(clickListener);
            this.idTvCancellationAccount.setOnClickListener(clickListener);
        }
    }
    /**
     * Held only so executeBindings can read it; the base type has no field or getter for it.
     */
    private MatisseCallback mClickListener;
    /**
     * Starts with all bits set so the binding reports pending work before invalidateAll narrows it
     * to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): clickListener
    // flag 1 (0x2L): null
}
