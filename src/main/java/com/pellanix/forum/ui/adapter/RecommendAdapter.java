/*
 * Turns a paged list of ForumTempsInfo entries into a recommend feed with two row kinds: a header
 * of notices for entries titled "topinfo" and a topic row for every other entry. getLayoutIndex
 * picks the layout index, createHolder builds the matching holder from the view type, and bindData
 * casts the entry's model data, passes it through JsonParser.convert and fills the row. Tapping a
 * topic row or its image grid opens TopicActivityForum through startActivityForResult with request
 * code 1001, so context must be an Activity by then. lastTopicId is the only value bindData leaves
 * behind, the id of the topic row bound most recently.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.ui.section.RecommendTopInfoLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.EventReporter;
import lib.app.base.common.utils.ImageLoader;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.constants.AppConstants;
import app.forum.core.mvp.contract.view.ForumCallback;
import app.forum.core.util.JsonParser;

/**
 * Describe : 推荐列表
 */
public class RecommendAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    /**
     * Used for image loading, string resources, building header layouts and launching the topic
     * screen; replaced by setContextAndCallback.
     */
    public Context context;
    public ForumCallback callback;
    /**
     * Overwritten on every topic-row bind, so it holds whichever topic RecyclerView bound last,
     * which depends on scrolling and not only on list order.
     */
    public String lastTopicId;
    public RecommendAdapter(Context context) {
        // Index 0 is the header layout and index 1 the topic row, the same numbering
        // getLayoutIndex returns.
        super(new int[]{R.layout.dz_recommend_topinfo, R.layout.dz_item_recommend}, new int[]{0,0});
        this.context = context;
    }

    /**
     * Call before rows are bound, because image loads, header creation and click handlers read
     * context when they run.
     */
    public void setContextAndCallback (Context context , ForumCallback callback){
        this.context = context ;
        this.callback = callback;
    }

    @Override
    public int getLayoutIndex(ForumTempsInfo data) {
        // getModelTitle must not be null or equals throws; for example title "topinfo" gives 0
        // (header) and "post" gives 1 (topic row).
        return data.getModelTitle().equals("topinfo") ? 0 : 1;
    }

    @Override
    public PageViewHolder createHolder(View itemView, int viewType) {
        // The view type is compared against a layout resource id, so the header case matches
        // dz_recommend_topinfo; the inflated itemView is not used here and a new
        // RecommendTopInfoLayout is the row instead.
        if (viewType == R.layout.dz_recommend_topinfo) {
            final RecommendTopInfoLayout topInfoLayout = new RecommendTopInfoLayout(context);
            return new PageViewHolder(topInfoLayout);
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindData(PageViewHolder holder, final ForumTempsInfo data, int position, int viewType) {
        // Uses the same title test as getLayoutIndex so each entry reaches the holder type built
        // for it; the model data must be a RecommendNotices for headers and a TopicInfo otherwise,
        // or the cast throws ClassCastException.
        if (data.getModelTitle().equals("topinfo")) {
            ((RecommendTopInfoLayout) holder.itemView).setAdapterData(JsonParser.convert((RecommendNotices) data.getModelData(), new TypeToken<RecommendNotices>() {
            }.getType()));
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            TopicInfo topicInfo = JsonParser.convert((TopicInfo) data.getModelData(), new TypeToken<TopicInfo>() {
            }.getType());
            itemViewHolder.user_name.setText(topicInfo.user_nick);
            ImageLoader.INSTANCE.loadImageAltSized(context, topicInfo.new_head_url, itemViewHolder.head_portrait, R.drawable.bm_default_icon);

            // The frame is set on every bind because rows are recycled; INVISIBLE rather than GONE
            // keeps the frame's space in the layout when there is no frame URL.
            if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
                ImageLoader.INSTANCE.loadImageAlt(context, topicInfo.user_head_frame.url, itemViewHolder.mIvHeadFrame);
                itemViewHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
            }
            // The loader is given the topic and the badge container; the instance itself is not
            // kept.
            new UserBadgeLoader(context, topicInfo, itemViewHolder.mIv_touxian);
            itemViewHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
            // post_content_introduction must not be null, since trim is called on it; a value of
            // only spaces counts as empty and hides the introduction line.
            if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
                itemViewHolder.chosen_theme_item_info.setVisibility(View.GONE);
            } else {
                itemViewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
                itemViewHolder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
            }
            // A null or empty reply_time sets empty text, so a recycled row never shows the
            // previous topic's time.
            if (topicInfo.reply_time != null && !TextUtils.isEmpty(topicInfo.reply_time)) {
                if (topicInfo.reply_time != null && !TextUtils.isEmpty(topicInfo.reply_time)) {
                    itemViewHolder.chosen_theme_item_times.setText(TimeFormatter.formatTime(topicInfo.reply_time));
                }
            } else {
                itemViewHolder.chosen_theme_item_times.setText("");
            }
            itemViewHolder.topic_comment_count.setText(topicInfo.comment_num);
            // The image grid is filled from getNewList_b_img, but it is shown only when list_b_img
            // itself is non-null and non-empty.
            if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
                itemViewHolder.patternListView.setVisibility(View.VISIBLE);
                itemViewHolder.patternListView.setImages(context,
                        topicInfo.getNewList_b_img());
            } else {
                itemViewHolder.patternListView.setVisibility(View.GONE);
            }
            // Runs after the image check, so a topic with both images and videos ends up with the
            // grid hidden.
            if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {

                int videoPlayNum = topicInfo.video_play_num;
                //视频不需要播放的布局
                //首先将九宫格的vew不需要显示
                itemViewHolder.patternListView.setVisibility(View.GONE);
            }
            // The whole ForumTempsInfo goes into the bundle as a Serializable beside topicId and
            // forumId; the Activity cast throws ClassCastException if context is not an Activity.
            itemViewHolder.item_layout.setOnClickListener(view -> {
                EventReporter.trackEvent(context, "社区-推荐-帖子", topicInfo.post_name);
                Intent intent = new Intent(context, TopicActivityForum.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                bundle.putString("forumId", topicInfo.b_forum_id);
                bundle.putSerializable("topicInfo", data);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            });
            // Taps on the image grid lead to the same screen as taps on the row, with the same
            // extras and request code 1001.
            itemViewHolder.patternListView.setOnClickResultlistener(o -> {
                EventReporter.trackEvent(context, "社区-推荐-帖子", topicInfo.post_name);
                Intent intent = new Intent(context, TopicActivityForum.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                bundle.putString("forumId", topicInfo.b_forum_id);
                bundle.putSerializable("topicInfo", data);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            });
            lastTopicId = topicInfo.id;
            // Only a positive count shows the reward badge; for example bamen_dou_num 5 is
            // formatted into label_bamen_bean, while 0 or a negative count hides it.
            if (topicInfo.bamen_dou_num > 0) {
                itemViewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
                itemViewHolder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_bamen_bean,topicInfo.bamen_dou_num));
            } else {
                itemViewHolder.rtvRewardNumber.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty also covers null, so a missing lock_state hides the lock icon; it
            // shows only when lock_state equals AppConstants.DEFAULT_SORT_TYPE.
            if (!TextUtils.isEmpty(topicInfo.lock_state) && AppConstants.DEFAULT_SORT_TYPE.equals(topicInfo.lock_state)) {
                itemViewHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mIvIconLockPost.setVisibility(View.GONE);
            }
            // Returning true consumes every touch on the badge scroller before its own touch
            // handling, so the user cannot scroll it.
            itemViewHolder.mScrollTouxian.setOnTouchListener((view, motionEvent) -> true);
        }
    }

    /**
     * Left empty; taps are handled by the listeners set in bindData.
     */
    @Override
    public void onItemClick(View view, ForumTempsInfo data, int position) {

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled by ButterKnife.bind in the constructor.
     */
    public class ItemViewHolder extends PageViewHolder {
            @BindView(7708)
            public TextView chosen_theme_item_info;
            @BindView(7713)
            public TextView chosen_theme_item_brief;
            @BindView(7514)
            public TextView chosen_theme_item_times;
            @BindView(7502)
            public TextView topic_comment_count;
            @BindView(5617)
            public LinearLayout item_layout;
            @BindView(7638)
            public CircleImageView head_portrait;
            @BindView(7666)
            public PatternListView patternListView;
            @BindView(7790)
            public TextView user_name;
            @BindView(5634)
            public LinearLayout mIv_touxian;
            @BindView(6998)
            public RotateTextView rtvRewardNumber;
            @BindView(5681)
            public ImageView mIvIconLockPost;
            @BindView(5676)
            public ImageView mIvHeadFrame;

            @BindView(7035)
            public HorizontalScrollView mScrollTouxian;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; the topic-row layout must contain each
            // bound view.
            ButterKnife.bind(this, itemView);
        }
    }

}
