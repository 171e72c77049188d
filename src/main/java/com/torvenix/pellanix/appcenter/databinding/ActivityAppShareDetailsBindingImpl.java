/*
 * Binds the app-share details layout. The two static tables tell mapBindings which views to take
 * from the inflated tree and which two layouts are included under the app bar. The constructor
 * casts each slot of the resulting array into the parent's typed fields. The binding has no
 * expressions of its own, so its dirty-flag cycle only drives the two included bindings:
 * invalidateAll marks all three as dirty, and executeBindings clears this binding's flag and then
 * runs recommend and share. A view model can be passed through setVariable or setVm, but it is
 * only stored.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding with no expressions; the included layouts are bound as their own bindings.
 */
public class ActivityAppShareDetailsBindingImpl extends ActivityAppShareDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 17 matches the bindings array length passed to mapBindings, and slots 0 to 16
        // are all read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Under the app bar in slot 4, app_detail_recommend fills slot 6 and share_come_name fills
        // slot 7; these slots become the recommend and share bindings.
        sIncludes.setIncludes(4, new String[] {"app_detail_recommend", "share_come_name"}, new int[] {6, 7}, new int[] {R.layout.app_detail_recommend, R.layout.share_come_name});
        // Views found by id go to fixed slots. Slots 0 and 4 are found by their layout tags, and
        // slots 6 and 7 come from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.load_container, 2);
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.head_view, 5);
        sViewsWithIds.put(R.id.magic_indicator, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.bottom_tip, 10);
        sViewsWithIds.put(R.id.virus_layout, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
        sViewsWithIds.put(R.id.app_collection, 13);
        sViewsWithIds.put(R.id.app_share, 14);
        sViewsWithIds.put(R.id.detail_bottom_comment, 15);
        sViewsWithIds.put(R.id.detail_bottom_down, 16);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAppShareDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 17-slot array from the view tree using both tables; the second constructor then
        // reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityAppShareDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Each cast
        // must match the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView) bindings[5]
            , (com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBinding) bindings[6]
            , (com.torvenix.pellanix.appcenter.databinding.ShareComeNameBinding) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the app bar were found by their layout tags, and the tags are cleared once
        // those views are held here.
        this.mboundView0.setTag(null);
        this.appBarLayout.setTag(null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.recommend);
        setContainedBinding(this.share);
        setRootTag(root);
        // Leaves the binding dirty, so one pass of executeBindings runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0, under the same lock that
                // executeBindings uses.
                mDirtyFlags = 0x1L;
        }
        // Also invalidates both included bindings, so a full rebind reaches every part of the
        // screen.
        recommend.invalidateAll();
        share.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here. For example, after
        // construction the flags are 0x1, so the result is true; after executeBindings the flags
        // are 0, and the result is false only if both children are also clean.
        if (recommend.hasPendingBindings()) {
            return true;
        }
        if (share.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id leaves the state unchanged and returns false, and a
        // value of the wrong type throws ClassCastException.
        if (com.torvenix.pellanix.BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM vm) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so the views do
        // not change.
        this.mVm = vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags before executing the included bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recommend);
        executeBindingsOn(share);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
