/*
 * Declares the views and model variable of the sandbox home fragment layout: a banner, an action
 * bar, two RecyclerViews, a refresh layout and the containers around them. A subclass supplies
 * setSandboxHome, and getSandboxHome reads the stored model. Each inflate overload reaches
 * inflateInternal with R.layout.sandbox_home_fragment, and each bind overload reaches the base
 * bind with the same id; the shorter overloads add DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM;
import com.torvenix.pellanix.sandbox.widget.ModActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class SandboxHomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView gotoPhoneapp;

    @NonNull
    public final Banner homemainBanner;

    @NonNull
    public final ModActionBar mbActionbar;

    @NonNull
    public final LinearLayout modLayout;

    @NonNull
    public final RecyclerView modRecyclerView;

    @NonNull
    public final SmartRefreshLayout modRefreshLayout;

    @NonNull
    public final LinearLayout tolocallayout;

    @NonNull
    public final TextView tvModDataTitle;

    /**
     * The layout's root view; the implementing subclass passes slot 0 of its bindings array here
     * instead of keeping a separate root field.
     */
    @NonNull
    public final ConstraintLayout virtualParent;

    @NonNull
    public final RecyclerView virtualRecyclerView;


    /**
     * Model stored by setSandboxHome; it stays null until a model is set.
     */
    @Bindable
    public SandboxHomeVM mSandboxHome;

    /**
     * Copies each view into its final field. Argument order must match the subclass's casts,
     * because same-typed pairs, such as the two TextViews, the two LinearLayouts or the two
     * RecyclerViews, would still compile if swapped.
     */
    public SandboxHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gotoPhoneapp, Banner homemainBanner, ModActionBar mbActionbar, LinearLayout modLayout, RecyclerView modRecyclerView, SmartRefreshLayout modRefreshLayout, LinearLayout tolocallayout, TextView tvModDataTitle, ConstraintLayout virtualParent, RecyclerView virtualRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotoPhoneapp = gotoPhoneapp;
        this.homemainBanner = homemainBanner;
        this.mbActionbar = mbActionbar;
        this.modLayout = modLayout;
        this.modRecyclerView = modRecyclerView;
        this.modRefreshLayout = modRefreshLayout;
        this.tolocallayout = tolocallayout;
        this.tvModDataTitle = tvModDataTitle;
        this.virtualParent = virtualParent;
        this.virtualRecyclerView = virtualRecyclerView;
    }

    public abstract void setSandboxHome(@Nullable SandboxHomeVM sandboxHome);

    @Nullable
    public SandboxHomeVM getSandboxHome() {
        return mSandboxHome;
    }

    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SandboxHomeFragmentBinding>inflateInternal(inflater, R.layout.sandbox_home_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SandboxHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the fragment's view is returned unattached for
        // the caller to place.
        return ViewDataBinding.<SandboxHomeFragmentBinding>inflateInternal(inflater, R.layout.sandbox_home_fragment, null, false, component);
    }
    public static SandboxHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SandboxHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when the view is the root of sandbox_home_fragment, since that layout id
        // picks the binding the base class creates.
        return (SandboxHomeFragmentBinding)bind(component, view, R.layout.sandbox_home_fragment);
    }
}
