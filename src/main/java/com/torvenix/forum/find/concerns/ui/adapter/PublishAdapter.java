/*
 * Binds one row per published item with BaseQuickAdapter, and LoadMoreModule adds paging at the
 * end of the list. Each bind sets the title and the parsed introduction, then decides from the
 * item's video list whether the video parts show.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.pellanix.forum.R;

import app.common.util.ImageHelper;
import app.core.forum.text.RichTextParser;
import app.forum.publish.contract.PublishContract;

import java.util.List;

/**
 * The posts and videos a user published: title, introduction and, for a video, its cover with
 * the play button (the page plays it in the row's player).
 */
public class PublishAdapter extends BaseQuickAdapter<PublishBean, BaseViewHolder> implements LoadMoreModule {
    public final Context context;
    public final PublishContract.PublishPresenterContract presenter;

    public PublishAdapter(Context context, int layoutResId, @Nullable List<PublishBean> data,
                          PublishContract.PublishPresenterContract presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, PublishBean item) {
        holder.setText(R.id.tv_forum_user_publish_title, item.getTitle());
        holder.setText(R.id.tv_forum_user_publish_introduction, RichTextParser.parse(context, item.getIntroduction()));
        // True only for a non-null, non-empty list, e.g. video_list = [] hides the cover and play
        // button and loads no image.
        boolean video = item.getVideo_list() != null && !item.getVideo_list().isEmpty();
        holder.setGone(R.id.img_gv_common_item_cover, !video);
        holder.setGone(R.id.img_gv_common_item_play, !video);
        // The replay label is hidden on every bind, whatever the item.
        holder.setGone(R.id.tv_replay, true);
        if (video) {
            // Only the first video's cover is loaded, even when there are several.
            ImageHelper.loadImage(context, item.getVideo_list().get(0).getImg_url(),
                    (ImageView) holder.getView(R.id.img_gv_common_item_cover));
        }
        // getViewOrNull lets layouts without a player bind without failing.
        View player = holder.getViewOrNull(R.id.dk_player);
        if (player != null) {
            player.setVisibility(video ? View.VISIBLE : View.GONE);
        }
    }
}
