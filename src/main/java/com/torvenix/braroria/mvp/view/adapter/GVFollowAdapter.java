package com.torvenix.braroria.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFollowBean;

import app.common.util.ActivityUtils;

import java.util.List;

/**
 * The videos of the authors the user follows: a row with the author, the video's cover (the
 * player draws over it when the row plays), its text and its like, comment, reward and share
 * counts.
 */
public class GVFollowAdapter extends BaseQuickAdapter<GVFollowBean, BaseViewHolder> implements LoadMoreModule {

    public GVFollowAdapter(List<GVFollowBean> data) {
        super(R.layout.gv_item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GVFollowBean item) {
        holder.setText(R.id.tv_gv_common_item_nick, item.getUser_nick());
        holder.setText(R.id.tv_gv_common_item_content, item.getContent());
        holder.setText(R.id.tv_gv_common_item_praisenum, String.valueOf(item.getLike_num()));
        holder.setImageResource(R.id.img_gv_common_item_praisenum, "1".equals(item.getIs_like()) ? R.drawable.ic_gv_like_yes : R.drawable.ic_gv_like_no);
        holder.setText(R.id.tv_gv_common_item_commentnum, String.valueOf(item.getComment_num()));
        holder.setText(R.id.tv_gv_common_item_rewardnum, String.valueOf(item.getBm_dou_num()));
        holder.setText(R.id.tv_gv_common_item_share, item.getShare_num() == null ? "0" : item.getShare_num());
        ActivityUtils.displayImage(getContext(), item.getVideo_cover_img(), holder.getView(R.id.img_gv_common_item_cover), R.drawable.gv_video_cover_empty);
    }

    /** A game's download or install state changed: the rows of its videos are drawn again. */
    public void updateProgress(AppInfo appInfo) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getApp_id() == appInfo.getAppid()) {
                notifyItemChanged(i);
            }
        }
    }
}
