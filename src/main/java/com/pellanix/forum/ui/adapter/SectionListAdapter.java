/*
 * Shows forum sections as rows with an icon, name, post count and introduction, and opens a
 * section's detail screen on tap. PageRecyclerViewAdapter receives the row layout in the
 * constructor and hands the inflated view to onCreatePageViewHolder. onBindPageViewHolder gets the
 * item directly rather than reading a list. The click reports an analytics event and then starts
 * BoradDetailActivity with the section's id and name.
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

import app.common.util.AppInfoUtils2;
import app.common.util.EventReporter;

/*
 * 【论坛板块列表页面】
 */
public class SectionListAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {

    /**
     * Used to format the count string, report events and start the detail activity.
     */
    public Context context;

    public SectionListAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }

    @Override
    public PageViewHolder onCreatePageViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindPageViewHolder(PageViewHolder holder, final BForumInfo item, int position, int viewType) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


        itemViewHolder.icon.setIconImage(item.head_img_url);

        itemViewHolder.title.setText(item.forum_name);
        // The post count is passed as the format argument of the borad_post_number string
        // resource.
        itemViewHolder.desc.setText(context.getString(R.string.borad_post_number, item.forum_all_speak_num));
        itemViewHolder.mTvFourmIntroduction.setText(item.forum_introduction);
        // A new listener replaces the old one on every bind, so a recycled row opens the item it
        // now shows, captured here as the final item.
        itemViewHolder.item_layout.setOnClickListener(view -> {
            // The event name is the app's event prefix joined to a fixed label, with the forum
            // name as the value.
            EventReporter.trackEvent(context, AppInfoUtils2.getEventPrefix(context) + "论坛更多板块点击", item.forum_name);

            Intent intent = new Intent(context, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives these two extras under the keys "forumId" and
            // "forumName".
            bundle.putString("forumId", item.id);
            bundle.putString("forumName", item.forum_name);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the R2 ids declared on
     * each field.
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
