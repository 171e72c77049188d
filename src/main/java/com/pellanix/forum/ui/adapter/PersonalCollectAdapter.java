/*
 * Binds a list of TopicInfo posts into rows showing the author's avatar and frame, badges, nick,
 * title, intro, time, view and comment counts, reward amount and attached images. A row tap goes
 * to onItemClickListener with the position stored in the row's tag by onBindViewHolder. A tap in
 * the image list opens TopicActivityForum for that post's id. Which constructor is used decides
 * whether a CommentPresenter or a CommentCallback is supplied; the other stays null.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.TopicActivityForum;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.forum.comment.CommentCallback;
import app.forum.comment.CommentPresenter;

import java.util.ArrayList;

public class PersonalCollectAdapter extends BMBaseAdapter<TopicInfo> {
    public Context context;
    public CommentPresenter presenter;
    public CommentCallback callback;
    public String currentTopicId;

    public PersonalCollectAdapter(Context context, CommentPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Used when comment actions go through a callback; presenter stays null in this case.
     */
    public PersonalCollectAdapter(Context context, CommentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.itemView.setTag(position);
        final TopicInfo topicInfo = getDataList().get(position);

        //帖子图片
        ArrayList<ForumImage> list_b_img = topicInfo.list_b_img;
        // Images show only for a non-empty list; the video check below runs afterwards and can
        // hide the image list again.
        if (list_b_img != null && !list_b_img.isEmpty()) {
            myViewHolder.mPl_Insertphoto.setVisibility(View.VISIBLE);
            myViewHolder.mPl_Insertphoto.setImages(context, topicInfo.getNewList_b_img());
        } else {
            myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
        }
        //帖子视频
        ArrayList<ForumVideo> list_b_video = topicInfo.list_b_video;
        // A non-empty video list hides the image list, so a post with both shows no image list;
        // only the first video entry is read.
        if (list_b_video != null && !list_b_video.isEmpty()) {
            myViewHolder.mPl_Insertphoto.setVisibility(View.GONE);
            String videoUrl = topicInfo.list_b_video.get(0).b_video_url;
            int videoPlayNum = topicInfo.video_play_num;

        }

        //用户头像
        ImageHelper.INSTANCE.loadImageAltSized(context, topicInfo.new_head_url, myViewHolder.mHv_Postphoto, R.drawable.bm_default_icon);
        FrameImage frameImage = topicInfo.user_head_frame;
        // Without a frame URL the frame view goes INVISIBLE rather than GONE, which keeps its
        // layout space so the avatar area does not shift between rows.
        if (frameImage != null && !TextUtils.isEmpty(frameImage.url)) {
            ImageHelper.INSTANCE.loadImageAltSized(context, topicInfo.user_head_frame.url, myViewHolder.mIvHeaFrame, -1);
            myViewHolder.mIvHeaFrame.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        //用户勋章
        new UserBadgeLoader(context, topicInfo, myViewHolder.mIv_touxian);

        //用户昵称
        myViewHolder.mTv_UserNick.setText(topicInfo.user_nick);

        //帖子标题
        myViewHolder.mTv_PostName.setText(topicInfo.post_name);

        //简介
        if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            myViewHolder.mTv_Postcontent.setVisibility(View.GONE);
        } else {
            myViewHolder.mTv_Postcontent.setVisibility(View.VISIBLE);
            myViewHolder.mTv_Postcontent.setText(topicInfo.post_content_introduction);
        }

        //发帖时间
        if (topicInfo.create_time != null && !TextUtils.isEmpty(topicInfo.create_time)) {
            myViewHolder.mTv_Posttime.setText(TimeFormatter.formatTime(topicInfo.create_time));
        } else {
            myViewHolder.mTv_Posttime.setText("");
        }
        //浏览数
        myViewHolder.mTv_BrowseNumb.setText(topicInfo.browse_num);

        //评论数
        myViewHolder.mTv_CommentNum.setText(topicInfo.comment_num);

        /* 帖子打赏数（八门豆）*/
        if (topicInfo.bamen_dou_num > 0) {
            myViewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
            myViewHolder.rtvRewardNumber.setText(context.getString(R.string.label_bamen_bean,topicInfo.bamen_dou_num));
        } else {
            myViewHolder.rtvRewardNumber.setVisibility(View.GONE);
        }

        // Returning true consumes every touch on the badge scroller, so its own scroll handling
        // never runs and the user cannot scroll it.
        myViewHolder.mScrollTouxian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Overwritten on each bind, so it holds the topic of the row bound most recently, not one
        // the user chose.
        currentTopicId = topicInfo.id;
        // The lambda captures this bind's topicInfo, so a recycled holder opens the topic it was
        // last bound to.
        myViewHolder.mPl_Insertphoto.setOnClickResultlistener(result -> {
            Intent intent = new Intent(context, TopicActivityForum.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_personal_collect, parent, false);
        // The listener is attached once per created view; the tag it reads is the position set in
        // onBindViewHolder, so a tap reports the position from the row's last bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }

    /**
     * Row views are resolved once per holder by ButterKnife.bind through the matching ViewBinding
     * class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_mycollect_more)
        public FrameLayout mFl_More;
        @BindView(R2.id.hv_mycollect_postphoto)
        public CircleImageView mHv_Postphoto;
        @BindView(R2.id.tv_mycollect_postname)
        public TextView mTv_UserNick;
        @BindView(R2.id.ll_mycollect_head)
        public LinearLayout mLl_Head;
        @BindView(R2.id.tv_mycollect_postcontent)
        public TextView mTv_Postcontent;
        @BindView(R2.id.pl_mycollect_insertphoto)
        public PatternListView mPl_Insertphoto;


        @BindView(R2.id.tv_mycollect_posttime)
        public TextView mTv_Posttime;
        @BindView(R2.id.tv_mycollect_looknumb)
        public TextView mTv_BrowseNumb;
        @BindView(R2.id.tv_mycollect_offernumb)
        public TextView mTv_CommentNum;
        @BindView(R2.id.tv_mycollect_posttitle)
        public TextView mTv_PostName;
        @BindView(R2.id.iv_board_touxian)
        public LinearLayout mIv_touxian;
        @BindView(R2.id.rtv_reward_number)
        public RotateTextView rtvRewardNumber;
        @BindView(R2.id.iv_head_frame)
        public ImageView mIvHeaFrame;

        @BindView(R2.id.scroll_touxian)
        public HorizontalScrollView mScrollTouxian;  // 横向滚动

        /**
         * Binding in the constructor means every field is set before any onBindViewHolder call; a
         * missing required view throws here.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
