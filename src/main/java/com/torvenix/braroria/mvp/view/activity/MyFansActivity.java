/*
 * Lists a user's fans, and each row's follow button follows that fan back or unfollows them.
 * initView builds the adapter, wires the button and asks the presenter for the first page. The
 * presenter answers through onFansLoaded for the list and through onSuccess for a follow change.
 * clickedPosition is shared by the button's listener and onSuccess: it holds one pending row at a
 * time and goes back to -1 after every answer.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.widget.TextView;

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
import app.common.util.ToastUtils;
import braroria.media.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * 粉丝列表: the users who follow the signed-in user, or the user of the "userId" extra, with a
 * follow button on each row that follows back or unfollows.
 */
public class MyFansActivity extends BaseBraroRiaActivity implements FansContracts.FansListener {
    public FansContracts.FansRequester presenter;
    public BaseQuickAdapter<GVFansBean, BaseViewHolder> adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /** The row whose follow button was pressed last, which onSuccess updates. */
    public int clickedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gv_my_fans;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_my_fans_page);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_gv_fans);
        emptyView = findViewById(R.id.tv_gv_fans_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GVFansBean, BaseViewHolder>(R.layout.item_gv_fans) {
            @Override
            protected void convert(BaseViewHolder holder, GVFansBean item) {
                holder.setText(R.id.tv_gv_fans_nick, item.getUser_nick());
                // The label follows follow_state: 0 shows the follow prompt, 2 the mutual label,
                // and any other value the followed label.
                holder.setText(R.id.tv_gv_fans_follow, item.getFollow_state() == 0
                        ? R.string.gv_follow : item.getFollow_state() == 2 ? R.string.gv_follow_each : R.string.gv_followed);
            }
        };
        adapter.addChildClickViewIds(R.id.tv_gv_fans_follow);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only one follow request runs at a time; taps are dropped until onSuccess clears
            // clickedPosition.
            if (clickedPosition >= 0) {
                return;
            }
            GVFansBean fan = adapter.getItem(position);
            clickedPosition = position;
            Map<String, String> params = RequestParams.getParams(this);
            params.put("by_user_id", fan.getUser_id());
            // flag 1 follows, 2 unfollows.
            params.put("flag", fan.getFollow_state() == 0 ? "1" : "2");
            presenter.alterAttention(params);
        });
        recyclerView.setAdapter(adapter);
        // The presenter is made after the click listener is set; a tap needs loaded rows, and
        // those come only from the request below.
        presenter = new FansPresenter(this);
        Map<String, String> params = RequestParams.getParams(this);
        String userId = getIntent().getStringExtra("userId");
        // Without a "userId" extra, no by_user_id is sent and the request carries only the common
        // params.
        if (!TextUtils.isEmpty(userId)) {
            params.put("by_user_id", userId);
        }
        // Only the first page is asked for: rows from 0, at most 20.
        params.put("page_start", "0");
        params.put("page_max", "20");
        presenter.getFansBeanList(params);
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {
        // A null answer, or a state other than "1", shows the server's message (the network error
        // text for null) and frees the button for another tap.
        if (dataObject == null || !"1".equals(dataObject.getState())) {
            ToastUtils.showToast(this, dataObject == null ? getString(R.string.network_err) : dataObject.getMsg());
            clickedPosition = -1;
            return;
        }
        // The bounds check skips a position that no longer fits, for example after setList shrank
        // the list; -1 changes nothing.
        if (clickedPosition >= 0 && clickedPosition < adapter.getData().size()) {
            GVFansBean fan = adapter.getItem(clickedPosition);
            // Following a fan back makes the two follow each other; unfollowing leaves a fan.
            fan.setFollow_state(fan.getFollow_state() == 0 ? 2 : 0);
            // Example: a fan with state 0 sends flag "1"; on success the state becomes 2 and this
            // row is rebound with the mutual label. Tapping again sends flag "2" and the state
            // goes back to 0.
            adapter.notifyItemChanged(clickedPosition);
        }
        clickedPosition = -1;
    }

    @Override
    public void onFansLoaded(List<GVFansBean> data) {
        adapter.setList(data);
        // A null list means the load failed, so the network error text is used instead of the
        // no-fans text.
        emptyView.setText(data == null ? R.string.network_err : R.string.gv_fans_empty);
        emptyView.setVisibility(data == null || data.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
