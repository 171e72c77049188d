/*
 * Pushes the fields of an InvitingFriendsObservable into the invite-count, income, explanation and
 * head-image views of activity_inviting_friends. setInviting stores the object, registers a
 * listener on it in observer slot 0, sets dirty bit 0x2L and schedules a rebind. When the object
 * reports a change of all its properties, onChangeInviting sets 0x1L instead. executeBindings
 * copies and clears the flags under the lock. It then writes all four views whenever any of the
 * bits 0x1L, 0x2L or 0x4L is set, or clears them when no observable is held.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.usercenter.R;

/**
 * Shows the invited users, their total income, the explanation and the head image of the observable.
 */
public class ActivityInvitingFriendsBindingImpl extends ActivityInvitingFriendsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list. That is why the constructor passes bindings[5] and
        // bindings[6] for the income-details and introduce views before bindings[3] and
        // bindings[4] for count and money.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.iv_head_page, 2);
        sViewsWithIds.put(R.id.txt_inviting_count, 3);
        sViewsWithIds.put(R.id.txt_inviting_money, 4);
        sViewsWithIds.put(R.id.tv_income_details, 5);
        sViewsWithIds.put(R.id.tv_inviting_introduce, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvitingFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root and the six ids. A smaller size fails when slot 6 is stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInvitingFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setInviting fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit. It lies inside the 0x7L mask tested in
                // executeBindings, so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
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
        // Only BR.inviting is accepted. Any other id returns false, so the caller can tell the
        // variable is not part of this layout.
        if (BR.inviting == variableId) {
            // A value of another type throws ClassCastException here instead of being ignored.
            setInviting((com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInviting(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable Inviting) {
        // Slot 0 matches the case in onFieldChange. updateRegistration drops the listener from any
        // previous observable, so only the current one can mark the binding dirty. A null value
        // leaves nothing registered.
        updateRegistration(0, Inviting);
        this.mInviting = Inviting;
        synchronized(this) {
            // 0x2L records that the object itself was replaced, whereas 0x1L records a change
            // reported by the object.
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable, so listeners on it learn that its inviting property
        // changed.
        notifyPropertyChanged(BR.inviting);
        // Only schedules executeBindings. The views are updated later, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInviting((com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInviting(com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable Inviting, int fieldId) {
        // Only a change of all properties, reported as BR._all, marks the binding dirty. A change
        // of one named property returns false and does not refresh the views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter on another thread either lands
            // before the copy or sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable inviting = mInviting;
        // Any of the three bits redraws all four views. For example, after setInviting alone the
        // flags are 0x2L, and 0x2L & 0x7L gives 0x2L, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {
            if (inviting != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInvitingCount, inviting.getInvitationUsers());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInvitingMoney, inviting.getTotalAmount());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitingIntroduce, inviting.getExplain());
            // The image goes through ImageHelper.loadImage with the root's context and the
            // head-page URL rather than through a binding adapter.
            app.common.util.ImageHelper.loadImage(getRoot().getContext(), inviting.getHeadPageImgUrl(), this.ivHeadPage);
            } else {
            // With no observable, the texts are set to null and the image is cleared, so values
            // from a previous observable do not remain on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInvitingCount, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInvitingMoney, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvitingIntroduce, null);
            this.ivHeadPage.setImageDrawable(null);
            }
        }
    }
    // dirty flags: 0x1L inviting, 0x2L inviting, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
