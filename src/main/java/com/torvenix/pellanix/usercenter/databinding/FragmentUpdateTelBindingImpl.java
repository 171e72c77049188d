/*
 * Connects the phone-change layout to a MatisseCallback click variable and a BindTelVM view model.
 * The setters store their value, set a dirty bit (0x1 for the listener, 0x4 for the model) and
 * request a rebind. invalidateAll and any change of an observed LiveData set 0x2. executeBindings
 * takes and clears the flags under the lock and reinstalls the get-code and confirm click
 * listeners when 0x1 or 0x2 is set. On every pass it rereads the model's four LiveData values into
 * the two error texts and their visibility, and registers each LiveData in its own slot.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_update_tel: its views, the click listener (clickListener::onClick) of its
 * get-code and confirm buttons, and the view model's phone and code errors.
 */
public class FragmentUpdateTelBindingImpl extends FragmentUpdateTelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order listed here, which differs from the constructor's
        // parameter order: the error texts take slots 5 and 6.
        sViewsWithIds.put(R.id.et_fragment_update_tel_phone, 1);
        sViewsWithIds.put(R.id.et_fragment_update_tel_code, 2);
        sViewsWithIds.put(R.id.id_btn_fragment_updateTel_getIdentifyingCode, 3);
        sViewsWithIds.put(R.id.id_btn_fragment_updateTell_confirm, 4);
        sViewsWithIds.put(R.id.tel_error_text, 5);
        sViewsWithIds.put(R.id.code_error_text, 6);
    }

    public FragmentUpdateTelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateTelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, filled in executeBindings: 0 telError, 1 telValid, 2 codeError, 3
        // codeValid. The array indexes 1, 5, 2, 6, 3, 4 match the fields phone, phone error, code,
        // code error, get-code and confirm.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the listeners are reinstalled; the LiveData part
                // runs on every pass anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and after any setter or LiveData change, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes BR.click and BR.viewModel to their setters; any other id returns false.
        if (com.torvenix.pellanix.BR.click == variableId) {
            setClickListener((app.lib.common.base.media.MatisseCallback) variable);
        }
        else if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.BindTelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable app.lib.common.base.media.MatisseCallback value) {
        this.mClickListener = value;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so the next pass reinstalls both click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the click property changed.
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.BindTelVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is outside the 0x3 mask, so the listeners stay as they are; the LiveData
            // part still picks up the new model, because it tests no bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        // The views change only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData reports with BR._all whatever its slot, so a change in any of the
        // four slots sets 0x2. Example: telError changes, onFieldChange(0, liveData, BR._all) sets
        // 0x2, and the next pass reinstalls the listeners and rereads all four values.
        if (fieldId == com.torvenix.pellanix.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Returning true makes the library request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags set during this pass survive for the next pass.
            mDirtyFlags = 0;
        }
        // Read once, so both views receive the same listener.
        final app.lib.common.base.media.MatisseCallback clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{clickListener::onClick}"
            this.idBtnFragmentUpdateTelGetIdentifyingCode.setOnClickListener(clickListener == null ? null : clickListener::onClick);
            // android:onClick="@{clickListener::onClick}"
            this.btnConfirm.setOnClickListener(clickListener == null ? null : clickListener::onClick);
        }
        final com.torvenix.pellanix.usercenter.vm.BindTelVM viewModel = mViewModel;
        // A null model gives a null LiveData, which leads to null text and INVISIBLE below.
        androidx.lifecycle.LiveData<?> viewModelTelError = viewModel == null ? null : viewModel.getTelError();
        // Observes this LiveData in slot 0 and replaces whatever was observed there before; null
        // leaves the slot empty. Updates arrive only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelTelError);
        Object viewModelTelErrorValue = viewModelTelError == null ? null : viewModelTelError.getValue();
        // A null value clears the text; any other value is shown through String.valueOf, so an
        // Integer 3 appears as "3".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telErrorText, viewModelTelErrorValue == null ? null : String.valueOf(viewModelTelErrorValue));
        androidx.lifecycle.LiveData<?> viewModelTelValid = viewModel == null ? null : viewModel.getTelValid();
        // Slot 1. The visibility below is VISIBLE only when telValid holds Boolean.FALSE; true, a
        // null value or a missing model all give INVISIBLE.
        updateLiveDataRegistration(1, viewModelTelValid);
        // @{viewModel.telValid ? View.INVISIBLE : View.VISIBLE}
        this.telErrorText.setVisibility(Boolean.FALSE.equals(viewModelTelValid == null ? null : viewModelTelValid.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        androidx.lifecycle.LiveData<?> viewModelCodeError = viewModel == null ? null : viewModel.getCodeError();
        // Slot 2; a change here also ends in onFieldChange setting 0x2.
        updateLiveDataRegistration(2, viewModelCodeError);
        Object viewModelCodeErrorValue = viewModelCodeError == null ? null : viewModelCodeError.getValue();
        // Same text rule as the phone error: null clears the text, and other values go through
        // String.valueOf.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeErrorText, viewModelCodeErrorValue == null ? null : String.valueOf(viewModelCodeErrorValue));
        androidx.lifecycle.LiveData<?> viewModelCodeValid = viewModel == null ? null : viewModel.getCodeValid();
        // Slot 3; codeErrorText is VISIBLE only when codeValid holds exactly false.
        updateLiveDataRegistration(3, viewModelCodeValid);
        // @{viewModel.codeValid ? View.INVISIBLE : View.VISIBLE}
        this.codeErrorText.setVisibility(Boolean.FALSE.equals(viewModelCodeValid == null ? null : viewModelCodeValid.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }
    /**
     * Set only through setClickListener; a null value removes both click listeners on the next
     * pass.
     */
    private app.lib.common.base.media.MatisseCallback mClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): clickListener
    // flag 1 (0x2L): null
    // flag 2 (0x4L): viewModel
}
