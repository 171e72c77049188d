/*
 * Declares the view fields and the model variable for the install screen layout, and leaves
 * setSandboxInstall to the implementing subclass. Each inflate and bind overload ends in one of
 * two base-class calls that take R.layout.installdownload_activity: inflateInternal to create the
 * views, or bind to attach to views already on screen. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(), so the deprecated overloads only differ by passing
 * a caller's component through.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

public abstract class InstalldownloadActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView appHint;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appNme;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final Button installMod;

    @NonNull
    public final Button installlocal;

    @NonNull
    public final ImageView ivHeadIconBlurBg;

    @NonNull
    public final LinearLayout linearMelonAccelerator;

    @NonNull
    public final LinearLayout linearModArchive;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView tvAccelerateName;


    /**
     * Model set through setSandboxInstall and returned by getSandboxInstall; it stays null until a
     * model is set, since nothing here assigns it.
     */
    @Bindable
    public SandboxInstallVM mSandboxInstall;

    /**
     * Stores each view reference passed in, in the order the subclass casts them from its bindings
     * array; _localFieldCount goes to the base class unchanged.
     */
    public InstalldownloadActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appHint, ImageView appIcon, TextView appNme, ImageView backIcon, Button installMod, Button installlocal, ImageView ivHeadIconBlurBg, LinearLayout linearMelonAccelerator, LinearLayout linearModArchive, ImageView shareIcon, TextView tvAccelerateName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appHint = appHint;
        this.appIcon = appIcon;
        this.appNme = appNme;
        this.backIcon = backIcon;
        this.installMod = installMod;
        this.installlocal = installlocal;
        this.ivHeadIconBlurBg = ivHeadIconBlurBg;
        this.linearMelonAccelerator = linearMelonAccelerator;
        this.linearModArchive = linearModArchive;
        this.shareIcon = shareIcon;
        this.tvAccelerateName = tvAccelerateName;
    }

    public abstract void setSandboxInstall(@Nullable SandboxInstallVM sandboxInstall);

    @Nullable
    public SandboxInstallVM getSandboxInstall() {
        return mSandboxInstall;
    }

    @NonNull
    public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InstalldownloadActivityBinding>inflateInternal(inflater, R.layout.installdownload_activity, root, attachToRoot, component);
    }
    @NonNull
    public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Example of the chain: inflate(inflater) becomes inflate(inflater, defaultComponent),
        // which calls inflateInternal with a null parent and attachToRoot false, so the returned
        // root view is not added to any ViewGroup.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InstalldownloadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InstalldownloadActivityBinding>inflateInternal(inflater, R.layout.installdownload_activity, null, false, component);
    }
    public static InstalldownloadActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InstalldownloadActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base class can build the matching binding, which is then
        // cast to this type.
        return (InstalldownloadActivityBinding)bind(component, view, R.layout.installdownload_activity);
    }
}
