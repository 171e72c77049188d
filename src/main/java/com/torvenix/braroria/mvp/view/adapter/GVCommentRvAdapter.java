package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;

import java.util.List;

/**
 * The comments that the user wrote, one row each with its text; a tap on a row goes to the item
 * click listener with the comment and its holder.
 */
public class GVCommentRvAdapter extends MyBaseQuickAdapter<GVCommentBean, GVCommentRvAdapter.MyHolder> {

    public GVCommentRvAdapter(Context context, List<GVCommentBean> data) {
        super(R.layout.gv_item_comment, data, context);
    }

    @Override
    protected void convert(MyHolder holder, GVCommentBean item) {
        holder.setText(R.id.tv_gv_comment_content, item.getContent());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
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
