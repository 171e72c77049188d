/*
 * Keeps the filter bar in step with AccountTransactionListViewModel through a set of dirty bits.
 * Setting the view model or invalidating raises bit 0x20, and a change in any of the five watched
 * values raises its own bit through onFieldChange; each of these asks for a rebind.
 * executeBindings then takes and clears the bits under the lock. On every pass that has a view
 * model, it rewrites the texts, the sort colour and the reset visibility, and it reattaches the
 * click listeners only when 0x20 is set.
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

/**
 * The trade list with its filter bar: the game filter (and its reset while a game is chosen), the
 * sale/deal type and the sort show the view model's texts and call its click handlers.
 */
public class FragmentSmallTransactionListBindingImpl extends FragmentSmallTransactionListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the array that mapBindings fills is the root, so the six ids take slots 1 to 6
        // and the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterLayout, 1);
        sViewsWithIds.put(R.id.tvGame, 2);
        sViewsWithIds.put(R.id.tvReset, 3);
        sViewsWithIds.put(R.id.tvType, 4);
        sViewsWithIds.put(R.id.tvSort, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSmallTransactionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSmallTransactionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so a later bind of the same view finds it.
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows the flags to 0x20 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Only the viewModel id is accepted; any other id returns false, and a value of another
        // type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marking 0x20 makes the next pass re-register the watched values and reattach the listeners
     * for the new model.
     */
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // localFieldId is the slot used in updateRegistration: a change in gameText (slot 3)
            // sets 1L << 3 = 0x8, and returning true lets the base class schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel = mViewModel;
        // With no view model the pass stops here, so the views keep their current text, visibility
        // and listeners.
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getTypeText());
        updateRegistration(1, viewModel.getSortText());
        updateRegistration(2, viewModel.getSortColor());
        // LiveData values are observed only once a lifecycle owner has been given through
        // setLifecycleOwner.
        updateLiveDataRegistration(3, viewModel.getGameText());
        updateLiveDataRegistration(4, viewModel.getGameSelected());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, viewModel.getGameText().getValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, viewModel.getTypeText().get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort, viewModel.getSortText().get());
        // A null colour leaves tvSort's current text colour unchanged.
        Integer sortColor = viewModel.getSortColor().get();
        if (sortColor != null) {
            this.tvSort.setTextColor(sortColor);
        }
        // A null or false gameSelected hides the reset view with GONE, freeing its space; only
        // TRUE shows it.
        this.tvReset.setVisibility(Boolean.TRUE.equals(viewModel.getGameSelected().getValue()) ? View.VISIBLE : View.GONE);
        // The listeners capture the current view model, so they are replaced only under 0x20; a
        // pass caused by sortText alone (0x2) keeps the existing ones.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvGame.setOnClickListener(viewModel::onGameClick);
            this.tvReset.setOnClickListener(viewModel::onResetClick);
            this.tvType.setOnClickListener(viewModel::onTypeClick);
            this.tvSort.setOnClickListener(viewModel::onSortClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0 (0x1L): viewModel.typeText
    // flag 1 (0x2L): viewModel.sortText
    // flag 2 (0x4L): viewModel.sortColor
    // flag 3 (0x8L): viewModel.gameText
    // flag 4 (0x10L): viewModel.gameSelected
    // flag 5 (0x20L): viewModel
}
