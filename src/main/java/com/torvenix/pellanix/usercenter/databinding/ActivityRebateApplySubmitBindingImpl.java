/*
 * Keeps the rebate-apply-submit form and a RebateApplySubmitObservable in step. executeBindings
 * copies the observable's display and editable fields into the views and sets the visibility of
 * the role-id label and input. Text watchers added in the constructor send edits in the five
 * inputs back through the observable's setters. A MatisseCallback set through setHandler receives
 * clicks from nine views via one shared listener. Four dirty bits, shared under the binding's lock
 * by the setters, onChangeRebateApplySubmit and executeBindings, decide which of the two binding
 * blocks runs on a pass.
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
 * Shows every field of the form observable; the five text inputs write what is typed back into it (two-way), and the handler gets the clicks.
 */
public class ActivityRebateApplySubmitBindingImpl extends ActivityRebateApplySubmitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_sub_account_name, 3);
        sViewsWithIds.put(R.id.rebate_time_view, 4);
        sViewsWithIds.put(R.id.tv_rebate_time, 5);
        sViewsWithIds.put(R.id.iv_rebate_time_question_mark, 6);
        sViewsWithIds.put(R.id.rebate_sum_view, 7);
        sViewsWithIds.put(R.id.tv_amount, 8);
        sViewsWithIds.put(R.id.iv_rebate_amount_question_mark, 9);
        sViewsWithIds.put(R.id.et_role_name, 10);
        sViewsWithIds.put(R.id.tv_role_id_label, 11);
        sViewsWithIds.put(R.id.et_role_id, 12);
        sViewsWithIds.put(R.id.iv_role_name_question_mark, 13);
        sViewsWithIds.put(R.id.et_service_name, 14);
        sViewsWithIds.put(R.id.et_contact, 15);
        sViewsWithIds.put(R.id.et_role_reward, 16);
        sViewsWithIds.put(R.id.iv_role_tool_reward_mark, 17);
        sViewsWithIds.put(R.id.tv_role_tool_reward_remark, 18);
        sViewsWithIds.put(R.id.bt_submit, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRebateApplySubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots hold the root LinearLayout at index 0 and the nineteen id'd views at
        // indexes 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityRebateApplySubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observable that setRebateApplySubmit registers.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on the root after mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The last argument is the after-change callback; the before and on-change callbacks are
        // left null. It reads mRebateApplySubmit on each edit, so it follows later setter calls,
        // and while no observable is set the edit is not stored.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleName, null, null, null, () -> {
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
            if (observable != null) {
                // getTextString turns the view's current text into a String for the setter.
                observable.setGameRoleName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etRoleName));
            }
        });
        // Same pattern as the role name, writing the role id through setGameRoleId.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleId, null, null, null, () -> {
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
            if (observable != null) {
                observable.setGameRoleId(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etRoleId));
            }
        });
        // Same pattern, writing the server name through setGameServiceName.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etServiceName, null, null, null, () -> {
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
            if (observable != null) {
                observable.setGameServiceName(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etServiceName));
            }
        });
        // Same pattern, writing the contact through setContact.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, null, null, null, () -> {
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
            if (observable != null) {
                observable.setContact(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etContact));
            }
        });
        // Same pattern, writing the reward text through setPropReward.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRoleReward, null, null, null, () -> {
            com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
            if (observable != null) {
                observable.setPropReward(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.etRoleReward));
            }
        });
        // Runs after the watchers are attached, so setText calls on the inputs during the first
        // pass already fire them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It falls inside both masks, 0xb and 0xc, so both
                // blocks run on the next pass.
                mDirtyFlags = 0x8L;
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
        // Any id other than the two handled ids returns false, meaning the variable was not taken.
        if (BR.rebateApplySubmit == variableId) {
            setRebateApplySubmit((com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRebateApplySubmit(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable RebateApplySubmit) {
        // Moves the slot-0 observer from the previous observable to this one, so later changes to
        // a replaced observable no longer mark this binding dirty.
        updateRegistration(0, RebateApplySubmit);
        this.mRebateApplySubmit = RebateApplySubmit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rebateApplySubmit);
        super.requestRebind();
    }

    public void setHandler(@Nullable app.lib.common.base.media.MatisseCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x4 reaches only the listener block, since 0x4 & 0xb is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id falls through to false.
                return onChangeRebateApplySubmit((com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRebateApplySubmit(com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable RebateApplySubmit, int fieldId) {
        // Only a whole-object notification (BR._all) sets 0x1. A change reported for a single
        // property returns false, sets nothing and does not trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.RebateApplySubmitObservable observable = mRebateApplySubmit;
        app.lib.common.base.media.MatisseCallback handler = mHandler;
        // 0xb combines a field change (0x1), a new observable (0x2) and a full rebind (0x8). For
        // example, setHandler alone leaves 0x4, and 0x4 & 0xb is 0, so the texts are not
        // rewritten. With a null observable the block is skipped and the views keep their current
        // text and visibility.
        if ((dirtyFlags & 0xbL) != 0 && observable != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, observable.getGameName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubAccountName, observable.getChildUserName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateTime, observable.getRebateDate());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, observable.getRebateAmount());
            // Writing an input fires its watcher, which passes the text back to the observable's
            // setter; TextViewBindingAdapter.setText returns early when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleName, observable.getGameRoleName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleId, observable.getGameRoleId());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etServiceName, observable.getGameServiceName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, observable.getContact());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleReward, observable.getPropReward());
            // The value goes straight to setVisibility, so the getter must return View.VISIBLE,
            // INVISIBLE or GONE.
            this.tvRoleIdLabel.setVisibility(observable.getRoleIdLabelVisibility());
            this.etRoleId.setVisibility(observable.getRoleIdInputVisibility());
        }
        // 0xc matches a new handler (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // One listener serves all nine views; handler.onClick receives the tapped view and has
            // to tell the views apart from it. A null handler removes the listener from every one
            // of them.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.tvGameName.setOnClickListener(listener);
            this.tvSubAccountName.setOnClickListener(listener);
            this.tvRebateTime.setOnClickListener(listener);
            this.ivRebateTimeQuestionMark.setOnClickListener(listener);
            this.ivRebateAmountQuestionMark.setOnClickListener(listener);
            this.ivRoleNameQuestionMark.setOnClickListener(listener);
            this.ivRoleToolRewardMark.setOnClickListener(listener);
            this.tvRoleToolRewardRemark.setOnClickListener(listener);
            this.btSubmit.setOnClickListener(listener);
        }
    }
    // dirty flags: 0x1L rebateApplySubmit, 0x2L rebateApplySubmit, 0x4L handler, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
