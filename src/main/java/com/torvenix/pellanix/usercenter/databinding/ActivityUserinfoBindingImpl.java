/*
 * Concrete binding for the user-info layout. The constructor maps the tree into 17 slots, hands
 * slots 1 to 16 to the parent's view fields and queues a first rebind. setListener, or setVariable
 * with BR.click, stores the OnViewClickListener and raises dirty bit 0x1, while invalidateAll
 * raises bit 0x2. executeBindings takes and clears the bits under the lock. If either bit is set,
 * it wraps the listener in one reused OnClickListenerImpl and installs it on ten clickable views,
 * or installs null on them when the listener is null.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.shared.common.base.listener.OnViewClickListener;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of activity_userinfo: its views, and the listener (listener::onClick) that takes the
 * clicks of its rows.
 */
public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here line up with the cast order in the private constructor. Slot 0 is the
        // root, so 16 ids need 17 slots.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.id_ll_activity_userInfo_userInfoContainer, 2);
        sViewsWithIds.put(R.id.head_icon, 3);
        sViewsWithIds.put(R.id.id_uit_activity_userInfo_updateUsername, 4);
        sViewsWithIds.put(R.id.id_uit_activity_userInfo_updateNickname, 5);
        sViewsWithIds.put(R.id.id_uit_activity_userInfo_updateSex, 6);
        sViewsWithIds.put(R.id.id_uit_activity_userInfo_updateBirthday, 7);
        sViewsWithIds.put(R.id.relative_user_phone, 8);
        sViewsWithIds.put(R.id.tv_user_phone, 9);
        sViewsWithIds.put(R.id.account_safe_point, 10);
        sViewsWithIds.put(R.id.relative_change_password, 11);
        sViewsWithIds.put(R.id.relative_weChat, 12);
        sViewsWithIds.put(R.id.tv_we_chat_status, 13);
        sViewsWithIds.put(R.id.relative_authentication, 14);
        sViewsWithIds.put(R.id.tv_authentication_status, 15);
        sViewsWithIds.put(R.id.id_tv_activity_setting_logout, 16);
    }

    public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root plus the 16 views with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[4]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[5]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[6]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // After this call only bit 0x2 is set. The first executeBindings therefore installs click
        // listeners on the rows even if setListener is never called, and those listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops bit 0x1. This does not change the outcome,
                // because executeBindings tests both bits together.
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
        // Only the click id is accepted and routed to setListener. Any other id returns false,
        // which tells the caller that this binding does not hold that variable.
        if (com.torvenix.pellanix.BR.click == variableId) {
            // A value that is not an OnViewClickListener makes this cast throw ClassCastException.
            setListener((OnViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OnViewClickListener Listener) {
        // The listener is stored before the flag is set, so the next executeBindings reads the new
        // listener along with the bit.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.click, the same id that setVariable accepts.
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        // Several setListener calls before the pass runs collapse into one, since each only ORs in
        // bit 0x1.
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
            // Reading and clearing under one lock means a concurrent setListener either lands in
            // this batch or sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        OnViewClickListener listener = mListener;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the listener bit and the invalidateAll bit. For example, after
        // the constructor (0x2) and one setListener (0x1), the copied value is 0x3 and passes; a
        // later pass that copies 0 skips all the work.
        if ((dirtyFlags & 0x3L) != 0) {
                if (listener != null) {
                    // The wrapper is created once and then reused, with only its target swapped.
                    // setValue returns the wrapper itself here because listener is non-null.
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.idLlActivityUserInfoUserInfoContainer.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            // All ten views share one handler, and the listener receives the clicked View. The
            // head icon and the status texts get no handler.
            this.idUitActivityUserInfoUpdateUsername.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.idUitActivityUserInfoUpdateNickname.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.idUitActivityUserInfoUpdateSex.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.idUitActivityUserInfoUpdateBirthday.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relativeUserPhone.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relativeChangePassword.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relativeWeChat.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.relativeAuthentication.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.idTvActivitySettingLogout.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Adapts OnViewClickListener to View.OnClickListener by forwarding each click together with
     * the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no handler instead of a
            // wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the target from the last setValue. This wrapper is only installed after a
            // setValue with a non-null listener.
            this.value.onClick(arg0);
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings is true until the first pass. The constructor
     * then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): listener
    // flag 1 (0x2L): null
}
