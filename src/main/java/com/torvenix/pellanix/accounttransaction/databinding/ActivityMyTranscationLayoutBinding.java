/*
 * Typed access to three views of activity_my_transcation_layout: an action bar, a tab indicator
 * and a ViewPager. The static inflate and bind methods give the layout resource to the library's
 * shared inflation and binding path. That path builds the concrete subclass, which fills these
 * fields.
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
 * Binding for activity_my_transcation_layout.
 */
public abstract class ActivityMyTranscationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar;

    /**
     * An indicator view from the MagicIndicator library; nothing in this class connects it to
     * viewPager.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * All three views come from the subclass and are stored once in final fields.
     */
    protected ActivityMyTranscationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar actionBar, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default binding component, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_my_transcation_layout and adds the result to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityMyTranscationLayoutBinding>inflateInternal(inflater, R.layout.activity_my_transcation_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the returned root view.
        return ViewDataBinding.<ActivityMyTranscationLayoutBinding>inflateInternal(inflater, R.layout.activity_my_transcation_layout, null, false, component);
    }

    public static ActivityMyTranscationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyTranscationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of an activity_my_transcation_layout inflation.
        return (ActivityMyTranscationLayoutBinding) bind(component, view, R.layout.activity_my_transcation_layout);
    }
}
