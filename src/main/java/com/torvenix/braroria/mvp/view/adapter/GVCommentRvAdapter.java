/*
 * Binds each comment into a gv_item_comment row through MyBaseQuickAdapter, which supplies the
 * context used for the reply string and the itemClickListener. Replies are joined into a single
 * text view.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;

import java.util.List;

/**
 * Comments, one row each with its author, its text and the replies loaded for it; a tap on a row
 * goes to the item click listener with the comment and its holder.
 */
public class GVCommentRvAdapter extends MyBaseQuickAdapter<GVCommentBean, GVCommentRvAdapter.MyHolder> {

    public GVCommentRvAdapter(Context context, List<GVCommentBean> data) {
        super(R.layout.gv_item_comment, data, context);
    }

    @Override
    protected void convert(MyHolder holder, GVCommentBean item) {
        holder.setText(R.id.tv_gv_comment_nick, item.getUser_nick());
        holder.setText(R.id.tv_gv_comment_content, item.getContent());
        StringBuilder replies = new StringBuilder();
        if (item.getReply_list() != null) {
            for (GVCommentBean reply : item.getReply_list()) {
                // A newline goes only between replies, never before the first, so two replies give
                // "A\nB". Each reply is formatted by gv_comment_reply_line from its nick and
                // content.
                replies.append(replies.length() == 0 ? "" : "\n")
                        .append(context.getString(R.string.gv_comment_reply_line, reply.getUser_nick(), reply.getContent()));
            }
        }
        holder.setText(R.id.tv_gv_comment_replies, replies);
        // A null or empty reply list leaves the builder empty, so the replies view is hidden.
        holder.setGone(R.id.tv_gv_comment_replies, replies.length() == 0);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved since.
                itemClickListener.onItemClick(item, holder, holder.getAdapterPosition());
            }
        });
    }

    public static class MyHolder extends BaseViewHolder {
        public MyHolder(View view) {
            super(view);
        }
    }
}
