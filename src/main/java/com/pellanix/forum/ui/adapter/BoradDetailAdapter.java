/*
 * Feeds a forum board page into a paged RecyclerView. A "topinfo" item shows the board header, and
 * every other item is a post, drawn either as a big card with images or video or as a compact
 * small-picture row. Each ForumTempsInfo carries its payload as model data, which is converted to
 * ForumsInfo or TopicInfo on every bind, so no parsed model is kept on the holder. The static
 * viewMode picks the layout index and the holder class, and bindPageViewHolder routes to
 * bindTopicItem or bindSmallItem by the same flag. init must be called before rows are created or
 * bound, because holders and click handlers read the fields it sets.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.ui.section.BForumLayout;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;

import de.hdodenhof.circleimageview.CircleImageView;

import app.prefs.NumberUtils;
import app.common.util.CommonParams;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.common.text.format.TextFormatter;
import app.constants.AppConstants;
import app.forum.core.ui.listener.PlayListener;
import app.forum.core.ui.sort.SortModeListener;
import app.forum.core.ui.mvp.presenter.UpvotePresenter;
import app.forum.core.util.JsonParser;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row types are layout indexes: 0 is the header, 1 a big post and 2 a small post, matching the
 * order of the layout array given to the base constructor.
 */
public class BoradDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {
    /**
     * Set only by init. The constructor ignores its own context argument, so this stays null until
     * init runs.
     */
    public Context context;
    public String boardId;
    /**
     * These flags are static, so every adapter instance reads and writes the same values.
     */
    public static boolean isLoading = false;
    public static boolean isRefreshing = false;
    /**
     * Overwritten with the id of each big-card post as it is bound. It therefore holds the most
     * recently bound big card, which is not necessarily the last item in the list. Small rows
     * never set it.
     */
    public String lastTopicId;
    public static boolean isEditMode = false;
    public UpvotePresenter upvotePresenter;  // 点赞
    public String searchKeyword;//关键字筛选
    public String sourceTag;// 上一步的tag
    public SortModeListener sortModeListener; // 处理排序方式修改
    /**
     * Static, so setViewMode affects every adapter instance. Any value other than 1 selects the
     * small layout and the small holder.
     */
    public static int viewMode = 1;  // 显示方式：0为小图，1为大图

    public String filterTag;

    /**
     * Optional. When it is null, video play events are not reported and isVideoPlaying is never
     * set to true.
     */
    public PlayListener playListener;

    public void setPlayListener(PlayListener playListener){
        this.playListener = playListener;
    }

    /**
     * The three layouts are listed in the order that getLayoutIndex returns: 0 header, 1 big post,
     * 2 small post.
     */
    public BoradDetailAdapter(Context context) {
        super(new int[]{
                R.layout.dz_layout_borad_head,
                R.layout.dz_item_topic,
                R.layout.dz_item_topic_small,
        }, new int[]{
                0,
                0, 0});
    }


    /**
     * Must run before any row is created or bound. createPageViewHolder passes context to
     * BForumLayout, and click handlers cast context to Activity to start the post screen, so it
     * has to be an Activity.
     */
    public void init(Context context, String sourceTag, SortModeListener sortModeListener, UpvotePresenter upvotePresenter) {
        this.sourceTag = sourceTag;
        this.context = context;
        this.sortModeListener = sortModeListener;
        this.upvotePresenter = upvotePresenter;
    }
    public void setFilterTag(String filterTag){
        this.filterTag = filterTag;
    }

    @Override
    public PageViewHolder createPageViewHolder(View convertView, int viewType) {
        // viewType is compared with the header layout id. The header row gets a BForumLayout built
        // in code instead of the inflated convertView.
        if (viewType == R.layout.dz_layout_borad_head) {
            BForumLayout forumLayout = new BForumLayout(context);
            return new PageViewHolder(forumLayout);
        } else {
            // Post holders are chosen by viewMode, not by viewType, and bindPageViewHolder casts
            // by the same flag. viewMode must therefore hold the same value when a row is created
            // and when it is bound, or the cast fails.
            if (viewMode == 1) {
                return new ItemViewHolder(convertView);
            } else {
                return new SmallItemViewHolder(convertView);
            }
        }
    }

