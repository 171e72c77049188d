/*
 * Binds reward records into rows through a view holder subclass that looks up its five TextViews
 * once when it is created, so convert only sets text. Each row shows the user nickname with an "@"
 * prefix, the reward words, the create time, the bean count and the post title.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.earnings.bean.RewardData;

import java.util.List;

public class ExpensesRewardAdapter extends BaseQuickAdapter<RewardData.RewardBean, ExpensesRewardAdapter.ExpensesRewardViewHolder> implements LoadMoreModule {


    public Context context;

    public ExpensesRewardAdapter(Context context, int layoutResId, @Nullable List<RewardData.RewardBean> data) {
        super(layoutResId, data);
        this.context=context;
    }


    /**
     * Text goes straight into the cached views of the custom holder rather than through lookups by
     * id.
     */
    @Override
    public void convert(ExpensesRewardViewHolder holder, RewardData.RewardBean item) {

        if (holder != null) {
            holder.usernameView.setText("@".concat(item.getUser_nick()));
            holder.nameView.setText(item.getReward_words());
            // create_time is shown as received, with no formatting.
            holder.timeView.setText(item.getCreate_time());

            holder.countView.setText(String.valueOf(item.getDou_num()));
            holder.titleView.setText(item.getTitle());
        }

    }

    /**
     * Declared as the adapter's holder type, so convert receives this class with its fields
     * already filled.
     */
    public class ExpensesRewardViewHolder extends BaseViewHolder {

        public TextView nameView , timeView ,countView ,titleView , usernameView ;

        public ExpensesRewardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_expenses_name);
            timeView = itemView.findViewById(R.id.tv_expenses_time);
            countView = itemView.findViewById(R.id.tv_expenses_count);
            titleView = itemView.findViewById(R.id.tv_expenses_title);
            usernameView = itemView.findViewById(R.id.tv_expenses_username);
        }
    }
}
