/*
 * Shows a list of users to pick from. Each row has an avatar, an optional frame image, a nickname,
 * a one-line stats summary and a checkbox mirroring the item's checked flag. The adapter supports
 * paged loading through LoadMoreModule.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import app.common.util.ImageHelper;

import java.util.List;

public class AITUsersAdapter extends BaseQuickAdapter<ReplyAddUserBean, BaseViewHolder> implements LoadMoreModule {
    public AITUsersAdapter(@Nullable List<ReplyAddUserBean> data) {
        super(R.layout.ait_users_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyAddUserBean item) {
        // getViewOrNull returns null when the layout lacks the id. Both image ids are expected in
        // ait_users_item.
        ImageHelper.INSTANCE.loadImage( getContext(), item.getUser_head_url(), (ImageView) helper.getViewOrNull(R.id.iv_user_icon));
        // The frame image is loaded only when the item has a frame URL.
        if (item.getUser_head_frame_url() != null) {
            ImageHelper.loadImageAlt(getContext(),item.getUser_head_frame_url(),  (ImageView) helper.getViewOrNull(R.id.iv_user_rank));
        }
        helper.setText(R.id.tv_user_name,item.getUser_nick());
        // Search results show post and like counts; other rows show publish and fan counts. For
        // example, release_num 12 and praise_num 30 give "12帖子 · 30赞".
        if (item.isSearch()){
            helper.setText(R.id.tv_post_fabulous,item.getRelease_num()+"帖子"+" · "+item.getPraise_num()+"赞");
        }else {
            helper.setText(R.id.tv_post_fabulous,"发布"+item.getPublish_num()+" · "+"粉丝"+item.getFans_num());
        }

        CheckBox checkBox = (CheckBox) helper.getViewOrNull(R.id.checkBox);
        // The checkbox only reflects isCheck. No change listener is set here, so toggling it does
        // not update the item.
        checkBox.setChecked(item.isCheck());

    }
}
