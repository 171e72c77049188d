/*
 * Implements the transaction detail binding: it finds the 23 views with ids plus the root
 * LinearLayout, keeps dirty bits for what changed, and on each rebind copies texts and
 * visibilities from the TransactionDetailObservable into the views. Setting vm or observable, or a
 * whole-object change of the observable, sets a bit and asks the library for a rebind.
 * executeBindings then takes and clears the bits under the object lock and redraws. Bit 0x1 is vm,
 * 0x2 the observable, 0x4 a full refresh.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.accounttransaction.R;

public class ActivityAccountTransactionDetailsBindingImpl extends ActivityAccountTransactionDetailsBinding {

    /**
     * No included layouts, so null is given for them to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, 1 to 23; slot 0 is kept for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_headline, 2);
        sViewsWithIds.put(R.id.tv_audit_status_name, 3);
        sViewsWithIds.put(R.id.tv_status_text, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_order_no, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.tv_recovery_price, 8);
        sViewsWithIds.put(R.id.tv_reduction, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_child_name, 11);
        sViewsWithIds.put(R.id.tv_trade_title, 12);
        sViewsWithIds.put(R.id.tv_product_desc, 13);
        sViewsWithIds.put(R.id.tv_game_info, 14);
        sViewsWithIds.put(R.id.tv_game_service_info, 15);
        sViewsWithIds.put(R.id.tv_download, 16);
        sViewsWithIds.put(R.id.tv_recommend, 17);
        sViewsWithIds.put(R.id.tv_service_charge, 18);
        sViewsWithIds.put(R.id.tv_real_amount, 19);
        sViewsWithIds.put(R.id.tv_reason, 20);
        sViewsWithIds.put(R.id.tv_load_failure, 21);
        sViewsWithIds.put(R.id.tv_edit_price, 22);
        sViewsWithIds.put(R.id.tv_cancel_transaction, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 and the 23 views with ids at 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAccountTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields, the observable alone; the casts then pick slots to
        // suit the parent constructor's name-ordered views, for example slot 7 as tvAmount in
        // second place.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass covers all views, though with no observable yet
        // that pass draws nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full refresh replaces the single bits, since 0x4
                // alone already takes the redraw path.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means a rebind is due; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched against BR: vm is 59 and observable is 62. A value of the wrong type
        // fails the cast with ClassCastException; any other id returns false, so the caller learns
        // this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel) variable);
        }
        else if (BR.observable == variableId) {
            setObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x1 alone does not take the redraw path in executeBindings, so a new vm changes
            // no view by itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public void setObservable(@Nullable com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable observable) {
        // Registers the new object as observed field 0 in place of the last one, so its changes
        // come back through onFieldChange.
        updateRegistration(0, observable);
        this.mObservable = observable;
        synchronized(this) {
            // 0x2 makes the next executeBindings redraw from the new observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable Observable, int fieldId) {
        // Only BR._all (0), sent when the whole observable changes, marks 0x2 and returns true; a
        // change of a single property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setter that runs during binding
            // sets a fresh bit and its change is drawn on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every view below is drawn from the same object.
        TransactionDetailObservable observable = this.mObservable;
        // 0x6 is the observable (0x2) and a full refresh (0x4): the page is drawn from the
        // observable as a whole, which bindStatus refreshes with one notifyChange().
        if ((dirtyFlags & 0x6L) != 0 && observable != null) {
                // With a null observable the whole block is skipped and the views keep what they
                // showed. TextViewBindingAdapter.setText leaves a view alone when its text is
                // unchanged, so a full redraw only touches texts that differ.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeadline, observable.getHeadline());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuditStatusName, observable.getAuditStatusName());
                // Visibility values come straight from the observable's getters and are applied
                // without checks.
                this.tvAuditStatusName.setVisibility(observable.getAuditVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusText, observable.getStatusText());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, observable.getTimeText());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, observable.getOrderNo());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, observable.getAmountText());
                this.tvAmount.setVisibility(observable.getAmountVisibility());
                // tvRecoveryPrice shows getPriceText, while tvPrice shows getPriceDisplay.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecoveryPrice, observable.getPriceText());
                this.tvRecoveryPrice.setVisibility(observable.getRecoveryVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReduction, observable.getReductionText());
                this.tvReduction.setVisibility(observable.getReductionTextVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, observable.getPriceDisplay());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChildName, observable.getChildName());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTradeTitle, observable.getTradeTitle());
                this.tvTradeTitle.setVisibility(observable.getTradeTitleVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductDesc, observable.getProductDesc());
                this.tvProductDesc.setVisibility(observable.getProductDescVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameInfo, observable.getGameInfo());
                this.tvGameInfo.setVisibility(observable.getGameInfoVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameServiceInfo, observable.getGameServiceInfo());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDownload, observable.getDownloadText());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommend, observable.getRecommendText());
                this.tvRecommend.setVisibility(observable.getCountVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceCharge, observable.getServiceChargeText());
                // tvServiceCharge and tvRealAmount both take getServiceVisibility, so they show
                // and hide together.
                this.tvServiceCharge.setVisibility(observable.getServiceVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealAmount, observable.getRealAmountText());
                this.tvRealAmount.setVisibility(observable.getServiceVisibility());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, observable.getReasonText());
                this.tvReason.setVisibility(observable.getRefundVisibility());
                String cancelText = observable.getCancelTransactionText();
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelTransaction, cancelText);
                // The cancel button's visibility follows its text: null or a zero-length text
                // hides it, and any other text shows it.
                this.tvCancelTransaction.setVisibility(android.text.TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
