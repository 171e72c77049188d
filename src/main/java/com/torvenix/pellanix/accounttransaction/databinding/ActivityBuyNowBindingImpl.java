/*
 * Pushes the purchase view model's LiveData values into the activity_buy_now views and wires the
 * coin toggle. The constructor maps thirteen slots, keeps the eight bound views and sets flag
 * 0x200 so the first pass runs. setViewModel raises 0x100, and a change in a watched LiveData
 * raises the bit of its registration index through onFieldChange. executeBindings takes and clears
 * the flags, then re-reads all eight values when any flag is set and replaces the click listener
 * only when the model itself changed.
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

public class ActivityBuyNowBindingImpl extends ActivityBuyNowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the four views that have IDs and show no bound value are mapped here, to slots 9 to
        // 12; slots 1 to 8 hold the views with bound values, found through their binding tags, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.ivCoin, 11);
        sViewsWithIds.put(R.id.btnBuyNow, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityBuyNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBuyNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight matches the LiveData registrations at indices 0 to 7 in executeBindings.
        super(bindingComponent, root, 8
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // rvPayment is both a parent field and a bound view, so its tag is cleared like those of
        // the other bound views.
        this.rvPayment.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter raises 0x200; it passes the 0x3ff test, so the first pass shows the
                // texts, but it fails the 0x100 test, so no click listener is set until
                // setViewModel runs.
                mDirtyFlags = 0x200L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.BuyNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel) {
        this.mViewModel = viewModel;
        // Set under the lock that executeBindings uses to read and zero the flags, so a bit raised
        // during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations are observed through the lifecycle owner set here; without one,
        // later changes to those values are not picked up.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Registration index n raises bit 1L << n; for example a goodsName change at index 1
            // raises 0x2, which refreshes the texts and visibility on the next pass but leaves the
            // click listener alone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel = mViewModel;
        // 0x3ff covers all ten flags, so any single change re-registers and rebinds every text and
        // visibility; with a null view model the views keep what they last showed.
        if ((dirtyFlags & 0x3ffL) != 0 && viewModel != null) {
            // The listing's title and name and the price to pay, as the goods page handed them on.
            updateLiveDataRegistration(0, viewModel.getGoodsTitle());
            updateLiveDataRegistration(1, viewModel.getGoodsName());
            updateLiveDataRegistration(2, viewModel.getPayPriceText());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel.getGoodsTitle().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModel.getGoodsName().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModel.getPayPriceText().getValue());
            // The coins held or used, the price left to pay, the channels while anything is left
            // to pay by them, the note when the coins pay it all, and the buy page's notes.
            updateLiveDataRegistration(3, viewModel.getCoinText());
            updateLiveDataRegistration(4, viewModel.getTotalPrice());
            updateLiveDataRegistration(5, viewModel.getCoinSelected());
            updateLiveDataRegistration(6, viewModel.getNoCoinSelected());
            updateLiveDataRegistration(7, viewModel.getBuyPageContent());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModel.getCoinText().getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModel.getTotalPrice().getValue());
            // safeUnbox turns a null Boolean into false, so rvPayment stays GONE until
            // coinSelected holds true.
            this.rvPayment.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCoinSelected().getValue()) ? View.VISIBLE : View.GONE);
            // Driven by its own value, not by the negation of coinSelected, so the two views are
            // set independently.
            this.mboundView6.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getNoCoinSelected().getValue()) ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModel.getBuyPageContent().getValue());
        }
        // The lambda reads the model only when clicked, so only a new view model needs a new
        // listener.
        if ((dirtyFlags & 0x100L) != 0 && viewModel != null) {
            // The toggle turns the deduction to the state it was not in.
            this.ivCoin.setOnClickListener(v -> viewModel.onCoinToggle(v, !viewModel.getUseCoin()));
        }
    }
    /**
     * executeBindings copies this into a final local, so the click lambda captures the model
     * current at that pass.
     */
    @Nullable
    private com.torvenix.accounttransaction.viewModel.BuyNowViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): viewModel.goodsTitle
    // flag 1 (0x2L): viewModel.goodsName
    // flag 2 (0x4L): viewModel.payPriceText
    // flag 3 (0x8L): viewModel.coinText
    // flag 4 (0x10L): viewModel.totalPrice
    // flag 5 (0x20L): viewModel.coinSelected
    // flag 6 (0x40L): viewModel.noCoinSelected
    // flag 7 (0x80L): viewModel.buyPageContent
    // flag 8 (0x100L): viewModel
    // flag 9 (0x200L): null
}
