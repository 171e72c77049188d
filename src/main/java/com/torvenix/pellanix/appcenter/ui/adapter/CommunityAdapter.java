/*
 * Binds forum topics into list rows that show the author, a title with optional badges, an intro,
 * images or a video, and like and share controls, and reports share outcomes through its own
 * share-listener callbacks. onBindViewHolder reads the topic at adapter position minus one and
 * stores that same index in the row's tag, which the row click set up in onCreateViewHolder hands
 * to the item listener. A like tap updates the topic in memory first and then passes request
 * parameters to the DialogHelper given through setVoteListener. A share tap builds a web share
 * from the topic and registers this adapter as the callback, so onStart, onResult, onError and
 * onCancel receive the outcome.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import app.common.util.RouteNavigator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.ToastUtils;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.common.util.ShareHelper;
import app.core.common.data.check.AppCheckHelpers;
import app.prefs.NumberUtils;
import lib.app.shared.module.helper.DefaultParams;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.dialog.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends BMBaseAdapter<TopicInfo> implements UMShareListener {


    /**
     * Used for inflating rows, loading images and reading colours, and cast to Activity when
     * sharing, so sharing only works when an Activity is passed in.
     */
    public Context context;
    /**
     * Receives the like requests built in the like handler; it has to be set before the user taps
     * like.
     */
    public DialogHelper voteListener;
    /**
     * Scratch text for a share description; the share handler clears it to an empty string before
     * each build, so nothing carries over from an earlier share.
     */
    public String shareDescription = "";

    public CommunityAdapter(Context context) {
        this.context = context;
    }

    public void setVoteListener(DialogHelper voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * The Rx click subscriptions are not kept, hence the CheckResult suppression.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Adapter positions run one ahead of data indexes, so position 1 shows item 0; the tag
        // keeps the data index so the row click reports the same index.
        myViewHolder.itemView.setTag(position - 1);
        TopicInfo topicInfo = getDataList().get(position - 1);
        // 贴图
        if (topicInfo.getList_b_img() != null && !topicInfo.getList_b_img().isEmpty()) {
            // One grid cell is built per image, with the server's width and height strings
            // converted by NumberUtils.toInt and 111 passed as the fallback value.
            myViewHolder.imageLayout.setVisibility(View.VISIBLE);
            List<AssImageInfo> imageList = new ArrayList<>();
            if (topicInfo.getList_b_img() != null) {
                for (int i = 0; i < topicInfo.getList_b_img().size(); i++) {
                    AssImageInfo assImageInfo = new AssImageInfo();
                    assImageInfo.setThumbnailUrl(topicInfo.getList_b_img().get(i).b_img_url);
                    assImageInfo.setImageViewWidth(NumberUtils.toInt(topicInfo.getList_b_img().get(i).getWidth(), 111));
                    assImageInfo.setImageViewHeight(NumberUtils.toInt(topicInfo.getList_b_img().get(i).getHeight(), 111));
                    imageList.add(assImageInfo);
                }
            }
            // Any tap on a grid image opens the topic screen for the whole topic by its id, not a
            // viewer for that single image.
            myViewHolder.imageGrid.setAdapter(new AssNineGridViewAdapter(context, imageList) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(topicInfo.id));
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                }
            });
        } else {
            myViewHolder.imageLayout.setVisibility(View.GONE);
        }

        //视频播放
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            // When a video is present, the image area is hidden even if images exist, so video
            // takes priority; only the first video in the list is played.
            myViewHolder.imageLayout.setVisibility(View.GONE);
            myViewHolder.playerView.setVisibility(View.VISIBLE);
            ForumVideo forumVideo = topicInfo.list_b_video.get(0);
            String listBVideoUrl = forumVideo.b_video_url;
            myViewHolder.playerView.setUrl(listBVideoUrl);
            // The video thumbnail is loaded into the controller held by this holder, and the same
            // controller is reattached on every bind.
            ImageHelper.loadImageAlt(context, forumVideo.b_img_url, MyViewHolder.getVideoController(myViewHolder).getThumb());
            myViewHolder.playerView.setVideoController(MyViewHolder.getVideoController(myViewHolder));
        } else {
            myViewHolder.playerView.setVisibility(View.GONE);
        }
        //昵称
        myViewHolder.userNickTv.setText(topicInfo.user_nick);
        //头像
        ImageHelper.loadImageAltSized(context, topicInfo.new_head_url,
                myViewHolder.headIconView, R.drawable.bm_default_icon);
        // Author badges are drawn into the holder's touxianLayout by the UserBadgeLoader
        // constructor; the instance is not kept.
        new UserBadgeLoader(context, topicInfo, myViewHolder.touxianLayout);
        //标题内容 置顶加精/置顶
        if (topicInfo.top_state != null && topicInfo.top_state.equals("1") || topicInfo.essence_state != null && topicInfo.essence_state.equals("1") || topicInfo.audit_state != null && topicInfo.audit_state.equals("4")) {
            myViewHolder.postNameTv.setVisibility(View.GONE);
            myViewHolder.postNameDoubleView.setVisibility(View.VISIBLE);
            myViewHolder.postNameDoubleView.setText(topicInfo.post_name);
            // Each badge and its spacer are switched on their own, so a topic that is both pinned
            // and essence shows both badges.
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {
                myViewHolder.essenceStateTv.setVisibility(View.VISIBLE);
                myViewHolder.essenceBlankTv.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.essenceStateTv.setVisibility(View.GONE);
                myViewHolder.essenceBlankTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {
                myViewHolder.topStateTv.setVisibility(View.VISIBLE);
                myViewHolder.topBlankTv.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.topStateTv.setVisibility(View.GONE);
                myViewHolder.topBlankTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {
                myViewHolder.delStateTv.setVisibility(View.VISIBLE);
                myViewHolder.delEmptyTv.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.delStateTv.setVisibility(View.GONE);
                myViewHolder.delEmptyTv.setVisibility(View.GONE);
            }
        } else {
//标题
            myViewHolder.postNameDoubleView.setVisibility(View.GONE);
            myViewHolder.postNameTv.setVisibility(View.VISIBLE);
            myViewHolder.postNameTv.setText(topicInfo.post_name);
        }

        //内容
        if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myViewHolder.contentIntroTv.setVisibility(View.GONE);
        } else {
            myViewHolder.contentIntroTv.setVisibility(View.VISIBLE);
            myViewHolder.contentIntroTv.setText(Html.fromHtml(topicInfo.post_content_introduction));
        }
        //创建时间
        if (topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)) {
            myViewHolder.createTimeTv.setText(TimeFormatter.format(topicInfo.create_time));
        } else {
            myViewHolder.createTimeTv.setText("");
        }
        //评论数
        myViewHolder.commentNumTv.setText(topicInfo.comment_num);
        //点赞数
        myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
        // 是否点赞
        if ("1".equals(topicInfo.upvote_state)) {
            myViewHolder.thumbsCheckBox.setChecked(true);
            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            myViewHolder.thumbsCheckBox.setChecked(false);
            myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_505050));
        }

        /**
         * 点赞 操作
         */
        RxView.clicks(myViewHolder.thumbsCheckBox)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    // A CheckBox flips its checked state before its click listener runs, so this
                    // value is the state after the tap.
                    boolean checked = myViewHolder.thumbsCheckBox.isChecked();
                    if (checked) {
                        myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
                        // The count changes in the model before the server call so the number on
                        // screen updates at once, for example 4 becomes 5 on a like.
                        topicInfo.upvote_num = ++topicInfo.upvote_num;
                        myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
                        topicInfo.upvote_state = "1";
                    } else {
                        myViewHolder.thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_505050));
                        // An unlike never drops the count below zero: 3 becomes 2, while 0 stays
                        // 0.
                        topicInfo.upvote_num = topicInfo.upvote_num - 1 >= 0 ? --topicInfo.upvote_num : 0;
                        myViewHolder.thumbsCheckBox.setText(String.valueOf(topicInfo.upvote_num));
                        topicInfo.upvote_state = "0";
                    }
                    Map<String, String> params = DefaultParams.build(context);
                    // state "2" goes with every like request; type is "1" for a like and "0" for
                    // an unlike, and target_id is the topic id.
                    params.put("state", "2");
                    params.put("type", checked ? "1" : "0");
                    params.put("target_id", topicInfo.id);
                    voteListener.vote(params);
                });


        /**
         * 分享 操作
         */
        RxView.clicks(myViewHolder.shareTv)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    UMWeb web = new UMWeb(topicInfo.share_url);
                    // The "name - suffix" title is only set when AppCheckHelpers rejects the topic
                    // and the topic has a name; otherwise the web share has no title.
                    if (!AppCheckHelpers.INSTANCE.check(topicInfo)) {
                        if (!TextUtils.isEmpty(topicInfo.post_name)) {
                            web.setTitle(topicInfo.post_name + "-" + "示例应用");//标题
                        }
                    }
                    // The first topic image becomes the share thumbnail, with the app icon used
                    // when the topic has no images.
                    if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
                        web.setThumb(new UMImage(context, topicInfo.list_b_img.get(0).b_img_url));
                    } else {
                        web.setThumb(new UMImage(context, R.drawable.app_icon));
                    }
                    if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {//描述
                        web.setDescription(topicInfo.post_content_introduction);
                    } else {
                        // Without an intro, the description is made of tags for the kinds of
                        // embedded content found by their comment markers in post_content, in
                        // image, video, app order. Content with image and video markers gives
                        // "[图片][视频]".
                        shareDescription = "";
                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {
                            shareDescription = shareDescription.concat("[图片]");
                        }
                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                            shareDescription = shareDescription.concat("[视频]");
                        }

                        if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                            // The app tag uses the name of the first entry in list_b_app.
                            shareDescription = shareDescription.concat("[" + topicInfo.list_b_app.get(0).name + "]");
                        }

                        web.setDescription(shareDescription);
                    }
                    // Any failure while opening the share panel, including a context that is not
                    // an Activity, is caught and ignored. The panel offers five targets and
                    // reports back to this adapter.
                    try {
                        new ShareAction((Activity) context).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.QQ,
                                        SHARE_MEDIA.QZONE,
                                        SHARE_MEDIA.WEIXIN,
                                        SHARE_MEDIA.WEIXIN_CIRCLE,
                                        SHARE_MEDIA.SINA)
                                .setCallback(this)
                                .open();
                    } catch (Exception ignored) {
                    }


                });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_list, parent, false);
        // The tag read here is the data index set in onBindViewHolder, not the adapter position.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, (int) v.getTag());
            }
        });
        return new MyViewHolder(view);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each share callback logs an analytics event with a stage label and the platform name.
        EventReporter.trackEvent(context, "帖子详情-分享拉起", share_media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(context, "帖子详情-分享成功", share_media.name());
        ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        EventReporter.trackEvent(context, "帖子详情-分享失败", share_media.name());
        // On a failed share, ShareHelper checks whether the target app is installed and warns the
        // user.
        ShareHelper.warnIfNotInstalled((Activity) context, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(context, "帖子详情-分享取消", share_media.name());
        ToastUtils.showToast(context, "分享取消");
    }

    /**
     * Holds the row's views, found once when the holder is made, together with a video controller
     * that stays with the holder across rebinds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headIconView;    //头像
        public TextView userNickTv;      //昵称
        public TextView postNameTv;      //帖子标题
        public TextView contentIntroTv;   //帖子内容
        public TextView createTimeTv; //创建时间
        public TextView commentNumTv; // 评论数
        public CheckBox thumbsCheckBox;  // 点赞数
        public LinearLayout imageLayout; //图片容器
        public AssNineGridView imageGrid; //图片
        public TextView shareTv;  //分享
        public VideoView playerView;  //视频
        public MixtureTextView postNameDoubleView;
        public LinearLayout touxianLayout;
        public TextView delStateTv;
        public TextView delEmptyTv;
        /**
         * Created in the constructor, so every holder has its own controller for the row's player.
         */
        public StandardVideoController videoController;
        public TextView topStateTv;
        public TextView topBlankTv;
        public TextView essenceStateTv;
        public TextView essenceBlankTv;

        /**
         * Static accessor used by onBindViewHolder to reach the holder's controller.
         */
        public static StandardVideoController getVideoController(MyViewHolder holder) {
            return holder.videoController;
        }

        public MyViewHolder(View view) {
            super(view);
            userNickTv = view.findViewById(R.id.tv_user_nick);
            postNameTv = view.findViewById(R.id.tv_post_name);
            contentIntroTv = view.findViewById(R.id.tv_post_content_introduction);
            createTimeTv = view.findViewById(R.id.tv_create_time);
            commentNumTv = view.findViewById(R.id.tv_post_comment_num);
            thumbsCheckBox = view.findViewById(R.id.cb_topic_thumbs_num);
            headIconView = view.findViewById(R.id.tv_head_icon);
            playerView = view.findViewById(R.id.dk_player);
            postNameDoubleView = view.findViewById(R.id.tv_postname_double);
            delStateTv = view.findViewById(R.id.tv_del_state);
            delEmptyTv = view.findViewById(R.id.tv_del_empty);
            topStateTv = view.findViewById(R.id.top_state);
            topBlankTv = view.findViewById(R.id.tv_blank);
            essenceStateTv = view.findViewById(R.id.essence_state);
            essenceBlankTv = view.findViewById(R.id.essence_blank);

            touxianLayout = view.findViewById(R.id.iv_board_touxian);
            imageLayout = view.findViewById(R.id.layout_item_forum_post_image);
            imageGrid = view.findViewById(R.id.angv_post_content_preview_image);
            shareTv = view.findViewById(R.id.tv_post_share);
            videoController = new StandardVideoController(view.getContext());
            // The controller's title is set empty, so the player shows no title text.
            videoController.setTitle("", false);
        }
    }

}
