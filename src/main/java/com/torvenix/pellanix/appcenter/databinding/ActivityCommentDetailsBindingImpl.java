/*
 * Binds the comment details layout, whose root LinearLayout holds an action bar, a recycler view,
 * a refresh layout and an included comment_reply_bottom layout. The constructor maps the view tree
 * into an indexed array, hands the typed views to the parent and registers the included binding as
 * a child. Invalidation, pending checks, lifecycle owner and binding execution are each forwarded
 * to that child, so the two rebind together. mDirtyFlags is the only state: it is nonzero while a
 * rebind is due and is cleared when bindings run.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Binding with no variables and no expressions ; its includes are rebound with it.
 */
public class ActivityCommentDetailsBindingImpl extends ActivityCommentDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 5 matches the count given to mapBindings: the root at 0, the include at 1 and
        // the three id-mapped views at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 places the include inside the root view, and its binding is stored at slot 1 of
        // the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"comment_reply_bottom"},
            new int[] {1},
            new int[] {R.layout.comment_reply_bottom});
        // Each id maps to the array slot where mapBindings stores that view, so these slots must
        // match the casts in the three-argument constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityCommentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCommentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count passed on to ViewDataBinding, although onFieldChange
        // below reports no change for any field.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (com.torvenix.pellanix.appcenter.databinding.CommentReplyBottomBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as a child.
        setContainedBinding(this.commentBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so its views refresh in the same pass.
        commentBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending for this binding too.
        if (commentBottom.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This layout has no expressions of its own, so after clearing the flag under the
            // lock, the only work left is running the child's bindings.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(commentBottom);
    }
    /**
     * Starts with every bit set (-1); the constructor's invalidateAll lowers it to 1 and
     * executeBindings to 0, and any nonzero value makes hasPendingBindings return true.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
