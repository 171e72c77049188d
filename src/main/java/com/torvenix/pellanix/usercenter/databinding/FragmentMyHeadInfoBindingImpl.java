/*
 * Binds fragment_my_head_info to a MineHeadVM: it finds the views once, tracks changes in a
 * three-bit dirty word, and on each rebind copies the values of the view model's model onto the
 * views and routes their clicks to the view model. setViewModel and property changes of the
 * observed model each set a bit and request a rebind. executeBindings then takes and clears the
 * bits under lock and refreshes only the groups of views those bits cover. The model is read again
 * and registered as observed field 0 on every pass that has any bit set.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Binding of fragment_my_head_info: its views, the header view model (viewModel) whose click
 * handlers its entries call, and the counts, red points and VIP label of the view model's model.
 */
public class FragmentMyHeadInfoBindingImpl extends FragmentMyHeadInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the twenty-five ids below fill slots 1 to 25 in field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_message_count, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.iv_setting_red_point, 4);
        sViewsWithIds.put(R.id.iv_center_dot, 5);
        sViewsWithIds.put(R.id.iv_avatar_background, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
        sViewsWithIds.put(R.id.iv_vip, 9);
        sViewsWithIds.put(R.id.iv_account_flag, 10);
        sViewsWithIds.put(R.id.tv_account, 11);
        sViewsWithIds.put(R.id.tv_bind_tel, 12);
        sViewsWithIds.put(R.id.tv_real_name, 13);
        sViewsWithIds.put(R.id.ll_bmb, 14);
        sViewsWithIds.put(R.id.tv_bmb_count, 15);
        sViewsWithIds.put(R.id.iv_bmb_red_point, 16);
        sViewsWithIds.put(R.id.ll_card, 17);
        sViewsWithIds.put(R.id.tv_card_count, 18);
        sViewsWithIds.put(R.id.iv_card_red_point, 19);
        sViewsWithIds.put(R.id.ll_bmd, 20);
        sViewsWithIds.put(R.id.tv_bmd_count, 21);
        sViewsWithIds.put(R.id.ll_vip_center, 22);
        sViewsWithIds.put(R.id.iv_game_dot, 23);
        sViewsWithIds.put(R.id.iv_vip_red_point, 24);
        sViewsWithIds.put(R.id.iv_extra_dot, 25);
    }

    public FragmentMyHeadInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the twenty-five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMyHeadInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that viewModel.model uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root so that bind(view) on it returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings include it, so every
                // value and every listener is refreshed on the next pass.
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (com.torvenix.pellanix.BR.viewModel == variableId) {
            // Throws ClassCastException if variable is not a MineHeadVM.
            setViewModel((com.torvenix.pellanix.usercenter.vm.MineHeadVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.pellanix.usercenter.vm.MineHeadVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass both read the model again and reset every click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(com.torvenix.pellanix.BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes in a row end in
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the model registered in executeBindings; a change to any of its
            // properties sets bit 0x1, and returning true asks the base class for a rebind.
            case 0 :
                // viewModel.model: any of its properties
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
            // Taking and clearing the bits together means a change made during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvenix.pellanix.usercenter.vm.MineHeadVM viewModel = mViewModel;
        com.torvenix.pellanix.usercenter.vm.MineHeadModel viewModelModel = null;

        // 0x7 covers the model, viewModel and full bits, so any pending change reads the model
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Moves the property listener to the model read just now; with a null view model
                // the model is null and no model stays observed.
                updateRegistration(0, viewModelModel);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0 && viewModelModel != null) {
            // @{viewModel.model.bmbCount}, cardCount, bmdCount
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmbCount, viewModelModel.getBmbCount());
            // The enclosing block runs only with a non-null model; with a null model these texts,
            // the VIP image and the red points keep their last values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardCount, viewModelModel.getCardCount());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmdCount, viewModelModel.getBmdCount());
            // @{viewModel.model.vipImg}, vipImgVisible and the red points
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVip, viewModelModel.getVipImg());
            // Example: a getVipImgVisible value of View.VISIBLE (0) shows the icon, and null hides
            // it through GONE.
            this.ivVip.setVisibility(visibility(viewModelModel.getVipImgVisible()));
            this.ivBmbRedPoint.setVisibility(visibility(viewModelModel.getBmbRedpointVisible()));
            this.ivCardRedPoint.setVisibility(visibility(viewModelModel.getCardRedpointVisible()));
            this.ivVipRedPoint.setVisibility(visibility(viewModelModel.getVipRedpointVisible()));
            this.ivSettingRedPoint.setVisibility(visibility(viewModelModel.getSettingRedpointVisible()));
        }
        // 0x6 is the viewModel and full bits only. A model property change alone sets 0x1, and 0x1
        // & 0x6 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            // android:onClick="@{viewModel::onUserInfoClick}"
            this.ivAvatar.setOnClickListener(viewModel == null ? null : viewModel::onUserInfoClick);
            // ivAvatar and tvNickname share onUserInfoClick. Each method reference captures the
            // view model read at the start of this pass, and a null view model removes the
            // listener.
            this.tvNickname.setOnClickListener(viewModel == null ? null : viewModel::onUserInfoClick);
            // android:onClick="@{viewModel::onMessageClick}"
            this.tvMessage.setOnClickListener(viewModel == null ? null : viewModel::onMessageClick);
            // android:onClick="@{viewModel::onSettingClick}"
            this.tvSetting.setOnClickListener(viewModel == null ? null : viewModel::onSettingClick);
            // android:onClick="@{viewModel::onBindTelClick}"
            this.tvBindTel.setOnClickListener(viewModel == null ? null : viewModel::onBindTelClick);
            // android:onClick="@{viewModel::onRealNameClick}"
            this.tvRealName.setOnClickListener(viewModel == null ? null : viewModel::onRealNameClick);
            // android:onClick="@{viewModel::onEightGateCoinClick}"
            this.llBmb.setOnClickListener(viewModel == null ? null : viewModel::onEightGateCoinClick);
            // android:onClick="@{viewModel::onCouponPackageClick}"
            this.llCard.setOnClickListener(viewModel == null ? null : viewModel::onCouponPackageClick);
            // android:onClick="@{viewModel::onDouMallClick}"
            this.llBmd.setOnClickListener(viewModel == null ? null : viewModel::onDouMallClick);
            // android:onClick="@{viewModel::onVipCenterClick}"
            this.ivVip.setOnClickListener(viewModel == null ? null : viewModel::onVipCenterClick);
            // ivVip and llVipCenter both lead to onVipCenterClick.
            this.llVipCenter.setOnClickListener(viewModel == null ? null : viewModel::onVipCenterClick);
        }
    }

    private static int visibility(@Nullable Integer value) {
        // Treats the boxed value as a View visibility constant and maps null to GONE, so a missing
        // value hides the view instead of failing on unboxing.
        return value == null ? android.view.View.GONE : value;
    }
    /**
     * The bit meanings are listed below; the word starts with every bit set until invalidateAll
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // dirty flags
    // flag 0 (0x1L): viewModel.model
    // flag 1 (0x2L): viewModel
    // flag 2 (0x4L): null
}
