/*
 * Renders forum topics returned by a search as rows in a RecyclerView, and opens a topic's detail
 * screen when a row is tapped. onCreateViewHolder inflates the topic row and wraps it in
 * ItemViewHolder, whose fields ButterKnife fills. onBindViewHolder then reads the TopicInfo at
 * that position from the base adapter's data list and sets the text, images and visibility of each
 * view. Because holders are reused, most views are set in both branches of each check. The context
 * passed in also serves as the Activity that starts the detail screen, and sourceType decides
 * whether an extra analytics event is sent on a tap.
 */
package com.pellanix.forum.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.TopicActivityForum;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.constants.AppConstants;
import app.forum.comment.TopicListener;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;

public class SearchTopicAdapter extends BMBaseAdapter<TopicInfo> {
    public Context context;
    /**
     * Compared with "1" on each row tap, so it must not be null, since equals is called on it.
     */
    public String sourceType;
    public TopicListener listener;

    public SearchTopicAdapter(Context context, String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Rows whose entry is null are left as the recycled holder last showed them.
        final TopicInfo topicInfo = getDataList().get(position);
        if (topicInfo == null){
            return;
        }

        // The badge loader is built only for its effect of filling the container, and no reference
        // to it is kept.
        if (viewHolder.mIv_touxian != null) {
            // Fills the user's title badges into the layout
            new UserBadgeLoader(context, topicInfo, viewHolder.mIv_touxian);
        }
        // The image strip shows only when list_b_img has entries, and it is given getNewList_b_img
        // rather than the raw list.
        if(topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()){
            viewHolder.patternListView.setVisibility(View.VISIBLE);
            viewHolder.patternListView.setImages(context,topicInfo.getNewList_b_img());
        }else{
            viewHolder.patternListView.setVisibility(View.GONE);
        }

        // A topic with videos hides the image strip again even if it also has images, so videos
        // take precedence over images.
        if(topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()){
            viewHolder.patternListView.setVisibility(View.GONE);
            String b_video_url = topicInfo.list_b_video.get(0).b_video_url;
            int video_play_num = topicInfo.video_play_num;
        }

        viewHolder.user_name.setText(topicInfo.user_nick);
        ImageHelper.INSTANCE.loadImageAltSized(context,topicInfo.new_head_url,
                viewHolder.head_portrait, R.drawable.bm_default_icon);

        // The frame is made INVISIBLE rather than GONE when absent, so it keeps its space in the
        // layout.
        if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)){
            ImageHelper.INSTANCE.loadImageAlt(context, topicInfo.user_head_frame.url,
                    viewHolder.mIvHeadFrame);

            viewHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }

        // Pinned or essence topics use the double-line title and the flag views. For example,
        // top_state "0" with essence_state "1" shows the essence flag and its blank, hides the top
        // flag and its blank, and hides the plain title. Both fields must be non-null, since
        // equals is called on them.
        if (topicInfo.top_state.equals("1")||topicInfo.essence_state.equals("1")){
            viewHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            viewHolder.landlord_title_double.setVisibility(View.VISIBLE);
            viewHolder.landlord_title_double.setText(topicInfo.post_name);

            if (!TextUtils.isEmpty(topicInfo.essence_state)){
                if (topicInfo.essence_state.equals("1")){
                    viewHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                    viewHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mTvEssenceState.setVisibility(View.GONE);
                    viewHolder.mTvEssenceBlank.setVisibility(View.GONE);
                }
            }else{
                viewHolder.mTvEssenceState.setVisibility(View.GONE);
                viewHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(topicInfo.top_state)){
                if (topicInfo.top_state.equals("1")){
                    viewHolder.mTopState.setVisibility(View.VISIBLE);
                    viewHolder.mTvBlank.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.mTopState.setVisibility(View.GONE);
                    viewHolder.mTvBlank.setVisibility(View.GONE);
                }
            }else{
                viewHolder.mTopState.setVisibility(View.GONE);
                viewHolder.mTvBlank.setVisibility(View.GONE);
            }
            // An audit_state of "4" shows the del-state flag and its spacer; these two, like the
            // top and essence flags, are updated only on this branch.
            if (!TextUtils.isEmpty(topicInfo.audit_state)){
                if (topicInfo.audit_state.equals("4")){
                    viewHolder.mTvDelState.setVisibility(View.VISIBLE);
                    viewHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.mTvDelState.setVisibility(View.GONE);
                    viewHolder.mTvDelEmpty.setVisibility(View.GONE);
                }
            }else{
                viewHolder.mTvDelState.setVisibility(View.GONE);
                viewHolder.mTvDelEmpty.setVisibility(View.GONE);
            }
        }else{
            viewHolder.landlord_title_double.setVisibility(View.GONE);
            viewHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            viewHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }

        // The introduction is hidden when it is empty or only whitespace. It is trimmed only for
        // the check, and the untrimmed text is what gets displayed; it must be non-null because
        // trim is called on it.
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction.trim())){
            viewHolder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
            viewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        }else{
            viewHolder.chosen_theme_item_info.setVisibility(View.GONE);
        }
        // Without a create time the text is cleared rather than hidden, so the previous row's time
        // is not left behind.
        if(topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)){
            viewHolder.chosen_theme_item_times.setText( TimeFormatter.formatTime(
                    topicInfo.create_time));
        }else{
            viewHolder.chosen_theme_item_times.setText("");
        }

        viewHolder.topic_comment_count.setText(topicInfo.comment_num);
        // On a tap, an extra analytics event fires when sourceType is "1", then the search-result
        // event fires. The detail screen gets the topic id under "topicId" and is started for a
        // result with request code 1001, which the hosting Activity's onActivityResult receives.
        viewHolder.item_layout.setOnClickListener((v) -> {
            if(sourceType.equals("1")){
                EventReporter.trackEvent(context,"社区-灌水-帖子",topicInfo.post_name);
            }
            EventReporter.trackEvent(context,"社区-搜索内容-进入帖子详情",topicInfo.post_name);
            Intent intent = new Intent(context, TopicActivityForum.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent,1001);
        });

        viewHolder.rtvRewardNumber.setTag(position);
        // The reward label shows only for a positive bean count: a count of 5 is formatted into
        // label_bamen_bean, and a count of zero or less hides the label.
        if (topicInfo.bamen_dou_num > 0) {
            viewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
            viewHolder.rtvRewardNumber.setText(context.getResources().
                    getString(R.string.label_bamen_bean, topicInfo.bamen_dou_num));
        } else {
            viewHolder.rtvRewardNumber.setVisibility(View.GONE);
        }

        // The lock icon shows only when lock_state is non-empty and equals
        // AppConstants.DEFAULT_SORT_TYPE, so an empty or null lock_state hides it.
        if (!TextUtils.isEmpty(topicInfo.lock_state) && AppConstants.DEFAULT_SORT_TYPE.equals(topicInfo.lock_state)) {
            viewHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvIconLockPost.setVisibility(View.GONE);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.dz_item_topic, parent, false);
        // Row taps report the position held in the item view's tag through onItemClickListener.
        // The tag must be an Integer, since it is cast and unboxed, and nothing happens when no
        // listener is set.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (onItemClickListener != null) {
                    // 点item回调
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.tv_user_nick)
        public TextView user_name;
        @BindView(R.id.tv_post_name)
        public TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        public TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        public TextView chosen_theme_item_times;
        @BindView(R.id.tv_comment_num)
        public TextView topic_comment_count;
        @BindView(R.id.item_layout)
        public LinearLayout item_layout;
        @BindView(R.id.tv_head_icon)
        public CircleImageView head_portrait;
        @BindView(R.id.iv_board_touxian)
        public LinearLayout mIv_touxian;
        @BindView(R.id.tv_list_b_img)
        public PatternListView patternListView;
        @BindView(R.id.tv_postname_double)
        public MixtureTextView landlord_title_double;
        @BindView(R.id.tv_del_state)
        public TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        public TextView mTvDelEmpty;
        @BindView(R.id.top_state)
        public TextView mTopState;
        @BindView(R.id.tv_blank)
        public TextView mTvBlank;
        @BindView(R.id.essence_state)
        public TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        public TextView mTvEssenceBlank;
        @BindView(R.id.rtv_reward_number)
        public RotateTextView rtvRewardNumber;
        @BindView(R.id.iv_icon_lock_post)
        public ImageView mIvIconLockPost;
        @BindView(R.id.iv_head_frame)
        public ImageView mIvHeadFrame;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
