/*
 * Builds the share-reward dialog binding from an inflated tree. mapBindings fills 21 slots from
 * the id table and the include table, and the array constructor casts each slot to the type the
 * parent class expects. The two nested bindings in slots 19 and 20 are registered as contained,
 * and invalidateAll, hasPendingBindings and executeBindings each pass through to both. The only
 * state is mDirtyFlags, guarded by this object's lock; with no expressions, executeBindings just
 * clears it and runs the nested bindings.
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
public class DialogShareRewardBindingImpl extends DialogShareRewardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots: the root in 0, the ids in 1 to 18 and the includes in 19 and 20.
        // This must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Both includes sit inside view 0, and the arrays are read in parallel:
        // reward_net_work_error goes to slot 19 and reward_load_failure to slot 20.
        sIncludes.setIncludes(0, new String[] {"reward_net_work_error", "reward_load_failure"}, new int[] {19, 20}, new int[] {R.layout.reward_net_work_error, R.layout.reward_load_failure});
        // Maps ids to slots; for example R.id.btn_reward maps to slot 16, which the constructor
        // casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head_content, 1);
        sViewsWithIds.put(R.id.tv_reward_user_name, 2);
        sViewsWithIds.put(R.id.tv_reward_peas, 3);
        sViewsWithIds.put(R.id.iv_head_close, 4);
        sViewsWithIds.put(R.id.cl_reward, 5);
        sViewsWithIds.put(R.id.tv_title_bmd_number, 6);
        sViewsWithIds.put(R.id.tv_have_bmd_number, 7);
        sViewsWithIds.put(R.id.rg_reward, 8);
        sViewsWithIds.put(R.id.rb_reward_one, 9);
        sViewsWithIds.put(R.id.rb_reward_two, 10);
        sViewsWithIds.put(R.id.rb_reward_three, 11);
        sViewsWithIds.put(R.id.rb_reward_four, 12);
        sViewsWithIds.put(R.id.rb_reward_five, 13);
        sViewsWithIds.put(R.id.et_reward_other, 14);
        sViewsWithIds.put(R.id.et_reward, 15);
        sViewsWithIds.put(R.id.btn_reward, 16);
        sViewsWithIds.put(R.id.tv_reward, 17);
        sViewsWithIds.put(R.id.ll_reward, 18);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogShareRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the view tree into the slot array once, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public DialogShareRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slots 19 and 20 are cast to the nested binding types, not to
        // views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.torvenix.pellanix.basecommons.weight.ForumRadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBinding) bindings[19]
            , (com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBinding) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; the root is kept only as mboundView0.
        this.mboundView0.setTag(null);
        // Registers each include as contained so it rebinds along with this binding.
        setContainedBinding(this.layoutNoWifi);
        setContainedBinding(this.includeNdEmpty);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Called last so both nested bindings are already assigned when invalidateAll reaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both includes are invalidated before the rebind is requested, so the scheduled pass
        // covers them.
        layoutNoWifi.invalidateAll();
        includeNdEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the nested bindings in field order and returns at the first one with pending
        // work.
        if (layoutNoWifi.hasPendingBindings()) {
            return true;
        }
        if (includeNdEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the includes run, so an invalidate that
            // arrives meanwhile is kept.
            mDirtyFlags = 0;
        }
        // Runs pending work in each include, layoutNoWifi first.
        executeBindingsOn(layoutNoWifi);
        executeBindingsOn(includeNdEmpty);
    }
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
