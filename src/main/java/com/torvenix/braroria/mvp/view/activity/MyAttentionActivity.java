package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.FollowContracts;
import app.braroria.presenter.UserContentPresenter;
import braroria.media.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的关注: the authors that the signed-in user, or the user of the "userId" extra, follows, as
 * their videos in the follow list name them (each author once); an author opens the author page.
 */
public class MyAttentionActivity extends BaseBraroRiaActivity implements FollowContracts.FollowListener {
    public FollowContracts.FollowRequester presenter;
    public BaseQuickAdapter<GVFollowBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_my_fans;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_my_attention_page);
    }

    @Override
    public void initView() {
        RecyclerView list = findViewById(R.id.rv_gv_fans);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GVFollowBean, BaseViewHolder>(R.layout.gv_item_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, GVFollowBean item) {
                holder.setText(R.id.tv_gv_search_video, item.getUser_nick());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, PlayerHomeActivityForum.class)
                .putExtra("userId", adapter.getItem(position).getUser_id())));
        list.setAdapter(adapter);
        presenter = new UserContentPresenter(this, this);
        Map<String, String> params = RequestParams.getParams(this);
        String userId = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(userId)) {
            params.put("by_user_id", userId);
        }
        presenter.getFollowList(params);
    }

    @Override
    public void onFollowsLoaded(List<GVFollowBean> data) {
        List<GVFollowBean> authors = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        if (data != null) {
            for (GVFollowBean video : data) {
                if (seen.add(String.valueOf(video.getUser_id()))) {
                    authors.add(video);
                }
            }
        }
        adapter.setList(authors);
    }

    @Override
    public void onReleasedLoaded(List<GVReleasedBean> data) {
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {
    }
}
