/*
 * Concrete binding for the VIP user-center layout. It resolves the view tree into a 10-slot array
 * and creates three click listeners whose source ids 1 to 3 lead into _internalCallbackOnClick. It
 * tracks pending work in mDirtyFlags, which is read and cleared under a lock. executeBindings
 * attaches the listeners only on a full rebind, passes vm down to the included head binding when
 * vm changes or on a full rebind, and always runs the head binding's own pending bindings. A click
 * calls finishActivity or openVipIntro on the current vm, or does nothing when vm is null.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.usercenter.R;

import com.torvenix.pellanix.BR;
import app.project.modules.usercenter.generated.callback.ClickListener;

public class ActivityNewVipUserCenterBindingImpl extends ActivityNewVipUserCenterBinding implements ClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root RelativeLayout, includes layout_vip_center_head, and that include's
        // binding is stored at index 3 of the 10-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"layout_vip_center_head"},
                new int[] {3},
                new int[] {com.torvenix.pellanix.usercenter.R.layout.layout_vip_center_head});
        // Views found by their id take the fixed indices 4 to 9. Indices 0 to 2 are views without
        // an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar_container, 4);
        sViewsWithIds.put(R.id.tv_vip_center_title, 5);
        sViewsWithIds.put(R.id.nested_view, 6);
        sViewsWithIds.put(R.id.recycle_vip_privilege, 7);
        sViewsWithIds.put(R.id.recycle_achievement_privilege, 8);
        sViewsWithIds.put(R.id.button_become_vip, 9);
    }
    /**
     * Root view of the layout, held at index 0.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Source id 3 is the head layout's root, 1 is vipImage and 2 is subtitleText. The callback's
     * source id is what chooses the action.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityNewVipUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 10-element array using sIncludes and
        // sViewsWithIds, then hands it to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityNewVipUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 means headLayout is the only observed field, with local id 0, as
        // handled in onFieldChange. For example, titleText comes from index 5
        // (tv_vip_center_title), while subtitleText comes from index 2, which has no id entry.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views at indices 0, 1 and 2, which were found without an id
        // entry.
        this.vipImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Runs last, so the first executeBindings sees the full-rebind bit and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x4 alone. That bit
                // covers both the listener setup and passing vm to the head binding.
                mDirtyFlags = 0x4L;
        }
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is still pending while the included binding has work left, even when this
        // binding's own flags are 0.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included head binding observes the same lifecycle.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false and stores nothing.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.VipCenterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.VipCenterVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Sets bit 0x2. executeBindings then passes the new vm to headLayout, and the click
            // callbacks use it because they read this.vm at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included headLayout binding. Any other id reports no
                // change.
                return onChangeHeadLayout((com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and returns true. Other field ids
            // leave the flags untouched.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setVm that arrives during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.usercenter.vm.VipCenterVM vm = this.vm;
        // Runs only when 0x4 is set, which invalidateAll does. A plain setVm leaves the listeners
        // as they are.
        if ((0x4L & dirtyFlags) != 0) {
            this.headLayout.getRoot().setOnClickListener(mCallback3);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.vipImage, mCallback1, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.subtitleText, mCallback2, null);
        }
        // 0x6 is 0x2 | 0x4. For example, after setVm the flags are 0x2, and 0x2 & 0x6 = 2, so the
        // head gets the new vm.
        if ((dirtyFlags & 0x6L) != 0) {
            this.headLayout.setVm(vm);
        }
        // Runs even when no flags were set, so pending bindings in the include are always flushed.
        executeBindingsOn(headLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvenix.pellanix.usercenter.vm.VipCenterVM vm = this.vm;
        // vm.finishActivity
        boolean vmFinishActivityAndroidViewViewJavaLangObjectNull = false;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.openVipIntro
        boolean vmOpenVipIntroAndroidViewViewJavaLangObjectNull = false;

        // Source 1 leads to finishActivity, and sources 2 and 3 both lead to openVipIntro. With a
        // null vm every flag stays false and the click is ignored.
        switch(sourceId) {
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmFinishActivityAndroidViewViewJavaLangObjectNull = true;
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmOpenVipIntroAndroidViewViewJavaLangObjectNull = true;
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vmOpenVipIntroAndroidViewViewJavaLangObjectNull = true;
                }
                break;
            }
        }
        if (vmFinishActivityAndroidViewViewJavaLangObjectNull) {
            // vm is the local copy taken at entry, so it is the same reference that passed the
            // null check.
            vm.finishActivity(callbackArg_0);
        }
        if (vmOpenVipIntroAndroidViewViewJavaLangObjectNull) {
            vm.openVipIntro(callbackArg_0);
        }
    }
    // dirty flags: 0x1L headLayout, 0x2L vm, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
