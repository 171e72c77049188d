/*
 * Binds FavoriteBean items of the favorites list with the same row layout ids as the
 * followed-posts list: author header and labels, reward tag, nickname, time and title, a content
 * block chosen by state, forum source, praise count and reply count. State "2" shows introduction
 * text and either a sized video cover or an image grid that opens the topic screen; state "1" with
 * a video shows its cover. Any other state, and state "1" without a video, goes through
 * hidePostContent. The praise checkbox is display-only here, and counters come from browse_num.
 * bindVideoCover and adjustVideoLayout size the video card from the screen width.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import app.common.util.RouteNavigator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import app.common.util.ImageHelper;
import app.common.util.LabelViewFactory;
import app.prefs.NumberUtils;
import app.common.time.TimeFormatter;
import forum.user.favorite.FavoriteContract;
import app.core.forum.utils.ContentTextUtils;
import lib.app.forum.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for resources, image loading and label views while binding.
     */
    public Context context;

    public FavoriteContract.FavoritePresenter presenter;

    public FavoriteAdapter(Context context, int concernsItemLayoutResId, @Nullable List<FavoriteBean> data, FavoriteContract.FavoritePresenter presenter) {
        super(concernsItemLayoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Runs on each bind and on row reuse, so views are reset in each branch to clear content left
     * by a previous item.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, final FavoriteBean item) {

        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
        //设置用户头像
        ImageHelper.INSTANCE.loadImage(context, item.getUser_head_url(),  holder.getViewOrNull(R.id.civ_post_topic_head_icon));
        // With no head frame the image is cleared so a reused row does not keep another user's
        // frame.
        if (item.getHead_frame() != null) {
            //设置用户头像边框
            ImageHelper.INSTANCE.loadImageAltSized(context, item.getHead_frame().getUrl(), holder.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }
        LinearLayout container = holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // Cleared first so a reused row does not stack labels. A null title_list leaves the
        // container empty.
        container.removeAllViews();
        if (item.getTitle_list() != null) {
            for (FavoriteBean.TitleListBean titleBean : item.getTitle_list()) {
                //设置用户身份标签
                container.addView(LabelViewFactory.createLabelView(
                        context,
                        titleBean.getUrl()));
            }
        }
        // The reward tag appears only for a positive count; zero or less hides it.
        if (item.getDou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            //设置奖励数量
            holder.setText(R.id.rtv_post_content_reward_number, context.getResources().
                    getString(R.string.label_bamen_bean, item.getDou_num()));
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }
        //设置用户昵称
        holder.setText(R.id.tv_post_topic_name, item.getUser_nick());

        //设置发帖时间
        holder.setText(R.id.tv_post_topic_create_time, TimeFormatter.formatTime(item.getCreate_time()));
        // Tabs, newlines and carriage returns are removed so the title shows on one line; a null
        // or empty title clears the view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            //设置帖题
            holder.setText(R.id.tv_post_title, item.getTitle().replaceAll("[\\t\\n\\r]", ""));
        } else {
            holder.setText(R.id.tv_post_title, "");
        }
        // State is compared as a string. Other values hide the content block.
        if ("2".equals(item.getState())) {
            //加载视频或图片
            if (TextUtils.isEmpty(item.getIntroduction())) {
                // An empty or null introduction hides the preview text.
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
            } else {
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_post_content_preview_text, ContentTextUtils.formatContent(context, item.getIntroduction()));
            }

            // A non-empty video_list wins over img_list: the image layout is hidden and only the
            // first video's cover is shown.
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                //视频
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
                bindVideoCover(holder, item,R.id.img_gv_common_item_cover);
            } else {
                //图片
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
                // One AssImageInfo per entry; a null img_list gives an empty grid, and sizes use
                // toIntOrDefault with 111 as the default.
                ArrayList<AssImageInfo> assImageInfoList = new ArrayList<>();
                if (null != item.getImg_list()) {
                    for (int i = 0; i < item.getImg_list().size(); i++) {
                        AssImageInfo info = new AssImageInfo();
                        info.setThumbnailUrl(item.getImg_list().get(i).getImg_url());
                        info.setImageViewWidth(NumberUtils.toIntOrDefault(item.getImg_list().get(i).getImg_weight(),
                                111));
                        info.setImageViewHeight(NumberUtils.toIntOrDefault(item.getImg_list().get(i).getImg_height(),
                                111));
                        assImageInfoList.add(info);
                    }
                }

                AssNineGridView assNineGridView = holder.getViewOrNull(R.id.angv_post_content_preview_image);
                // A tap on any image, whatever imageIndex, opens the topic screen with this post's
                // target_id under the key topicId.
                AssNineGridViewAdapter assNineGridViewAdapter = new AssNineGridViewAdapter(context, assImageInfoList) {
                    @Override
                    public void onImageItemClick(Context context, final AssNineGridView nineGridView, int imageIndex, List<AssImageInfo> imageInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", item.getTarget_id());
                        RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                    }
                };
                assNineGridView.setAdapter(assNineGridViewAdapter);

            }

            // State "2" rows show browse_num with the views suffix.
            holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");
        } else if ("1".equals(item.getState())) {
            //展示视频
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {

                ImageHelper.INSTANCE.displayImage(context, item.getVideo_list().get(0).getImg_url(),
                        holder.getViewOrNull(R.id.img_gv_common_item_cover),-1);
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
                // State "1" rows with a video show browse_num with the plays suffix.
                holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次播放");
                //设置封面
                bindVideoCover(holder, item,R.id.img_gv_common_item_cover);
            } else {
                // State "1" with no video is handled like an unknown state: content hidden and
                // counter blanked.
                hidePostContent(holder);
            }

        } else {
            hidePostContent(holder);
        }
        //设置  来自《游戏名称》
        holder.setText(R.id.tv_post_belongs, item.getForum_name());
        //设置  来自《游戏头像icon》
        ImageHelper.INSTANCE.loadImageAltSized(context, item.getForum_icon(),
                holder.getViewOrNull(R.id.iv_post_belongs), R.mipmap.ic_post_belongs_default);

        // Display-only: not clickable or focusable and with no background, so the checkbox only
        // mirrors is_praise and praise_num.
        CheckBox checkBox = holder.getViewOrNull(R.id.cb_post_thumbs_num);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setBackground(null);
        checkBox.setText(String.valueOf(item.getPraise_num()));
        // is_praise "1" means checked with main_color text; any other value, null included, means
        // unchecked with grey text.
        if ("1".equals(item.getIs_praise())) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));

        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        holder.setText(R.id.tv_post_comment_num, String.valueOf(item.getReply_num()));

    }

    /**
     * Hides preview text, image grid and video card and blanks the counter, so a reused row shows
     * no content from a previous post.
     */
    private void hidePostContent(BaseViewHolder holder) {
        holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
        holder.setText(R.id.tv_post_read_count, "");
    }

    /**
     * 加载视频封面
     *
     * @param holder
     * @param item
     */
    private void bindVideoCover(final BaseViewHolder holder, final FavoriteBean item, int coverid) {
        // Reads only the first video entry; both callers check that video_list is non-empty.
        // Unparsable sizes fall back to 300 and 200, which count as landscape.
        adjustVideoLayout(context, holder,
                NumberUtils.toIntOrDefault(item.getVideo_list().get(0).getImg_weight(), 300),
                NumberUtils.toIntOrDefault(item.getVideo_list().get(0).getImg_height(), 200));

        // Cover image goes into whichever view id the caller passed.
        ImageHelper.INSTANCE.loadImageAltSized(context, item.getVideo_list().get(0).getImg_url(),holder.getViewOrNull(coverid), -1);
    }

    /**
     * 根据视频的宽高调整视频播放器的尺寸
     * 横屏视频宽度为屏幕宽度减去左右各16dp，高度为宽度的56%
     * 竖屏视频高度为屏幕宽度减去两侧各16dp，宽度为高度的56%
     *
     * @param context
     * @param videoWidth  视频的宽度
     * @param videoHeight 视频的高度
     *
     */
    public void adjustVideoLayout(Context context,BaseViewHolder holder, int videoWidth, int videoHeight) {
        // Card size comes from the screen width; the video's size only chooses the orientation.
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        ScreenUtils2.getStatusBarHeight(this.context);
        ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        CardView videoPlayerLayout = holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams cardParams = videoPlayerLayout.getLayoutParams();
        ViewGroup.LayoutParams coverParams = ((ImageView)holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();

        // Equal sides count as landscape. Example: a 1080 px screen with 16dp = 48 px gives 984 by
        // 551 in landscape and 551 by 984 in portrait.
        if (videoWidth >= videoHeight) {
            //横屏视频
            cardParams.width = screenWidth -  ScreenUtils2.dp2px(this.context, 16.0D) * 2;
            cardParams.height = (int) (cardParams.width * 0.56);
        } else {
            //竖屏视频
            cardParams.height = screenWidth - ScreenUtils2.dp2px(this.context, 16.0D) * 2;
            cardParams.width = (int) (cardParams.height * 0.56);
        }
        // The cover takes the card's size so the image fills the card.
        coverParams.width = cardParams.width;
        coverParams.height = cardParams.height;
        // Only the card's params are applied again, which makes it lay out with the new size.
        videoPlayerLayout.setLayoutParams(cardParams);
    }
}
