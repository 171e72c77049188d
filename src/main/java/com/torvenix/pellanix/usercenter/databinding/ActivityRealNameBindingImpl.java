/*
 * Connects the real-name form to a RealNameVM in both directions. Watchers added in the
 * constructor push text typed into the name, id-number, phone and code inputs into the view
 * model's LiveData. executeBindings pulls the tip text, send-code label and send-code enabled
 * state from three LiveData sources into the hint and get-code views, and routes clicks on the
 * submit button and get-code view to submit and getCode. The three sources occupy observable slots
 * 0 to 2. When one reports a change, onFieldChange sets a dirty bit and a new pass rereads all of
 * them. setVm stores the view model used in both directions.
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
public class ActivityRealNameBindingImpl extends ActivityRealNameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit_button, 1);
        sViewsWithIds.put(R.id.name_input, 2);
        sViewsWithIds.put(R.id.id_number_input, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.code_input, 5);
        sViewsWithIds.put(R.id.action_bar, 6);
        sViewsWithIds.put(R.id.form_layout, 7);
        sViewsWithIds.put(R.id.hint_text, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.get_code_view, 10);
    }

    public ActivityRealNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots hold the root at index 0 plus the ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the registrations in executeBindings, so slot ids 0 to 2 are
        // valid. Arguments follow the base constructor's parameter order, not index order; for
        // example, the view at index 10 is passed sixth.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The watcher reads the vm field on every edit, so it follows later setVm calls; while no
        // view model is set, the edit is not stored.
        this.nameInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of nameInput: @={vm.etUserName}
                if (ActivityRealNameBindingImpl.this.vm != null) {
                    // LiveData.setValue must run on the main thread, and the EditText calls
                    // afterTextChanged on that thread.
                    ActivityRealNameBindingImpl.this.vm.getEtUserName().setValue(s.toString());
                }
            }
        });
        // Same pattern as the name input, writing the id-number text into etUserCardId.
        this.idNumberInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of idNumberInput: @={vm.etUserCardId}
                if (ActivityRealNameBindingImpl.this.vm != null) {
                    ActivityRealNameBindingImpl.this.vm.getEtUserCardId().setValue(s.toString());
                }
            }
        });
        // Same pattern, writing the phone text into etUserPhone.
        this.phoneInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of phoneInput: @={vm.etUserPhone}
                if (ActivityRealNameBindingImpl.this.vm != null) {
                    ActivityRealNameBindingImpl.this.vm.getEtUserPhone().setValue(s.toString());
                }
            }
        });
        // Same pattern, writing the code text into smsCode.
        this.codeInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // inverse binding of codeInput: @={vm.smsCode}
                if (ActivityRealNameBindingImpl.this.vm != null) {
                    ActivityRealNameBindingImpl.this.vm.getSmsCode().setValue(s.toString());
                }
            }
        });
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Comes after all fields are assigned and the watchers are in place, so the first pass
        // finds a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, folding any pending bits into the full-rebind bit.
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
        // RealNameActivity hands its view model in as viewModel.
        if (BR.vm == variableId || BR.viewModel == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.RealNameVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.RealNameVM vm) {
        this.vm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.vm even when the caller passed the variable as BR.viewModel.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each of the three LiveData slots reports through here and sets the same 0x2 bit, because
        // executeBindings rereads every source regardless of which one changed.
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
        // The copied dirty bits are not tested, so each pass rebinds every view from the current
        // view model.
        final com.torvenix.pellanix.usercenter.vm.RealNameVM vm = this.vm;
        androidx.lifecycle.LiveData<?> vmTipText = vm == null ? null : vm.getTipText();
        // Slot 0; a null view model passes null, which removes any earlier observer in that slot.
        updateLiveDataRegistration(0, vmTipText);
        Object vmTipTextValue = vmTipText == null ? null : vmTipText.getValue();
        // A non-CharSequence value goes through String.valueOf, and null clears the hint.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, vmTipTextValue instanceof CharSequence ? (CharSequence) vmTipTextValue : vmTipTextValue == null ? null : String.valueOf(vmTipTextValue));
        // android:onClick="@{vm::submit}"
        this.submitButton.setOnClickListener(vm == null ? null : v -> vm.submit(v));
        // android:text="@{vm.sendCodeText}", android:enabled="@{vm.sendCodeEnabled}", android:onClick="@{vm::getCode}"
        androidx.lifecycle.LiveData<android.text.Spanned> vmSendCodeText = vm == null ? null : vm.getSendCodeText();
        // Slot 1; the Spanned value is set as it is, so its styling spans stay on the text.
        updateLiveDataRegistration(1, vmSendCodeText);
        // The input fields are not written here, so their text flows only from the views into the
        // view model.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getCodeView, vmSendCodeText == null ? null : vmSendCodeText.getValue());
        androidx.lifecycle.LiveData<Boolean> vmSendCodeEnabled = vm == null ? null : vm.getSendCodeEnabled();
        updateLiveDataRegistration(2, vmSendCodeEnabled);
        // The view is disabled only when the value is exactly Boolean.FALSE. A value of false
        // gives setEnabled(false), while a null value or null LiveData gives setEnabled(true).
        this.getCodeView.setEnabled(vmSendCodeEnabled == null || !Boolean.FALSE.equals(vmSendCodeEnabled.getValue()));
        // A disabled view does not deliver taps to its click listener, so getCode runs from taps
        // only while sendCodeEnabled is not false.
        this.getCodeView.setOnClickListener(vm == null ? null : v -> vm.getCode(v));
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): vm
    // flag 1 (0x2L): null
}
