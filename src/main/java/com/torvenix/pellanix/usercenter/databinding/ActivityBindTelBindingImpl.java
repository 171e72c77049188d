/*
 * Connects the activity_bind_tel views to a BindTelVM in both directions. executeBindings reads
 * six LiveData holders from the view model and registers each in its own local slot, 0 to 5, so
 * that their changes reach onFieldChange. It copies their values into the error texts, their
 * visibility and the two inputs, while text watchers on the inputs write each edit back into
 * telPhone and code. setViewModel and observed changes raise dirty flags and request a rebind.
 * executeBindings clears the flags and rewrites every view, including the two click listeners,
 * whichever flag was set.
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
public class ActivityBindTelBindingImpl extends ActivityBindTelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 7 in constructor argument order; the root takes slot 0, hence 8
        // slots in mapBindings.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tel_input, 2);
        sViewsWithIds.put(R.id.tel_error_text, 3);
        sViewsWithIds.put(R.id.code_input, 4);
        sViewsWithIds.put(R.id.send_code_button, 5);
        sViewsWithIds.put(R.id.code_error_text, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    public ActivityBindTelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBindTelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, one for each LiveData registered in
        // executeBindings, numbered 0 to 5.
        super(bindingComponent, root, 6
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.telInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of telInput: @={viewModel.telPhone}
                if (mViewModel != null) {
                    // With no view model the typed text stays only in the EditText; otherwise the
                    // whole current text replaces telPhone's value.
                    mViewModel.getTelPhone().setValue(s.toString());
                }
            }
        });
        this.codeInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of codeInput: @={viewModel.code}
                if (mViewModel != null) {
                    // Same write-back for codeInput: the full current text, as a String, replaces
                    // the value of the view model's code holder.
                    mViewModel.getCode().setValue(s.toString());
                }
            }
        });
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and requests the first rebind, which reads whatever view model is present
        // at that time.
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
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.BindTelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.BindTelVM viewModel) {
        // The field is written before the flag and the notice, so listeners of BR.viewModel and
        // the next rebind already see the new value.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notice with fieldId BR._all from any registered slot marks the binding dirty with 0x2,
        // and returning true tells the base class a rebind is needed. Other field ids are ignored
        // and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Copied into a final local so that the click lambdas below capture this view model, not
        // whatever mViewModel holds later.
        final com.torvenix.pellanix.usercenter.vm.BindTelVM viewModel = mViewModel;
        androidx.lifecycle.LiveData<?> viewModelTelError = viewModel == null ? null : viewModel.getTelError();
        // Registering null drops any observer left in slot 0 by a previous view model.
        updateLiveDataRegistration(0, viewModelTelError);
        Object viewModelTelErrorValue = viewModelTelError == null ? null : viewModelTelError.getValue();
        // Text conversion: a CharSequence is used as is, null stays null, and any other object
        // goes through String.valueOf, so an Integer 42 shows as 42.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telErrorText, viewModelTelErrorValue instanceof CharSequence ? (CharSequence) viewModelTelErrorValue : viewModelTelErrorValue == null ? null : String.valueOf(viewModelTelErrorValue));
        androidx.lifecycle.LiveData<?> viewModelTelValid = viewModel == null ? null : viewModel.getTelValid();
        updateLiveDataRegistration(1, viewModelTelValid);
        // Only an exact Boolean.FALSE makes telErrorText visible. True and null both hide it, so
        // with no view model or no value yet the error text stays INVISIBLE and keeps its space.
        Object viewModelTelValidValue = viewModelTelValid == null ? null : viewModelTelValid.getValue();
        // @{viewModel.telValid ? View.INVISIBLE : View.VISIBLE}
        this.telErrorText.setVisibility(Boolean.FALSE.equals(viewModelTelValidValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        androidx.lifecycle.LiveData<?> viewModelCodeError = viewModel == null ? null : viewModel.getCodeError();
        updateLiveDataRegistration(2, viewModelCodeError);
        Object viewModelCodeErrorValue = viewModelCodeError == null ? null : viewModelCodeError.getValue();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeErrorText, viewModelCodeErrorValue instanceof CharSequence ? (CharSequence) viewModelCodeErrorValue : viewModelCodeErrorValue == null ? null : String.valueOf(viewModelCodeErrorValue));
        androidx.lifecycle.LiveData<?> viewModelCodeValid = viewModel == null ? null : viewModel.getCodeValid();
        updateLiveDataRegistration(3, viewModelCodeValid);
        // Same rule for codeErrorText: codeValid must be exactly false for it to show.
        Object viewModelCodeValidValue = viewModelCodeValid == null ? null : viewModelCodeValid.getValue();
        // @{viewModel.codeValid ? View.INVISIBLE : View.VISIBLE}
        this.codeErrorText.setVisibility(Boolean.FALSE.equals(viewModelCodeValidValue) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        androidx.lifecycle.LiveData<?> viewModelTelPhone = viewModel == null ? null : viewModel.getTelPhone();
        updateLiveDataRegistration(4, viewModelTelPhone);
        // telPhone goes back into telInput through TextViewBindingAdapter.setText, the same
        // adapter and conversion used for the error texts; code follows the same path into
        // codeInput.
        Object viewModelTelPhoneValue = viewModelTelPhone == null ? null : viewModelTelPhone.getValue();
        // @={viewModel.telPhone}
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telInput, viewModelTelPhoneValue instanceof CharSequence ? (CharSequence) viewModelTelPhoneValue : viewModelTelPhoneValue == null ? null : String.valueOf(viewModelTelPhoneValue));
        androidx.lifecycle.LiveData<?> viewModelCode = viewModel == null ? null : viewModel.getCode();
        updateLiveDataRegistration(5, viewModelCode);
        // After the code input, both buttons get click listeners that forward the clicked view to
        // sendCode or confirmBind; with no view model both listeners are set to null.
        Object viewModelCodeValue = viewModelCode == null ? null : viewModelCode.getValue();
        // @={viewModel.code}
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelCodeValue instanceof CharSequence ? (CharSequence) viewModelCodeValue : viewModelCodeValue == null ? null : String.valueOf(viewModelCodeValue));
        // android:onClick="@{viewModel::sendCode}"
        this.sendCodeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.sendCode(v));
        // android:onClick="@{viewModel::confirmBind}"
        this.confirmButton.setOnClickListener(viewModel == null ? null : v -> viewModel.confirmBind(v));
    }
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2, and setViewModel adds
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
