/*
 * Shows earnings history rows, each with a date string and a "+amount" line, through a custom
 * holder that looks up its two TextViews once when it is created.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import java.util.List;

public class VideoEarningsAdapter extends BaseQuickAdapter<VideoEarningsEntity.VideoEarningsBean,VideoEarningsAdapter.EarningsViewHolder> implements LoadMoreModule {

    public Context context;

    /**
     * Keeps direct references to the date and amount views, so convert sets their text without a
     * findViewById on each bind.
     */
    public class EarningsViewHolder extends BaseViewHolder{

        public TextView dateView;
        public TextView amountView;
        public EarningsViewHolder(View view) {
            super(view);
            this.dateView = (TextView) view.findViewById(R.id.tv_reward_date);
            this.amountView = (TextView) view.findViewById(R.id.tv_reward_amount);

        }

    }

    public VideoEarningsAdapter(Context context, int layoutResId, @Nullable List<VideoEarningsEntity.VideoEarningsBean> data) {
        super(layoutResId,data);
        this.context = context;

    }

    @Override
    public void convert(EarningsViewHolder holder, VideoEarningsEntity.VideoEarningsBean item) {

        holder.dateView.setText(item.getCreate_time_str());
        // Html.fromHtml renders the amount in blue with a leading plus, followed by the unit text
        // in a darker color; a dou_num of 5 shows as "+5".
        holder.amountView.setText(Html.fromHtml("<font color='#0089FF'>+"+item.getDou_num()+"</font><font color='#323232'>八门豆</font>"));
    }
}
