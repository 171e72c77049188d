/*
 * Typed binding for the update list layout, exposing the btnIgnoreAll text view and the
 * recyclerView list. Every inflate and bind overload ends in ViewDataBinding with this layout's
 * id, so the module's mapper checks the root tag and builds FragmentDownloadUpdateBindingImpl.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downloadframework.R;

/**
 * Base type for the fragment_download_update layout. It has no variables and only holds views that carry ids.
 */
public abstract class FragmentDownloadUpdateBinding extends ViewDataBinding {

    /**
     * Final and set once from the view with the matching id, so it cannot be swapped for another
     * view later.
     */
    @NonNull
    public final TextView btnIgnoreAll;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The concrete subclass supplies the field count and both views found by id; this constructor
     * only stores them.
     */
    public FragmentDownloadUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnIgnoreAll, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIgnoreAll = btnIgnoreAll;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root, which then must not be null; with
        // false, root only supplies layout params.
        return ViewDataBinding.<FragmentDownloadUpdateBinding>inflateInternal(inflater, R.layout.fragment_download_update, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root element's layout params are dropped until the view is
        // added to a container.
        return ViewDataBinding.<FragmentDownloadUpdateBinding>inflateInternal(inflater, R.layout.fragment_download_update, null, false, component);
    }
    public static FragmentDownloadUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDownloadUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws IllegalArgumentException if the view's tag is not
        // layout/fragment_download_update_0, and RuntimeException if the view has no tag at all.
        return (FragmentDownloadUpdateBinding)bind(component, view, R.layout.fragment_download_update);
    }
}
