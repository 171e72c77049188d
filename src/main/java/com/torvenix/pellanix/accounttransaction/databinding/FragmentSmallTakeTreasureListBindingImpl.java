/*
 * Maps the treasure-list layout's seven binding slots into fields, links in the header's nested
 * binding, and pushes the view model's title and click handlers into the two TextViews. Two dirty
 * bits drive this work: onFieldChange sets 0x1 when the registered title changes, while
 * setViewModel and invalidateAll set 0x2. executeBindings snapshots and clears the bits and reads
 * the title on every pass with a non-null view model. It reassigns the listeners only when 0x2 is
 * set, then runs the header binding's pending work.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * The treasure list with its bar: the list's choice (the view model's title, tapped for its
 * choices) and the rules.
 */
public class FragmentSmallTakeTreasureListBindingImpl extends FragmentSmallTakeTreasureListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total. The view in slot 3 includes recycle_item_take_treasure_header,
        // whose binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3,
            new String[] {"recycle_item_take_treasure_header"},
            new int[] {4},
            new int[] {R.layout.recycle_item_take_treasure_header});
        sViewsWithIds = new SparseIntArray();
        // Id lookups fill slots 1, 2, 5 and 6. Slot 0 is the root, and slots 3 and 4 are not in
        // this table.
        sViewsWithIds.put(R.id.statusContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvTreasureChoice, 5);
        sViewsWithIds.put(R.id.tvTreasureRules, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentSmallTakeTreasureListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentSmallTakeTreasureListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that updateRegistration(0, ...) uses for the
        // title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer) bindings[3]
            , (RecycleItemTakeTreasureHeaderBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mStickyContainer.setTag(null);
        // Links headerBinding to this binding as a contained binding.
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Only 0x2 is set here, which is enough because the title is read on every pass once a
        // view model exists.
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
        // Pending work in the included header counts as pending for this binding as well.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel and treasureHeaderModel ids are accepted; any other id returns false
        // and changes nothing.
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.TreasureListViewModel) variable);
        }
        else if (com.torvenix.pellanix.BR.treasureHeaderModel == variableId) {
            setTreasureHeaderModel((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TreasureListViewModel viewModel) {
        // Stores the value first. Setting bit 0x2 under the lock makes the next executeBindings
        // rebind both click listeners to this view model; observers of the viewModel property are
        // then notified and a rebind is requested.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        super.requestRebind();
    }

    public void setTreasureHeaderModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel treasureHeaderModel) {
        this.mTreasureHeaderModel = treasureHeaderModel;
        // No dirty bit is set here, so the value takes effect only through the header binding.
        this.headerBinding.setTreasureHeaderModel(treasureHeaderModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Each registered field owns bit 1 << localFieldId, so the title, registered as 0,
            // sets 0x1. Returning true reports the change as one that needs a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.accounttransaction.viewModel.TreasureListViewModel viewModel = mViewModel;
        // With a null view model nothing is written, so the TextViews keep whatever text and
        // listeners they already had.
        if (viewModel != null) {
            // Registering the title as field 0 on every pass is what routes its changes to
            // onFieldChange and bit 0x1.
            updateRegistration(0, viewModel.getTitle());
            // The text is set on every pass, whichever bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreasureChoice, viewModel.getTitle().get());
            // For example, a title change alone leaves the flags at 0x1, so only the text updates.
            // After setViewModel the flags hold 0x2, and both listeners are bound to the new view
            // model's methods.
            if ((dirtyFlags & 0x2L) != 0) {
                this.tvTreasureChoice.setOnClickListener(viewModel::showChoiceDialog);
                this.tvTreasureRules.setOnClickListener(viewModel::openTreasureRules);
            }
        }
        // Runs after this binding's own writes, so the header's pending bindings execute in the
        // same pass.
        executeBindingsOn(headerBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): viewModel.title
    // flag 1 (0x2L): viewModel
}
