/*
 * Keeps tvBamenPeas in step with the Spanned value held by the view model's bamenPeasLiveData.
 * Three dirty bits drive it: 0x1 when the observed LiveData reports a change, 0x2 when a new view
 * model is set, and 0x4 for a full invalidation. Any of them makes executeBindings fetch the
 * LiveData again, register it in observed slot 0 and copy its current value into the text view.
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
 * Binds the bean balance to the view model's text.
 */
public class ActivityAchievementValueDetailsBindingImpl extends ActivityAchievementValueDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.magic_indicator_value_details, 2);
        sViewsWithIds.put(R.id.vp_value_details, 3);
        sViewsWithIds.put(R.id.tv_bamen_peas, 4);
    }

    public ActivityAchievementValueDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAchievementValueDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, which executeBindings fills with the LiveData.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.MyAssetsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.MyAssetsVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field and LiveData changes arrive with fieldId BR._all;
        // returning true makes the library schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other notification is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works with one model even if setViewModel runs
        // meanwhile.
        final com.torvenix.pellanix.usercenter.vm.MyAssetsVM viewModel = mViewModel;
        // 0x7 accepts any of the three bits; a LiveData update alone, value 0x1, still gets here
        // and re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the LiveData is null as well.
            androidx.lifecycle.LiveData<android.text.Spanned> viewModelBamenPeasLiveData = viewModel == null ? null : viewModel.getBamenPeasLiveData();
            // Registering on every pass moves the observer off the previous LiveData when the
            // model has changed, and null drops it; the observation only takes effect once the
            // binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelBamenPeasLiveData);
            // With no model or no value yet the text is set to null, which empties the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBamenPeas, viewModelBamenPeasLiveData == null ? null : viewModelBamenPeasLiveData.getValue());
        }
    }
    /**
     * All bits set at start keeps the binding pending until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel.bamenPeasLiveData
    // flag 1 (0x2L): viewModel
    // flag 2 (0x4L): null
}
