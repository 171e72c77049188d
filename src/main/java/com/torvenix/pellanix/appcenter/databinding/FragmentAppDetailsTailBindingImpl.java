/*
 * Concrete binding for the app-details tail layout. It locates all 72 binding slots with
 * mapBindings, hands them to the abstract parent, and keeps a dirty-flag word that decides whether
 * a rebind is pending. Its executeBindings sets no view properties: a pass only clears the flags
 * and runs the included cloud-archiving binding's pending work. The included binding is tracked as
 * local field 0, so its change notifications reach mDirtyFlags through onFieldChange.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also forward to the include, which
 * keeps parent and child in step.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM;

import app.shared.common.binding.BindingIds;

public class FragmentAppDetailsTailBindingImpl extends FragmentAppDetailsTailBinding {

    /**
     * Describes which slots hold included layouts. Slot 1, the inner LinearLayout, contains
     * include_app_detail_cloud_archiving, and that layout's binding goes into slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 3 through 71 of the bindings array. Slots 0 to 2 have no entry
     * because they are found without an id lookup. For example, R.id.app_detail_report is put at
     * 62, and bindings[62] is the fifth constructor argument, stored as appDetailReport.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The LinearLayout in slot 1 that directly holds the include; it is kept here because the
     * parent class has no field for it.
     */
    @NonNull
    public final LinearLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // 72 must equal the slot count passed to mapBindings in the constructor, which is one more
        // than the highest index used (71).
        sIncludes = new ViewDataBinding.IncludedLayouts(72);
        // The arguments are the parent slot 1, the included layout's name, its target slot 2, and
        // its layout resource.
        sIncludes.setIncludes(1, new String[] {"include_app_detail_cloud_archiving"}, new int[] {2}, new int[] {R.layout.include_app_detail_cloud_archiving});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_open_service_state, 3);
        sViewsWithIds.put(R.id.tv_open_service_explain, 4);
        sViewsWithIds.put(R.id.cl_appDetail_open_service, 5);
        sViewsWithIds.put(R.id.tv_plain_open_service_explain, 6);
        sViewsWithIds.put(R.id.line_appDetail_open_service, 7);
        sViewsWithIds.put(R.id.hsv_appDetail_open_service, 8);
        sViewsWithIds.put(R.id.ll_appDetail_open_service, 9);
        sViewsWithIds.put(R.id.hsv_appDetail_imgContainer, 10);
        sViewsWithIds.put(R.id.ll_appDetail_imgContainer, 11);
        sViewsWithIds.put(R.id.linear_tag, 12);
        sViewsWithIds.put(R.id.tv_appDetail_tag_rlt, 13);
        sViewsWithIds.put(R.id.iv_more_tag, 14);
        sViewsWithIds.put(R.id.relative_travel_benefits, 15);
        sViewsWithIds.put(R.id.travel_benefits_title, 16);
        sViewsWithIds.put(R.id.linear_travel_benefits, 17);
        sViewsWithIds.put(R.id.tv_travel_conditions_success, 18);
        sViewsWithIds.put(R.id.tv_travel_conditions_out, 19);
        sViewsWithIds.put(R.id.tv_travel_conditions_in, 20);
        sViewsWithIds.put(R.id.tv_travel_status, 21);
        sViewsWithIds.put(R.id.relative_activity_bulletin, 22);
        sViewsWithIds.put(R.id.activity_bulletin_title, 23);
        sViewsWithIds.put(R.id.linear_activity_bulletin_content, 24);
        sViewsWithIds.put(R.id.view_all_bulletin, 25);
        sViewsWithIds.put(R.id.tv_activity_rebate, 26);
        sViewsWithIds.put(R.id.relative_revaluation_rebate, 27);
        sViewsWithIds.put(R.id.revaluation_rebate_title, 28);
        sViewsWithIds.put(R.id.tv_appDetail_auto_rebate, 29);
        sViewsWithIds.put(R.id.rl_appDetail_double_recharge, 30);
        sViewsWithIds.put(R.id.tv_double_recharge_title, 31);
        sViewsWithIds.put(R.id.tv_double_recharge_num, 32);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 33);
        sViewsWithIds.put(R.id.tv_apply_rebate, 34);
        sViewsWithIds.put(R.id.view_all_rebate, 35);
        sViewsWithIds.put(R.id.relative_abnormal_welfare, 36);
        sViewsWithIds.put(R.id.iv_abnormal_welfare_bg, 37);
        sViewsWithIds.put(R.id.revaluation_rebate_title_old, 38);
        sViewsWithIds.put(R.id.abnormal_welfare_title, 39);
        sViewsWithIds.put(R.id.view_abnormal_welfare, 40);
        sViewsWithIds.put(R.id.vip_price_title, 41);
        sViewsWithIds.put(R.id.view_vip_price, 42);
        sViewsWithIds.put(R.id.abnormal_welfare_content, 43);
        sViewsWithIds.put(R.id.view_all_welfare, 44);
        sViewsWithIds.put(R.id.relative_recent_updates, 45);
        sViewsWithIds.put(R.id.recent_updates_title, 46);
        sViewsWithIds.put(R.id.tv_latest_edition, 47);
        sViewsWithIds.put(R.id.latest_edition_content, 48);
        sViewsWithIds.put(R.id.view_all_edition, 49);
        sViewsWithIds.put(R.id.relative_product_brie, 50);
        sViewsWithIds.put(R.id.product_brief_title, 51);
        sViewsWithIds.put(R.id.product_brief_content, 52);
        sViewsWithIds.put(R.id.view_all_brief, 53);
        sViewsWithIds.put(R.id.relative_product_information, 54);
        sViewsWithIds.put(R.id.product_information_title, 55);
        sViewsWithIds.put(R.id.product_information_content, 56);
        sViewsWithIds.put(R.id.linear_support_type, 57);
        sViewsWithIds.put(R.id.tv_google, 58);
        sViewsWithIds.put(R.id.tv_cloud_storage, 59);
        sViewsWithIds.put(R.id.tv_mod_start, 60);
        sViewsWithIds.put(R.id.tv_sixty_four_bit, 61);
        sViewsWithIds.put(R.id.app_detail_report, 62);
        sViewsWithIds.put(R.id.relative_contact_service, 63);
        sViewsWithIds.put(R.id.contact_service_title, 64);
        sViewsWithIds.put(R.id.linear_contact_qq, 65);
        sViewsWithIds.put(R.id.tv_service_qq, 66);
        sViewsWithIds.put(R.id.linear_communication_group, 67);
        sViewsWithIds.put(R.id.tv_communication_group, 68);
        sViewsWithIds.put(R.id.relative_guess_you_like, 69);
        sViewsWithIds.put(R.id.abnormal_guess_you_like, 70);
        sViewsWithIds.put(R.id.linear_guess_you_like, 71);
    }

    /**
     * Walks the root once with mapBindings to fill a 72-element array, then delegates to the array
     * constructor.
     */
    public FragmentAppDetailsTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count for the included binding, then casts each array slot to
     * the parameter type the parent expects. If a view's type changes in the layout, this cast
     * throws ClassCastException.
     */
    public FragmentAppDetailsTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageButton) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (IncludeAppDetailCloudArchivingBinding) bindings[2]
            , (android.widget.TextView) bindings[64]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (com.torvenix.pellanix.basecommons.weight.FlowLineLayout) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[41]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        // Slots 0 and 1 have no entry in sViewsWithIds, so they are located by their tags; setting
        // the tags to null afterwards leaves no binding tag on these views.
        this.mboundView0.setTag(null);
        this.nestedScrollView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the root.
        setRootTag(root);
        // Runs after setRootTag, so the first rebind request covers a fully wired binding. It also
        // replaces the all-ones initial value of mDirtyFlags, because that field initializer ran
        // as soon as the super constructor returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only place that sets bit 0x4, while onChangeCloudArchiving sets 0x1.
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so a full refresh of the parent also refreshes the
        // cloud-archiving views.
        includeCloudArchiving.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the read of mDirtyFlags, which onChangeCloudArchiving,
            // invalidateAll and executeBindings also change under the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when no local bit is set, because
        // executeBindings runs that work.
        if (includeCloudArchiving.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; any other id returns false, telling the caller
        // the variable does not exist here. A null value passes through the cast and clears the
        // model.
        if (BindingIds.viewModel == variableId) {
            setViewModel((AppDetailsTailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppDetailsTailVM ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same owner as the parent.
        includeCloudArchiving.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included binding registered by setContainedBinding. This matches
        // the local field count of 1 passed to super.
        switch (localFieldId) {
            case 0 :
                // Returning true tells the library that this change needs a rebind.
                return onChangeCloudArchiving((IncludeAppDetailCloudArchivingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloudArchiving(IncludeAppDetailCloudArchivingBinding CloudArchiving, int fieldId) {
        // Only a whole-object change (BindingIds.all) sets bit 0x1. Any other fieldId returns
        // false and leaves this binding's flags unchanged.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs. A change reported while the child
            // executes therefore sets a fresh bit and schedules another pass rather than being
            // wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass; besides clearing the
        // flags, this is the only work the pass does.
        executeBindingsOn(includeCloudArchiving);
    }
}
