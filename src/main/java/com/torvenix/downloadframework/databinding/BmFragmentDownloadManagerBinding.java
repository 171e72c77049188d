/*
 * Typed binding for the download manager layout, exposing its list as rvDownloadFrgManageList.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id, which reaches the module's mapper and so builds
 * BmFragmentDownloadManagerBindingImpl. Overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.torvenix.downloadframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downloadframework.R;

/**
 * Base type for the bm_fragment_download_manager layout. It has no variables and only holds views that carry ids.
 */
public abstract class BmFragmentDownloadManagerBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the mapper found with id
     * rv_download_frg_manage_list.
     */
    @NonNull
    public final RecyclerView rvDownloadFrgManageList;

    /**
     * _localFieldCount is the number of observed fields; the concrete subclass passes 0.
     */
    public BmFragmentDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvDownloadFrgManageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDownloadFrgManageList = rvDownloadFrgManageList;
    }

    @NonNull
    public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root, which then must not be null; with
        // false, root only supplies layout params.
        return ViewDataBinding.<BmFragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.bm_fragment_download_manager, root, attachToRoot, component);
    }
    @NonNull
    public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BmFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root element's layout params are not applied until the view
        // is put into a container.
        return ViewDataBinding.<BmFragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.bm_fragment_download_manager, null, false, component);
    }
    public static BmFragmentDownloadManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BmFragmentDownloadManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must carry the tag layout/bm_fragment_download_manager_0, otherwise the mapper
        // throws; a view with no tag throws a RuntimeException.
        return (BmFragmentDownloadManagerBinding)bind(component, view, R.layout.bm_fragment_download_manager);
    }
}
