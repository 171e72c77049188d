/*
 * Lists reply comments, one dz_layout_comment_replier row per ReplyComment. Each row shows rich
 * content, nickname, time, avatar, an optional head frame and badges, plus buttons for reward,
 * delete, and delete-or-complain. createViewHolder wraps each row view in a ButterKnife-bound
 * ItemViewHolder, and bindItem fills it and sets new click listeners on every bind. The dialogs
 * opened by those buttons get the callback passed to the constructor. When the last position is
 * bound, the holder is posted on the default EventBus.
 */
package com.pellanix.forum.ui.adapter;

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

import com.pellanix.forum.ui.RewardDialogActivity;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.comment.CommentCallback;
import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;
import app.base.common.view.helper.UserBadgeLoader;
import app.forum.module.dialog.CommentActionDialog;

import org.greenrobot.eventbus.EventBus;

public class CommentReplierAdapter extends PageRecyclerViewAdapter<ReplyComment, PageViewHolder> {


    /**
     * Overwritten on every bind, so at click time it holds whichever item was bound last, not
     * necessarily the tapped row.
     */
    public ReplyComment selectedComment;

    public final Context context;

    public CommentCallback callback;


    public CommentReplierAdapter(Context context, CommentCallback callback) {
        super(R.layout.dz_layout_comment_replier);
        this.context = context;
        this.callback = callback;
    }


    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(final PageViewHolder holder, final ReplyComment data, int itemType,
                         int position) {
        selectedComment = data;
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.reply_comments_content.setContent(context, data.reply_comments_content, data.list_b_img,
                null, null);
        itemViewHolder.user_nick.setText(data.user_nick);
        // Both a null and an empty time show as empty text, so a recycled row never keeps a
        // previous time.
        if (data.create_time != null && !TextUtils.isEmpty(data.create_time)) {
            itemViewHolder.create_time.setText(TimeFormatter.formatTime(data.create_time));
        } else {
            itemViewHolder.create_time.setText("");
        }
        // Loads the avatar from new_head_url and passes bm_default_icon as the fallback drawable.
        ImageHelper.INSTANCE.loadImageAltSized(context, data.new_head_url, itemViewHolder.head_portrait,
                R.drawable.bm_default_icon);

        // The frame is shown only when a frame object with a non-empty url exists. Otherwise
        // INVISIBLE hides it but keeps its space, so the avatar layout does not shift.
        if(data.user_head_frame!=null && !TextUtils.isEmpty(data.user_head_frame.url)){
            ImageHelper.INSTANCE.loadImageAlt(context, data.user_head_frame.url, itemViewHolder.mIvHeaFrame);
            itemViewHolder.mIvHeaFrame.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        // The loader is created and not kept; it receives the comment and the badge container.
        new UserBadgeLoader(context, data, itemViewHolder.iv_touxian);

        //是否显示"删除"图标
        if (selectedComment != null && selectedComment.deleting_permissions != null
                && "1".equals(selectedComment.deleting_permissions)) {
            // The delete icon is shown only when deleting_permissions is exactly "1"; null or any
            // other value hides it with GONE.
            itemViewHolder.mIvDelRepleComment.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.mIvDelRepleComment.setVisibility(View.GONE);
        }

        // Opens RewardDialogActivity with the reply id, reward_type "3" and the reply's
        // user_state.
        itemViewHolder.iv_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, RewardDialogActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("b_foreign_id", data.id);
                bundle2.putString("reward_type", "3");
                bundle2.putString("user_state", data.user_state);
                intent2.putExtras(bundle2);
                context.startActivity(intent2);
            }
        });

        itemViewHolder.mIvDelRepleComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete dialog gets the whole reply, anchors to the delete icon, and uses the
                // confirm-delete text.
                CommentActionDialog dialog = new CommentActionDialog(context, callback, data, "1");
                dialog.show(itemViewHolder.mIvDelRepleComment, 1003);
                dialog.setConfirmText(context.getString(R.string.dz_comment_confirm_del));
            }
        });

        itemViewHolder.mIvDelComplaintReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When user_state is "1", the dialog runs the delete flow with action type 2003
                // and receives the reply and selectedComment. A null or other user_state shows a
                // complaint dialog with its own parameters instead.
                CommentActionDialog dialog = new CommentActionDialog(context, callback, data.id, "0");
                if (data.user_state != null && data.user_state.equals("1")) {
                    dialog.show(itemViewHolder.mIvDelComplaintReply, 1003);
                    dialog.setConfirmText(context.getString(R.string.dz_comment_confirm_del));
                    dialog.setActionType(2003);
                    dialog.setReplyComment(data);
                    dialog.setSelectedComment(selectedComment);
                } else {
                    dialog.show(itemViewHolder.mIvDelComplaintReply, 1005);
                    dialog.setActionText("投诉");
                    dialog.setComplaintParams("2", data.id, "5");
                }
            }
        });
        // Posts only for the last row: with 5 items, position 4 gives 4 + 1 == 5. This happens
        // again whenever that row is re-bound.
        if (position + 1 == getItemCount()) {
            EventBus.getDefault().post(holder);
        }
    }

    /**
     * Inner, non-static holder whose nine view fields are filled in its constructor by
     * ButterKnife.bind.
     */
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R2.id.user_nick)
        public TextView user_nick;

        @BindView(R2.id.create_time)
        public TextView create_time;

        @BindView(R2.id.reply_comments_content)
        public RichContent reply_comments_content;

        @BindView(R2.id.head_portrait)
        public CircleImageView head_portrait;

        @BindView(R2.id.iv_reward)
        public ImageView iv_reward;

        @BindView(R2.id.iv_board_touxian)
        public LinearLayout iv_touxian;

        @BindView(R2.id.iv_del_reply_comment)
        public ImageView mIvDelRepleComment;

        @BindView(R2.id.iv_del_complaint_reply)
        public ImageView mIvDelComplaintReply;

        @BindView(R2.id.iv_head_frame)
        public ImageView mIvHeaFrame;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
