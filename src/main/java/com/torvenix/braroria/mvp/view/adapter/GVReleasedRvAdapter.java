package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;

import app.common.util.ActivityUtils;

import java.util.List;

/**
 * A user's released videos: a row with the cover (the player draws over it when the row plays)
 * and the like, comment, reward and share counts. A tap goes to the item click listener with a
 * code: 10005 the game, 10006 full screen, 10007 the comments, 10008 play or pause, 10009 reward,
 * 10010 like.
 */
public class GVReleasedRvAdapter extends MyBaseQuickAdapter<GVReleasedBean, GVReleasedRvAdapter.MyHolder> {
    public static final int GAME = 10005, FULL_SCREEN = 10006, COMMENT = 10007, PLAY = 10008, REWARD = 10009, LIKE = 10010;

    public GVReleasedRvAdapter(Context context, List<GVReleasedBean> data) {
        super(R.layout.gv_item_released, data, context);
    }

    @Override
    protected void convert(MyHolder holder, GVReleasedBean item) {
        holder.setText(R.id.tv_gv_released_item_content, item.getContent());
        holder.likeNumText.setText(String.valueOf(item.getLike_num()));
        holder.likeIcon.setImageResource("1".equals(item.getIs_like()) ? R.drawable.ic_gv_like_yes : R.drawable.ic_gv_like_no);
        holder.setText(R.id.tv_gv_common_item_commentnum, String.valueOf(item.getComment_num()));
        holder.setText(R.id.tv_gv_released_item_rewardnum, String.valueOf(item.getBm_dou_num()));
        holder.setText(R.id.tv_gv_common_item_share, item.getShare_num() == null ? "0" : item.getShare_num());
        ActivityUtils.displayImage(context, item.getVideo_cover_img(), holder.coverImage, R.drawable.gv_video_cover_empty);
        click(holder, item, holder.getView(R.id.tv_gv_released_item_game), GAME);
        click(holder, item, holder.getView(R.id.img_gv_released_item_full), FULL_SCREEN);
        click(holder, item, holder.getView(R.id.tv_gv_common_item_commentnum), COMMENT);
        click(holder, item, holder.playLayout, PLAY);
        click(holder, item, holder.getView(R.id.tv_gv_released_item_rewardnum), REWARD);
        click(holder, item, holder.likeIcon, LIKE);
    }

    private void click(MyHolder holder, GVReleasedBean item, View view, int code) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, holder, code);
            }
        });
    }

    /** A comment was written on the video of the event's row: its count changes. */
    public void setCommentNum(ReleaseCommentEvent event) {
        if (event.getPosition() >= 0 && event.getPosition() < getData().size()) {
            getData().get(event.getPosition()).setComment_num(event.getCommentNum());
            notifyItemChanged(event.getPosition());
        }
    }

    /** The row's views; the released page and a player's page know them under their own names. */
    public static class MyHolder extends BaseViewHolder {
        public ImageView coverImage, coverView, playIcon, playButton, likeIcon;
        public TextView likeNumText, likeCountView;
        public RelativeLayout videoLayout, playLayout;
        public PlayTextureView videoView, textureView;

        public MyHolder(View view) {
            super(view);
            coverImage = coverView = view.findViewById(R.id.img_gv_common_item_cover);
            playIcon = playButton = view.findViewById(R.id.img_gv_common_item_pause);
            likeIcon = view.findViewById(R.id.img_gv_common_item_praisenum);
            likeNumText = likeCountView = view.findViewById(R.id.tv_gv_common_item_praisenum);
            videoLayout = playLayout = view.findViewById(R.id.rl_gv_released_item_play);
            videoView = textureView = view.findViewById(R.id.img_gv_common_item_video);
        }
    }
}
