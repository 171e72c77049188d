/*
 * Shows paged forum posts as search results. Each item is a ForumTempsInfo whose model data is
 * converted to a TopicInfo. onBindItem fills the row from that TopicInfo: author, avatar and
 * frame, a title in one of two styles with pinned, essence and deleted labels, summary, time,
 * comment count, reward count, lock icon and image grid. PageRecyclerViewAdapter is given the row
 * layout and calls onCreateItemViewHolder and onBindItem. Clicking a row starts TopicActivityForum
 * for a result with the topic id and the original item. The click handler casts the context to
 * Activity.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.TopicActivityForum;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.constants.AppConstants;
import app.forum.main.ui.topic.listener.ItemListener;
import app.forum.core.util.JsonParser;
import app.common.util.EventReporter;
import lib.app.base.common.utils.ImageLoader;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;

public class SearchBBSListAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder>
{
    /**
     * Compared with "1" on each row click to decide whether the click is reported through
     * EventReporter; set only in the constructor.
     */
    public String fromType;

    public SearchBBSListAdapter(String fromType, Context context, ItemListener itemListener) {
        // The base class receives the row layout; every view bound in ItemViewHolder must exist in
        // it.
        super(R.layout.dz_item_topic);
        this.fromType = fromType;
        this.context = context;
        this.itemListener = itemListener;
    }

    /**
     * Used for image loading, string resources and starting the post screen, where it is cast to
     * Activity.
     */
    public Context context;
    public ItemListener itemListener;

    @Override
    public PageViewHolder onCreateItemViewHolder(View itemView, int viewType) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItem(PageViewHolder viewHolder, ForumTempsInfo item, final int finalPosition, int type) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The model data is cast to TopicInfo and passed through JsonParser.convert with a
        // TopicInfo type token; the rest of the bind and the click handler use only the converted
        // object.
        TopicInfo topicInfo = JsonParser.convert((TopicInfo) item.getModelData(), new TypeToken<TopicInfo>() {
        }.getType());
        // The badge loader runs only when the holder has a badge container.
        if (holder.mIv_touxian != null) {
            new UserBadgeLoader(context, topicInfo, holder.mIv_touxian);
        }

        // A null or empty image list hides the grid; otherwise the grid is shown and filled from
        // getNewList_b_img rather than from list_b_img directly.
        if (topicInfo.list_b_img == null || topicInfo.list_b_img.isEmpty()) { //图片为空
            holder.patternListView.setVisibility(View.GONE);
        } else {
            holder.patternListView.setVisibility(View.VISIBLE);
            holder.patternListView.setImages(context, topicInfo.getNewList_b_img());
        }


        // A non-empty video list hides the grid even if the branch above showed it, so this check
        // has to stay after the image branch.
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            holder.patternListView.setVisibility(View.GONE);
            String videoUrl = topicInfo.list_b_video.get(0).b_video_url;
            int videoPlayNum = topicInfo.video_play_num;
        }

        holder.user_name.setText(topicInfo.user_nick);
        ImageLoader.loadImageAltSized(context, topicInfo.new_head_url,holder.head_portrait, R.drawable.bm_default_icon);

        // Both branches set visibility so a recycled row does not keep an earlier post's frame;
        // INVISIBLE keeps its space.
        if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
            ImageLoader.loadImageAlt(context, topicInfo.user_head_frame.url, holder.mIvHeadFrame);
            holder.mIvHeadFrame.setVisibility(View.VISIBLE);
        } else {
            holder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }

        // A post with "1" in either top_state or essence_state gets the mixed title view and
        // labels; other posts get the plain title. Example: top_state "1" with essence_state "0"
        // shows the mixed title, the top label and its blank, and hides the essence label and its
        // blank.
        if (topicInfo.top_state.equals("1") || topicInfo.essence_state.equals("1")) {
            holder.chosen_theme_item_brief.setVisibility(View.GONE);
            holder.landlord_title_double.setVisibility(View.VISIBLE);
            holder.landlord_title_double.setText(topicInfo.post_name);

            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                holder.mTvEssenceState.setVisibility(View.VISIBLE);
                holder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTvEssenceState.setVisibility(View.GONE);
                holder.mTvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                holder.mTopState.setVisibility(View.VISIBLE);
                holder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTopState.setVisibility(View.GONE);
                holder.mTvBlank.setVisibility(View.GONE);
            }

            // The deleted label and its spacer show only for audit_state "4", and this test runs
            // only for pinned or essence posts.
            if(!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")){
                holder.mTvDelState.setVisibility(View.VISIBLE);
                holder.mTvDelEmpty.setVisibility(View.VISIBLE);
            }else{
                holder.mTvDelState.setVisibility(View.GONE);
                holder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            // Plain posts show the post name in the plain title view and hide the mixed one.
            holder.landlord_title_double.setVisibility(View.GONE);
            holder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }

        // The summary is trimmed only for the emptiness test and shown untrimmed, so a summary of
        // spaces alone hides the view.
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            holder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
            holder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        } else {
            holder.chosen_theme_item_info.setVisibility(View.GONE);
        }
        String time = topicInfo.create_time;
        // When create_time is null or empty the time view is left unchanged.
        if (time != null && !TextUtils.isEmpty(time)) {
            holder.chosen_theme_item_times.setText(TimeFormatter.formatTime(topicInfo.create_time));
        }
        holder.topic_comment_count.setText(topicInfo.comment_num);
        // The lambda captures this bind's topicInfo and item, and a later bind replaces the
        // listener, so a reused row opens the post it currently shows.
        holder.item_layout.setOnClickListener(v -> {
            if (fromType.equals("1")) {
                EventReporter.trackEvent(context, "社区-灌水-帖子", topicInfo.post_name);
            }
            Intent intent = new Intent(context, TopicActivityForum.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            // The original ForumTempsInfo goes along with the id, not the converted TopicInfo.
            bundle.putSerializable("topicInfo", item);
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent, 1001);
        });
        //设置打赏数量
        holder.rtvRewardNumber.setTag(finalPosition);

        // Only a count above zero shows the label, filled from label_bamen_bean with the count: a
        // count of 3 goes into the string's placeholder as 3, and zero or less hides the view.
        if (topicInfo.bamen_dou_num > 0) {
            holder.rtvRewardNumber.setVisibility(View.VISIBLE);
            holder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_bamen_bean, topicInfo.bamen_dou_num));
        } else {
            holder.rtvRewardNumber.setVisibility(View.GONE);
        }

        // The lock icon shows only when lock_state equals AppConstants.DEFAULT_SORT_TYPE; an empty
        // or null state hides it.
        if (!TextUtils.isEmpty(topicInfo.lock_state) && AppConstants.DEFAULT_SORT_TYPE.equals(topicInfo.lock_state)) {
            holder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIconLockPost.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row views that ButterKnife.bind fills in the constructor; the matching binding
     * class sets and clears the same nineteen fields.
     */
    public class ItemViewHolder extends PageViewHolder {
        @BindView(R2.id.tv_user_nick)
        public TextView user_name;
        @BindView(R2.id.tv_post_name)
        public TextView chosen_theme_item_brief;
        @BindView(R2.id.tv_post_content_introduction)
        public TextView chosen_theme_item_info;
        @BindView(R2.id.tv_create_time)
        public TextView chosen_theme_item_times;
        @BindView(R2.id.tv_comment_num)
        public TextView topic_comment_count;
        @BindView(R2.id.item_layout)
        public LinearLayout item_layout;
        @BindView(R2.id.tv_head_icon)
        public CircleImageView head_portrait;
        @BindView(R2.id.iv_board_touxian)
        public LinearLayout mIv_touxian;
        @BindView(R2.id.tv_list_b_img)
        public PatternListView patternListView;
        @BindView(R2.id.tv_postname_double)
        public MixtureTextView landlord_title_double;
        @BindView(R2.id.tv_del_state)
        public TextView mTvDelState;
        @BindView(R2.id.tv_del_empty)
        public TextView mTvDelEmpty;
        @BindView(R2.id.top_state)
        public TextView mTopState;
        @BindView(R2.id.tv_blank)
        public TextView mTvBlank;
        @BindView(R2.id.essence_state)
        public TextView mTvEssenceState;
        @BindView(R2.id.essence_blank)
        public TextView mTvEssenceBlank;
        @BindView(R2.id.rtv_reward_number)
        public RotateTextView rtvRewardNumber;
        @BindView(R2.id.iv_icon_lock_post)
        public ImageView mIvIconLockPost;
        @BindView(R2.id.iv_head_frame)
        public ImageView mIvHeadFrame;

        public ItemViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

}
