/*
 * Shows each RecommendNotice as a single-layout row with the notice name. Tapping the row reports
 * an analytics event with that name and opens TopicActivityForum with the notice's post id as
 * topicId. It uses plain startActivity, so no result comes back.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.RecommendNotice;
import com.pellanix.forum.ui.TopicActivityForum;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.common.util.EventReporter;

public class RecommendTopPostAdapter extends PageRecyclerViewAdapter<RecommendNotice, PageViewHolder> {

    public final Context context;

    public RecommendTopPostAdapter(Context context) {
        // Only one layout is registered, so every row uses the top-title item.
        super(R.layout.dz_item_recommend_top_title);
        this.context = context;
    }

    @Override
    public PageViewHolder createHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindData(PageViewHolder holder, final RecommendNotice noticeItem, int position, int viewType) {
        // The cast holds because createHolder always returns an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.title.setText(noticeItem.b_notice_name);
        itemViewHolder.item_layout.setOnClickListener(view -> {
            EventReporter.trackEvent(context, "社区-推荐-公告", noticeItem.b_notice_name);
            Intent intent = new Intent(context, TopicActivityForum.class);
            Bundle bundle = new Bundle();
            // Only topicId is passed, without the forumId or topic data that the recommend feed
            // sends.
            bundle.putString("topicId", noticeItem.b_post_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    public class ItemViewHolder extends PageViewHolder{
        @BindView(R.id.tvForumName) public TextView title;
        @BindView(R.id.item_layout)
        public LinearLayout item_layout;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
