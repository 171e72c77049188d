/*
 * Wires two clicks of the all-cards layout to an AllBmBeanCardVM: the tip row to showMergeRule and
 * the merge button to mergeSelected. Setting the model through setViewModel, or setVariable with
 * BR.viewModel, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. On the
 * next pass either bit creates both listeners again from the current model; no other view gets a
 * binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of activity_all_card: it holds the views, under the field names its activity reads, and the
 * view model whose handlers the merge rule and the merge button call.
 */
public class ActivityAllCardBindingImpl extends ActivityAllCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the numbers must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_card_money, 2);
        sViewsWithIds.put(R.id.ll_card_tip, 3);
        sViewsWithIds.put(R.id.ll_merge_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.tv_merge, 7);
    }

    public ActivityAllCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAllCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, so the local field count is 0 and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed for
            // BR.viewModel.
            setViewModel((com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM value) {
        // The model is stored and a rebind requested, but the listeners change only when
        // executeBindings runs.
        this.mViewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means both listeners refer to the same model instance.
        final com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM viewModel = mViewModel;
        // The method references are tied to this model instance, so a later setViewModel needs
        // another pass before clicks reach the new model; with a null model both views lose their
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            // android:onClick="@{viewModel::showMergeRule}"
            this.llCardTip.setOnClickListener(viewModel == null ? null : viewModel::showMergeRule);
            // android:onClick="@{viewModel::mergeSelected}"
            this.tvMerge.setOnClickListener(viewModel == null ? null : viewModel::mergeSelected);
        }
    }
    /**
     * Kept only in this class; the base type has no field or getter for it.
     */
    private com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM mViewModel;
    /**
     * Starts with all bits set so the binding reports pending work before invalidateAll narrows it
     * to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): null
}
