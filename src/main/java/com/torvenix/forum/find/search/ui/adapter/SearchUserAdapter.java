/*
 * Binds one user search result into a row: avatar with a default icon, optional head frame,
 * nickname, post and praise totals, and a follow button styled by the user's follow state. The
 * button is hidden for the signed-in user's own entry and for rows with no user id. The presenter
 * is stored, but this code only displays data.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import lib.app.base.common.utils.ImageLoader;
import app.prefs.UserManager;
import app.forum.search.contract.SearchUserContract;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public SearchUserContract.Presenter presenter;

    public SearchUserAdapter(Context context, int layoutResId, @Nullable List<SearchUserBean> data, SearchUserContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, SearchUserBean item) {
        // bm_default_icon is passed as the image to show for this avatar by default.
        ImageLoader.INSTANCE.loadImageWithDefault(context, item.getUser_head_url(), (ImageView) holder.getViewOrNull(R.id.hv_search_circle), R.drawable.bm_default_icon);
        ImageView ivHeadFrame = (ImageView) holder.getViewOrNull(R.id.iv_head_frame);
        {
            // A frame needs both an object and a non-empty URL; otherwise the view becomes
            // INVISIBLE, which, unlike GONE, keeps its space in the layout.
            if (item.getHead_frame() != null && !TextUtils.isEmpty(item.getHead_frame().getUrl())) {
                ImageLoader.INSTANCE.loadImageAlt(context, item.getHead_frame().getUrl(), ivHeadFrame);
                ivHeadFrame.setVisibility(View.VISIBLE);
            } else {
                ivHeadFrame.setVisibility(View.INVISIBLE);
            }
        }
        holder.setText(R.id.tv_user_name, item.getUser_nick());
        // For example, 12 releases and 30 praises render as "12帖子 · 30赞".
        holder.setText(R.id.tv_post_praise, item.getRelease_num() + "帖子 · " + item.getPraise_num() + "赞");

        final Button followButton = (Button) holder.getViewOrNull(R.id.btn_follow);
        // Ids are compared as strings, with the current userId converted by String.valueOf, so a
        // userId of 1001 matches the item id "1001".
        if (!TextUtils.isEmpty(item.getUser_id()) && !TextUtils.equals(String.valueOf(UserManager.getInstance().userId), item.getUser_id())) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }

        // State "0" uses the follow background, "1" and "2" the grey one with different text; any
        // other value leaves the background and text a reused holder last showed.
        if ("0".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_bg));
            followButton.setText("+ 关注");
        } else if ("1".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_gray_bg));
            followButton.setText("已关注");
        } else if ("2".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_gray_bg));
            followButton.setText("相互关注");
        }
    }
}
