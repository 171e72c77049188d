/*
 * Binds reply-attachable posts to rows showing the post name, the forum name, the creation time
 * and the author name. Paged loading comes from LoadMoreModule.
 */
package com.pellanix.forum.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import app.common.time.TimeFormatter;

import java.util.List;

public class AddPostsAdapter extends BaseQuickAdapter<ReplyAddPostBean, BaseViewHolder> implements LoadMoreModule {
    public AddPostsAdapter(@Nullable List<ReplyAddPostBean> data) {
        super(R.layout.add_posts_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyAddPostBean item) {
        helper.setText(R.id.tv_post_name,item.getPost_name());
        // The forum name is wrapped in hash marks, so "News" shows as "#News#".
        helper.setText(R.id.tv_block_name,"#"+item.getPost_forum_name()+"#");
        // The raw creation time is passed through TimeFormatter before display.
        helper.setText(R.id.tv_post_time,TimeFormatter.format(item.getPost_create_time()));
        helper.setText(R.id.tv_user_name,item.getPost_user_name());
    }
}
