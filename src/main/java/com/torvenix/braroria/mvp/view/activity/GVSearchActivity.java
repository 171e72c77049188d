/*
 * Loads the hot words when opened and searches videos by keyword through a SearchPresenter, which
 * reports back through this activity's listener methods. The search button trims the keyword,
 * refuses an empty one with a toast, and sends the base RequestParams map plus the keyword; each
 * result replaces the shown list. Tapping a result starts VideoFromCommentActivity with that
 * video's id.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.braroria.contract.SearchContracts;
import app.braroria.presenter.SearchPresenter;
import app.common.util.ToastUtils;
import braroria.media.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 短视频搜索: the hot words, and the videos found for a keyword; a found video opens its play
 * page. "gvPosition" and "videoId" are the feed's position and video when it was opened.
 */
public class GVSearchActivity extends BaseBraroRiaActivity implements SearchContracts.SearchListener {
    public SearchContracts.SearchRequester presenter;
    public EditText keywordView;
    public TextView hotWordsView;
    public BaseQuickAdapter<GVSearchVideoBean, BaseViewHolder> adapter;
    public String feedPosition, feedVideoId;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_search;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_search_page);
    }

    @Override
    public void initView() {
        feedPosition = getIntent().getStringExtra("gvPosition");
        feedVideoId = getIntent().getStringExtra("videoId");
        keywordView = findViewById(R.id.et_gv_search);
        hotWordsView = findViewById(R.id.tv_gv_search_hot);
        RecyclerView list = findViewById(R.id.rv_gv_search);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GVSearchVideoBean, BaseViewHolder>(R.layout.gv_item_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, GVSearchVideoBean item) {
                // Each row shows only the video's content text, in the one text view of the shared
                // item layout.
                holder.setText(R.id.tv_gv_search_video, item.getContent());
            }
        };
        // String.valueOf puts the id into the "id" extra as text, whatever type getId returns.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, VideoFromCommentActivity.class)
                .putExtra("id", String.valueOf(adapter.getItem(position).getId()))));
        list.setAdapter(adapter);
        presenter = new SearchPresenter(this);
        findViewById(R.id.tv_gv_search_go).setOnClickListener(v -> search());
        // Hot words are asked for once, on open, and are not fetched again after a search.
        presenter.searchHotWord();
    }

    private void search() {
        String keyword = keywordView.getText().toString().trim();
        // Trimmed first, so a keyword of only spaces counts as empty and sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, getString(R.string.gv_search_empty));
            return;
        }
        Map<String, String> params = RequestParams.getParams(this);
        params.put("keyword", keyword);
        presenter.searchVideo(params);
    }

    @Override
    public void onHotWordsLoaded(List<GVSearchWordBean> data) {
        if (data == null) {
            return;
        }
        // Keeps the server's order, and the words are joined with two spaces, so "a" and "b" show
        // as "a  b"; an empty list clears the line.
        List<String> words = new ArrayList<>();
        for (GVSearchWordBean word : data) {
            words.add(word.getWord());
        }
        hotWordsView.setText(TextUtils.join("  ", words));
    }

    @Override
    public void onVideosLoaded(List<GVSearchVideoBean> data) {
        adapter.setList(data);
        // A null result shows no toast; only an empty list counts as nothing found.
        if (data != null && data.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.gv_search_nothing));
        }
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {
    }
}
