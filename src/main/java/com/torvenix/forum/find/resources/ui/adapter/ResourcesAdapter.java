/*
 * Binds each selected post into a list row: title, author avatar and name, formatted creation
 * time, an optional reward label, emoji-formatted preview text, then either a video cover or a
 * nine-grid of images, followed by view count, forum name and icon, an upvote checkbox and the
 * comment count. The base quick adapter calls convert for each row. For posts with video, convert
 * calls bindVideoCover, which calls resizeVideoLayout to size the video card from the first
 * video's cover dimensions. Tapping an image opens the topic screen. Toggling the upvote checkbox
 * updates the bean in place and sends a praise request through the presenter given to the
 * constructor.
 */
package com.torvenix.forum.find.resources.ui.adapter;

import app.common.util.RouteNavigator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.torvenix.forum.find.resources.bean.ResourcesBean;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.CommonParams;
import app.common.util.ImageHelper;
import app.common.util.DensityUtils;
import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.forum.resources.ResourcesContract;
import app.common.time.TimeFormatter;
import app.base.forum.utils.EmojiHelper;
import lib.app.forum.utils.ScreenUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourcesAdapter extends BaseQuickAdapter<ResourcesBean.SelectedPostListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives the praise request built in the upvote click handler.
     */
    public ResourcesContract.ResourcesPresenter presenter;
    /**
     * Used for string and color resources, image loading, screen size and the shared request
     * parameters.
     */
    public Context context;

    public ResourcesAdapter(Context context, int layoutResId, @Nullable List<ResourcesBean.SelectedPostListBean> data, ResourcesContract.ResourcesPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, ResourcesBean.SelectedPostListBean bean) {
        // Both header variants get an explicit visibility on every bind, so a reused row never
        // keeps the other variant showing.
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.VISIBLE);

        // Tabs and line breaks are stripped from the title. An empty title clears the text view.
        if (!TextUtils.isEmpty(bean.getPost_name()))
            holder.setText(R.id.tv_post_title, bean.getPost_name().replaceAll("[\\t\\n\\r]", ""));
        else
            holder.setText(R.id.tv_post_title, "");
        // The 8dp top padding is converted to pixels and reapplied on every bind; the other sides
        // are set to zero.
        holder.getViewOrNull(R.id.tv_post_title).setPadding(0, DensityUtils.dp2px(8.0F), 0, 0);
        ImageHelper.INSTANCE.loadImage(context,bean.getNew_head_url(), holder.getViewOrNull(R.id.civ_post_content_head_icon));
        holder.setText(R.id.tv_post_content_name, bean.getUser_nick());
        if (!TextUtils.isEmpty(bean.getCreate_time()))
            holder.setText(R.id.tv_post_content_create_time, TimeFormatter.formatTime(bean.getCreate_time()));
        else
            holder.setText(R.id.tv_post_content_create_time, "");

        // The reward label shows only for a positive count; zero or a negative count hides it.
        if (bean.getBamen_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.rtv_post_content_reward_number, context.getResources().getString(R.string.label_bamen_bean, bean.getBamen_dou_num()));
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getPost_content_introduction())) {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        } else {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_post_content_preview_text, EmojiHelper.formatEmoji(context, bean.getPost_content_introduction()));
        }
        // Video takes priority: a non-empty video list hides the image grid even if images are
        // also present. A null or empty video list falls through to the image branch.
        if (bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            // 呈现视频封面
            bindVideoCover(holder, bean, R.id.img_gv_common_item_cover);

        } else {
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            List<AssImageInfo> list = new ArrayList<>();
            if (bean.getList_b_img() != null) {
                for (int i = 0; i < bean.getList_b_img().size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(bean.getList_b_img().get(i).getB_img_url());
                    // Width and height arrive as strings; 111 is passed as the fallback value for
                    // each dimension.
                    info.setImageViewWidth(NumberUtils.parseOrDefault(bean.getList_b_img().get(i).getWidth(), 111));
                    info.setImageViewHeight(NumberUtils.parseOrDefault(bean.getList_b_img().get(i).getHeight(), 111));
                    list.add(info);
                }
            }
            ((AssNineGridView) holder.getViewOrNull(R.id.angv_post_content_preview_image)).setAdapter(new AssNineGridViewAdapter(context, list) {
                // Every image opens the same topic screen regardless of the tapped index, with the
                // post id passed as a string under "topicId".
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(bean.getId()));
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                }
            });
        }

        // The browse count is shown as a plain number followed by a fixed suffix.
        holder.setText(R.id.tv_post_read_count, bean.getBrowse_num() + "次浏览");
        holder.setText(R.id.tv_post_belongs, bean.getB_forum_name());

        ImageHelper.loadImageAltSized(context,bean.getB_forum_head_img_url(), holder.getViewOrNull(R.id.iv_post_belongs), R.mipmap.ic_post_belongs_default);
        CheckBox checkBox = holder.getViewOrNull(R.id.cb_post_thumbs_num);
        checkBox.setText(String.valueOf(bean.getUpvote_num()));
        // Only the string "1" counts as upvoted; any other value, including null, shows the
        // checkbox unchecked in grey.
        if ("1".equals(bean.getUpvote_state())) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // A new click subscription is made on each bind. CheckBox toggles its own state before
        // click listeners run, so isChecked below already holds the new state.
        RxView.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isChecked = ((CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();
                    if (isChecked) {
                        checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
                        // The bean is changed in place, so the new count and state persist when
                        // this row is bound again.
                        bean.setUpvote_num(bean.getUpvote_num() + 1);
                        checkBox.setText(String.valueOf(bean.getUpvote_num()));
                        bean.setUpvote_state("1");
                    } else {
                        checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                        // The count is clamped at zero when un-upvoting: 3 becomes 2, and 0 stays
                        // 0.
                        bean.setUpvote_num(bean.getUpvote_num() - 1 >= 0 ? bean.getUpvote_num() - 1 : 0);
                        checkBox.setText(String.valueOf(bean.getUpvote_num()));
                        bean.setUpvote_state("0");
                    }
                    // The request carries the shared public params plus state "2", type "1" for
                    // upvote or "0" for cancel, and the post id as target_id. The checkbox and
                    // bean are already updated before the request is sent.
                    Map<String, String> map = CommonParams.INSTANCE.getPublicParams(context);
                    map.put("state", "2");
                    map.put("type", isChecked ? "1" : "0");
                    map.put("target_id", String.valueOf(bean.getId()));
                    BmLogUtils.info("checkbox", map.get("type"));
                    // The callback parameter shadows the outer post bean; the result is only
                    // logged and the row is not changed.
                    presenter.praise(map, new ResultCallback<PraiseBean>() {
                        @Override
                        public void onResult(PraiseBean bean) {
                            BmLogUtils.debug("checkBox", bean);
                        }
                    });
                });
        TextView textView = holder.getViewOrNull(R.id.tv_post_comment_num);
        // The comment count is written directly through the TextView, not through holder.setText.
        textView.setText(String.valueOf(bean.getComment_num()));
    }

    /**
     * 绑定视频封面
     *
     * @param holder 继承该类的容器
     * @param bean   传入的数据类
     * @param resId  封面所在控件id
     */
    private void bindVideoCover(BaseViewHolder holder, ResourcesBean.SelectedPostListBean bean, int resId) {
        // Only the first video's cover dimensions are used. The fallbacks of 300 by 200 are passed
        // for unparseable values; they are wider than tall, so they take the landscape layout.
        int mWidth = NumberUtils.parseOrDefault(bean.getList_b_video().get(0).getB_img_width(), 300);
        int mHeight = NumberUtils.parseOrDefault(bean.getList_b_video().get(0).getB_img_height(), 200);
        // 动态改变视频外框的大小
        resizeVideoLayout(context, holder, mWidth, mHeight);
        // The cover is loaded into the view passed as resId, with -1 passed as the last argument.
        ImageHelper.loadImageAltSized(context,bean.getList_b_video().get(0).getB_img_url(), holder.getViewOrNull(resId), -1);
    }

    /**
     * <pre>
     * 动态改变视频布局大小
     *
     *      这里根据视频原始宽高，对视频的外框CardView进行大小调整。
     *
     *       <ul>
     *           <li>横向视频，宽度为屏幕宽度减去两侧边距，高度为宽度的 0.56 倍。</li>
     *           <li>竖向视频，高度为屏幕宽度减去两侧边距，宽度为高度的 0.56 倍。</li>
     *       </ul>
     * </pre>
     */
    public void resizeVideoLayout(Context context, BaseViewHolder holder, int width, int height) {
        // 获取设备尺寸
        int deviceWidth = ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);
        ScreenUtils2.getRealHeight(this.context);

        ScreenUtils2.getScreenWidth(context);
        ScreenUtils2.getScreenHeight(context);

        // The card's layout params are changed in place and then reassigned below so the new size
        // takes effect.
        CardView layout_gv_common_item = holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams lp = layout_gv_common_item.getLayoutParams();

        // 获取封面图布局参数
        ViewGroup.LayoutParams cover_lp = ((ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();

        // A square video (width equal to height) takes the landscape branch. Example: with a
        // 1080px-wide screen and 16dp equal to 48px, landscape gives width 1080 − 96 = 984 and
        // height (int)(984 × 0.56) = 551; portrait gives height 984 and width 551.
        if (width >= height) {
            /** 横向视频：宽度占满屏幕（减去两侧边距），高度按 0.56 倍计算 */
            lp.width = deviceWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            lp.height = (int) ((double) lp.width * 0.56);
        } else {
            /** 竖向视频：高度取屏幕宽度（减去两侧边距），宽度按 0.56 倍计算 */
            lp.height = deviceWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            lp.width = (int) ((double) lp.height * 0.56);
        }

        // The cover image is given exactly the card's size so it fills the card. Its params object
        // is changed in place rather than reassigned.
        cover_lp.width = lp.width;
        cover_lp.height = lp.height;

        // Reassigning the params applies the new card size.
        layout_gv_common_item.setLayoutParams(lp);
    }
}
