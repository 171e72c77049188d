/*
 * Gives typed access to the eleven views of the update dialog. They are an icon, title, log,
 * version and size texts, a row of buttons holding the next-time, update-now and forced-update
 * texts, and a progress area with its bar. It can inflate fragment_dialog_updateinfo or bind a
 * view inflated from it. The no-component overloads pass DataBindingUtil's default component to
 * the deprecated ones, which cast the result from ViewDataBinding to this type.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding of fragment_dialog_updateinfo, the update dialog.
 */
public abstract class FragmentDialogUpdateinfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivUpdateIcon;

    @NonNull
    public final android.widget.TextView tvUpdateTitle;

    @NonNull
    public final android.widget.TextView tvUpdateLog;

    @NonNull
    public final android.widget.TextView tvUpdateVersion;

    @NonNull
    public final android.widget.TextView tvUpdateSize;

    /**
     * Fields are declared in the same order as the constructor parameters, which the subclass
     * fills from slots 1 to 11.
     */
    @NonNull
    public final android.widget.LinearLayout llUpdateButtons;

    @NonNull
    public final android.widget.TextView tvNextTime;

    @NonNull
    public final android.widget.TextView tvUpdateImmediately;

    @NonNull
    public final android.widget.TextView tvStrongerUpdate;

    @NonNull
    public final android.widget.RelativeLayout rlUpdateProgress;

    @NonNull
    public final android.widget.ProgressBar pbUpdateProgress;

    /**
     * The argument order must match the order in which the subclass passes its slots. Swapping two
     * TextViews would still compile but bind the wrong views.
     */
    public FragmentDialogUpdateinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivUpdateIcon, android.widget.TextView tvUpdateTitle, android.widget.TextView tvUpdateLog, android.widget.TextView tvUpdateVersion, android.widget.TextView tvUpdateSize, android.widget.LinearLayout llUpdateButtons, android.widget.TextView tvNextTime, android.widget.TextView tvUpdateImmediately, android.widget.TextView tvStrongerUpdate, android.widget.RelativeLayout rlUpdateProgress, android.widget.ProgressBar pbUpdateProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUpdateIcon = ivUpdateIcon;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvUpdateLog = tvUpdateLog;
        this.tvUpdateVersion = tvUpdateVersion;
        this.tvUpdateSize = tvUpdateSize;
        this.llUpdateButtons = llUpdateButtons;
        this.tvNextTime = tvNextTime;
        this.tvUpdateImmediately = tvUpdateImmediately;
        this.tvStrongerUpdate = tvStrongerUpdate;
        this.rlUpdateProgress = rlUpdateProgress;
        this.pbUpdateProgress = pbUpdateProgress;
    }

    @NonNull
    public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the dialog view is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDialogUpdateinfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false to the three-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogUpdateinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return (FragmentDialogUpdateinfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_updateinfo, null, false, component);
    }

    public static FragmentDialogUpdateinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks the binding up by this layout's id, so the view is expected to be that layout's root.
     */
    @Deprecated
    public static FragmentDialogUpdateinfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogUpdateinfoBinding) bind(component, view, R.layout.fragment_dialog_updateinfo);
    }
}
