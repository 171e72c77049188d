/*
 * Binds one post search result into a list row: author avatar and frame, label icons, reward
 * badge, nickname, time, title, preview text, browse count, and either one video cover or a
 * nine-grid of images. BaseQuickAdapter calls convert for each row it binds and reuses holders
 * across items, so each choice below sets both the shown and the hidden case. When a post has a
 * video, bindVideo sizes the video card through adjustVideoSize and loads the first cover;
 * otherwise the image list is mapped to AssImageInfo entries for AssNineGridView. The praise
 * checkbox changes the bound SearchPostBean in place, then sends a praise request through the
 * presenter and only logs the reply.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.common.util.CommonParams;
import lib.app.base.common.utils.ImageLoader;
import app.common.util.LabelViewFactory;
import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.common.time.TimeFormatter;
import app.forum.search.contract.SearchPostContract;
import lib.app.forum.utils.ScreenUtils2;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows come from the list given to the constructor; LoadMoreModule lets the owning screen attach
 * load-more paging to this adapter.
 */
public class SearchPostAdapter extends BaseQuickAdapter<SearchPostBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for resources, image loading, screen metrics and request parameters for as long as the
     * adapter lives.
     */
    public Context context;
    /**
     * Receives the praise request sent from each row's checkbox.
     */
    public SearchPostContract.Presenter presenter;

    public SearchPostAdapter(Context context, int layoutResId, @Nullable List<SearchPostBean> data, SearchPostContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    @SuppressLint("CheckResult")
    public void convert(BaseViewHolder holder, SearchPostBean item) {
        // The labelled user header is always shown and the plain one hidden, so the avatar, frame
        // and label views filled below are the visible ones.
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
        ImageLoader.INSTANCE.loadCircleImage(context, item.getNew_head_url(), (ImageView) holder.getViewOrNull(R.id.civ_post_topic_head_icon));
        // Clearing the drawable when there is no frame keeps a reused row from showing the
        // previous author's frame.
        if (item.getUser_head_frame() != null) {//用户头像框
            ImageLoader.INSTANCE.loadImageAltSized(context, item.getUser_head_frame().getUrl(), (ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }
        //用户标签/标识
        LinearLayout layout = (LinearLayout) holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // Labels are appended on every bind, so the container is emptied first; otherwise a reused
        // row would pile up labels from earlier items. One label view is added per title image, in
        // list order.
        layout.removeAllViews();
        if (item.getList_title_img() != null) {
            final List<SearchPostBean.ListTitleImgBean> title_infos = item.getList_title_img();
            for (SearchPostBean.ListTitleImgBean titleInfo : title_infos) {
                layout.addView(LabelViewFactory.createLabelView(context, titleInfo.getUrl()));
            }
        }
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (item.getBamen_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            String rewardText = context.getResources().getString(R.string.label_bamen_bean, item.getBamen_dou_num());
            holder.setText(R.id.rtv_post_content_reward_number, rewardText);
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_post_topic_name, item.getUser_nick());
        holder.setText(R.id.tv_post_topic_create_time, TimeFormatter.formatTime(item.getCreate_time()));
        holder.setText(R.id.tv_post_title, item.getPost_name());
        holder.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);
        // The browse count gets a fixed suffix, so 42 renders as "42次浏览".
        holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");
        // The preview is hidden when the introduction is null or empty; the text is still assigned
        // just below, which for a hidden view only replaces what a reused row held.
        if (TextUtils.isEmpty(item.getPost_content_introduction())) {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        } else {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_post_content_preview_text, item.getPost_content_introduction());
        // A non-empty video list takes precedence over images: the video card is shown, the image
        // grid hidden, and only the first video is used.
        if (item.getList_b_video() != null && item.getList_b_video().size() > 0) {
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            bindVideo(holder, item, R.id.img_gv_common_item_cover);
        } else {
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            // Built fresh on every bind; a null image list yields an empty list, so the grid still
            // gets a new adapter instead of keeping the last item's images.
            List<AssImageInfo> assImageInfos = new ArrayList<>();
            if (item.getList_b_img() != null) {
                for (int i = 0; i < item.getList_b_img().size(); i++) {
                    AssImageInfo assImageInfo = new AssImageInfo();
                    assImageInfo.setThumbnailUrl(item.getList_b_img().get(i).getB_img_url());
                    // 111 is passed as the fallback for both the width and the height of every
                    // image.
                    assImageInfo.setImageViewWidth(NumberUtils.parseIntOrDefault(item.getList_b_img().get(i).getWidth(), 111));
                    assImageInfo.setImageViewHeight(NumberUtils.parseIntOrDefault(item.getList_b_img().get(i).getHeight(), 111));
                    assImageInfos.add(assImageInfo);
                }
            }
            AssNineGridView assNineGridView = (AssNineGridView) holder.getViewOrNull(R.id.angv_post_content_preview_image);
            // A new grid adapter per bind replaces whatever the grid showed for the previous item.
            assNineGridView.setAdapter(new AssNineGridViewAdapter(context, assImageInfos));
        }

        holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");

        final CheckBox thumbsCheckBox = (CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num);
        thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
        // Only the string "1" counts as praised; any other value, including null, gives the
        // unchecked box and grey count.
        if ("1".equals(item.getUpvote_state())) {
            thumbsCheckBox.setChecked(true);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            thumbsCheckBox.setChecked(false);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // Clicks are delivered on the main thread, where the checkbox and the bound item are
        // changed.
        RxView.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A CheckBox toggles its checked state before click listeners run, so true
                        // here means the user has just praised and false means the praise was just
                        // withdrawn.
                        boolean isPraise = ((CheckBox) (holder.getViewOrNull(R.id.cb_post_thumbs_num))).isChecked();
                        if (isPraise) {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
                            // The count is changed before the request is sent, so 5 becomes 6 on
                            // screen at once.
                            item.setUpvote_num(item.getUpvote_num() + 1);
                            thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("1");
                        } else {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                            // Withdrawal never drops below zero: 3 becomes 2, while 0 stays 0.
                            item.setUpvote_num(item.getUpvote_num() - 1 >= 0 ? item.getUpvote_num() - 1 : 0);
                            thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("0");
                        }
                        // Parameters start from the shared public set, then add state "2" for this
                        // post adapter, type "1" for praise or "0" for withdrawal, and the post id
                        // as target_id.
                        Map<String, String> map = CommonParams.INSTANCE.getPublicParams(context);
                        map.put("state", "2");
                        map.put("type", isPraise ? "1" : "0");
                        map.put("target_id", String.valueOf(item.getId()));
                        // The reply is only logged; the item and checkbox already hold the new
                        // state whatever the result.
                        presenter.requestPraise3(map, new ResultCallback<PraiseBean>() {
                            @Override
                            public void onResult(PraiseBean value) {
                                BmLogUtils.d("checkbox", value);
                            }
                        });
                    }
                });
        final TextView tvPostCommentNum = (TextView) holder.getViewOrNull(R.id.tv_post_comment_num);
        tvPostCommentNum.setText(String.valueOf(item.getComment_num()));
        tvPostCommentNum.setOnClickListener(v -> {
        });


    }

    /**
     * Passes the first video's size to adjustVideoSize with 300 by 200 as fallbacks, which that
     * method treats as landscape, then loads that video's cover into the view with the given id.
     */
    private void bindVideo(BaseViewHolder holder, SearchPostBean item, int fvvCoverId) {
        adjustVideoSize(context, holder, NumberUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_width(), 300), NumberUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_height(), 200));
        ImageLoader.INSTANCE.loadImageAltSized(context, item.getList_b_video().get(0).getB_img_url(), (ImageView) holder.getViewOrNull(fvvCoverId), -1);
    }

    /**
     * Fits the video card to the screen width less dp2px(16) on each side; the longer side takes
     * that span and the other side is 0.56 of it, truncated to an int.
     */
    public void adjustVideoSize(Context context, BaseViewHolder holder, int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        ScreenUtils2.getStatusBarHeight(this.context);
        ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        CardView layoutVideoParent = (CardView) holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams layoutVideoParentParams = layoutVideoParent.getLayoutParams();
        ViewGroup.LayoutParams dividerParams = ((ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();
        // Equal width and height count as landscape.
        if (videoWidth >= videoHeight) {//横向视频
            // For example, a 1080 pixel screen where dp2px returns 48 gives 984 wide and (int)
            // 551.04 = 551 high; a portrait video gets 984 high and 551 wide.
            layoutVideoParentParams.width = screenWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            layoutVideoParentParams.height = (int) (layoutVideoParentParams.width * 0.56);
        } else {
            layoutVideoParentParams.height = screenWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            layoutVideoParentParams.width = (int) (layoutVideoParentParams.height * 0.56);
        }

        // The cover image takes the card's exact size; its params object is changed in place, and
        // the card's setLayoutParams call requests the layout pass that applies both.
        dividerParams.width = layoutVideoParentParams.width;
        dividerParams.height = layoutVideoParentParams.height;
        layoutVideoParent.setLayoutParams(layoutVideoParentParams);
    }
}
