/*
 * Binds the rows of a liked-videos list and sends each tappable part of a row to one listener.
 * convert fills the texts, the like icon and the cover, and records the row's reward-count view by
 * position. It also sets clicks on six views, each tagged with a code so that the listener
 * inherited from MyBaseQuickAdapter can tell them apart. MyHolder looks its views up once, and
 * convert reuses them on every bind.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;

import app.common.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The videos a user liked: a row with the author, the cover (the player draws over it when the
 * row plays) and the like, comment, reward and share counts. A tap goes to the item click
 * listener with a code: 10001 like, 10002 the comments, 10003 reward, 10005 full screen, 10008
 * play or pause, 10009 the game. userId is the user whose likes these are (empty: the signed-in
 * user).
 */
public class FavoriteRvAdapter extends MyBaseQuickAdapter<GVFavoriteBean, FavoriteRvAdapter.MyHolder> {
    public static final int LIKE = 10001, COMMENT = 10002, REWARD = 10003, FULL_SCREEN = 10005, PLAY = 10008, GAME = 10009;
    public String userId;
    /** The reward count view of each bound row, by its position. */
    private final Map<String, View> countViews = new HashMap<>();

    public FavoriteRvAdapter(Context context, List<GVFavoriteBean> data) {
        // This form leaves userId empty.
        this(context, data, "");
    }

    public FavoriteRvAdapter(Context context, List<GVFavoriteBean> data, String userId) {
        super(R.layout.gv_item_favorite, data, context);
        this.userId = userId;
    }

    /**
     * Callers get the live map, keyed by adapter position as a string, so they can change one
     * row's reward count in place.
     */
    public Map<String, View> getCountViews() {
        return countViews;
    }

    @Override
    protected void convert(MyHolder holder, GVFavoriteBean item) {
        holder.setText(R.id.tv_gv_common_item_nick, item.getUser_nick());
        holder.setText(R.id.tv_gv_common_item_content, item.getContent());
        holder.likeNumText.setText(String.valueOf(item.getLike_num()));
        // is_like "1" shows the filled icon; any other value, null included, shows the empty one.
        holder.likeIcon.setImageResource("1".equals(item.getIs_like()) ? R.drawable.ic_gv_like_yes : R.drawable.ic_gv_like_no);
        holder.commentNumText.setText(String.valueOf(item.getComment_num()));
        holder.setText(R.id.tv_gv_common_item_rewardnum, String.valueOf(item.getBm_dou_num()));
        // A null share count shows as "0".
        holder.setText(R.id.tv_gv_common_item_share, item.getShare_num() == null ? "0" : item.getShare_num());
        // The key is the position at bind time: binding the same position again replaces its view,
        // and each new position adds an entry.
        countViews.put(String.valueOf(holder.getAdapterPosition()), holder.getView(R.id.tv_gv_common_item_rewardnum));
        ActivityUtils.displayImage(context, item.getVideo_cover_img(), holder.coverImage, R.drawable.gv_video_cover_empty);
        click(holder, item, holder.likeIcon, LIKE);
        click(holder, item, holder.commentNumText, COMMENT);
        click(holder, item, holder.getView(R.id.tv_gv_common_item_rewardnum), REWARD);
        click(holder, item, holder.getView(R.id.img_gv_common_item_quanping), FULL_SCREEN);
        click(holder, item, holder.playLayout, PLAY);
        click(holder, item, holder.getView(R.id.ll_gv_common_item_app), GAME);
    }

    /**
     * Each listener captures this bind's item and holder, so rebinding a recycled view replaces
     * the listener. With no item click listener set, a tap does nothing.
     */
    private void click(MyHolder holder, GVFavoriteBean item, View view, int code) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, holder, code);
            }
        });
    }

    public static class MyHolder extends BaseViewHolder {
        public ImageView coverImage, playIcon, likeIcon;
        public TextView likeNumText, commentNumText;
        public RelativeLayout playLayout;
        public PlayTextureView textureView;

        /**
         * The views are looked up once per holder, and convert reads these fields instead of
         * searching on every bind.
         */
        public MyHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.img_gv_common_item_cover);
            playIcon = view.findViewById(R.id.img_gv_common_item_pause);
            likeIcon = view.findViewById(R.id.img_gv_common_item_praisenum);
            likeNumText = view.findViewById(R.id.tv_gv_common_item_praisenum);
            commentNumText = view.findViewById(R.id.tv_gv_common_item_commentnum);
            playLayout = view.findViewById(R.id.rl_gv_favorite_item_play);
            textureView = view.findViewById(R.id.img_gv_common_item_video);
        }
    }
}
