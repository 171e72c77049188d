/*
 * Gives typed access to the views of the one-key registration dialog: a container, the username
 * and password texts, a save-screenshot text and a close text. Instances come from inflating that
 * layout or from binding a view inflated from it. Each overload without a component passes
 * DataBindingUtil's default component, and the overloads that take a component do the work.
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
 * Binding of dialog_onekey_register, the account that a one-key registration made.
 */
public abstract class DialogOnekeyRegisterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContainer;

    @NonNull
    public final android.widget.TextView tvUsername;

    @NonNull
    public final android.widget.TextView tvPassword;

    @NonNull
    public final android.widget.TextView tvSaveScreenshot;

    @NonNull
    public final android.widget.TextView tvClose;

    /**
     * Each argument is stored in a final field, so the view references cannot be replaced after
     * construction.
     */
    public DialogOnekeyRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llContainer, android.widget.TextView tvUsername, android.widget.TextView tvPassword, android.widget.TextView tvSaveScreenshot, android.widget.TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.tvUsername = tvUsername;
        this.tvPassword = tvPassword;
        this.tvSaveScreenshot = tvSaveScreenshot;
        this.tvClose = tvClose;
    }

    @NonNull
    public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts what ViewDataBinding returns to this type; if the layout were bound to a different
        // binding class, the cast would throw ClassCastException.
        return (DialogOnekeyRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_onekey_register, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without being attached.
        return (DialogOnekeyRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_onekey_register, null, false, component);
    }

    /**
     * The view is expected to be the root of a dialog_onekey_register layout, since the binding is
     * looked up by that layout's id.
     */
    public static DialogOnekeyRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOnekeyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOnekeyRegisterBinding) bind(component, view, R.layout.dialog_onekey_register);
    }
}
