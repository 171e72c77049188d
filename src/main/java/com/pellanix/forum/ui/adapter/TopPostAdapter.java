/*
 * Lists top posts in a paged RecyclerView: each row shows post_name, and tapping it opens
 * TopicActivityForum with the post id under the "topicId" extra. The row layout id is handed to
 * the PageRecyclerViewAdapter superclass in the constructor.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.TopicActivityForum;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

/**
 * 帖子标题适配器
 */
public class TopPostAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {
    public LayoutInflater inflater;
    public final Context context;

    public TopPostAdapter(Context context) {
        super(R.layout.dz_borad_top_title);
        this.context = context;
    }

    @Override
    public PageViewHolder onCreatePageViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindPageViewHolder(final PageViewHolder holder, final TopicInfo info, int size, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.title.setText(info.post_name);
        // The listener captures this bind's info and is replaced on each rebind, so a recycled row
        // always opens the topic it currently shows.
        viewHolder.item_layout.setOnClickListener(v -> {
            Intent intent = new Intent(context, TopicActivityForum.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", info.id);
            intent.putExtras(bundle);
            context.startActivity(intent);

        });

    }

    /**
     * Inner holder whose fields ButterKnife.bind fills from the row view in the constructor.
     */
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R2.id.item_layout)
        public LinearLayout item_layout;
        @BindView(R2.id.tvForumName)
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


}
