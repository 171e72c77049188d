/*
 * Ties the virtual_startup_activity layout to its binding and holds its one variable, a
 * SandboxStartVM. The constructor looks up the root and all 66 views with ids in a single pass of
 * mapBindings, casts each slot to its widget type and hands them to the base class. setVariable
 * routes the sandboxStart id to setSandboxStart, which stores the view model. invalidateAll marks
 * the binding dirty and asks for a rebind, and executeBindings, run for that rebind, clears the
 * flags that hasPendingBindings reports.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM;

/**
 * Binds the virtual_startup_activity layout; no expression reads its variable, so executeBindings only clears the flags.
 */
public class VirtualStartupActivityBindingImpl extends VirtualStartupActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each layout id maps to its slot in the array that mapBindings fills, numbered 1 to 66 in
        // the alphabetical order of the id names; slot 0 is the root. The slot must agree with the
        // cast in the constructor: accelerator_download is slot 1 and is read as (TextView)
        // bindings[1]. Changing a number here without the constructor would hand views to the
        // wrong fields or throw ClassCastException.
        sViewsWithIds.put(R.id.accelerator_download, 1);
        sViewsWithIds.put(R.id.accelerator_installed, 2);
        sViewsWithIds.put(R.id.app_hint, 3);
        sViewsWithIds.put(R.id.app_icon, 4);
        sViewsWithIds.put(R.id.app_nme, 5);
        sViewsWithIds.put(R.id.back_icon, 6);
        sViewsWithIds.put(R.id.back_icon_pin, 7);
        // btn_starup, slot 8, is the only Button. cb_accelerate_status and cb_net_status, at 9 and
        // 10, are the two CheckBox slots.
        sViewsWithIds.put(R.id.btn_starup, 8);
        sViewsWithIds.put(R.id.cb_accelerate_status, 9);
        sViewsWithIds.put(R.id.cb_net_status, 10);
        sViewsWithIds.put(R.id.cl_btn, 11);
        sViewsWithIds.put(R.id.colud_relayout, 12);
        sViewsWithIds.put(R.id.feedback, 13);
        sViewsWithIds.put(R.id.google_services_download, 14);
        sViewsWithIds.put(R.id.install_layout, 15);
        sViewsWithIds.put(R.id.installlocal, 16);
        sViewsWithIds.put(R.id.installlocal_click, 17);
        sViewsWithIds.put(R.id.iv_cloud_feedback, 18);
        sViewsWithIds.put(R.id.iv_cloud_share, 19);
        sViewsWithIds.put(R.id.iv_head_icon_blur_bg, 20);
        sViewsWithIds.put(R.id.layout_2, 21);
        sViewsWithIds.put(R.id.layout_modstart, 22);
        sViewsWithIds.put(R.id.linear_need_google, 23);
        sViewsWithIds.put(R.id.ll_title_container_pin, 24);
        sViewsWithIds.put(R.id.mod64_hint, 25);
        sViewsWithIds.put(R.id.mod_type, 26);
        sViewsWithIds.put(R.id.modify_type, 27);
        sViewsWithIds.put(R.id.modify_type2, 28);
        sViewsWithIds.put(R.id.relative_accelerate, 29);
        sViewsWithIds.put(R.id.relative_google_services, 30);
        sViewsWithIds.put(R.id.rl_start_mode, 31);
        sViewsWithIds.put(R.id.rl_updata_report, 32);
        sViewsWithIds.put(R.id.rllayout, 33);
        // rv_cloud_list, slot 34, is cast to RecyclerView, and sl_container at 37 below is cast to
        // NestedScrollView.
        sViewsWithIds.put(R.id.rv_cloud_list, 34);
        sViewsWithIds.put(R.id.share_icon, 35);
        sViewsWithIds.put(R.id.share_icon_pin, 36);
        sViewsWithIds.put(R.id.sl_container, 37);
        sViewsWithIds.put(R.id.tv_accelerate_effect, 38);
        sViewsWithIds.put(R.id.tv_accelerate_mode, 39);
        sViewsWithIds.put(R.id.tv_accelerate_tips, 40);
        sViewsWithIds.put(R.id.tv_accelerate_vow, 41);
        sViewsWithIds.put(R.id.tv_accelerator_size, 42);
        sViewsWithIds.put(R.id.tv_cloud, 43);
        sViewsWithIds.put(R.id.tv_cloud_content, 44);
        sViewsWithIds.put(R.id.tv_cloud_hint, 45);
        sViewsWithIds.put(R.id.tv_cloud_time, 46);
        sViewsWithIds.put(R.id.tv_cloud_title, 47);
        sViewsWithIds.put(R.id.tv_cloud_upload, 48);
        sViewsWithIds.put(R.id.tv_content, 49);
        sViewsWithIds.put(R.id.tv_google_services, 50);
        sViewsWithIds.put(R.id.tv_google_services_tips, 51);
        sViewsWithIds.put(R.id.tv_has_accelerated, 52);
        sViewsWithIds.put(R.id.tv_modify_feature_text, 53);
        sViewsWithIds.put(R.id.tv_modify_feature_text2, 54);
        sViewsWithIds.put(R.id.tv_my_cloud, 55);
        sViewsWithIds.put(R.id.tv_my_cloud_file, 56);
        sViewsWithIds.put(R.id.tv_player_cloud, 57);
        sViewsWithIds.put(R.id.tv_see_all_file, 58);
        sViewsWithIds.put(R.id.tv_start_mode, 59);
        sViewsWithIds.put(R.id.tv_title_pin, 60);
        sViewsWithIds.put(R.id.tv_version_code, 61);
        sViewsWithIds.put(R.id.tv_vow_tips, 62);
        // update, slot 63, is cast to the custom BmDetailProgressNewButton. The three view_ ids
        // after it are cast only to plain View.
        sViewsWithIds.put(R.id.update, 63);
        sViewsWithIds.put(R.id.view_cloud_split, 64);
        sViewsWithIds.put(R.id.view_line, 65);
        sViewsWithIds.put(R.id.view_line_two, 66);
    }

    public VirtualStartupActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 67 is the array size: the root plus the 66 ids above, so every slot from 0 to 66 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private VirtualStartupActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table above. bindings[0], the root, is passed in the middle of
        // the list rather than first, because its position is fixed by the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (Button) bindings[8]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[31]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[33]
            , (RecyclerView) bindings[34]
            , (ImageView) bindings[35]
            , (ImageView) bindings[36]
            , (NestedScrollView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (TextView) bindings[58]
            , (TextView) bindings[59]
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (BmDetailProgressNewButton) bindings[63]
            , (View) bindings[64]
            , (View) bindings[65]
            , (View) bindings[66]
            );
        this.main.setTag(null);
        // setRootTag stores this binding on the root view, so it can later be fetched from that
        // view.
        setRootTag(root);
        // invalidateAll runs last, after every field is set, so the first rebind it requests sees
        // a fully built binding. It also replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 2 is bit 1. Apart from the all-ones start
                // value, this and 0 are the only values the class writes.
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
        // Only the sandboxStart id is accepted. Any other id returns false, so a caller learns
        // this binding has no such variable. A non-null object that is not a SandboxStartVM fails
        // the cast with ClassCastException, while null passes and clears the stored model.
        if (BR.sandboxStart == variableId) {
            setSandboxStart((SandboxStartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSandboxStart(@Nullable SandboxStartVM sandboxStart) {
        // Only the field changes. No dirty bit is set and no rebind is requested, so no view is
        // redrawn by this call.
        this.mSandboxStart = sandboxStart;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so there is nothing whose change could
        // lead here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
