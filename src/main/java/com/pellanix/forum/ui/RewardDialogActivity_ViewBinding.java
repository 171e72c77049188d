/*
 * Connects the views in RewardDialogActivity's layout to the activity's fields and routes clicks
 * on the loadlose and offline layouts to target.onViewClicked. The constructor looks up every view
 * once; ButterKnife's Utils throws if an id is missing or a view has the wrong type, and the field
 * name in each description string appears in that error. unbind reverses all of it, clearing the
 * fields and the two click listeners, and may run only once per binding.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.weight.ForumRadioGroup;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardDialogActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which sets it to null so that a second unbind can be detected.
     */
    public RewardDialogActivity target;

    /**
     * Both views are kept only so that unbind can remove their click listeners.
     */
    public View loadloseView;
    public View offlineView;

    /**
     * Searches from the window's decor view, so ids anywhere in the activity's window are found.
     */
    @UiThread
    public RewardDialogActivity_ViewBinding(RewardDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardDialogActivity_ViewBinding(final RewardDialogActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class.
        target.mHvRewardHeadphoto = Utils.findRequiredViewAsType(source, R.id.hv_reward_headphoto, "field 'mHvRewardHeadphoto'", CircleImageView.class);
        target.mTvRewardAdminname = Utils.findRequiredViewAsType(source, R.id.tv_reward_adminname, "field 'mTvRewardAdminname'", TextView.class);
        target.mTvRewardPostsign = Utils.findRequiredViewAsType(source, R.id.tv_reward_postsign, "field 'mTvRewardPostsign'", TextView.class);
        target.mIvRewardIcon = Utils.findRequiredViewAsType(source, R.id.iv_reward_icon, "field 'mIvRewardIcon'", ImageView.class);
        target.mTvRewardRewardnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_rewardnumb, "field 'mTvRewardRewardnumb'", TextView.class);
        target.mTvRewardBmbeansnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_bmbeansnumb, "field 'mTvRewardBmbeansnumb'", TextView.class);
        target.mRb_one = Utils.findRequiredViewAsType(source, R.id.rb_reward_one, "field 'mRb_one'", RadioButton.class);
        target.mRb_two = Utils.findRequiredViewAsType(source, R.id.rb_reward_two, "field 'mRb_two'", RadioButton.class);
        target.mRb_three = Utils.findRequiredViewAsType(source, R.id.rb_reward_three, "field 'mRb_three'", RadioButton.class);
        target.mRb_four = Utils.findRequiredViewAsType(source, R.id.rb_reward_four, "field 'mRb_four'", RadioButton.class);
        target.mRb_five = Utils.findRequiredViewAsType(source, R.id.rb_reward_five, "field 'mRb_five'", RadioButton.class);
        target.mEt_other  = Utils.findRequiredViewAsType(source, R.id.et_reward_other, "field 'mEt_other'", EditText.class);
        target.mRgRewardGroup = Utils.findRequiredViewAsType(source, R.id.rg_reward_group, "field 'mRgRewardGroup'", ForumRadioGroup.class);
        target.mEtReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'mEtReward'", EditText.class);
        target.mIvRewardRefresh = Utils.findRequiredViewAsType(source, R.id.iv_reward_refresh, "field 'mIvRewardRefresh'", ImageView.class);
        target.mBtnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'mBtnReward'", Button.class);
        target.mLlRewardList = Utils.findRequiredViewAsType(source, R.id.ll_reward_list, "field 'mLlRewardList'", LinearLayout.class);
        target.mLlRewardMore = Utils.findRequiredViewAsType(source, R.id.ll_reward_more, "field 'mLlRewardMore'", LinearLayout.class);
        target.mLl_content = Utils.findRequiredViewAsType(source, R.id.ll_reward_content, "field 'mLl_content'", LinearLayout.class);

        // Looked up as a plain View first, because the same view is cast into the field and also
        // given a click listener.
        View view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onViewClicked'");
        target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        loadloseView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so onViewClicked is not
        // run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same handling as loadlose, and onViewClicked receives the clicked view.
        view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onViewClicked'");
        target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        offlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Despite its field name, this view is bound as a LinearLayout.
        target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
        target.mIvHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeadFrame'", ImageView.class);
    }
     @Override
    @CallSuper
    public void unbind() {
        RewardDialogActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbind.
        target.mHvRewardHeadphoto = null;
        target.mTvRewardAdminname = null;
        target.mTvRewardPostsign = null;
        target.mIvRewardIcon = null;
        target.mTvRewardRewardnumb = null;
        target.mTvRewardBmbeansnumb = null;
        target.mRb_one = null;
        target.mRb_two = null;
        target.mRb_three = null;
        target.mRb_four = null;
        target.mRb_five = null;
        target.mEt_other = null;
        target.mRgRewardGroup = null;
        target.mEtReward = null;
        target.mIvRewardRefresh = null;
        target.mBtnReward = null;
        target.mLlRewardList = null;
        target.mLlRewardMore = null;
        target.mLl_content = null;
        target.loadlose = null;
        target.offline = null;
        target.mIv_touxian = null;
        target.mIvHeadFrame = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        loadloseView.setOnClickListener(null);
        loadloseView = null;
        offlineView.setOnClickListener(null);
        offlineView = null;
    }
}
