/*
 * Holds the views of the commodity_details_head layout and the two bindable values that drive
 * them: an observable and a view model. A concrete subclass is built through the inflate or bind
 * factories; it passes every found view to the constructor and implements the two abstract
 * setters. The screen reads the head item and the view model back through getHeadItem and getVm,
 * which return the objects held in headItemBinding and mViewModel directly.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.ui.widget.TextViewButtomLine;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.forum.widget.PatternListView;

/**
 * Base binding for commodity_details_head: the listing's texts, the pattern list and the included head item.
 */
public abstract class CommodityDetailsHeadBinding extends ViewDataBinding {
    /**
     * The binding of an included layout rather than a plain view; its own fields reach the views
     * inside that include.
     */
    @NonNull
    public final CommodityHeadItemBinding headItemBinding;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final LinearLayout linearTrumpetInfo;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvDetailHorseReported;
    @NonNull
    public final TextView tvDetailHorseTheme;
    @NonNull
    public final TextView tvEquipmentDetails;
    @NonNull
    public final TextView tvGameInformation;
    @NonNull
    public final TextView tvGamesPending;
    /**
     * One of two views typed as TextViewButtomLine, the other being tvMoreGoods; the rest are
     * platform TextView and layout classes.
     */
    @NonNull
    public final TextViewButtomLine tvDetail;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView tvServer;
    @NonNull
    public final TextView tvServerAndDevelop;
    @NonNull
    public final TextViewButtomLine tvMoreGoods;
    @NonNull
    public final TextView tvStatesHint;
    @NonNull
    public final PatternListView patternListView;
    @NonNull
    public final TextView tvStatesLabel;
    @NonNull
    public final TextView tvTeamMessage;
    @NonNull
    public final TextView tvTradeTitle;
    @NonNull
    public final TextView tvTradingStatus;

    /**
     * Not initialized here, so it stays null until a subclass assigns it.
     */
    @Bindable
    public CommodityDetailsHeadObservable mObservable;
    /**
     * getVm returns this field directly, so it is null until a subclass assigns it.
     */
    @Bindable
    public CommodityDetailsViewModel mViewModel;

    /**
     * Each argument is stored unchanged in the field of the same name. A subclass must pass the
     * views in exactly this parameter order, because many share the TextView type and a swap would
     * still compile.
     */
    public CommodityDetailsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, CommodityHeadItemBinding headItemBinding, LinearLayout lineLayout, LinearLayout linearTrumpetInfo, TextView tvClose, TextView tvDetailHorseReported, TextView tvDetailHorseTheme, TextView tvEquipmentDetails, TextView tvGameInformation, TextView tvGamesPending, TextViewButtomLine tvDetail, RelativeLayout relativeLayout, TextView tvServer, TextView tvServerAndDevelop, TextViewButtomLine tvMoreGoods, TextView tvStatesHint, PatternListView patternListView, TextView tvStatesLabel, TextView tvTeamMessage, TextView tvTradeTitle, TextView tvTradingStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headItemBinding = headItemBinding;
        this.lineLayout = lineLayout;
        this.linearTrumpetInfo = linearTrumpetInfo;
        this.tvClose = tvClose;
        this.tvDetailHorseReported = tvDetailHorseReported;
        this.tvDetailHorseTheme = tvDetailHorseTheme;
        this.tvEquipmentDetails = tvEquipmentDetails;
        this.tvGameInformation = tvGameInformation;
        this.tvGamesPending = tvGamesPending;
        this.tvDetail = tvDetail;
        this.relativeLayout = relativeLayout;
        this.tvServer = tvServer;
        this.tvServerAndDevelop = tvServerAndDevelop;
        this.tvMoreGoods = tvMoreGoods;
        this.tvStatesHint = tvStatesHint;
        this.patternListView = patternListView;
        this.tvStatesLabel = tvStatesLabel;
        this.tvTeamMessage = tvTeamMessage;
        this.tvTradeTitle = tvTradeTitle;
        this.tvTradingStatus = tvTradingStatus;
    }

    /** The included head item, under the name that the screen reads it by. */
    @NonNull
    public CommodityHeadItemBinding getHeadItem() {
        return headItemBinding;
    }

    /**
     * Implemented by the concrete subclass. The parameter is nullable, so clearing the observable
     * is allowed.
     */
    public abstract void setObservable(@Nullable CommodityDetailsHeadObservable observable);

    /**
     * Implemented by the concrete subclass. getVm returns the value passed here only if the
     * subclass stores it in mViewModel.
     */
    public abstract void setViewModel(@Nullable CommodityDetailsViewModel viewModel);

    /** The listing page's view model, under the name that the page reads it by. */
    @Nullable
    public CommodityDetailsViewModel getVm() {
        return mViewModel;
    }

    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component from DataBindingUtil, which is null unless one was
        // registered. The layout is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommodityDetailsHeadBinding>inflateInternal(inflater, R.layout.commodity_details_head, root, attachToRoot, component);
    }

    @NonNull
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommodityDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view comes back detached and without layout parameters
        // from a container.
        return ViewDataBinding.<CommodityDetailsHeadBinding>inflateInternal(inflater, R.layout.commodity_details_head, null, false, component);
    }

    public static CommodityDetailsHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommodityDetailsHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view should be the root of a commodity_details_head
        // layout.
        return (CommodityDetailsHeadBinding) bind(component, view, R.layout.commodity_details_head);
    }
}
