/*
 * Builds the comment header binding from an inflated view tree and passes each binding step on to
 * the five star rows. mapBindings fills 11 slots: the root at 0, this layout's views at 1 to 5,
 * and the item_comment_star bindings nested in slot 4 at 6 to 10. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's one dirty bit first, then
 * oneStar through fiveStar in order.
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
public class ViewCommentHeaderBindingImpl extends ViewCommentHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit inside slot 4 (layoutStars) and land in slots 6 to 10, so star row k is
        // slot 5 + k; threeStar, for example, is slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, new String[] {"item_comment_star", "item_comment_star", "item_comment_star", "item_comment_star", "item_comment_star"}, new int[] {6, 7, 8, 9, 10}, new int[] {R.layout.item_comment_star, R.layout.item_comment_star, R.layout.item_comment_star, R.layout.item_comment_star, R.layout.item_comment_star});
        // Slots 0, 4 and 6 to 10 have no entry here; the root and the includes table above account
        // for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.layout_score, 2);
        sViewsWithIds.put(R.id.tv_average_score, 3);
        sViewsWithIds.put(R.id.tv_few_comments, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewCommentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewCommentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the base constructor's alphabetical parameters, hence the order 10, 9, 1,
        // 2, 4, 6, 8, 3, 5, 7.
        super(bindingComponent, root, 0
            , (ItemCommentStarBinding) bindings[10]
            , (ItemCommentStarBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (ItemCommentStarBinding) bindings[6]
            , (ItemCommentStarBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (ItemCommentStarBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutStars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each row is invalidated too, so a full refresh reaches the rows' own bindings.
        // requestRebind comes last so that one pass covers all of them.
        oneStar.invalidateAll();
        twoStar.invalidateAll();
        threeStar.invalidateAll();
        fourStar.invalidateAll();
        fiveStar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own bit first, then the rows in order; the first row with pending
        // work ends the check.
        if (oneStar.hasPendingBindings()) {
            return true;
        }
        if (twoStar.hasPendingBindings()) {
            return true;
        }
        if (threeStar.hasPendingBindings()) {
            return true;
        }
        if (fourStar.hasPendingBindings()) {
            return true;
        }
        if (fiveStar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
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
        // Runs each row's own binding pass, starting with oneStar.
        executeBindingsOn(oneStar);
        executeBindingsOn(twoStar);
        executeBindingsOn(threeStar);
        executeBindingsOn(fourStar);
        executeBindingsOn(fiveStar);
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
