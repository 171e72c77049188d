/*
 * Concrete binding for the treasure detail layout. It locates the views and the two included
 * layouts, keeps the click callback and view model set through setVariable or the setters, and
 * applies them in executeBindings. Each change sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings swaps the bits out under the lock and reruns only the blocks whose bits are set.
 * The countdown text comes from two nested LiveData values, observed under local field ids 0 and
 * 1, so a lifecycle owner must be set for their updates to arrive.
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

public class ActivityTakeTreasureDetailLayoutBindingImpl extends ActivityTakeTreasureDetailLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the inner LinearLayout, 2 to 10 are the views with
        // ids, and 11 and 12 are the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Declares that the view in slot 1 holds both includes. Treasure info goes to slot 11 and
        // account info to slot 12, in the order the names are listed, matching the casts below.
        sIncludes.setIncludes(1, new String[] {"treasure_detail_treasure_info_layout", "treasure_detail_account_info_part_layout"}, new int[] {11, 12}, new int[] {R.layout.treasure_detail_treasure_info_layout, R.layout.treasure_detail_account_info_part_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.rvImageBanner, 4);
        sViewsWithIds.put(R.id.rvUserRecord, 5);
        sViewsWithIds.put(R.id.btn_treasure, 6);
        sViewsWithIds.put(R.id.tv_take_treasure_count_down, 7);
        sViewsWithIds.put(R.id.tv_calculation_rules, 8);
        sViewsWithIds.put(R.id.tv_treasure_calculation_rules, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTakeTreasureDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must equal the IncludedLayouts size and exceed the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTakeTreasureDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 local fields for the two LiveData registrations in executeBindings.
        super(bindingComponent, root, 2
            , (com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding) bindings[12]
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Making the includes contained bindings routes their rebind requests through this
        // binding, so parent and children rebind in one pass.
        setContainedBinding(this.accountInfoPart);
        setContainedBinding(this.treasureInfoPart);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This is the LinearLayout that hosts the two included layouts.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which both masks in executeBindings include: 0x10 & 0x1b and
                // 0x10 & 0x14 are both nonzero. One invalidation therefore rebinds the countdown
                // and the listeners.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the children too means a full invalidation also redraws the included
        // layouts.
        accountInfoPart.invalidateAll();
        treasureInfoPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either include also counts as pending here.
        if (accountInfoPart.hasPendingBindings()) {
            return true;
        }
        if (treasureInfoPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For an unknown id, variableSet stays false and the value is ignored.
        if (com.torvenix.pellanix.BR.click == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setClick((app.lib.common.base.media.MatisseCallback) variable);
        }
        else if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable app.lib.common.base.media.MatisseCallback click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x4 falls only under the listener mask 0x14, so setting click leaves the
            // countdown untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.click);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls fold into one pass.
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 falls under mask 0x1b, so a new view model re-registers both LiveData
            // observers and re-reads the countdown.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the includes, so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        accountInfoPart.setLifecycleOwner(lifecycleOwner);
        treasureInfoPart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // localFieldId 0 sets 0x1 when treasureDetail changes, and 1 sets 0x2 when tvCountDown
            // changes; both bits are under 0x1b. Returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets setters run meanwhile; the bits
            // they set wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final app.lib.common.base.media.MatisseCallback click = mClick;
        final com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel viewModel = mViewModel;
        // 0x1b covers flags 0, 1, 3 and 4. For example, setViewModel alone gives 0x8, and 0x8 &
        // 0x1b = 0x8, so this block runs. setClick alone gives 0x4, and 0x4 & 0x1b = 0, so it is
        // skipped.
        if ((dirtyFlags & 0x1bL) != 0) {
            // The draw's countdown, as the page ticks it into the treasure's detail.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTreasureDetail());
            com.torvenix.accounttransaction.bean.TreasureDetailBean detail = viewModel == null ? null : viewModel.getTreasureDetail().getValue();
            // Slot 1 follows whichever tvCountDown the current detail holds. Passing null drops
            // the earlier observer when there is no detail.
            updateLiveDataRegistration(1, detail == null ? null : detail.getTvCountDown());
            // A null detail leaves the countdown with null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTakeTreasureCountDown, detail == null ? null : detail.getTvCountDown().getValue());
        }
        // 0x14 is click (0x4) plus the full-invalidation bit (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            // One listener forwards to click's onClick for all six views below. A null click
            // yields a null listener, which removes the listener from each view.
            android.view.View.OnClickListener clickOnClick = click == null ? null : click::onClick;
            this.btnTreasure.setOnClickListener(clickOnClick);
            this.linearLayout.setOnClickListener(clickOnClick);
            // tvShowAll belongs to the included account info layout and is reached through its
            // binding.
            this.accountInfoPart.tvShowAll.setOnClickListener(clickOnClick);
            this.tvCalculationRules.setOnClickListener(clickOnClick);
            this.tvTreasureCalculationRules.setOnClickListener(clickOnClick);
            this.tvTakeTreasureCountDown.setOnClickListener(clickOnClick);
        }
        // Runs the includes' pending bindings in the same pass, after this binding's own.
        executeBindingsOn(accountInfoPart);
        executeBindingsOn(treasureInfoPart);
    }
    /**
     * Read once per pass into a local, so a concurrent setter cannot change it partway through.
     */
    @Nullable
    private app.lib.common.base.media.MatisseCallback mClick;
    /**
     * Source of the treasureDetail LiveData; while it is null, the countdown block registers
     * nothing and shows null text.
     */
    @Nullable
    private com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): viewModel.treasureDetail
    // flag 1 (0x2L): viewModel.treasureDetail.tvCountDown
    // flag 2 (0x4L): click
    // flag 3 (0x8L): viewModel
    // flag 4 (0x10L): null
}
