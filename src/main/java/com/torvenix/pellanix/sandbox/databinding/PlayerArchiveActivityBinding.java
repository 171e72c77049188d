/*
 * Declares the three views of the player archive screen (an action bar, a MagicIndicator and a
 * ViewPager), with no bindable variables. The inflate overloads create views from
 * R.layout.player_archive_activity through inflateInternal, and the bind overloads wrap an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.sandbox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PlayerArchiveActivityBinding extends ViewDataBinding {

    @NonNull
    public final BamenActionBar actionBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager vpPlayer;


    /**
     * Keeps the view references the subclass casts from its bindings array; the local field count
     * is handed straight to the base class.
     */
    public PlayerArchiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, MagicIndicator magicIndicator, ViewPager vpPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.vpPlayer = vpPlayer;
    }

    @NonNull
    public static PlayerArchiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attachToRoot unchanged; with attachToRoot true the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayerArchiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlayerArchiveActivityBinding>inflateInternal(inflater, R.layout.player_archive_activity, root, attachToRoot, component);
    }
    @NonNull
    public static PlayerArchiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayerArchiveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given and attachToRoot false, the layout is inflated detached.
        return ViewDataBinding.<PlayerArchiveActivityBinding>inflateInternal(inflater, R.layout.player_archive_activity, null, false, component);
    }
    public static PlayerArchiveActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayerArchiveActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class builds for this layout id to this type.
        return (PlayerArchiveActivityBinding)bind(component, view, R.layout.player_archive_activity);
    }
}
