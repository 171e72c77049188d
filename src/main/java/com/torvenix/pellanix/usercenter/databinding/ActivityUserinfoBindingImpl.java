package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding with no variables: it only holds the views.
 */
public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_we_chat_status, 1);
        sViewsWithIds.put(R.id.relative_we_chat, 2);
        sViewsWithIds.put(R.id.id_uit_activity_user_info_update_birthday, 3);
        sViewsWithIds.put(R.id.id_uit_activity_user_info_update_username, 4);
        sViewsWithIds.put(R.id.tv_authentication_status, 5);
        sViewsWithIds.put(R.id.relative_authentication, 6);
        sViewsWithIds.put(R.id.account_safe_point, 7);
        sViewsWithIds.put(R.id.id_uit_activity_user_info_update_nickname, 8);
        sViewsWithIds.put(R.id.id_uit_activity_user_info_update_sex, 9);
        sViewsWithIds.put(R.id.id_tv_activity_setting_logout, 10);
        sViewsWithIds.put(R.id.tv_user_phone, 11);
        sViewsWithIds.put(R.id.action_bar, 12);
    }

    public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[3]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[8]
            , (com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[12]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): null
}
