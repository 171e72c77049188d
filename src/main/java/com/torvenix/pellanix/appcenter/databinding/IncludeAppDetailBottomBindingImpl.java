/*
 * Concrete binding for include_app_detail_bottom. The public constructor has mapBindings collect
 * the root and 32 id-tagged views into a 33-slot array using the static id table. The second
 * constructor casts slots 1 to 32 into the base class fields and keeps slot 0 as the root. The
 * remaining methods only keep a dirty flag, which invalidateAll sets and executeBindings clears
 * without updating any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding with no variables and no expressions.
 */
public class IncludeAppDetailBottomBindingImpl extends IncludeAppDetailBottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 32 in the alphabetical order of the base class fields, so slot n here is
        // the nth view argument below; inserting an id means renumbering every later entry and its
        // cast.
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.action_layout, 2);
        sViewsWithIds.put(R.id.app_detail_bottom_down, 3);
        sViewsWithIds.put(R.id.appointment_button, 4);
        sViewsWithIds.put(R.id.btn_accelerated_edition, 5);
        sViewsWithIds.put(R.id.btn_details_appointment, 6);
        sViewsWithIds.put(R.id.btn_details_bottom_comment, 7);
        sViewsWithIds.put(R.id.btn_h5_play, 8);
        sViewsWithIds.put(R.id.btn_official_edition, 9);
        sViewsWithIds.put(R.id.btn_playing, 10);
        sViewsWithIds.put(R.id.btn_start_play, 11);
        sViewsWithIds.put(R.id.btn_subscription, 12);
        sViewsWithIds.put(R.id.collect_text, 13);
        sViewsWithIds.put(R.id.comment_bar, 14);
        sViewsWithIds.put(R.id.comment_button, 15);
        sViewsWithIds.put(R.id.comment_layout, 16);
        sViewsWithIds.put(R.id.detail_bar, 17);
        sViewsWithIds.put(R.id.download_button, 18);
        sViewsWithIds.put(R.id.download_layout, 19);
        sViewsWithIds.put(R.id.fl_download, 20);
        sViewsWithIds.put(R.id.install_layout, 21);
        sViewsWithIds.put(R.id.ll_bottom_down, 22);
        sViewsWithIds.put(R.id.ll_downloading_mode, 23);
        sViewsWithIds.put(R.id.open_layout, 24);
        sViewsWithIds.put(R.id.rl_bottom_bar, 25);
        sViewsWithIds.put(R.id.tv_add_shortcut, 26);
        sViewsWithIds.put(R.id.tv_bottom_option, 27);
        sViewsWithIds.put(R.id.tv_collect, 28);
        sViewsWithIds.put(R.id.tv_detail_collection, 29);
        sViewsWithIds.put(R.id.tv_detail_share, 30);
        sViewsWithIds.put(R.id.tv_h5_tip, 31);
        sViewsWithIds.put(R.id.want_button, 32);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public IncludeAppDetailBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the highest slot, 32, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public IncludeAppDetailBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. For example, slot 18
        // (download_button) is cast to AppDetailProgressButton and slot 25 (rl_bottom_bar) to
        // RelativeLayout, and a mismatch throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        // Slot 0, which has no entry in the id table, is kept in mboundView0 as a LinearLayout;
        // its tag is cleared before setRootTag records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever value the flag held with a single bit, then requestRebind
                // hands scheduling to the base class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // check from another thread sees a completed write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change; this binding passes 0 as its local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind: no view values are set from here.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initial value is overwritten to 1 by the invalidateAll call in the constructor,
     * which runs after this initializer.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
