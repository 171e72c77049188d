/*
 * Builds the fragment_app_share_details binding and keeps it in step with the included cloud
 * archiving binding. The constructor lets mapBindings fill 24 slots, the root at 0, 22 id-tagged
 * views at 1 to 22 and the included binding at 23, then casts each to the parent's field types.
 * Invalidating, checking for pending work and executing bindings all pass through to the included
 * binding, since this layout has no variables or expressions of its own.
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
public class FragmentAppShareDetailsBindingImpl extends FragmentAppShareDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 24 slots cover the root, the 22 views with ids and the one include. setIncludes
        // records that the layout named here sits inside the view at index 0, the root, and that
        // its binding goes to slot 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"bm_app_detail_cloud_archiving"}, new int[] {23}, new int[] {R.layout.bm_app_detail_cloud_archiving});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_screenshots, 1);
        sViewsWithIds.put(R.id.ll_tags, 2);
        sViewsWithIds.put(R.id.tag_container, 3);
        sViewsWithIds.put(R.id.rl_interest_apps, 4);
        sViewsWithIds.put(R.id.ll_interest_apps, 5);
        sViewsWithIds.put(R.id.app_detail_report, 6);
        sViewsWithIds.put(R.id.txt_edit, 7);
        sViewsWithIds.put(R.id.rl_brief, 8);
        sViewsWithIds.put(R.id.product_brief_content, 9);
        sViewsWithIds.put(R.id.rl_detail_content, 10);
        sViewsWithIds.put(R.id.tv_detail_content, 11);
        sViewsWithIds.put(R.id.rl_version, 12);
        sViewsWithIds.put(R.id.tv_version_info, 13);
        sViewsWithIds.put(R.id.tv_update_content, 14);
        sViewsWithIds.put(R.id.tv_reward_more, 15);
        sViewsWithIds.put(R.id.rl_reward, 16);
        sViewsWithIds.put(R.id.hsv_screenshots, 17);
        sViewsWithIds.put(R.id.view_all_brief, 18);
        sViewsWithIds.put(R.id.tv_topic_reward, 19);
        sViewsWithIds.put(R.id.topic_test, 20);
        sViewsWithIds.put(R.id.view_all_edition, 21);
        sViewsWithIds.put(R.id.iv_more_tag, 22);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentAppShareDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 24 entries holds indices 0 to 23, so the include's slot at 23 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentAppShareDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (BmAppDetailCloudArchivingBinding) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full refresh also re-runs its bindings;
        // cloud is already set because the parent constructor assigned it.
        cloud.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This layout can be clean while the included one still has work queued, so both are
        // checked before reporting none.
        if (cloud.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass as part of this one, after this binding's own
        // flags are cleared.
        executeBindingsOn(cloud);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
