/*
 * Binds topics into a paged list from PageRecyclerViewAdapter, where each row shows the topic name
 * and opens the topic screen when tapped. Holders are made in onCreatePageViewHolder as
 * ItemViewHolder, and onBindPageViewHolder casts them back, so both have to keep using the same
 * holder type.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import app.common.util.RouteNavigator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;


public class GameForumAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {
    public GameForumAdapter() {
        // Every row uses the single layout passed here.
        super(R.layout.item_game_forum_head);
    }

    @Override
    public PageViewHolder onCreatePageViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindPageViewHolder(PageViewHolder holder, TopicInfo item, int position, int viewType) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.forumNameTv.setText(item.post_name);
        // The listener is replaced on each bind, so a recycled row always opens the topic it
        // currently shows, keyed by the id string.
        viewHolder.itemLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("topicId",item.id);
            RouteNavigator.navigate(bundle, "/forum/TopicActivity");
        });
    }

    public static class ItemViewHolder extends PageViewHolder {
        public TextView forumNameTv;
        public LinearLayout itemLayout;

        public ItemViewHolder(View v) {
            super(v);
            forumNameTv = v.findViewById(R.id.tvForumName);
            itemLayout = v.findViewById(R.id.item_layout);
        }
    }
}
