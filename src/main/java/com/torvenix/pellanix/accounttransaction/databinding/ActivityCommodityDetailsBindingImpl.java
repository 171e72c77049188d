/*
 * Keeps the commodity details bottom bar in step with four observable fields of the view model and
 * wires its two click handlers. The constructor maps seven slots, hands the six views with IDs to
 * the parent and sets flag 0x10, the same bit setVm raises. A field change raises the bit of its
 * registration index. With a model present, executeBindings re-registers and re-reads all four
 * fields on every pass and resets the listeners only when 0x10 was set.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.accounttransaction.R;

public class ActivityCommodityDetailsBindingImpl extends ActivityCommodityDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All six views here are found by ID, in slots 1 to 6; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.tvRecommend, 5);
        sViewsWithIds.put(R.id.btnBuy, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommodityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommodityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the view model flag, so the first pass also installs the click
                // listeners.
                mDirtyFlags = 0x10L;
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
        // Only the vm variable is accepted; other IDs return false.
        if (BR.vm == variableId) {
            setVm((com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Registration index n raises bit 1L << n; a recommendText change at index 2 raises
            // 0x4, so the next pass updates the texts and icon but keeps the current listeners.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel vm = mVm;
        // The flags are already cleared at this point, so with no model the views keep their last
        // values and the pending bits are dropped.
        if (vm == null) {
            return;
        }
        // These are observable-field registrations, not LiveData, so changes are watched whether
        // or not a lifecycle owner is set.
        updateRegistration(0, vm.getStatusText());
        updateRegistration(1, vm.getBuyEnabled());
        updateRegistration(2, vm.getRecommendText());
        updateRegistration(3, vm.getRecommendIcon());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBuy, vm.getStatusText().get());
        com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel.bindSubmitStatus(this.btnBuy, vm.getBuyEnabled().get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommend, vm.getRecommendText().get());
        // The icon value is a drawable resource ID placed as the top drawable; zero for a side
        // means no drawable there.
        this.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, vm.getRecommendIcon().get(), 0, 0);
        // The listeners capture vm as read at this pass, so they are replaced only when a new
        // model is set.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnBuy.setOnClickListener(vm::buyNow);
            this.tvRecommend.setOnClickListener(v -> vm.toggleRecommend());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): vm.statusText
    // flag 1 (0x2L): vm.buyEnabled
    // flag 2 (0x4L): vm.recommendText
    // flag 3 (0x8L): vm.recommendIcon
    // flag 4 (0x10L): vm
}
