/*
 * Gives typed access to the two views of the detail page's download button, a progress bar and a
 * status text. It gets them either by inflating the layout or by attaching to a view already
 * inflated from it. Each overload without a component passes DataBindingUtil's default component,
 * and the other overloads cast what ViewDataBinding returns to this type.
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
 * Binding of button_app_details_progress, the download button of a detail page.
 */
public abstract class ButtonAppDetailsProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar appProgressBar;

    @NonNull
    public final android.widget.TextView tvAppStatus;

    /**
     * Takes the views already found in the layout; _localFieldCount is the number of observed
     * fields that the base class tracks.
     */
    public ButtonAppDetailsProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar appProgressBar, android.widget.TextView tvAppStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appProgressBar = appProgressBar;
        this.tvAppStatus = tvAppStatus;
    }

    @NonNull
    public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent for layout params; with attachToRoot true, the inflated view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ButtonAppDetailsProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_app_details_progress, root, attachToRoot, component);
    }

    @NonNull
    public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout params are not resolved against one, and the
        // view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonAppDetailsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ButtonAppDetailsProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_app_details_progress, null, false, component);
    }

    public static ButtonAppDetailsProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonAppDetailsProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ButtonAppDetailsProgressBinding) bind(component, view, R.layout.button_app_details_progress);
    }
}
