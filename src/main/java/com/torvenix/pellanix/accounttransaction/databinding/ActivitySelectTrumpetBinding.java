/*
 * Gives typed access to the five views with ids in activity_select_trumpet, among them a
 * LinearLayout, a RecyclerView and two TextViews, and offers static ways to obtain that access.
 * inflate builds a fresh tree from the layout; bind wraps a tree already inflated from it.
 * Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent() on to their
 * deprecated twins, which call ViewDataBinding. Only the concrete subclass calls the protected
 * constructor that fills the final fields.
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
 * Binding for activity_select_trumpet.
 */
public abstract class ActivitySelectTrumpetBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null, and is assigned once from the views the subclass
     * found by id.
     */
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView reminderView;

    @NonNull
    public final android.widget.TextView tvTrumpetCount;

    /**
     * Arguments come in field-name order, not layout order. _localFieldCount counts the observable
     * values the subclass watches.
     */
    protected ActivitySelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, android.widget.LinearLayout contentLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView reminderView, android.widget.TextView tvTrumpetCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.reminderView = reminderView;
        this.tvTrumpetCount = tvTrumpetCount;
    }

    /**
     * attachToRoot true adds the new tree to root. False uses root only for layout parameters.
     */
    @NonNull
    public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectTrumpetBinding>inflateInternal(inflater, R.layout.activity_select_trumpet, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, which is equivalent to a null root with attachToRoot false.
     */
    @NonNull
    public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectTrumpetBinding>inflateInternal(inflater, R.layout.activity_select_trumpet, null, false, component);
    }

    /**
     * Expects the root of a tree inflated from activity_select_trumpet, because the layout id
     * passed below is fixed.
     */
    public static ActivitySelectTrumpetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectTrumpetBinding) bind(component, view, R.layout.activity_select_trumpet);
    }
}
