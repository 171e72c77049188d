/*
 * Wires the login screen's views to a LoginVM. The constructor maps 16 views by id into slots 1 to
 * 16, setViewModel stores the model and marks bit 0, and executeBindings attaches three click
 * handlers that forward to the model. No LiveData or observed field is registered, so only
 * setViewModel or invalidateAll schedule a pass. Flags are read and cleared under the binding's
 * lock.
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
 * Binding of the views and its variables, which the layout hands to no view.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number after each id is its slot in the bindings array; slot 0 is the root, which
        // has no entry.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.et_username, 2);
        sViewsWithIds.put(R.id.iv_account_picker, 3);
        sViewsWithIds.put(R.id.account_hint, 4);
        sViewsWithIds.put(R.id.tv_username_tips, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        sViewsWithIds.put(R.id.cb_show_password, 7);
        sViewsWithIds.put(R.id.login_hint, 8);
        sViewsWithIds.put(R.id.tv_password_tips, 9);
        sViewsWithIds.put(R.id.tv_login, 10);
        sViewsWithIds.put(R.id.tv_forget_password, 11);
        sViewsWithIds.put(R.id.tv_sms_login, 12);
        sViewsWithIds.put(R.id.tv_register, 13);
        sViewsWithIds.put(R.id.iv_wechat_login, 14);
        sViewsWithIds.put(R.id.iv_qq_login, 15);
        sViewsWithIds.put(R.id.iv_weibo_login, 16);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 17 slots: the root plus the 16 views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no field.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) only marks the pass as pending; executeBindings sets the listeners
                // whatever the bits hold.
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
        // Returns true only for the viewModel id; a non-null value of another type makes the cast
        // throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.LoginVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and marks nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock; the copied value is not tested afterwards, since
            // every pass sets the same three listeners.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all three lambdas on the same model; a null model clears
        // the click handlers of tvLogin, ivAccountPicker and cbShowPassword.
        final com.torvenix.pellanix.usercenter.vm.LoginVM viewModel = mViewModel;
        // android:onClick="@{viewModel::checkNetworkAndLogin}"
        this.tvLogin.setOnClickListener(viewModel == null ? null : v -> viewModel.checkNetworkAndLogin(v));
        // android:onClick="@{viewModel::showAccountPicker}"
        this.ivAccountPicker.setOnClickListener(viewModel == null ? null : v -> viewModel.showAccountPicker(v));
        // android:onClick="@{viewModel::togglePasswordVisibility}"
        this.cbShowPassword.setOnClickListener(viewModel == null ? null : v -> viewModel.togglePasswordVisibility(v));
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x2 first.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
