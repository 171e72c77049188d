/*
 * Shows one author's profile and lets the user follow or unfollow them. initView reads the extras,
 * requests the profile, wires the follow button and places the comment fragment. onUserLoaded
 * fills the views and the static head and nick fields. onSuccess answers a follow request: it
 * flips the local state and posts the change on EventBus.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.PraiseEvent;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;

import app.braroria.contract.UserContracts;
import app.common.util.ToastUtils;
import app.core.gamevideo.mvp.presenter.UserPresenter;
import braroria.media.RequestParams;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 短视频作者主页: the author of the "userId" extra, with the follow counts, a follow button and the
 * comments the author wrote. "position" is the row of the list that opened it, sent back with a
 * follow change; "jump_source" names that list.
 */
public class PlayerHomeActivityForum extends BaseBraroRiaActivity implements UserContracts.UserListener {
    /** The last author shown: the pages of the author's videos take the head images and nick from here. */
    public static String headUrl, headFrameUrl, userNick;
    public UserContracts.UserRequester presenter;
    public TextView nickView, countView, followView;
    public String userId;
    /**
     * Both fields are 0 when the extra is absent.
     */
    public int position, jumpSource;
    /**
     * This stays null until onUserLoaded gets data, and the follow button does nothing while it is
     * null.
     */
    public GVUserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_player_home;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_player_home_page);
    }

    @Override
    public void initView() {
        nickView = findViewById(R.id.tv_gv_player_nick);
        countView = findViewById(R.id.tv_gv_player_counts);
        followView = findViewById(R.id.tv_gv_player_follow);
        userId = getIntent().getStringExtra("userId");
        position = getIntent().getIntExtra("position", 0);
        jumpSource = getIntent().getIntExtra("jump_source", 0);
        presenter = new UserPresenter(this);
        Map<String, String> params = RequestParams.getParams(this);
        // A missing "userId" extra is sent as an empty id, not left out.
        params.put("by_user_id", userId == null ? "" : userId);
        presenter.getUserData(params);
        followView.setOnClickListener(v -> {
            if (userBean == null) {
                return;
            }
            Map<String, String> follow = RequestParams.getParams(this);
            follow.put("by_user_id", userId);
            // flag 1 follows, 2 unfollows.
            follow.put("flag", userBean.getIs_follow() == 1 ? "2" : "1");
            presenter.alterAttention(follow);
        });
        GVCommentFragment comments = new GVCommentFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        comments.setArguments(args);
        // commitAllowingStateLoss places the fragment even after the activity state was saved,
        // instead of throwing; the transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gv_player_content, comments).commitAllowingStateLoss();
    }

    @Override
    public void onUserLoaded(GVUserBean data) {
        if (data == null) {
            ToastUtils.showToast(this, getString(R.string.load_failure));
            return;
        }
        userBean = data;
        headUrl = data.getHead_url();
        // A missing head frame stores "" rather than null for the pages that read headFrameUrl.
        headFrameUrl = data.getHead_frame() != null ? data.getHead_frame().getUrl() : "";
        userNick = data.getUser_nick();
        nickView.setText(data.getUser_nick());
        // The format string takes user_follow_num, follow_user_num and praise_num, in that order.
        countView.setText(getString(R.string.gv_player_counts, data.getUser_follow_num(), data.getFollow_user_num(), data.getPraise_num()));
        followView.setText(data.getIs_follow() == 1 ? R.string.gv_followed : R.string.gv_follow);
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {
        if (dataObject == null || !"1".equals(dataObject.getState())) {
            ToastUtils.showToast(this, dataObject == null ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        // The new state is the opposite of the one held: is_follow 1 becomes 0, and any other
        // value becomes 1. userBean is set here, because the button sends a request only after
        // onUserLoaded has filled it.
        boolean followed = userBean.getIs_follow() != 1;
        userBean.setIs_follow(followed ? 1 : 0);
        followView.setText(followed ? R.string.gv_followed : R.string.gv_follow);
        // Subscribers get the new state together with the opening list's row and the author id, so
        // they can update that row; PraiseEvent carries the same boolean.
        GVGzEvent event = new GVGzEvent();
        event.setGz(followed);
        event.setPosition(position);
        event.setUserId(userId);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new PraiseEvent(followed));
    }
}
