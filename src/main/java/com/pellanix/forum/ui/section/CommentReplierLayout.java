/*
 * Inflates the reply row layout into itself and finds its views once, in the constructor, where
 * the delete and complaint icons get their click handlers. setAdapterData binds a reply and must
 * run before either icon is tapped: both handlers read the reply field when tapped, so they act on
 * the latest bound reply. setAppInfo passes app data on to the rich content view.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.downframework.data.entity.AppInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.common.view.helper.UserBadgeLoader;
import app.common.time.TimeFormatter;
import app.common.util.ImageHelper;
import app.forum.comment.CommentCallback;
import app.forum.module.dialog.CommentActionDialog;

/**
 * One reply of a comment's thread: its author (avatar, frame, badges, nick), time and text; the
 * delete icon shows when the reply may be deleted and opens the delete dialog, which reports to
 * the callback; the complaint icon opens the complaint dialog for the reply, as
 * CommentReplierAdapter does.
 */
public class CommentReplierLayout extends LinearLayout {
    /**
     * Given once and passed to every delete and complaint dialog this row opens.
     */
    public CommentCallback callback;
    public ReplyComment reply;
    public TextView userNick;
    public TextView createTime;
    public RichContent content;
    public CircleImageView headPortrait;
    public LinearLayout badges;
    public ImageView deleteIcon;
    public ImageView headFrame;

    public CommentReplierLayout(Context context, CommentCallback callback) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.dz_layout_comment_replier, this);
        userNick = findViewById(R.id.user_nick);
        createTime = findViewById(R.id.create_time);
        content = findViewById(R.id.reply_comments_content);
        headPortrait = findViewById(R.id.head_portrait);
        badges = findViewById(R.id.iv_board_touxian);
        deleteIcon = findViewById(R.id.iv_del_reply_comment);
        headFrame = findViewById(R.id.iv_head_frame);
        deleteIcon.setOnClickListener(v -> {
            // The delete dialog gets the whole reply, while the complaint dialog gets only its id.
            CommentActionDialog dialog = new CommentActionDialog(getContext(), this.callback, reply, "1");
            dialog.show(deleteIcon, 1003);
            dialog.setConfirmText(getContext().getString(R.string.dz_comment_confirm_del));
        });
        ImageView complaintIcon = findViewById(R.id.iv_del_complaint_reply);
        complaintIcon.setOnClickListener(v -> {
            CommentActionDialog dialog = new CommentActionDialog(getContext(), this.callback, reply.id, "0");
            dialog.show(complaintIcon, 1005);
            dialog.setActionText("投诉");
            dialog.setComplaintParams("2", reply.id, "5");
        });
    }

    public void setAdapterData(ReplyComment reply) {
        this.reply = reply;
        Context context = getContext();
        userNick.setText(reply.user_nick);
        // An empty time sets a blank text, so a reused row never keeps an earlier reply's time.
        if (!TextUtils.isEmpty(reply.create_time)) {
            createTime.setText(TimeFormatter.formatTime(reply.create_time));
        } else {
            createTime.setText("");
        }
        // The reply's text, images and apps go to the rich content view together; the fourth
        // argument is passed as null.
        content.setContent(context, reply.reply_comments_content, reply.list_b_img, null, reply.list_b_app);
        ImageHelper.INSTANCE.loadImageAltSized(context, reply.new_head_url, headPortrait, R.drawable.bm_default_icon);
        // The frame shows only with a non-empty url; INVISIBLE, not GONE, keeps the frame's space
        // in the layout.
        if (reply.user_head_frame != null && !TextUtils.isEmpty(reply.user_head_frame.url)) {
            ImageHelper.INSTANCE.loadImageAlt(context, reply.user_head_frame.url, headFrame);
            headFrame.setVisibility(View.VISIBLE);
        } else {
            headFrame.setVisibility(View.INVISIBLE);
        }
        // A new loader is made on each bind and handed the badges container.
        new UserBadgeLoader(context, reply, badges);
        // Only a deleting_permissions of exactly "1" shows the icon; null or any other value hides
        // it and frees its space.
        deleteIcon.setVisibility("1".equals(reply.deleting_permissions) ? View.VISIBLE : View.GONE);
    }

    public void setAppInfo(AppInfo appInfo) {
        content.updateAppInfo(appInfo);
    }
}
