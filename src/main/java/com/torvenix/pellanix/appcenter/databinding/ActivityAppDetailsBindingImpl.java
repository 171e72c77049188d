/*
 * Concrete binding for the app-details layout, which maps twenty view slots and tracks four
 * included bindings as observed local fields. It forwards each invalidate, pending check, rebind
 * and lifecycle call to those includes. mapBindings uses sIncludes to bind the four sub-layouts
 * into slots 2 to 5, and sViewsWithIds to place id views in slots 6 to 19. Slots 0 and 1 are the
 * root RelativeLayout and the LinearLayout that hosts three of the includes. A change reported by
 * an include sets one bit in mDirtyFlags, and executeBindings clears the flags before running each
 * include's pending bindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;

import app.appcenter.BR2;

public class ActivityAppDetailsBindingImpl extends ActivityAppDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 slots. Entry 0 says the root (slot 0) contains include_app_detail_bottom
        // at slot 5. Entry 1 says linearAppDetail (slot 1) contains the recommend, welfare-task
        // and modification includes at slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_app_detail_bottom"},
            new int[] {5},
            new int[] {R.layout.include_app_detail_bottom});
        sIncludes.setIncludes(1, 
            new String[] {"include_app_detail_recommend", "include_detail_welfare_task", "include_detail_modification_characteristics"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_app_detail_recommend,
                        R.layout.include_detail_welfare_task,
                        R.layout.include_detail_modification_characteristics});
        sViewsWithIds = new SparseIntArray();
        // Field names follow the constructor's slot order, not these ids. Slot 6, the view with id
        // app_detail_title, becomes actionBar, while app_detail_hint at slot 16 becomes
        // appDetailTitle.
        sViewsWithIds.put(R.id.app_detail_title, 6);
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.detail_appbar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.card_view, 10);
        sViewsWithIds.put(R.id.dk_player, 11);
        sViewsWithIds.put(R.id.app_details_head_view, 12);
        sViewsWithIds.put(R.id.app_details_magic, 13);
        sViewsWithIds.put(R.id.app_detail_vp, 14);
        sViewsWithIds.put(R.id.iv_addPost, 15);
        sViewsWithIds.put(R.id.app_detail_hint, 16);
        sViewsWithIds.put(R.id.mod_64_hint, 17);
        sViewsWithIds.put(R.id.relative_reminder, 18);
        sViewsWithIds.put(R.id.view_line, 19);
    }

    public ActivityAppDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, linearAppDetail, four includes and fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityAppDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives each include a localFieldId from 0 to 3, which
        // onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[16]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView) bindings[12]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding) bindings[4]
            , (com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.dueeeke.videoplayer.player.VideoView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.view.View) bindings[19]
            );
        // Clears the tags on slots 1 and 0, the two views that host includes, before the root is
        // tagged with this binding.
        this.linearAppDetail.setTag(null);
        this.relative.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial value with 0x20 and marks each include for rebinding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is kept apart from the per-include bits 0x1 to 0x8 set in the onChange
                // methods.
                mDirtyFlags = 0x20L;
        }
        // Includes are invalidated before requestRebind, so the scheduled pass also finds them
        // dirty.
        recommend.invalidateAll();
        welfareTask.invalidateAll();
        includeModification.invalidateAll();
        relativeDown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include checks run outside the lock. The first include with pending work ends the
        // scan with true.
        if (recommend.hasPendingBindings()) {
            return true;
        }
        if (welfareTask.hasPendingBindings()) {
            return true;
        }
        if (includeModification.hasPendingBindings()) {
            return true;
        }
        if (relativeDown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted. A value that is not an AppDetailVM throws
        // ClassCastException, null is stored as null, and any other id returns false.
        if (BR2.vm == variableId) {
            setVm((AppDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AppDetailVM Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each include, so their observation follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        recommend.setLifecycleOwner(lifecycleOwner);
        welfareTask.setLifecycleOwner(lifecycleOwner);
        includeModification.setLifecycleOwner(lifecycleOwner);
        relativeDown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 is the bottom, 1 the welfare task, 2 the modification
        // and 3 the recommend binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRelativeDown((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding) object, fieldId);
            case 1 :
                return onChangeWelfareTask((com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding) object, fieldId);
            case 2 :
                return onChangeIncludeModification((com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding) object, fieldId);
            case 3 :
                return onChangeRecommend((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRelativeDown(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding RelativeDown, int fieldId) {
        // Only a bindingState change dirties this binding. For example, relativeDown reporting it
        // ORs in 0x1 and returns true, while any other fieldId leaves the flags unchanged and
        // returns false.
        if (fieldId == BR2.bindingState) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelfareTask(com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding WelfareTask, int fieldId) {
        // Same rule, using bit 0x2.
        if (fieldId == BR2.bindingState) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeModification(com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding IncludeModification, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == BR2.bindingState) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommend(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding Recommend, int fieldId) {
        // Same rule, using bit 0x8.
        if (fieldId == BR2.bindingState) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the includes run. A change reported during
            // their execution therefore sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in the same order used by invalidateAll and
        // hasPendingBindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(recommend);
        androidx.databinding.ViewDataBinding.executeBindingsOn(welfareTask);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeModification);
        androidx.databinding.ViewDataBinding.executeBindingsOn(relativeDown);
    }
    // every bit set until the first rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
