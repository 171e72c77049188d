/*
 * Concrete binding for comment_head_view that owns the nested binding scoreHeader. Views go into a
 * seven-slot array: slot 0 is the root LinearLayout, slots 1 to 5 come from ids and slot 6 holds
 * the included layout's binding. Invalidation, the pending check and execution each handle this
 * binding's own flag first, then scoreHeader.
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
public class CommentHeadViewBindingImpl extends CommentHeadViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Registers one include in the root, slot 0: the child tagged view_comment_header is bound
        // with R.layout.view_comment_header and its binding goes to slot 6.
        sIncludes.setIncludes(0, new String[] {"view_comment_header"}, new int[] {6}, new int[] {R.layout.view_comment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.layout_sort, 2);
        sViewsWithIds.put(R.id.tv_newest, 3);
        sViewsWithIds.put(R.id.tv_hottest, 4);
        sViewsWithIds.put(R.id.tv_highest, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public CommentHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CommentHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds a binding object, not a view, so it is cast to ViewCommentHeaderBinding;
        // the other casts pick slots by number, e.g. tvNewest is 3 and tvHighest 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (ViewCommentHeaderBinding) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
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
        // Propagates the full invalidation so the nested binding also rebinds.
        scoreHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too, even when this binding's
        // flags are 0.
        if (scoreHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
        // Runs the nested binding's pending work after clearing this one's flags.
        executeBindingsOn(scoreHeader);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
