/*
 * Binds a commodity-details header layout to a CommodityDetailsHeadObservable and a
 * CommodityDetailsViewModel. It fills texts, visibilities, a pattern list and click handlers, and
 * passes both variables on to the nested CommodityHeadItemBinding. Setters and change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, reads only the values whose bits are set and writes only the matching views. The
 * observable and three observable fields taken from it are registered in slots 0, 2, 3 and 4, so
 * their changes come back through onFieldChange.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.ui.widget.TextViewButtomLine;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.forum.widget.PatternListView;

import app.appcenter.BR2;
import app.accounttransaction.click.PositionClickListener;
import app.config.pattern.PatternItem;

import java.util.ArrayList;

/**
 * Implementing OnPositionClickListener lets this binding receive the tvMoreGoods click itself,
 * through mCallback28 with source id 1.
 */
public class CommodityDetailsHeadBindingImpl extends CommodityDetailsHeadBinding implements PositionClickListener.OnPositionClickListener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 21 mapped views; the root at index 0 includes commodity_head_item, whose
        // binding sits at index 18 of the bindings array.
        sIncludes = new IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"commodity_head_item"},
            new int[] {18},
            new int[] {R.layout.commodity_head_item});
        // Views 19 and 20 are found by id rather than by binding tag and get no bound values in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_trumpet_info, 19);
        sViewsWithIds.put(R.id.lineLayout, 20);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // variables
    public ObservableClickListenerImpl mObservableClickListener;
    /**
     * Both listener holders are created on first use in executeBindings and then reused, with only
     * their target observable swapped.
     */
    public ObservableAltClickListenerImpl mObservableAltClickListener;
    /**
     * Bit layout: 0x1 observable, 0x2 included head item, 0x4 visibility field, 0x8 header text
     * field, 0x10 clinch flag, 0x20 view model, 0x40 full rebind. It starts as -1, every bit set,
     * until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback28;

    public CommodityDetailsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 21-slot array that the other constructor casts
        // into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public CommodityDetailsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots and matches localFieldId 0 to 4 in onFieldChange;
        // the array indices decide which view each base-class field refers to.
        super(bindingComponent, root, 5
            , (CommodityHeadItemBinding) bindings[18]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextViewButtomLine) bindings[11]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextViewButtomLine) bindings[10]
            , (TextView) bindings[13]
            , (PatternListView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag of each bound view once the array is built; the views stay reachable
        // through the fields.
        this.mboundView0.setTag(null);
        this.tvGameInformation.setTag(null);
        this.tvTeamMessage.setTag(null);
        this.tvDetailHorseReported.setTag(null);
        this.tvGamesPending.setTag(null);
        this.tvDetailHorseTheme.setTag(null);
        this.tvEquipmentDetails.setTag(null);
        this.tvServer.setTag(null);
        this.relativeLayout.setTag(null);
        this.tvServerAndDevelop.setTag(null);
        this.tvTradingStatus.setTag(null);
        this.tvTradeTitle.setTag(null);
        this.tvStatesLabel.setTag(null);
        this.patternListView.setTag(null);
        this.tvDetail.setTag(null);
        this.tvClose.setTag(null);
        this.tvMoreGoods.setTag(null);
        this.tvStatesHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new PositionClickListener(this, 1);
        // Runs last, after mCallback28 exists, so the first binding pass can attach it and write
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing because 0x40 is part of every mask checked in executeBindings
        // (0x5d, 0x41, 0x45, 0x49, 0x51, 0x60, 0x40), so this one bit drives every branch.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately to
        // redraw as well.
        headItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unapplied changes in the included layout also count as pending for this binding.
        if (headItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.observable == variableId) {
            setObservable((CommodityDetailsHeadObservable) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((CommodityDetailsViewModel) variable);
        }
        else {
            // Any other variable id leaves the binding unchanged and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable CommodityDetailsHeadObservable Observable) {
        // Slot 0 listens to the observable itself; replacing it moves the listener from the old
        // object to the new one.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommodityDetailsViewModel viewModel) {
        // No registration here: property changes inside the view model never trigger a rebind, and
        // bit 0x20 only matters to the 0x60 check that passes the view model to the head item.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot to its dirty bit; returning true marks the binding as
        // needing another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((CommodityDetailsHeadObservable) object, fieldId);
            case 1 :
                return onChangeHeadItem((CommodityHeadItemBinding) object, fieldId);
            case 2 :
                return onChangeObservableVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeObservableGamesPending((ObservableField) object, fieldId);
            case 4 :
                return onChangeObservableClinchFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(CommodityDetailsHeadObservable Observable, int fieldId) {
        // Only whole-object notifications (BR2._all) set the bit; any other field id returns false
        // and is ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadItem(CommodityHeadItemBinding HeadItem, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableVisible(ObservableInt ObservableVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableGamesPending(ObservableField<Spanned> ObservableGamesPending, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableClinchFlag(ObservableBoolean ObservableClinchFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while views
            // are being written sets fresh bits and schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CommodityDetailsHeadObservable observable = mObservable;
        CommodityDetailsViewModel viewModel = mViewModel;
        ObservableClickListenerImpl detailClickListener;
        ObservableAltClickListenerImpl closeClickListener;
        String tradeTitle;
        String tradingStatus;
        Spanned gamesPending;
        int visible;
        Spanned gameInformation;
        boolean clinchFlag;
        int relativeLayoutVisibility;
        Spanned detailHorseTheme;
        Spanned equipmentDetails;
        Spanned detailHorseReported;
        int serverVisibility;
        Spanned teamMessage;
        String serverAndDevelop;
        int equipmentDetailsVisibility;
        ArrayList<PatternItem> patternList;
        String server;
        int states;
        // 0x5d covers every bit except 0x2 and 0x20. Example: setViewModel alone sets 0x20, and
        // 0x20 & 0x5d is 0, so every value takes its default and only the 0x60 check below runs.
        if ((dirtyFlags & 0x5dL) != 0L) {
            // Bits 0x1 or 0x40 mean the observable was replaced or everything is being redrawn, so
            // every plain getter value is read again.
            long observableDirty = dirtyFlags & 0x41L;
            if (observableDirty != 0L) {
                GoodsDetailsBean gameInfo;
                boolean sold;
                if (observable != null) {
                    gameInfo = observable.getGoodsDetails();
                    relativeLayoutVisibility = observable.getGameInfoVisibility();
                    detailHorseTheme = observable.getChildInfo();
                    ObservableClickListenerImpl clickListener = mObservableClickListener;
                    if (clickListener == null) {
                        clickListener = new ObservableClickListenerImpl();
                        mObservableClickListener = clickListener;
                    }
                    // setValue returns the holder itself here because observable is not null.
                    detailClickListener = clickListener.setValue(observable);
                    ObservableAltClickListenerImpl altClickListener = mObservableAltClickListener;
                    if (altClickListener == null) {
                        altClickListener = new ObservableAltClickListenerImpl();
                        mObservableAltClickListener = altClickListener;
                    }
                    closeClickListener = altClickListener.setValue(observable);
                    gameInformation = observable.getPriceText();
                    sold = observable.isClinched();
                    states = observable.getDetailState();
                    equipmentDetails = observable.getServerInfo();
                    detailHorseReported = observable.getTimeInfo();
                    serverVisibility = observable.getDescVisibility();
                    teamMessage = observable.getStatsInfo();
                    serverAndDevelop = observable.getRelatedTitle();
                    equipmentDetailsVisibility = observable.getServiceVisibility();
                    patternList = observable.getScreenshotPatterns();
                    server = observable.getProductDesc();
                } else {
                    detailClickListener = null;
                    gameInfo = null;
                    closeClickListener = null;
                    gameInformation = null;
                    relativeLayoutVisibility = 0;
                    detailHorseTheme = null;
                    sold = false;
                    states = 0;
                    equipmentDetails = null;
                    detailHorseReported = null;
                    serverVisibility = 0;
                    teamMessage = null;
                    serverAndDevelop = null;
                    equipmentDetailsVisibility = 0;
                    patternList = null;
                    server = null;
                }
                if (observableDirty != 0L) {
                    dirtyFlags |= sold ? 256L : 128L;
                }
                // The trade title is read from the goods-details bean, which may itself be null.
                tradeTitle = gameInfo != null ? gameInfo.getTradeTitle() : null;
                // Picks the label from isClinched: true gives R.string.has_sold, false gives
                // R.string.information_audited.
                tradingStatus = tvTradingStatus.getResources().getString(sold ? R.string.has_sold : R.string.information_audited);
            } else {
                tradeTitle = null;
                tradingStatus = null;
                detailClickListener = null;
                closeClickListener = null;
                gameInformation = null;
                relativeLayoutVisibility = 0;
                detailHorseTheme = null;
                states = 0;
                equipmentDetails = null;
                detailHorseReported = null;
                serverVisibility = 0;
                teamMessage = null;
                serverAndDevelop = null;
                equipmentDetailsVisibility = 0;
                patternList = null;
                server = null;
            }
            // Runs for bit 0x4, when the visibility field reported a change, as well as for 0x1 or
            // 0x40. Example: only 0x4 set gives observableDirty 0, so just this value is read.
            if ((dirtyFlags & 0x45L) != 0L) {
                ObservableInt observableVisible;
                if (observable != null) {
                    observableVisible = observable.getVisibility();
                } else {
                    observableVisible = null;
                }
                // Re-registers slot 2 on every pass, so it always follows the field currently
                // returned by the observable, or none when null.
                updateRegistration(2, observableVisible);
                if (observableVisible != null) {
                    visible = observableVisible.get();
                } else {
                    visible = 0;
                }
            } else {
                visible = 0;
            }
            // Same pattern for the header text field in slot 3, triggered by 0x8, 0x1 or 0x40.
            if ((dirtyFlags & 0x49L) != 0L) {
                ObservableField<Spanned> observableGamesPending;
                if (observable != null) {
                    observableGamesPending = observable.getHeaderText();
                } else {
                    observableGamesPending = null;
                }
                updateRegistration(3, observableGamesPending);
                if (observableGamesPending != null) {
                    gamesPending = observableGamesPending.get();
                } else {
                    gamesPending = null;
                }
            } else {
                gamesPending = null;
            }
            // Same pattern for the clinch flag in slot 4, triggered by 0x10, 0x1 or 0x40.
            if ((dirtyFlags & 0x51L) != 0L) {
                ObservableBoolean observableClinchFlag;
                if (observable != null) {
                    observableClinchFlag = observable.getClinchFlag();
                } else {
                    observableClinchFlag = null;
                }
                updateRegistration(4, observableClinchFlag);
                if (observableClinchFlag != null) {
                    clinchFlag = observableClinchFlag.get();
                } else {
                    clinchFlag = false;
                }
            } else {
                clinchFlag = false;
            }
        } else {
            tradeTitle = null;
            tradingStatus = null;
            detailClickListener = null;
            gameInformation = null;
            equipmentDetailsVisibility = 0;
            serverVisibility = 0;
            gamesPending = null;
            relativeLayoutVisibility = 0;
            closeClickListener = null;
            states = 0;
            visible = 0;
            clinchFlag = false;
            detailHorseTheme = null;
            equipmentDetails = null;
            detailHorseReported = null;
            teamMessage = null;
            serverAndDevelop = null;
            patternList = null;
            server = null;
        }
        // The view model reaches the head item only when it was set (0x20) or on a full rebind
        // (0x40).
        if ((dirtyFlags & 0x60L) != 0L) {
            this.headItemBinding.setViewModel(viewModel);
        }
        // Every plain getter value is written together, matching the 0x41 condition under which
        // they were read.
        if ((dirtyFlags & 0x41L) != 0L) {
            this.headItemBinding.setHeadObservable(observable);
            TextViewBindingAdapter.setText(this.tvGameInformation, gameInformation);
            TextViewBindingAdapter.setText(this.tvTeamMessage, teamMessage);
            TextViewBindingAdapter.setText(this.tvDetailHorseReported, detailHorseReported);
            TextViewBindingAdapter.setText(this.tvDetailHorseTheme, detailHorseTheme);
            TextViewBindingAdapter.setText(this.tvEquipmentDetails, equipmentDetails);
            this.tvEquipmentDetails.setVisibility(equipmentDetailsVisibility);
            this.tvServer.setVisibility(serverVisibility);
            TextViewBindingAdapter.setText(this.tvServer, server);
            this.relativeLayout.setVisibility(relativeLayoutVisibility);
            TextViewBindingAdapter.setText(this.tvServerAndDevelop, serverAndDevelop);
            TextViewBindingAdapter.setText(this.tvTradingStatus, tradingStatus);
            TextViewBindingAdapter.setText(this.tvTradeTitle, tradeTitle);
            // The detail state is used directly as a View visibility constant, for both the label
            // and the hint.
            this.tvStatesLabel.setVisibility(states);
            DataBindAdapterKt.setPatternImages(this.patternListView, patternList);
            DataBindAdapterKt.setClickEvent(this.tvDetail, detailClickListener, null);
            DataBindAdapterKt.setClickEvent(this.tvClose, closeClickListener, null);
            this.tvStatesHint.setVisibility(states);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            TextViewBindingAdapter.setText(this.tvGamesPending, gamesPending);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            this.tvDetail.setVisibility(visible);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // The clinch flag is passed to setGone for tvClose.
            DataBindAdapterKt.setGone(this.tvClose, clinchFlag);
        }
        // mCallback28 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0L) {
            DataBindAdapterKt.setClickEvent(this.tvMoreGoods, this.mCallback28, Long.valueOf(1000L));
        }
        // Applies the head item's pending changes, including the values just set on it, in this
        // same pass.
        executeBindingsOn(headItemBinding);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CommodityDetailsViewModel viewModel = mViewModel;
        // observable
        CommodityDetailsHeadObservable observable = mObservable;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // observable != null
        boolean observableJavaLangObjectNull = false;



        observableJavaLangObjectNull = (observable) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The more-goods click is dropped unless both the observable and the view model are set,
        // because it needs the view model's getRemind value.
        if (observableJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {


                observable.onMoreGoodsClick(callbackArg_0, viewModel.getRemind());
            }
        }
    }
    /**
     * Click target for tvDetail that sends the click to onDetailClick of the current observable.
     */
    public static class ObservableClickListenerImpl implements View.OnClickListener {
        public CommodityDetailsHeadObservable value;

        @Override
        public void onClick(View arg0) { 
            this.value.onDetailClick(arg0); 
        }

        public ObservableClickListenerImpl setValue(CommodityDetailsHeadObservable value) { 
            this.value = value; 
            // Returning null when the observable is null lets the caller attach no listener
            // instead of one that would dereference null.
            return this.value == null ? null : this;
        }
    }
    /**
     * Click target for tvClose that sends the click to onCloseClick of the current observable.
     */
    public static class ObservableAltClickListenerImpl implements View.OnClickListener {
        public CommodityDetailsHeadObservable value;

        @Override
        public void onClick(View arg0) { 
            this.value.onCloseClick(arg0); 
        }

        public ObservableAltClickListenerImpl setValue(CommodityDetailsHeadObservable value) { 
            this.value = value; 
            return this.value == null ? null : this;
        }
    }
}
