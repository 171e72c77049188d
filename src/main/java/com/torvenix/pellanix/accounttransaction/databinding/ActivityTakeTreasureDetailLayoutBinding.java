/*
 * Exposes typed references for activity_take_treasure_detail_layout: nine views with ids, plus two
 * nested bindings, accountInfoPart and treasureInfoPart, for the layouts included inside it.
 * inflate builds the tree from that layout, and bind wraps an existing tree. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which
 * call ViewDataBinding. The concrete subclass fills every field through the protected constructor.
 * It also registers the two nested bindings, so that invalidation, pending checks, the lifecycle
 * owner and execution reach them.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding for activity_take_treasure_detail_layout.
 */
public abstract class ActivityTakeTreasureDetailLayoutBinding extends ViewDataBinding {
    /**
     * This is a binding object, not a view. Its own fields reach the included layout's views, as
     * the subclass does when it sets a listener on tvShowAll.
     */
    @NonNull
    public final com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding accountInfoPart;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    /**
     * A TextView used as a tap target; the subclass puts the shared click listener on it.
     */
    @NonNull
    public final android.widget.TextView btnTreasure;

    /**
     * Also receives the shared click listener in the subclass, so the whole layout reacts to taps.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImageBanner;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUserRecord;

    /**
     * Nested binding for the other included layout. Like accountInfoPart, it is invalidated,
     * checked and executed together with this binding.
     */
    @NonNull
    public final com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding treasureInfoPart;

    @NonNull
    public final android.widget.TextView tvCalculationRules;

    /**
     * Its text is the countdown the subclass reads from the view model's LiveData, and it also
     * carries the click listener.
     */
    @NonNull
    public final android.widget.TextView tvTakeTreasureCountDown;

    @NonNull
    public final android.widget.TextView tvTreasureCalculationRules;

    /**
     * Parameters follow the field names in alphabetical order, not the layout order, so a new view
     * changes positions for every later argument. The subclass passes 2 as _localFieldCount.
     */
    protected ActivityTakeTreasureDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding accountInfoPart, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.TextView btnTreasure, android.widget.LinearLayout linearLayout, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvImageBanner, androidx.recyclerview.widget.RecyclerView rvUserRecord, com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding treasureInfoPart, android.widget.TextView tvCalculationRules, android.widget.TextView tvTakeTreasureCountDown, android.widget.TextView tvTreasureCalculationRules) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInfoPart = accountInfoPart;
        this.actionBar = actionBar;
        this.btnTreasure = btnTreasure;
        this.linearLayout = linearLayout;
        this.refreshLayout = refreshLayout;
        this.rvImageBanner = rvImageBanner;
        this.rvUserRecord = rvUserRecord;
        this.treasureInfoPart = treasureInfoPart;
        this.tvCalculationRules = tvCalculationRules;
        this.tvTakeTreasureCountDown = tvTakeTreasureCountDown;
        this.tvTreasureCalculationRules = tvTreasureCalculationRules;
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false, root only lends layout
     * parameters.
     */
    @NonNull
    public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTakeTreasureDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, root, attachToRoot, component);
    }

    /**
     * No parent: this behaves like a null root with attachToRoot false.
     */
    @NonNull
    public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTakeTreasureDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from activity_take_treasure_detail_layout.
     */
    public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTakeTreasureDetailLayoutBinding) bind(component, view, R.layout.activity_take_treasure_detail_layout);
    }
}
