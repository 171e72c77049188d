/*
 * Binds the sale form to an IWantSellViewModel. Nine of the view model's LiveData fields are
 * observed in slots 0–8, and bit 9 (0x200) stands for the view model itself. Any observed change
 * sets its slot's bit and schedules a pass; executeBindings then rewrites all texts and the
 * enabled state from the current values. Text watchers and click listeners are installed only when
 * bit 9 is set, so they always refer to the current view model. Through twoWay, the edit fields
 * write user input back into their LiveData, which closes the loop.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * The sale form: the view model's texts fill the fields (the edit fields both ways), and the game,
 * sub-account and submit rows call its click handlers, the game and sub-account rows only while
 * childEnabled (a new sale; an edit keeps the listing's own).
 */
public class ActivityNewIwantSellBindingImpl extends ActivityNewIwantSellBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1–17 match the superclass fields in order; slot 0 is the FrameLayout root, and
        // there are no includes.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.tvGameName, 4);
        sViewsWithIds.put(R.id.tvTrumpetName, 5);
        sViewsWithIds.put(R.id.etServiceNumber, 6);
        sViewsWithIds.put(R.id.etPrice, 7);
        sViewsWithIds.put(R.id.tvPoundage, 8);
        sViewsWithIds.put(R.id.etTitle, 9);
        sViewsWithIds.put(R.id.etContent, 10);
        sViewsWithIds.put(R.id.etTwoPwd, 11);
        sViewsWithIds.put(R.id.radioGroup, 12);
        sViewsWithIds.put(R.id.btn_myimg, 13);
        sViewsWithIds.put(R.id.btn_kefuimg, 14);
        sViewsWithIds.put(R.id.nineImg, 15);
        sViewsWithIds.put(R.id.btnSubmit, 16);
        sViewsWithIds.put(R.id.actionBar, 17);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityNewIwantSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityNewIwantSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 local fields, matching the nine LiveData registrations in executeBindings; their dirty
        // bits run from 0x1 to 0x100.
        super(bindingComponent, root, 9
            , (com.torvenix.pellanix.basecommons.view.GradationScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (com.torvenix.pellanix.forum.widget.photoSelector.widget.PhotoSelectorView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the view model bit, so a full invalidate also reinstalls the watchers
                // and listeners on the next pass.
                mDirtyFlags = 0x200L;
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
        // Accepts only BR.viewModel and returns false for other ids; a value of another type fails
        // the cast.
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.IWantSellViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 marks the view model as replaced, which forces the listener block in the
            // next pass.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Each observed LiveData change sets its own bit; for example, priceInput in slot 3
            // sets 1<<3 = 0x8. Returning true tells the library to schedule a pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static void twoWay(final android.widget.TextView view, final androidx.lifecycle.MutableLiveData<String> field) {
        // The library keeps one such watcher per view, so a later call replaces the earlier
        // watcher instead of stacking. Only the last argument is given, and it is called on each
        // text change.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, null, null, null,
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String text = view.getText().toString();
                    // Skips setValue when the LiveData already holds this text. That happens when
                    // executeBindings writes a view-model value into the field. Example:
                    // priceInput set in code to "20" leads a pass to write "20" into etPrice; the
                    // watcher then sees "20" equal to the value, so no further change or pass
                    // follows.
                    if (!text.equals(field.getValue())) {
                        field.setValue(text);
                    }
                }
            });
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
        // Without a view model nothing is bound. The flags are already cleared, so the views keep
        // their earlier texts and listeners until a view model is set.
        if (viewModel == null) {
            return;
        }
        // Passing the same LiveData again keeps its observer, while a different object moves the
        // observer to it. Updates reach this binding only after a lifecycle owner has been set.
        updateLiveDataRegistration(0, viewModel.getGameName());
        updateLiveDataRegistration(1, viewModel.getChildName());
        updateLiveDataRegistration(2, viewModel.getServiceNumber());
        updateLiveDataRegistration(3, viewModel.getPriceInput());
        updateLiveDataRegistration(4, viewModel.getPoundageText());
        updateLiveDataRegistration(5, viewModel.getTitleText());
        updateLiveDataRegistration(6, viewModel.getContentText());
        updateLiveDataRegistration(7, viewModel.getTwoPwdText());
        updateLiveDataRegistration(8, viewModel.getChildEnabled());
        // Every pass writes all eight texts, whichever bit caused it; the library setter leaves a
        // view untouched when its contents already match, and a null value shows an empty field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, viewModel.getGameName().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrumpetName, viewModel.getChildName().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etServiceNumber, viewModel.getServiceNumber().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, viewModel.getPriceInput().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoundage, viewModel.getPoundageText().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModel.getTitleText().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModel.getContentText().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTwoPwd, viewModel.getTwoPwdText().getValue());
        // android:enabled="@{viewModel.childEnabled}"
        boolean viewModelChildEnabled = !Boolean.FALSE.equals(viewModel.getChildEnabled().getValue());
        this.tvGameName.setEnabled(viewModelChildEnabled);
        this.tvTrumpetName.setEnabled(viewModelChildEnabled);
        // Watchers and listeners are tied to the current view model, so this block runs only when
        // bit 0x200 shows it was replaced or invalidated. Changes to single fields skip it.
        if ((dirtyFlags & 0x200L) != 0) {
            twoWay(this.etServiceNumber, viewModel.getServiceNumber());
            twoWay(this.etPrice, viewModel.getPriceInput());
            twoWay(this.etTitle, viewModel.getTitleText());
            twoWay(this.etContent, viewModel.getContentText());
            twoWay(this.etTwoPwd, viewModel.getTwoPwdText());
            // Each method reference is bound to this viewModel instance, and each click passes the
            // clicked view to its handler.
            this.tvGameName.setOnClickListener(viewModel::onAddGameClick);
            this.tvTrumpetName.setOnClickListener(viewModel::onSelectTrumpetClick);
            this.btnSubmit.setOnClickListener(viewModel::onSubmitClick);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x200 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
