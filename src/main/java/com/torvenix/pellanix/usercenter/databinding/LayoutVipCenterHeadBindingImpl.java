/*
 * Concrete binding that shows four LiveData values of the VipCenterVM in text views and routes
 * intro clicks to vm.openVipIntro. setVm stores the model and requests a rebind. executeBindings
 * then reads the four LiveData objects and registers each in its own slot, 0 to 3, so a later
 * change to any of them calls onFieldChange and schedules another pass. It then writes each value
 * as text. The dirty flags are read and cleared, but every pass redoes all four texts and the
 * listener.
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
public class LayoutVipCenterHeadBindingImpl extends LayoutVipCenterHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_vip_value, 3);
        sViewsWithIds.put(R.id.tv_vip_upgrade, 4);
        sViewsWithIds.put(R.id.tv_vip_upgrade_explain, 5);
        sViewsWithIds.put(R.id.tv_vip_intro, 6);
    }

    public LayoutVipCenterHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutVipCenterHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves four observed-field slots, matching the four updateLiveDataRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the same bit that onFieldChange sets; setVm sets 0x1.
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
        // Any id other than BR.vm returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.VipCenterVM vm) {
        this.mVm = vm;
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData slots report changes as BR._all, so any value change sets 0x2. Returning true
        // makes the base class schedule a rebind.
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
        final com.torvenix.pellanix.usercenter.vm.VipCenterVM vm = mVm;
        // A null vm yields a null LiveData, which unregisters slot 0 and leaves the value null, so
        // the nickname text is cleared.
        androidx.lifecycle.LiveData<?> vmNicknameLiveData = vm == null ? null : vm.getNicknameLiveData();
        // Replacing the registration also drops the observer on whatever LiveData slot 0 held
        // before. Switching to another vm therefore stops updates from the old one.
        updateLiveDataRegistration(0, vmNicknameLiveData);
        Object vmNicknameLiveDataValue = vmNicknameLiveData == null ? null : vmNicknameLiveData.getValue();
        // A CharSequence value is used as is, and any other non-null value goes through
        // String.valueOf. For example, an Integer 12 shows as "12", and null clears the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, vmNicknameLiveDataValue instanceof CharSequence ? (CharSequence) vmNicknameLiveDataValue : vmNicknameLiveDataValue == null ? null : String.valueOf(vmNicknameLiveDataValue));
        androidx.lifecycle.LiveData<?> vmVipValueLiveData = vm == null ? null : vm.getVipValueLiveData();
        // Slot 1 follows the VIP value. The same null and conversion rules as the nickname apply
        // here and to the next two slots.
        updateLiveDataRegistration(1, vmVipValueLiveData);
        Object vmVipValueLiveDataValue = vmVipValueLiveData == null ? null : vmVipValueLiveData.getValue();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipValue, vmVipValueLiveDataValue instanceof CharSequence ? (CharSequence) vmVipValueLiveDataValue : vmVipValueLiveDataValue == null ? null : String.valueOf(vmVipValueLiveDataValue));
        androidx.lifecycle.LiveData<?> vmVipUpgradeLiveData = vm == null ? null : vm.getVipUpgradeLiveData();
        updateLiveDataRegistration(2, vmVipUpgradeLiveData);
        Object vmVipUpgradeLiveDataValue = vmVipUpgradeLiveData == null ? null : vmVipUpgradeLiveData.getValue();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipUpgrade, vmVipUpgradeLiveDataValue instanceof CharSequence ? (CharSequence) vmVipUpgradeLiveDataValue : vmVipUpgradeLiveDataValue == null ? null : String.valueOf(vmVipUpgradeLiveDataValue));
        androidx.lifecycle.LiveData<?> vmVipUpgradeExplainLiveData = vm == null ? null : vm.getVipUpgradeExplainLiveData();
        updateLiveDataRegistration(3, vmVipUpgradeExplainLiveData);
        Object vmVipUpgradeExplainLiveDataValue = vmVipUpgradeExplainLiveData == null ? null : vmVipUpgradeExplainLiveData.getValue();
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipUpgradeExplain, vmVipUpgradeExplainLiveDataValue instanceof CharSequence ? (CharSequence) vmVipUpgradeExplainLiveDataValue : vmVipUpgradeExplainLiveDataValue == null ? null : String.valueOf(vmVipUpgradeExplainLiveDataValue));
        // android:onClick="@{vm::openVipIntro}"
        this.tvVipIntro.setOnClickListener(vm == null ? null : v -> vm.openVipIntro(v));
    }
    /**
     * Starts as all ones so that any flag test before the first invalidateAll passes; the
     * constructor then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): vm
    // flag 1 (0x2L): null
}
