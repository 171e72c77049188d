/*
 * Binds one video search result using the same view ids as the post adapter, with the image grid
 * always hidden and the video card always shown. The author header, labels, reward badge, title
 * and time are filled as for posts, while the preview text and belongs views stay hidden. Play
 * count, card size and cover are set only when the item has a video URL. The praise checkbox
 * changes the bound SearchVideoBean's like count and praise flag in place, then sends a praise
 * request with state "1" through the presenter and only logs the reply.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import app.common.util.CommonParams;
import lib.app.base.common.utils.ImageLoader;
import app.common.util.LabelViewFactory;
import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.common.time.TimeFormatter;
import app.forum.search.contract.SearchVideoContract;
import lib.app.forum.utils.ScreenUtils2;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for resources, image loading, screen metrics and request parameters.
     */
    public Context context;
    /**
     * Receives the praise request sent from each row's checkbox.
     */
    public SearchVideoContract.Presenter presenter;

    public SearchVideoAdapter(Context context, int layoutResId, @Nullable List<SearchVideoBean> data, SearchVideoContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    @SuppressLint("CheckResult")
    public void convert(BaseViewHolder holder, SearchVideoBean item) {
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);

        holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);

        ImageLoader.INSTANCE.loadCircleImage(context, item.getVideo_head_url(), (ImageView) holder.getViewOrNull(R.id.civ_post_topic_head_icon));

        // Clearing the drawable keeps a reused row from showing an earlier author's frame.
        if (item.getHead_frame() != null) {
            ImageLoader.INSTANCE.loadImageAltSized(context, item.getHead_frame().getUrl(), (ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }

        //用户标签/标识
        LinearLayout layout = (LinearLayout) holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // Emptied first because labels are appended on every bind; one label is added per title
        // info, in order.
        layout.removeAllViews();
        if (item.getTitle_infos() != null) {
            final List<SearchVideoBean.TitleInfosBean> title_infos = item.getTitle_infos();
            for (SearchVideoBean.TitleInfosBean titleInfo : title_infos) {
                layout.addView(LabelViewFactory.createLabelView(context, titleInfo.getUrl()));
            }
        }
        // Shown only for a positive count; zero or less hides the badge.
        if (item.getBm_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            String rewardText = context.getResources().getString(R.string.label_bamen_bean, item.getBm_dou_num());
            holder.setText(R.id.rtv_post_content_reward_number, rewardText);
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_post_topic_name, item.getVideo_user_nick());
        holder.setText(R.id.tv_post_topic_create_time, TimeFormatter.formatTime(item.getCreate_time()));
        holder.setText(R.id.tv_post_title, item.getTitle());
        holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);
        // Without a video URL the count text, card size and cover are not touched, so a reused
        // holder keeps what its previous item showed.
        if (item.getVideo_url() != null) {
            holder.setText(R.id.tv_post_read_count, item.getPlay_num() + "次播放");
            // 300 by 200 are passed as fallbacks, and adjustVideoSize treats that shape as
            // landscape.
            adjustVideoSize(context, holder, NumberUtils.parseIntOrDefault(item.getWidth(), 300), NumberUtils.parseIntOrDefault(item.getHeight(), 200));
            ImageLoader.INSTANCE.loadImageAltSized(context, item.getVideo_cover_img(), (ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover), -1);
        }

        final CheckBox thumbsCheckBox = (CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num);
        thumbsCheckBox.setText(String.valueOf(item.getLike_num()));
        // Only the string "1" counts as praised; anything else, including null, gives the
        // unchecked box and grey count.
        if ("1".equals(item.getIs_praise())) {
            thumbsCheckBox.setChecked(true);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            thumbsCheckBox.setChecked(false);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        RxView.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The CheckBox has already toggled when the click arrives, so true means a
                        // praise was just given.
                        boolean isPraise = ((CheckBox) (holder.getViewOrNull(R.id.cb_post_thumbs_num))).isChecked();
                        if (isPraise) {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
                            item.setLike_num(item.getLike_num() + 1);
                            thumbsCheckBox.setText(String.valueOf(item.getLike_num()));
                            item.setIs_praise("1");
                        } else {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                            // Withdrawal floors at zero: 1 becomes 0, 0 stays 0.
                            item.setLike_num(item.getLike_num() - 1 >= 0 ? item.getLike_num() - 1 : 0);
                            thumbsCheckBox.setText(String.valueOf(item.getLike_num()));
                            item.setIs_praise("0");
                        }
                        // Adds state "1" for videos, type "1" for praise or "0" for withdrawal,
                        // and the video id as target_id to the shared public parameters.
                        Map<String, String> map = CommonParams.INSTANCE.getPublicParams(context);
                        map.put("state", "1");
                        map.put("type", isPraise ? "1" : "0");
                        map.put("target_id", String.valueOf(item.getId()));
                        BmLogUtils.c("checkbox", map.get("type"));

                        // Only the reply is logged; the item and checkbox already show the new
                        // state.
                        presenter.requestPraise(map, new ResultCallback<PraiseBean>() {
                            @Override
                            public void onResult(PraiseBean value) {
                                BmLogUtils.d("checkbox", value);
                            }
                        });
                    }
                });
        final TextView tvPostCommentNum = (TextView) holder.getViewOrNull(R.id.tv_post_comment_num);
        tvPostCommentNum.setText(String.valueOf(item.getComment_num()));
        tvPostCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    /**
     * The longer side of the card gets the screen width less dp2px(16) twice; the other side is
     * 0.56 of it, truncated. With a 1080 pixel screen and 48 per margin, landscape gives 984 by
     * 551.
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
        // Equal width and height are treated as landscape.
        if (videoWidth >= videoHeight) {
            layoutVideoParentParams.width = screenWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            layoutVideoParentParams.height = (int) (layoutVideoParentParams.width * 0.56);
        } else {
            layoutVideoParentParams.height = screenWidth - ScreenUtils2.dp2px(this.context, 16.0) * 2;
            layoutVideoParentParams.width = (int) (layoutVideoParentParams.height * 0.56);
        }

        // The cover's params are changed in place to match the card; setting the card's params
        // requests the layout that applies both.
        dividerParams.width = layoutVideoParentParams.width;
        dividerParams.height = layoutVideoParentParams.height;
        layoutVideoParent.setLayoutParams(layoutVideoParentParams);
    }
}
