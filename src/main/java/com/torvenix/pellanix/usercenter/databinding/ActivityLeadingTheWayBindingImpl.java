/*
 * Connects the leading-the-way screen's views to a LeadingTheWayVM and a click listener. The
 * constructor maps the inflated views by index. setViewModel and setListener store a value and
 * mark a dirty bit. executeBindings later reads those bits, pushes LiveData values into texts and
 * visibilities, and attaches the listener. Eight LiveData slots, registered under local ids 0 to
 * 7, report changes through onFieldChange, which marks the matching bit so the next pass rebinds.
 * All flag access happens under the binding's own lock, and executeBindings swaps the flags out
 * before it works, so a change that arrives mid-pass schedules another pass.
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
 * Binds the head's texts and the sections' visibility to the view model's values; the listener
 * gets the clicks of the head's controls and of the back button.
 */
public class ActivityLeadingTheWayBindingImpl extends ActivityLeadingTheWayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array the constructor reads: slots 1 to 19
        // come from this table, while slot 0 is the root and slot 20 has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.m_recycler_monthly_achievement, 3);
        sViewsWithIds.put(R.id.m_recycler_accumulated_achievement, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.title_text_view, 7);
        sViewsWithIds.put(R.id.secondary_text_view, 8);
        sViewsWithIds.put(R.id.ib_back, 9);
        sViewsWithIds.put(R.id.iv_achievement_head, 10);
        sViewsWithIds.put(R.id.tv_achievement_amount, 11);
        sViewsWithIds.put(R.id.tv_view_details, 12);
        sViewsWithIds.put(R.id.tv_card_exchange_center, 13);
        sViewsWithIds.put(R.id.tv_check_the_details, 14);
        sViewsWithIds.put(R.id.tv_vip_center, 15);
        sViewsWithIds.put(R.id.button_become_vip, 16);
        sViewsWithIds.put(R.id.tv_limited_time, 17);
        sViewsWithIds.put(R.id.iv_spring_activity_go_main, 18);
        sViewsWithIds.put(R.id.tv_month, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView20;

    public ActivityLeadingTheWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 21 slots, the root plus the twenty indexed views, and hands the
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLeadingTheWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed as the local field count matches the eight LiveData slots registered in
        // executeBindings; the views at slots 1 to 19 go to the superclass fields in this order.
        super(bindingComponent, root, 8
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.torvenix.pellanix.basecommons.view.GradationScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The LinearLayout at slot 20 is kept only in this class, since the superclass takes no
        // field for it; executeBindings shows or hides it from hasMonthlyData.
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll then schedules the first full
        // pass, replacing the all-ones starting flags with 0x400.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 10 (0x400) lies inside both masks that executeBindings tests, 0x5ff and
                // 0x600, so this one bit forces every text, visibility and click listener to be
                // rebound.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is still set; executeBindings clears them
            // all at the start of a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the viewModel and click ids; any other id changes nothing and
        // returns false. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM) variable);
        }
        else if (BR.click == variableId) {
            setListener((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 8 (0x100) falls inside 0x5ff but not 0x600, so a new view model rebinds the
            // LiveData values without reattaching click listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setListener(@Nullable app.lib.common.base.media.MatisseCallback listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 9 (0x200) falls only inside 0x600, so a new listener rebinds the click handlers
            // and leaves texts and visibilities as they are.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported with BR._all mark a bit, and local id n sets bit 1 << n. For
        // example, a change in monthText (id 1) sets 0x2, which falls in 0x5ff and rebinds the
        // whole LiveData block. Any other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being set marks fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading both fields once keeps the whole pass on one view model and one listener, even
        // if a setter runs meanwhile.
        final com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM viewModel = mViewModel;
        final app.lib.common.base.media.MatisseCallback listener = mListener;
        // Any of bits 0 to 8 or 10 rebinds all eight LiveData values together, not just the one
        // that changed. With a null view model every LiveData is null, so the texts get null and
        // every bound view becomes GONE.
        if ((dirtyFlags & 0x5ffL) != 0) {
            androidx.lifecycle.LiveData<String> viewModelAmountText = viewModel == null ? null : viewModel.getAmountText();
            // Registering under id 0 makes changes to amountText come back through onFieldChange
            // with localFieldId 0; a different LiveData here replaces what was registered in that
            // slot.
            updateLiveDataRegistration(0, viewModelAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAchievementAmount, viewModelAmountText == null ? null : viewModelAmountText.getValue());
            androidx.lifecycle.LiveData<String> viewModelMonthText = viewModel == null ? null : viewModel.getMonthText();
            updateLiveDataRegistration(1, viewModelMonthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMonth, viewModelMonthText == null ? null : viewModelMonthText.getValue());
            androidx.lifecycle.LiveData<android.text.Spanned> viewModelLimitedTimeText = viewModel == null ? null : viewModel.getLimitedTimeText();
            updateLiveDataRegistration(2, viewModelLimitedTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitedTime, viewModelLimitedTimeText == null ? null : viewModelLimitedTimeText.getValue());
            // safeUnbox turns a null Boolean into false, so a missing or unset value hides the
            // view; the same holds for the three visibility bindings below.
            androidx.lifecycle.LiveData<Boolean> viewModelLimitedTimeVisible = viewModel == null ? null : viewModel.getLimitedTimeVisible();
            updateLiveDataRegistration(3, viewModelLimitedTimeVisible);
            // @{viewModel.limitedTimeVisible ? View.VISIBLE : View.GONE}
            this.tvLimitedTime.setVisibility(safeUnbox(viewModelLimitedTimeVisible == null ? null : viewModelLimitedTimeVisible.getValue()) ? View.VISIBLE : View.GONE);
            androidx.lifecycle.LiveData<Boolean> viewModelHasMonthlyData = viewModel == null ? null : viewModel.getHasMonthlyData();
            updateLiveDataRegistration(4, viewModelHasMonthlyData);
            // @{viewModel.hasMonthlyData ? View.VISIBLE : View.GONE}
            this.mboundView20.setVisibility(safeUnbox(viewModelHasMonthlyData == null ? null : viewModelHasMonthlyData.getValue()) ? View.VISIBLE : View.GONE);
            androidx.lifecycle.LiveData<Boolean> viewModelHasAccumulatedData = viewModel == null ? null : viewModel.getHasAccumulatedData();
            updateLiveDataRegistration(5, viewModelHasAccumulatedData);
            // @{viewModel.hasAccumulatedData ? View.VISIBLE : View.GONE}
            this.mRecyclerAccumulatedAchievement.setVisibility(safeUnbox(viewModelHasAccumulatedData == null ? null : viewModelHasAccumulatedData.getValue()) ? View.VISIBLE : View.GONE);
            androidx.lifecycle.LiveData<Boolean> viewModelVipLiveData = viewModel == null ? null : viewModel.getVipLiveData();
            updateLiveDataRegistration(6, viewModelVipLiveData);
            // @{viewModel.vipLiveData ? View.VISIBLE : View.GONE}
            this.buttonBecomeVip.setVisibility(safeUnbox(viewModelVipLiveData == null ? null : viewModelVipLiveData.getValue()) ? View.VISIBLE : View.GONE);
            androidx.lifecycle.LiveData<Boolean> viewModelLockedLiveData = viewModel == null ? null : viewModel.getLockedLiveData();
            updateLiveDataRegistration(7, viewModelLockedLiveData);
            // @{viewModel.lockedLiveData ? View.VISIBLE : View.GONE}
            this.ivSpringActivityGoMain.setVisibility(safeUnbox(viewModelLockedLiveData == null ? null : viewModelLockedLiveData.getValue()) ? View.VISIBLE : View.GONE);
        }
        // Bits 9 and 10 attach the listener; a null listener yields a null handler, which clears
        // clicks on all eight views.
        if ((dirtyFlags & 0x600L) != 0) {
            // android:onClick="@{listener::onClick}"
            View.OnClickListener listenerOnClick = listener == null ? null : listener::onClick;
            // One handler is shared by all eight views, so the listener must tell them apart by
            // the View it receives.
            this.ibBack.setOnClickListener(listenerOnClick);
            this.tvViewDetails.setOnClickListener(listenerOnClick);
            this.tvCardExchangeCenter.setOnClickListener(listenerOnClick);
            this.tvCheckTheDetails.setOnClickListener(listenerOnClick);
            this.buttonBecomeVip.setOnClickListener(listenerOnClick);
            this.tvVipCenter.setOnClickListener(listenerOnClick);
            this.ivAchievementHead.setOnClickListener(listenerOnClick);
            this.ivSpringActivityGoMain.setOnClickListener(listenerOnClick);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x400 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flags 0-7 (0x1L-0x80L): viewModel's amountText, monthText, limitedTimeText, limitedTimeVisible,
    // hasMonthlyData, hasAccumulatedData, vipLiveData, lockedLiveData
    // flag 8 (0x100L): viewModel
    // flag 9 (0x200L): listener
    // flag 10 (0x400L): null
}
