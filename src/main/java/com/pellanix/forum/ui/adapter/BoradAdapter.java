/*
 * Shows a list of forum boards, one dz_item_board row per BForumInfo, and opens a board detail
 * screen when a row is tapped. The layout id goes to the base adapter, createViewHolder wraps each
 * row view in an ItemViewHolder, and bindItem fills that holder from the item's data. The holder
 * binds its fields with ButterKnife when it is built, so bindItem can use them directly.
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

import com.pellanix.forum.ui.BoradDetailActivity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.BForumInfo;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.common.util.EventReporter;

public class BoradAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {

    /**
     * Used for string formatting, event tracking and starting the detail activity, so it must stay
     * valid for as long as rows can be tapped.
     */
    public Context context;

    public BoradAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder holder, final BForumInfo data, int itemType, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.icon.setIconImage(data.head_img_url);
        itemHolder.title.setText(data.forum_name);
        // The post count is passed as the format argument of borad_post_number rather than shown
        // as a bare number.
        itemHolder.desc.setText(context.getString(R.string.borad_post_number, data.forum_all_speak_num));
        itemHolder.mTvFourmIntroduction.setText(data.forum_introduction);
        // setOnClickListener replaces the listener left by an earlier bind, so a recycled row
        // always opens the board it currently shows.
        itemHolder.item_layout.setOnClickListener(v -> {
            // Records a tracking event keyed by the board id before navigating.
            EventReporter.trackEvent(context, "社区-版块-进入详情", data.id);
            Intent intent = new Intent(context, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the board id and name under the keys forumId and
            // forumName.
            bundle.putString("forumId", data.id);
            bundle.putString("forumName", data.forum_name);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    /**
     * Inner, non-static holder whose view fields are filled in its constructor by ButterKnife.bind
     * through the matching _ViewBinding class.
     */
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R2.id.sv_boradlist_icon)
        public ForumRoundCardImageView icon;

        @BindView(R2.id.title)
        public TextView title;

        @BindView(R2.id.desc)
        public TextView desc;

        @BindView(R2.id.item_layout)
        public LinearLayout item_layout;

        @BindView(R2.id.tv_forum_introduction)
        public TextView mTvFourmIntroduction;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
