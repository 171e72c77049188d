/*
 * Binds each ConcernsBean of the followed-posts list into a row: author avatar, frame and labels,
 * reward tag, nickname, time and title, then a content block chosen by the string state, then
 * forum source, praise checkbox and reply count. State "2" shows introduction text plus either a
 * sized video cover or a nine-grid of images that opens the topic screen. State "1" shows a video
 * cover when there is one. Tapping the praise checkbox updates the bean and checkbox at once, then
 * passes state, type and target_id to the presenter's requestPraise2. bindVideoCover feeds the
 * first video's size into adjustVideoLayout, which sizes the card from the screen width.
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
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import app.common.util.CommonParams;
import app.common.util.ImageHelper;
import app.common.util.LabelViewFactory;
import app.prefs.NumberUtils;
import com.jakewharton.rxbinding2.view.RxView;
import app.common.time.TimeFormatter;
import app.config.callback.ResultCallback;
import lib.app.forum.utils.ScreenUtils2;
import app.core.forum.utils.ContentTextUtils;
import forum.concerns.contract.ConcernsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row layout id is passed in; implementing LoadMoreModule enables the base adapter's paging
 * support.
 */
public class ConcernsAdapter extends BaseQuickAdapter<ConcernsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used in every bind for resources, image loading, label views and the common request params.
     */
    public Context context;

    /**
     * Receives praise toggles, so it must be set before a user taps a praise checkbox.
     */
    public ConcernsContract.ConcernsPresenter presenter;

    /**
     * data may be null; the base adapter then starts from an empty list.
     */
    public ConcernsAdapter(Context context, int concernsItemLayoutResId, @Nullable List<ConcernsBean> data
    ,ConcernsContract.ConcernsPresenter presenter) {

        super(concernsItemLayoutResId, data);
        this.context = context;
        this.presenter = presenter;

    }

    /**
     * Runs for each visible row and again when a row is reused, so most views are set in both
     * branches of each condition to clear what a previous item left behind.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, final ConcernsBean item) {
        // Every row uses the labelled user header and hides the plain one.
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
        //设置用户头像
        ImageHelper.INSTANCE.loadImage(context, item.getUser_head_url(), holder.getViewOrNull(R.id.civ_post_topic_head_icon));
        // With no head frame the image is cleared, so a reused row does not keep another user's
        // frame.
        if (item.getHead_frame() != null) {
            //设置用户头像边框
            ImageHelper.INSTANCE.loadImageAltSized(context, item.getHead_frame().getUrl(), holder.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }

        LinearLayout container = holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // The container is cleared before labels are added, so rebinding a reused row does not
        // stack labels. When title_list is null the container is left empty.
        container.removeAllViews();
        if (item.getTitle_list() != null) {
            for (ConcernsBean.TitleListBean titleBean : item.getTitle_list()) {
                //设置用户身份标签
                container.addView(LabelViewFactory.createLabelView(
                        context,
                        titleBean.getUrl()));
            }
        }

        // The reward tag shows only for a positive count, formatted through label_bamen_bean; zero
        // or less hides it.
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

        // Cleared when the time is null or empty.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            //设置发帖时间
            holder.setText(R.id.tv_post_topic_create_time, TimeFormatter.formatTime(item.getCreate_time()));
        } else {
            holder.setText(R.id.tv_post_topic_create_time, "");
        }
        // Tabs, newlines and carriage returns are stripped so the title stays on one line, e.g.
        // "New\tmap\r\n" becomes "Newmap"; a null or empty title clears the view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            //设置帖题
            holder.setText(R.id.tv_post_title, item.getTitle().replaceAll("[\\t\\n\\r]", ""));
        } else {
            holder.setText(R.id.tv_post_title, "");
        }

        // State is compared as a string, so "2" and "1" must match exactly; a null state matches
        // neither branch.
        if ("2".equals(item.getState())) {
            //加载视频或图片
            if (TextUtils.isEmpty(item.getIntroduction())) {
                // An empty or null introduction hides the preview text instead of showing a blank
                // line.
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
            } else {
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_post_content_preview_text, ContentTextUtils.formatContent(context, item.getIntroduction()));
            }
            // State "2" tints the forum source name with main_color; state "1" uses a different
            // colour below.
            holder.setTextColor(R.id.tv_post_belongs, context.getResources().getColor(R.color.main_color));

            // A non-empty video_list takes priority over img_list: the image grid is hidden and
            // only the first video's cover is shown.
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                //视频
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
                bindVideoCover(holder, item,R.id.img_gv_common_item_cover);
            } else {
                //图片
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
                // One AssImageInfo per image; a null img_list gives an empty grid, and width and
                // height go through toIntOrDefault with 111 as the default.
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
                // A new grid adapter is built on each bind; a tap on any image, whatever its
                // index, opens the topic screen with this post's target_id under the key topicId.
                AssNineGridViewAdapter assNineGridViewAdapter = new AssNineGridViewAdapter(context, assImageInfoList) {
                    @Override
                    public void onImageItemClick(Context context, AssNineGridView nineGridView, int imageIndex, List<AssImageInfo> imageInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", item.getTarget_id());
                        RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                    }
                };
                assNineGridView.setAdapter(assNineGridViewAdapter);
            }

            // State "2" rows show play_num with the views suffix.
            holder.setText(R.id.tv_post_read_count, item.getPlay_num() + "次浏览");
        } else if ("1".equals(item.getState())) {
            //展示视频
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                // Without a video the preview, image and video views are hidden. The source text
                // colour below is set either way.
                holder.getViewOrNull(R.id.cb_post_thumbs_num).setVisibility(View.VISIBLE);
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
                // State "1" rows show play_num with the plays suffix, in both the video and
                // no-video branches.
                holder.setText(R.id.tv_post_read_count, item.getPlay_num() + "次播放");
                //设置封面
                bindVideoCover(holder, item,R.id.img_gv_common_item_cover);
            } else {
                holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
                holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
                holder.setText(R.id.tv_post_read_count, item.getPlay_num() + "次播放");
            }
            holder.setTextColor(R.id.tv_post_belongs, context.getResources().getColor(R.color.color_ff9800));
        }

        //设置  来自《游戏名称》
        holder.setText(R.id.tv_post_belongs, item.getForum_name());
        //设置  来自《游戏头像icon》
        ImageHelper.INSTANCE.loadImageAltSized(context, item.getForum_icon(), holder.getViewOrNull(R.id.iv_post_belongs), R.mipmap.ic_post_belongs_default);

        // is_praise "1" means checked with main_color text; any other value, null included, means
        // unchecked with grey text.
        CheckBox checkBox = holder.getViewOrNull(R.id.cb_post_thumbs_num);
        checkBox.setText(String.valueOf(item.getPraise_num()));
        if ("1".equals(item.getIs_praise())) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));

        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }

        // Each bind subscribes to this checkbox's clicks. A CheckBox toggles before its click
        // listener runs, so isChecked inside accept is already the new state.
        RxView.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        String checkBoxStr = "0";
                        // The bean and label change before the request is sent; checking adds one,
                        // e.g. 5 becomes 6.
                        if (checkBox.isChecked() == true) {
                            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
                            item.setPraise_num(item.getPraise_num() + 1);
                            checkBox.setText(String.valueOf(item.getPraise_num()));
                            item.setIs_praise("1");
                        } else {
                            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                            // Unchecking subtracts one but never goes below zero: 3 becomes 2,
                            // while 0 stays 0.
                            item.setPraise_num(item.getPraise_num() - 1 >= 0 ? item.getPraise_num() - 1 : 0);
                            checkBox.setText(String.valueOf(item.getPraise_num()));
                            item.setIs_praise("0");
                        }
                        //点赞请求参数
                        Map<String, String> postPraiseParam = CommonParams.INSTANCE.getPublicParams(context);
                        // state, type and target_id are added on top of the common params; type is
                        // "1" when now checked and "0" otherwise.
                        postPraiseParam.put("state", item.getState());
                        /**
                         * 类型：
                         * 0-取消点赞
                         * 1-点赞
                         */
                        postPraiseParam.put("type", checkBox.isChecked() == true ? "1" : checkBoxStr);
                        postPraiseParam.put("target_id", item.getTarget_id());
                        // The callback only logs the returned PraiseBean; nothing here reverts the
                        // local change.
                        presenter.requestPraise2(postPraiseParam, new ResultCallback<PraiseBean>() {
                            @Override
                            public void onResult(PraiseBean data) {
                                BmLogUtils.d("checkBox", data);
                            }
                        });
                    }
                });

        // Reply count is written as text through String.valueOf.
        holder.setText(R.id.tv_post_comment_num, String.valueOf(item.getReply_num()));

    }

    /**
     * 加载视频封面
     *
     * @param holder
     * @param item
     */
    private void bindVideoCover(BaseViewHolder holder, ConcernsBean item,int coverId) {
        // Reads only the first video entry; both callers check that video_list is non-empty.
        // Unparsable sizes fall back to the 300 and 200 passed as defaults, which count as
        // landscape.
        adjustVideoLayout(context, holder,
                NumberUtils.toIntOrDefault(item.getVideo_list().get(0).getImg_weight(), 300),
                NumberUtils.toIntOrDefault(item.getVideo_list().get(0).getImg_height(), 200));

        // Cover image goes into whichever view id the caller passed.
        ImageHelper.INSTANCE.loadImageAltSized(context, item.getVideo_list().get(0).getImg_url(),holder.getViewOrNull(coverId), -1);
    }

    /**
     * 根据视频的宽高调整视频播放器的尺寸
     * 横屏视频宽度为屏幕宽度减去左右各16dp，高度为宽度的56%
     * 竖屏视频高度为屏幕宽度减去两侧各16dp，宽度为高度的56%
     *
     * @param context
     * @param videoWidth  视频的宽度
     * @param videoHeight 视频的高度
     */
    public void adjustVideoLayout(Context context, BaseViewHolder holder, int videoWidth, int videoHeight) {
        // Card size comes from the screen width; the video's own width and height only choose the
        // orientation.
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        ScreenUtils2.getStatusBarHeight(this.context);
        ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        // The row layout must contain both the video CardView and the cover ImageView; their
        // existing LayoutParams objects are edited in place.
        CardView videoPlayerLayout = holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams cardParams = videoPlayerLayout.getLayoutParams();
        ViewGroup.LayoutParams coverParams = ((ImageView)holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();

        // Equal width and height count as landscape. Example: a 1080 px screen with 16dp = 48 px
        // gives 984 wide by 551 high (984 * 0.56 = 551.04, truncated); portrait gives 551 wide by
        // 984 high.
        if (videoWidth >= videoHeight) {
            //横屏视频
            cardParams.width = screenWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            cardParams.height = (int) (cardParams.width * 0.56);
        } else {
            //竖屏视频
            cardParams.height = screenWidth - (ScreenUtils2.dp2px(this.context, 16.0) * 2);
            cardParams.width = (int) (cardParams.height * 0.56);
        }
        // The cover takes the card's size so the image fills the card.
        coverParams.width = cardParams.width;
        coverParams.height = cardParams.height;
        // Only the card's params are applied again, which makes it lay out with the new size.
        videoPlayerLayout.setLayoutParams(cardParams);
    }
}
