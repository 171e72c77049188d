/*
 * Lists the authors a user follows by asking the fans list with type "follow" through a
 * FansPresenter, which hands the rows back to onFansLoaded. The request is built once in initView;
 * each row shows a nick and opens PlayerHomeActivityForum with that author's user id.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.FansContracts;
import app.braroria.presenter.FansPresenter;
import braroria.media.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 我的关注: the authors that the signed-in user, or the user of the "userId" extra, follows (the
 * fans list asked the other way round, type "follow"); an author opens the author page.
 */
public class MyAttentionActivity extends BaseBraroRiaActivity implements FansContracts.FansListener {
    public FansContracts.FansRequester presenter;
    public BaseQuickAdapter<GVFansBean, BaseViewHolder> adapter;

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
        // Reuses the search item layout, showing only the author's nick.
        adapter = new BaseQuickAdapter<GVFansBean, BaseViewHolder>(R.layout.gv_item_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, GVFansBean item) {
                holder.setText(R.id.tv_gv_search_video, item.getUser_nick());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, PlayerHomeActivityForum.class)
                .putExtra("userId", adapter.getItem(position).getUser_id())));
        list.setAdapter(adapter);
        presenter = new FansPresenter(this);
        Map<String, String> params = RequestParams.getParams(this);
        String userId = getIntent().getStringExtra("userId");
        // An empty or absent userId extra adds no by_user_id field at all, rather than an empty
        // one.
        if (!TextUtils.isEmpty(userId)) {
            params.put("by_user_id", userId);
        }
        // Always "follow", so this screen never asks for the fans direction.
        params.put("type", "follow");
        presenter.getFansBeanList(params);
    }

    @Override
    public void onFansLoaded(List<GVFansBean> data) {
        // Each load replaces the whole list; nothing here asks for a further page.
        adapter.setList(data);
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {
    }
}
