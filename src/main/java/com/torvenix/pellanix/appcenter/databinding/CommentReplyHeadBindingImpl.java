/*
 * Builds the binding for the comment reply head from an inflated view tree. mapBindings fills a
 * 21-slot array from the include table and the id table, and the second constructor casts each
 * slot to the type the parent class expects. The nested comment_details_app binding in slot 1 is
 * registered as contained, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to it. The only state is mDirtyFlags, guarded by this object's
 * lock: invalidateAll sets it and executeBindings clears it, and there are no expressions of its
 * own to evaluate.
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
public class CommentReplyHeadBindingImpl extends CommentReplyHeadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots: the root in slot 0, the include in slot 1 and the 19 id-mapped
        // views in slots 2 to 20. This count must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares that view 0, the root, holds one include of comment_details_app, whose binding
        // lands in slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"comment_details_app"},
            new int[] {1},
            new int[] {R.layout.comment_details_app});
        // Maps each view id to its slot; for example R.id.praise_button goes to slot 11, which the
        // constructor casts to ShineButton. Moving a slot here without changing the matching cast
        // hands the parent class the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.biu_icon, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.nine_grid, 5);
        sViewsWithIds.put(R.id.office_reply_content, 6);
        sViewsWithIds.put(R.id.office_reply_divider, 7);
        sViewsWithIds.put(R.id.office_reply_icon, 8);
        sViewsWithIds.put(R.id.office_reply_layout, 9);
        sViewsWithIds.put(R.id.praise_area, 10);
        sViewsWithIds.put(R.id.praise_button, 11);
        sViewsWithIds.put(R.id.praise_count, 12);
        sViewsWithIds.put(R.id.reply_icon, 13);
        sViewsWithIds.put(R.id.report, 14);
        sViewsWithIds.put(R.id.reward_label, 15);
        sViewsWithIds.put(R.id.tag_icon, 16);
        sViewsWithIds.put(R.id.time, 17);
        sViewsWithIds.put(R.id.title_layout, 18);
        sViewsWithIds.put(R.id.title_text, 19);
        sViewsWithIds.put(R.id.user_name, 20);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public CommentReplyHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the view tree into the slot array once, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public CommentReplyHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the local field count handed to the base class. Each remaining
        // argument is one slot cast to the parent's field type, in the parent constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torvenix.pellanix.forum.widget.assninegridview.CommentAssNineGridView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; the root has no id entry and is kept
        // only as mboundView0.
        this.mboundView0.setTag(null);
        // Makes the included binding report to this one, so rebinding this binding also drives the
        // include.
        setContainedBinding(this.appBinding);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs last because it touches appBinding, which the super call has assigned by this
        // point, and it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work; bit 0 is the only flag used.
                mDirtyFlags = 0x1L;
        }
        // Invalidates the include too, so a full refresh reaches its views.
        appBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (appBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since there are no variable fields
        // here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes the same lifecycle as this binding.
        appBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so an invalidate that
            // arrives during the pass sets them again.
            mDirtyFlags = 0;
        }
        // Executes the include's pending bindings as part of this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
