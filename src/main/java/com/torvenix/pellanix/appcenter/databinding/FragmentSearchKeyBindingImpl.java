/*
 * Completes the search-key binding. The constructor maps seven slots from the inflated tree, with
 * the root LinearLayout in slot 0 and six id-mapped views in slots 1 to 6. It hands the six views
 * to the parent, tags the root and requests a rebind. setVariable routes the viewModel id to
 * setViewModel and rejects any other id. The layout evaluates no expressions, so executeBindings
 * only clears the dirty bits, and storing a view model does not by itself update any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding with no variables and no expressions.
 */
public class FragmentSearchKeyBindingImpl extends FragmentSearchKeyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_history_layout, 1);
        sViewsWithIds.put(R.id.clear_history, 2);
        sViewsWithIds.put(R.id.search_result_list, 3);
        sViewsWithIds.put(R.id.hot_search_layout, 4);
        sViewsWithIds.put(R.id.hot_search_list, 5);
        // Six ids fill slots 1 to 6. With the root at 0, the array needs 7 entries, the count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.show_all_hot_words, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSearchKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentSearchKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must hold a PullToRefreshRecyclerView and slot 5 a RecyclerView. A layout
        // mismatch surfaces here as a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (app.common.view.refresh.PullToRefreshRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(BR.viewModel, vm) stores vm and returns true, while any other
        // id leaves the binding unchanged and returns false. The cast throws if the object is not
        // a SearchKeyVM.
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM viewModel) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
