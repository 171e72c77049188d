/*
 * Concrete binding for activity_game_search. It maps the layout's views into an array by slot,
 * wires the two included layouts as child bindings, and holds one variable, a click callback.
 * setClick sets a dirty bit and requests a rebind. executeBindings then reads and clears the bits
 * under the object lock, attaches the callback to the close icon and the header, and finally runs
 * the child bindings in the same pass. Invalidation and the pending check also reach into both
 * children, so the screen rebinds as one unit.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.accounttransaction.R;

public class ActivityGameSearchBindingImpl extends ActivityGameSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 holds two includes: the header goes into slot 7 and the recently-played
        // layout into slot 8, each with its own layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"include_search_head", "transaction_playing_recently"}, new int[] {7, 8}, new int[] {R.layout.include_search_head, R.layout.transaction_playing_recently});
        // Slots 7 and 8 belong to the includes, so the id-mapped views use slots 1–6, 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 1);
        sViewsWithIds.put(R.id.tagContainer, 2);
        sViewsWithIds.put(R.id.statusContainer, 3);
        sViewsWithIds.put(R.id.searchResultView, 4);
        sViewsWithIds.put(R.id.sideBar, 5);
        sViewsWithIds.put(R.id.sideBarTextView, 6);
        sViewsWithIds.put(R.id.searchRecyclerview, 9);
        sViewsWithIds.put(R.id.icon_search_close, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 through 10, one for the root and one for each view or include
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (com.torvenix.pellanix.accounttransaction.databinding.TransactionPlayingRecentlyBinding) bindings[8]
            , (com.torvenix.pellanix.accounttransaction.databinding.IncludeSearchHeadBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.torvenix.pellanix.forum.widget.SideBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Registers both includes as children, so a rebind requested by either one is routed
        // through this binding.
        setContainedBinding(this.searchHead);
        setContainedBinding(this.playingGame);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so a pending 0x2 from setClick is dropped. The
                // click block then stays skipped until setClick runs again.
                mDirtyFlags = 0x1L;
        }
        searchHead.invalidateAll();
        playingGame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        if (playingGame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false so the caller knows nothing was
        // applied. A value that is not a MatisseCallback makes the cast throw.
        if (BR.click == variableId) {
            setClick((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable app.lib.common.base.media.MatisseCallback click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x2 marks the click as changed; the lock keeps this from racing with
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchHead.setLifecycleOwner(lifecycleOwner);
        playingGame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and no fields are registered, so no change can arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setClick arriving later
            // sets 0x2 again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final app.lib.common.base.media.MatisseCallback click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {
            // android:onClick="@{click::onClick}"
            this.iconSearchClose.setOnClickListener(click == null ? null : click::onClick);
            this.searchHead.setClick(click);
        }
        // The children run after the header has received the new click, so the header binds with
        // the current value.
        executeBindingsOn(searchHead);
        executeBindingsOn(playingGame);
    }
    @Nullable
    private app.lib.common.base.media.MatisseCallback mClick;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): null
    // flag 1 (0x2L): click
}
