/*
 * Fetches the profit data once on open and shows its total and its per-reward rows. The request
 * carries only the base RequestParams map; the reply updates the screen only when its state is "1"
 * and it has data, else the total and the list stay empty.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.mvp.contract.GVShortVideoReturnContract;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;

import app.modules.common.net.rx.RxObserver;
import braroria.media.RequestParams;
import braroria.repository.ShortVideoProfitRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 短视频收益: the beans (八门豆) the user's videos were given, in total and reward by reward.
 */
public class GVShortVideoReturnActivity extends BaseBraroRiaActivity {
    /**
     * The Model seam of GVShortVideoReturnContract, filled with ShortVideoProfitRepository when
     * the activity is built.
     */
    public GVShortVideoReturnContract.Model model = new ShortVideoProfitRepository();
    public TextView totalView;
    public BaseQuickAdapter<GVShortVideoReturnBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_profit;
    }

    @Override
    public String getClassName() {
        return getString(R.string.gv_profit_page);
    }

    @Override
    public void initView() {
        totalView = findViewById(R.id.tv_gv_profit_total);
        RecyclerView list = findViewById(R.id.rv_gv_profit);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the search item layout and its one text view; each row's text is the
        // gv_profit_item format filled with the reward's content and bmd_num.
        adapter = new BaseQuickAdapter<GVShortVideoReturnBean.ListBean, BaseViewHolder>(R.layout.gv_item_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, GVShortVideoReturnBean.ListBean item) {
                holder.setText(R.id.tv_gv_search_video, getString(R.string.gv_profit_item, item.getContent(), item.getBmd_num()));
            }
        };
        list.setAdapter(adapter);
        // No paging fields are added, so the screen shows whatever the single reply returns.
        model.getUserProfitList(RequestParams.getParams(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVShortVideoReturnBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVShortVideoReturnBean> data) {
                        // Total and list come from the same reply, so they are set together or not
                        // at all.
                        if (data != null && "1".equals(data.getState()) && data.getData() != null) {
                            totalView.setText(getString(R.string.gv_profit_total, data.getData().getProfit_num()));
                            adapter.setList(data.getData().getList());
                        }
                    }
                });
    }
}
