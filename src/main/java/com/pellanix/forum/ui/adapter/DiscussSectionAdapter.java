/*
 * Lists forum boards in a paged RecyclerView, drawing each row with a ForumBoradLayout that
 * receives its BoradItem on bind.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.section.ForumBoradLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

/**
 * 论坛板块列表的适配器
 */
public class DiscussSectionAdapter extends PageRecyclerViewAdapter<BoradItem, PageViewHolder> {

    public final Context context;
    public LayoutInflater inflater;

    public DiscussSectionAdapter(Context context) {
        super(R.layout.dz_layout_board);
        this.context = context;
    }

    @Override
    public PageViewHolder onCreatePageViewHolder(View view, int viewType) {
        ForumBoradLayout boradLayout= new ForumBoradLayout(context);
        return new PageViewHolder(boradLayout);
    }
    @Override
    public void onBindPageViewHolder(PageViewHolder viewHolder, BoradItem data, int position, int viewType) {
        View itemView = viewHolder.itemView;
        // Guards the cast, so a row whose item view is another type is left unchanged.
        if (itemView instanceof ForumBoradLayout) {
            ForumBoradLayout forumBoradLayout = (ForumBoradLayout) itemView;
            forumBoradLayout.setAdapterData(data);
        }
    }
}