    @Override
    public int getLayoutIndex(ForumTempsInfo item) {
        // getModelTitle must not be null. Example: a "topinfo" item returns 0 in any mode, while a
        // post item with viewMode 0 returns 2, which selects dz_item_topic_small.
        if (item.getModelTitle().equals("topinfo")) {
            return 0;
        } else {
            if (viewMode == 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindPageViewHolder(PageViewHolder viewHolder, ForumTempsInfo item, int positions, int viewType) {
        if (item.getModelTitle().equals("topinfo")) {
            BForumLayout forumLayout = (BForumLayout) viewHolder.itemView;
            // The header payload is converted to ForumsInfo on every bind. sortModeListener is
            // handed to the layout so that sort changes made in the header reach the caller.
            ForumsInfo forumsInfo = JsonParser.convert(item.getModelData(),
                    new TypeToken<ForumsInfo>() {
                    }.getType());
            forumLayout.setOnSortModeListener(sortModeListener);
            forumLayout.setAdapterData(forumsInfo);
        } else {
            if (viewMode == 1) {
                bindTopicItem(viewHolder, item, positions);
            } else {
                bindSmallItem(viewHolder, item, positions);
            }
        }
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * <h3>绑定大图帖子item</h3>
     */
    @SuppressLint("CheckResult")
    private void bindTopicItem(PageViewHolder viewHolder,
                               ForumTempsInfo item, int positions) {
        // The cast holds because createPageViewHolder built an ItemViewHolder under the same
        // viewMode value.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // A TopicInfo is converted from the item on each bind. The listeners below capture this
        // instance and change its upvote fields and video flags.
        final TopicInfo topicInfo = JsonParser.convert(item.getModelData(),
                new TypeToken<TopicInfo>() {
                }.getType());
        if (holder.mIv_touxian != null) {
            // UserBadgeLoader fills the title container from topicInfo, and the loader instance
            // itself is not kept.
            new UserBadgeLoader(context, topicInfo, holder.mIv_touxian);
        }

        //用户昵称
        holder.user_name.setText(topicInfo.user_nick);

        ImageHelper.loadImageAltSized(context, topicInfo.new_head_url,
                holder.head_portrait, R.drawable.bm_default_icon);

        // 用户头像头像框
        if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
            ImageHelper.loadImageAlt(context,topicInfo.user_head_frame.url,holder.mIvHeadFrame);
            holder.mIvHeadFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the frame's space in the layout when the post has
            // no frame URL.
            holder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }
        //置顶 精华 删除
        if (topicInfo.top_state.equals("1") || topicInfo.essence_state.equals("1")) {
            // Pinned or featured posts use the double-title view, which sits alongside the badges.
            // Other posts take the plain title in the else branch. top_state and essence_state
            // must be non-null for the test above.
            holder.chosen_theme_item_brief.setVisibility(View.GONE);
            holder.landlord_title_double.setVisibility(View.VISIBLE);
            holder.landlord_title_double.setText(topicInfo.post_name);

            // Each badge is shown or hidden together with its blank spacer. Example: top_state "1"
            // and essence_state "0" shows mTopState and mTvBlank and hides both essence views.
            if (!TextUtils.isEmpty(topicInfo.essence_state) &&
                    topicInfo.essence_state.equals("1")) {
                holder.mTvEssenceState.setVisibility(View.VISIBLE);

                holder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTvEssenceState.setVisibility(View.GONE);
                holder.mTvEssenceBlank.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(topicInfo.top_state) &&
                    topicInfo.top_state.equals("1")) {
                holder.mTopState.setVisibility(View.VISIBLE);
                holder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                holder.mTopState.setVisibility(View.GONE);
                holder.mTvBlank.setVisibility(View.GONE);
            }
            // An audit_state of "4" shows the deleted badge and its spacer. This check runs only
            // for pinned or featured posts.
            if (!TextUtils.isEmpty(topicInfo.audit_state) &&
                    topicInfo.audit_state.equals("4")) {
                holder.mTvDelState.setVisibility(View.VISIBLE);
                holder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.mTvDelState.setVisibility(View.GONE);
                holder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            // Plain posts show the single-line title and hide the double-title view.
            holder.landlord_title_double.setVisibility(View.GONE);
            holder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            holder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }
        //内容简介
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            // The introduction is shown only when it has non-space text. The untrimmed text is
            // what gets passed to TextFormatter.
            holder.chosen_theme_item_info.setText(TextFormatter.formatText(
                    context, topicInfo.post_content_introduction));
            holder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        } else {
            holder.chosen_theme_item_info.setVisibility(View.GONE);
        }
        //显示时间和浏览次数
        if (topicInfo.create_time != null && !TextUtils.isEmpty(
                topicInfo.create_time)) {
            // A null or empty create_time sets the label to an empty string, so a reused row does
            // not show another post's time.
            holder.chosen_theme_item_times.setText(TimeFormatter.formatTime(
                    topicInfo.create_time));
        } else {
            holder.chosen_theme_item_times.setText("");
        }
        holder.mTvBrowseNum.setText(topicInfo.browse_num + "次浏览");
        holder.mTvCommentNum.setText(topicInfo.comment_num);
        holder.mCbThumb.setText(String.valueOf(topicInfo.upvote_num));
        // Only "1" counts as upvoted. null or any other value shows the unchecked state in grey.
        if ("1".equals(topicInfo.upvote_state)) {
            holder.mCbThumb.setChecked(true);
            holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.mCbThumb.setChecked(false);
            holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // A CheckBox has already toggled when the click reaches this subscriber, so isChecked is
        // the new state. Example: with 5 likes and the box unchecked, a tap checks it, the count
        // becomes 6 and type "1" is sent. Unchecking at 0 stays at 0 because of the clamp below.
        RxView.clicks(holder.mCbThumb).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isChecked = holder.mCbThumb.isChecked();

                    if (isChecked) {
                        holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
                        int upcount = ++topicInfo.upvote_num;
                        holder.mCbThumb.setText(String.valueOf(upcount));

                        topicInfo.upvote_state = "1";
                    } else {
                        holder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                        int upCount = topicInfo.upvote_num;
                        upCount = upCount - 1 >= 0 ? upCount - 1 : 0;
                        topicInfo.upvote_num = upCount;
                        holder.mCbThumb.setText(String.valueOf(upCount));

                        topicInfo.upvote_state = "0";
                    }
                    // The request is built after the row is updated locally. It sends state "2",
                    // type "1" for a like or "0" for an unlike, and the post id as target_id.
                    // Nothing here reverts the row if the request fails.
                    Map<String, String> mapLike = CommonParams.INSTANCE.getRequestParams(context);
                    mapLike.put("state", "2");
                    mapLike.put("type", isChecked ? "1" : "0");
                    mapLike.put("target_id", topicInfo.id);
                    upvotePresenter.upvote(mapLike);
                });
        // Opens the post screen for a result with request code 1001, passing topicId and the whole
        // ForumTempsInfo item. The same navigation is repeated below for the pattern list and for
        // grid image taps.
        holder.item_layout.setOnClickListener(view -> {
            // sourceTag must be non-null here. When it is "1", a tracking event with the post
            // title is sent before navigating.
            if (sourceTag.equals("1")) {
                EventReporter.trackEvent(
                        context, "社区-灌水-帖子",
                        topicInfo.post_name);
            }
            Intent mIntent = new Intent(
                    context, TopicActivityForum.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("topicId", topicInfo.id);
            mBundle.putSerializable("topicInfo", item);
            mIntent.putExtras(mBundle);
            ((Activity) context).startActivityForResult(mIntent, 1001);

        });
        holder.patternListView.setOnClickResultlistener(state -> {
            if (sourceTag.equals("1")) {
                EventReporter.trackEvent(
                        context, "社区-灌水-帖子",
                        topicInfo.post_name);
            }
            Intent mIntent = new Intent(
                    context, TopicActivityForum.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("topicId", topicInfo.id);
            mBundle.putSerializable("topicInfo", item);
            mIntent.putExtras(mBundle);
            ((Activity) context).startActivityForResult(mIntent, 1001);
        });

        // The name and the avatar both open the author's profile, passing bamen_user_id under
        // "byUserId".
        holder.user_name.setOnClickListener(view -> {
            Intent intent = new Intent(context, ForumUserActivity.class).putExtra("byUserId", topicInfo.bamen_user_id);
            context.startActivity(intent);
        });
        holder.head_portrait.setOnClickListener(view -> {
            Intent intent = new Intent(context, ForumUserActivity.class).putExtra("byUserId", topicInfo.bamen_user_id);
            context.startActivity(intent);
        });
        lastTopicId = topicInfo.id;
        ArrayList<ForumImage> list_b_img = topicInfo.list_b_img;
        // When the post has images, the nine-grid container is shown. patternListView is hidden in
        // both branches.
        if (list_b_img != null && !list_b_img.isEmpty()) {
            holder.patternListView.setVisibility(View.GONE);
            holder.image_container.setVisibility(View.VISIBLE);
            List<AssImageInfo> imageInfoList = new ArrayList<>();
            if (topicInfo.list_b_img != null) {
                for (int i = 0; i < topicInfo.list_b_img.size(); i++) {
                    AssImageInfo imageInfo = new AssImageInfo();
                    imageInfo.setThumbnailUrl(topicInfo.list_b_img.get(i).getImage_url());
                    // Width and height are stored as strings and parsed with 111 passed as the
                    // default.
                    imageInfo.setImageViewWidth(NumberUtils.parseOrDefault(topicInfo.list_b_img.get(i).width,111));
                    imageInfo.setImageViewHeight(NumberUtils.parseOrDefault(topicInfo.list_b_img.get(i).height,111));
                    imageInfoList.add(imageInfo);
                }
            }
            // A new grid adapter is set on each bind. Tapping an image at any index opens the post
            // screen, and the index is not used.
            holder.angv.setAdapter(new AssNineGridViewAdapter(context, imageInfoList) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView,
                                             int index, List<AssImageInfo> imageInfos) {
                    if (sourceTag.equals("1")) {
                        EventReporter.trackEvent(
                                context, "社区-灌水-帖子",
                                topicInfo.post_name);
                    }
                    Intent mIntent = new Intent(context, TopicActivityForum.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("topicId", topicInfo.id);
                    mBundle.putSerializable("topicInfo", item);
                    mIntent.putExtras(mBundle);
                    ((Activity) context).startActivityForResult(mIntent, 1001);
                }
            });
        } else {
            holder.patternListView.setVisibility(View.GONE);
            holder.image_container.setVisibility(View.GONE);
        }
        //视频处理

        ArrayList<ForumVideo> list_b_video = topicInfo.list_b_video;
        // Holders are recycled, so the listener from the previous bind is removed first. Otherwise
        // it would keep reporting play events against the earlier post's TopicInfo.
        if (holder.stateListener != null) {
            holder.dk_video_view.removeOnStateChangeListener(holder.stateListener);
            holder.stateListener = null;
        }
        if (list_b_video != null && !list_b_video.isEmpty()) {
            holder.patternListView.setVisibility(View.GONE);

            holder.dk_video_view.setVisibility(View.VISIBLE);
            // The new listener captures this bind's topicInfo. It is stored on the holder so the
            // next bind can remove it.
            holder.stateListener = new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // 3 is the playing state
                    if (playState == 3) {
                        // The start time is recorded in whole seconds. Both flags are set only
                        // when a playListener exists, while every other play state clears
                        // isVideoPlaying.
                        if (playListener != null) {
                            topicInfo.isVideoPlaying = true;
                            topicInfo.videoStartTime = System.currentTimeMillis() / 1000;
                            playListener.onVideoPlay(topicInfo);
                        }
                    } else {
                        topicInfo.isVideoPlaying = false;
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            };
            holder.dk_video_view.addOnStateChangeListener(holder.stateListener);


            // Only the first video is played, and its b_img_url is loaded into the controller's
            // thumbnail.
            ForumVideo forumVideo = list_b_video.get(0);
            String videoUrl = forumVideo.b_video_url;
            int videoNum = topicInfo.video_play_num;
            // The view is registered with VideoViewManager under the "forum" tag before its URL
            // and controller are set.
            VideoViewManager.instance().add(holder.dk_video_view, "forum");
            holder.dk_video_view.setUrl(videoUrl);
            ImageHelper.loadImageAlt(context,forumVideo.b_img_url,holder.videoController.getThumb());
            // The controller is created once per holder and reattached on every bind.
            holder.dk_video_view.setVideoController(holder.videoController);
        } else {
            holder.dk_video_view.setVisibility(View.GONE);
        }
        // Stores the adapter position on the reward label's tag.
        holder.rtvRewardNumber.setTag(positions);

        // The reward label shows only for a positive bamen_dou_num, formatted through
        // label_bamen_bean. Zero or a negative value hides it.
        if(topicInfo.bamen_dou_num > 0){
            holder.rtvRewardNumber.setVisibility(View.VISIBLE);
            holder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_bamen_bean,topicInfo.bamen_dou_num));
        }else{
            holder.rtvRewardNumber.setVisibility(View.GONE);
        }

        // The lock icon shows only when lock_state equals AppConstants.DEFAULT_SORT_TYPE. An empty
        // or null lock_state hides it.
        if(!TextUtils.isEmpty(topicInfo.lock_state) && AppConstants.DEFAULT_SORT_TYPE.equals(topicInfo.lock_state)) {
            holder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIconLockPost.setVisibility(View.GONE);
        }
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
    }

    /**
     * Updates the static mode shared by all instances. getLayoutIndex, createPageViewHolder and
     * bindPageViewHolder read it the next time they run.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
    }

    /**
     * 绑定小图帖子item
     */
    @SuppressLint("CheckResult")
    private void bindSmallItem(PageViewHolder viewHolder,
                               ForumTempsInfo item, int positions) {
        // The cast holds because createPageViewHolder built a SmallItemViewHolder under the same
        // viewMode value.
        SmallItemViewHolder holder = (SmallItemViewHolder) viewHolder;
        final TopicInfo topicInfo = JsonParser.convert(item.getModelData(),
                new TypeToken<TopicInfo>() {
                }.getType());
        // Same display rule as big cards: only an upvote_state of "1" shows the checked state in
        // the main colour.
        holder.cb_topic_thumbs_num.setText(String.valueOf(topicInfo.upvote_num));
        if ("1".equals(topicInfo.upvote_state)) {
            holder.cb_topic_thumbs_num.setChecked(true);
            holder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.cb_topic_thumbs_num.setChecked(false);
            holder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        holder.tv_small_title.setText(topicInfo.post_name);
        // A two-line title limits the content to two lines. Otherwise the limit captured when the
        // holder was created is restored, so a recycled holder does not keep a previous row's
        // limit.
        if (holder.tv_small_title.getLineCount() == 2) {
            holder.tv_small_content.setMaxLines(2);
        } else {
            holder.tv_small_content.setMaxLines(holder.contentMaxLines);
        }
        // Unlike big cards, the content is always set here, even when it is blank.
        holder.tv_small_content.setText(TextFormatter.formatText(context, topicInfo.post_content_introduction));
        if (topicInfo.create_time != null && !TextUtils.isEmpty(
                topicInfo.create_time)) {
            holder.tv_small_time.setText(TimeFormatter.formatTime(
                    topicInfo.create_time));
        } else {
            holder.tv_small_time.setText("");
        }
        holder.tv_small_name.setText(topicInfo.user_nick);
        holder.tv_small_browse_count.setText(topicInfo.browse_num + "次浏览");
        holder.tv_post_comment_num.setText(topicInfo.comment_num);

        ArrayList<ForumVideo> list_b_video = topicInfo.list_b_video;
        // A video takes precedence: its cover fills iv_small_pic and play_layout is shown.
        // Otherwise the first image is loaded if there is one. With neither, the picture is
        // hidden.
        if (list_b_video != null && !list_b_video.isEmpty()) {
            holder.play_layout.setVisibility(View.VISIBLE);
            holder.iv_small_pic.setVisibility(View.VISIBLE);
            ForumVideo forumVideo = topicInfo.list_b_video.get(0);
            ImageHelper.loadImageAlt(context, forumVideo.b_img_url,
                    holder.iv_small_pic);
        } else {
            holder.play_layout.setVisibility(View.GONE);
            ArrayList<ForumImage> list_b_img = topicInfo.list_b_img;
            if (list_b_img != null && list_b_img.size() > 0) {  //有图片显示
                holder.iv_small_pic.setVisibility(View.VISIBLE);
                ImageHelper.INSTANCE.loadImageWithDefault(context, topicInfo.list_b_img
                        .get(0).getImage_url(), holder.iv_small_pic, 4,
                        R.drawable.bm_default_icon);
            } else {
                holder.iv_small_pic.setVisibility(View.GONE);
            }
        }
        // Same upvote flow as big cards: the count and state change locally first, then type "1"
        // or "0" is sent for the post id.
        RxView.clicks(holder.cb_topic_thumbs_num).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isChecked = holder.cb_topic_thumbs_num.isChecked();
                    if (isChecked) {
                        holder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.main_color));
                        int upcount = ++topicInfo.upvote_num;
                        holder.cb_topic_thumbs_num.setText(String.valueOf(upcount));

                        topicInfo.upvote_state = "1";
                    } else {
                        holder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                        int upCount = topicInfo.upvote_num;
                        upCount = upCount - 1 >= 0 ? upCount - 1 : 0;
                        topicInfo.upvote_num = upCount;
                        holder.cb_topic_thumbs_num.setText(String.valueOf(upCount));

                        topicInfo.upvote_state = "0";
                    }
                    Map<String,String> mapLike = CommonParams.INSTANCE.getRequestParams(context);
                    mapLike.put("state","2");
                    mapLike.put("type",isChecked? "1" :"0");
                    mapLike.put("target_id",topicInfo.id);
                    upvotePresenter.upvote(mapLike);
                });
        // Stores the adapter position on the reward label's tag, as big cards do.
        holder.rtv_reward_number.setTag(positions);
        if(topicInfo.bamen_dou_num > 0){
            holder.rtv_reward_number.setVisibility(View.VISIBLE);
            holder.rtv_reward_number.setText(context.getResources().getString(R.string.label_bamen_bean, topicInfo.bamen_dou_num));
        }else{
            holder.rtv_reward_number.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(topicInfo.lock_state) && AppConstants.DEFAULT_SORT_TYPE.equals(topicInfo.lock_state)) {
            holder.iv_icon_lock_post.setVisibility(View.VISIBLE);
        } else {
            holder.iv_icon_lock_post.setVisibility(View.GONE);
        }
        // Only the whole row opens the post here, with the same extras and request code 1001 as
        // big cards.
        holder.item_layout.setOnClickListener(view -> {
            if (sourceTag.equals("1")) {
                EventReporter.trackEvent(
                        context, "社区-灌水-帖子",
                        topicInfo.post_name);
            }
            Intent mIntent = new Intent(
                    context, TopicActivityForum.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("topicId", topicInfo.id);
            mBundle.putSerializable("topicInfo", item);
            mIntent.putExtras(mBundle);
            ((Activity) context).startActivityForResult(mIntent, 1001);
        });
    }

    /**
     * Left empty because taps are handled by listeners set on each row's views during binding.
     */
    @Override
    public void onItemClick(View convertView, ForumTempsInfo item, int positions) {

    }

    /**
     * <h3>帖子item ViewHolder</h3>
     */
    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.tv_post_name)
        public TextView chosen_theme_item_brief; //描述
        @BindView(R.id.tv_head_icon)
        public CircleImageView head_portrait;
        @BindView(R.id.iv_board_touxian)
        public LinearLayout mIv_touxian;//头衔
        @BindView(R.id.tv_post_content_introduction)
        public TextView chosen_theme_item_info;//简介
        @BindView(R.id.tv_create_time)
        public TextView chosen_theme_item_times;//时间
        @BindView(R.id.tv_user_nick)
        public TextView user_name; //用户昵称
        @BindView(R.id.item_layout)
        public LinearLayout item_layout;
        @BindView(R.id.tv_list_b_img)
        public PatternListView patternListView;
        @BindView(R.id.layout_item_forum_post_image)
        public LinearLayout image_container;
        @BindView(R.id.angv_post_content_preview_image)
        public AssNineGridView angv;//展示图片

        @BindView(R.id.dk_player)
        public VideoView dk_video_view;   //播放器控件

        @BindView(R.id.tv_postname_double)
        public MixtureTextView landlord_title_double;
        @BindView(R.id.tv_del_state)
        public TextView mTvDelState;// 被删除
        @BindView(R.id.tv_del_empty)
        public TextView mTvDelEmpty;//被删除占位置
        @BindView(R.id.top_state)  //置顶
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
        @BindView(R.id.tv_post_browse_count)
        public TextView mTvBrowseNum;// 浏览次数
        @BindView(R.id.cb_topic_thumbs_num)
        public CheckBox mCbThumb;//点赞
        @BindView(R.id.tv_post_comment_num)
        public TextView mTvCommentNum;
        /**
         * Created once per holder and reused for whichever post's video the holder shows.
         */
        public StandardVideoController videoController;
        /**
         * The play-state listener currently attached to dk_video_view, or null. bindTopicItem
         * removes it and replaces it on each bind.
         */
        public VideoView.OnStateChangeListener stateListener;

        public ItemViewHolder(View mItemView) {
            super(mItemView);
            ButterKnife.bind(this, mItemView);   //view拿到就ButterKnife.bind自动赋值
            // Built from the row view's own context, with an empty title.
            videoController = new StandardVideoController(mItemView.getContext());
            videoController.setTitle("", false);
        }
    }

    /**
     * <h3>小图帖子item ViewHolder</h3>
     */
    public class SmallItemViewHolder extends PageViewHolder {
        @BindView(R.id.tv_small_title)
        public TextView tv_small_title; //描述
        @BindView(R.id.tv_small_content)
        public TextView tv_small_content;
        @BindView(R.id.tv_small_name)
        public TextView tv_small_name;  //用户昵称
        @BindView(R.id.tv_small_time)
        public TextView tv_small_time;
        @BindView(R.id.tv_post_browse_count)
        public TextView tv_small_browse_count;
        @BindView(R.id.rtv_reward_number)
        public RotateTextView rtv_reward_number;
        @BindView(R.id.iv_small_pic)
        public ImageView iv_small_pic; //展示图片
        @BindView(R.id.play_layout)
        public RelativeLayout play_layout;

        @BindView(R.id.cb_topic_thumbs_num)
        public CheckBox cb_topic_thumbs_num;
        @BindView(R.id.tv_post_comment_num)
        public TextView tv_post_comment_num;
        @BindView(R.id.iv_icon_lock_post)
        public ImageView iv_icon_lock_post;
        @BindView(R.id.item_layout)
        public LinearLayout item_layout;
        /**
         * The max lines of tv_small_content as the layout declares it. It is captured once so that
         * bindSmallItem can restore it.
         */
        public int contentMaxLines;

        public SmallItemViewHolder(View mItemView) {
            super(mItemView);
            ButterKnife.bind(this, mItemView);   //view拿到就ButterKnife.bind自动赋值
            // Read right after binding, before any bind has changed the limit.
            contentMaxLines = tv_small_content.getMaxLines();
        }
    }
}
