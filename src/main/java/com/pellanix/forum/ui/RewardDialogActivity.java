/*
 * Labels the five radio buttons from AMOUNTS and sends a reward when the button is tapped.
 * chosenAmount takes the beans from the checked button or the typed field, and reward refuses a
 * non-positive amount with a toast. Otherwise it sends the amount, the typed words, and the
 * foreign id and reward type read from the intent. The answer comes back on the main thread
 * through runOnUiThread and shows its message, and only a state of "1" ends the screen.
 */
package com.pellanix.forum.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.basecommons.weight.ForumRadioGroup;
import com.torvenix.pellanix.forum.R;

import app.common.util.ToastUtils;
import app.forum.callback.ResultCallback;
import de.hdodenhof.circleimageview.CircleImageView;
import forum.http.api.ForumApi;

/**
 * Rewards a post or a reply (extras b_foreign_id, reward_type, user_state) with beans: one of
 * the offered amounts or another typed one, and words to go with it. A reward sent closes the
 * screen with RESULT_OK.
 */
public class RewardDialogActivity extends BaseAppCompatActivity {
    /** The beans each offered choice gives, in the order of the radio buttons. */
    public static final int[] AMOUNTS = {1, 5, 10, 20, 50};

    public CircleImageView mHvRewardHeadphoto;
    public TextView mTvRewardAdminname;
    public TextView mTvRewardPostsign;
    public ImageView mIvRewardIcon;
    public TextView mTvRewardRewardnumb;
    public TextView mTvRewardBmbeansnumb;
    public RadioButton mRb_one;
    public RadioButton mRb_two;
    public RadioButton mRb_three;
    public RadioButton mRb_four;
    public RadioButton mRb_five;
    public EditText mEt_other;
    public ForumRadioGroup mRgRewardGroup;
    public EditText mEtReward;
    public ImageView mIvRewardRefresh;
    public Button mBtnReward;
    public LinearLayout mLlRewardList;
    public LinearLayout mLlRewardMore;
    public LinearLayout mLl_content;
    public LinearLayout loadlose;
    public LinearLayout offline;
    public LinearLayout mIv_touxian;
    public ImageView mIvHeadFrame;

    public String foreignId;
    public String rewardType;

    @Override
    public int getLayoutId() {
        return R.layout.dz_reward_dialog;
    }

    @Override
    public String getClassName() {
        return getString(R.string.dz_reward);
    }

    @Override
    public void initView() {
        foreignId = getIntent().getStringExtra("b_foreign_id");
        rewardType = getIntent().getStringExtra("reward_type");
        // This order must match AMOUNTS index by index: mRb_one shows 1 and mRb_five shows 50.
        RadioButton[] choices = {mRb_one, mRb_two, mRb_three, mRb_four, mRb_five};
        for (int i = 0; i < choices.length; i++) {
            choices[i].setText(String.valueOf(AMOUNTS[i]));
        }
        mBtnReward.setOnClickListener(v -> reward());
    }

    /** The beans chosen: the checked amount, else the typed one (0 when none). */
    public int chosenAmount() {
        RadioButton[] choices = {mRb_one, mRb_two, mRb_three, mRb_four, mRb_five};
        // The first checked button wins, so the typed field is ignored while any button is
        // checked.
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].isChecked()) {
                return AMOUNTS[i];
            }
        }
        String other = mEt_other.getText().toString().trim();
        // At most 8 digits keeps parseInt below Integer.MAX_VALUE: " 25 " gives 25, while
        // "123456789", "-5" and "5.5" give 0. The empty check is needed because isDigitsOnly
        // accepts an empty string.
        return TextUtils.isDigitsOnly(other) && !other.isEmpty() && other.length() < 9 ? Integer.parseInt(other) : 0;
    }

    public void reward() {
        int amount = chosenAmount();
        // 0 means nothing was chosen or the typed text was rejected.
        if (amount <= 0) {
            ToastUtils.showShort(this, getString(R.string.dz_reward_choose));
            return;
        }
        // The second argument is sent empty; the words go as typed, untrimmed, and may be empty.
        ForumApi.giveBamenDou(String.valueOf(amount), "", mEtReward.getText().toString(), foreignId, rewardType, this, new ResultCallback<Rewardinfo>() {
            @Override
            public void onSuccess(Rewardinfo info) {
                runOnUiThread(() -> {
                    // A null answer still shows a toast, with an empty text.
                    ToastUtils.showShort(RewardDialogActivity.this, info == null ? "" : info.msg);
                    // Any other state keeps the screen open so the amount can be changed and sent
                    // again.
                    if (info != null && "1".equals(info.state)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> ToastUtils.showShort(RewardDialogActivity.this, error));
            }
        });
    }

    public void onViewClicked(View view) {
        // Hides both error pages and sends nothing again.
        loadlose.setVisibility(View.GONE);
        offline.setVisibility(View.GONE);
    }
}
