/*
 * Binds the commodity_head_item views to a CommodityDetailsHeadObservable and a
 * CommodityDetailsViewModel. It shows the game name, icon with corner marks and a download-count
 * text, and wires two click paths. Setters and change callbacks set bits in mDirtyFlags, and
 * executeBindings reads and writes only what those bits cover. The observable is registered in
 * slot 1 and its download-count field in slot 0, so either change comes back through
 * onFieldChange. The view model is never read in executeBindings; it is used only when the item
 * layout is clicked.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.download.view.BmProgressButton;

import app.appcenter.BR2;
import app.accounttransaction.click.PositionClickListener;

import java.util.List;

/**
 * Implementing OnPositionClickListener routes the item-layout click through mCallback154, with
 * source id 1, to onItemClick.
 */
public class CommodityHeadItemBindingImpl extends CommodityHeadItemBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts and no id-only views; all five views are
        // found by binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    public ItemObservableClickListenerImpl mItemClickListener;
    /**
     * Bit layout: 0x1 download-count field, 0x2 head observable, 0x4 view model, 0x8 full rebind.
     * It starts at -1 until the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback154;

    public CommodityHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommodityHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (BmProgressButton) bindings[2]
            , (BmRoundCardImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.itemLayout.setTag(null);
        this.gameNameText.setTag(null);
        this.progressButton.setTag(null);
        this.iconImage.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback154 = new PositionClickListener(this, 1);
        // Runs last so the first pass sees mCallback154 and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks in executeBindings (0xb, 0xa, 0x8), so this bit
                // alone redraws everything.
                mDirtyFlags = 0x8L;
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
        if (BR2.headObservable == variableId) {
            setHeadObservable((CommodityDetailsHeadObservable) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((CommodityDetailsViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadObservable(@Nullable CommodityDetailsHeadObservable headObservable) {
        // Slot 1 listens to the head observable, so whole-object changes set 0x2.
        updateRegistration(1, headObservable);
        this.headObservable = headObservable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.headObservable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommodityDetailsViewModel viewModel) {
        // Bit 0x4 is not part of any mask in executeBindings, so setting the view model changes no
        // view; it is only read at click time.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot to its dirty bit; true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeObservablePrice((ObservableField) object, fieldId);
            case 1 :
                return onChangeHeadObservable((CommodityDetailsHeadObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservablePrice(ObservableField<Spanned> ObservablePrice, int fieldId) {
        // Only whole-object notifications mark the price text dirty; other field ids are ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadObservable(CommodityDetailsHeadObservable HeadObservable, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock so a change arriving during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommodityDetailsHeadObservable headObservable = this.headObservable;
        // 0xb is 0x8, 0x2 and 0x1. Example: a download-count change sets only 0x1, so this is
        // nonzero and the text is re-read, while 0x1 & 0xa is 0, so name, icon and listener are
        // left as they are.
        long priceDirty = dirtyFlags & 0xbL;
        String headObservableGameItemGetGameName = null;
        ItemObservableClickListenerImpl progressClickListener;
        List<AppCornerMarkEntity> headObservableGameItemGetAppCornerMarks;
        String headObservableGameItemGetIcon;
        Spanned observablePriceGet;
        if (priceDirty != 0L) {
            ObservableField<Spanned> observablePrice;
            if (headObservable != null) {
                observablePrice = headObservable.getDownloadCountText();
            } else {
                observablePrice = null;
            }
            // Re-registers slot 0 on each matching pass, so the listener follows whichever field
            // the observable currently returns.
            updateRegistration(0, observablePrice);
            if (observablePrice != null) {
                observablePriceGet = observablePrice.get();
            } else {
                observablePriceGet = null;
            }
            // Name, icon and listener depend only on the observable itself, so a change of the
            // download-count field alone skips them.
            if ((dirtyFlags & 0xaL) != 0L) {
                GoodsDetailsBean headObservableGameItem;
                if (headObservable != null) {
                    headObservableGameItem = headObservable.getGoodsDetails();
                    ItemObservableClickListenerImpl clickListener = mItemClickListener;
                    if (clickListener == null) {
                        clickListener = new ItemObservableClickListenerImpl();
                        mItemClickListener = clickListener;
                    }
                    // Returns the holder because headObservable is not null here; with a null
                    // observable the button gets a null listener instead.
                    progressClickListener = clickListener.setValue(headObservable);
                } else {
                    progressClickListener = null;
                    headObservableGameItem = null;
                }
                if (headObservableGameItem != null) {
                    headObservableGameItemGetIcon = headObservableGameItem.getIcon();
                    headObservableGameItemGetAppCornerMarks = headObservableGameItem.getAppCornerMarks();
                    headObservableGameItemGetGameName = headObservableGameItem.getGameName();
                } else {
                    // The game name needs no reset here because it was initialised to null where
                    // it is declared.
                    headObservableGameItemGetAppCornerMarks = null;
                    headObservableGameItemGetIcon = null;
                }
            } else {
                progressClickListener = null;
                headObservableGameItemGetAppCornerMarks = null;
                headObservableGameItemGetIcon = null;
            }
        } else {
            progressClickListener = null;
            headObservableGameItemGetIcon = null;
            observablePriceGet = null;
            headObservableGameItemGetAppCornerMarks = null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
                // mCallback154 never changes, so it is attached only on a full rebind, with 1000L
                // as the extra argument.
                DataBindAdapterKt.setClickEvent(this.itemLayout, this.mCallback154, Long.valueOf(1000L));
        }
        if ((dirtyFlags & 0xaL) != 0L) {
                TextViewBindingAdapter.setText(this.gameNameText, headObservableGameItemGetGameName);
                // The progress button goes through the holder to onDownloadClick, with 2000L as
                // the extra argument.
                DataBindAdapterKt.setClickEvent(this.progressButton, progressClickListener, Long.valueOf(2000L));
                DataBindAdapterKt.setRoundCardImages(this.iconImage, headObservableGameItemGetIcon, headObservableGameItemGetAppCornerMarks);
        }
        if (priceDirty != 0L) {
                // Written under the same condition as the read above, so a null observable or
                // field leaves the text null.
                TextViewBindingAdapter.setText(this.priceText, observablePriceGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // headObservable
        CommodityDetailsHeadObservable headObservable = this.headObservable;
        // viewModel
        CommodityDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // headObservable != null
        boolean headObservableJavaLangObjectNull = false;



        headObservableJavaLangObjectNull = (headObservable) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The item click is dropped unless both variables are set, because onDetailAction needs
        // the view model's getRemind value.
        if (headObservableJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                headObservable.onDetailAction(callbackArg_0, viewModel.getRemind());
            }
        }
    }
    /**
     * Click target for the progress button that sends the click to onDownloadClick of the current
     * head observable.
     */
    public static class ItemObservableClickListenerImpl implements View.OnClickListener {
        public CommodityDetailsHeadObservable value;

        @Override
        public void onClick(View arg0) { 
            this.value.onDownloadClick(arg0); 
        }

        public ItemObservableClickListenerImpl setValue(CommodityDetailsHeadObservable value) { 
            this.value = value; 
            // A null observable yields a null listener, so no click can reach the null value.
            return this.value == null ? null : this;
        }
    }
}
