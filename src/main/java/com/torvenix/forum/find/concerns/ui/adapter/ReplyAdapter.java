/*
 * Binds each ReplyBean into one row of a paged list that can load more. Each row shows the reply
 * body, an @nick-prefixed title, a formatted time, a line saying where the reply was made, and the
 * praise and reply counts. convert runs for every row that is bound, so each view it touches is
 * set again on each pass. buildForumSpan supplies the colored "where" line for state "2". Rich
 * text in the body and title goes through RichTextParser using the stored context.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import app.common.time.TimeFormatter;
import com.app.forum.user.reply.mvp.ReplyContract;
import app.core.forum.text.RichTextParser;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean,BaseViewHolder> implements LoadMoreModule {

    public Context context;
    public ReplyContract.Callback callback;

    public ReplyAdapter(Context context, int layoutResId, @Nullable List<ReplyBean> data, ReplyContract.Callback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback=callback;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, ReplyBean item) {
        // An empty or null body hides the content view, but its text is still set below either
        // way.
        if (TextUtils.isEmpty(item.getComment_content())) {
            helper.getViewOrNull(R.id.tv_forum_user_comment_reply_content).setVisibility(View.GONE);
        } else {
            // recycled holders may still have the view hidden
            helper.getViewOrNull(R.id.tv_forum_user_comment_reply_content).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_forum_user_comment_reply_content, RichTextParser.parse(context,item.getComment_content()));
        String only = item.getUser_nick();
        // With a nick, "alice" becomes "@alice". Without one, the blue font tag wraps an empty
        // string ahead of the title.
        only = TextUtils.isEmpty(only)?"":("@"+only);
        String main= "<font color='#0089FF'>"+only+"</font> "+item.getTitle();
        helper.setText(R.id.tv_forum_user_comment_title, RichTextParser.parse(context,main));
        helper.setText(R.id.tv_forum_user_comment_time, TimeFormatter.format(item.getCreate_time()));
        // Only states "1" and "2" write this line: "1" sets fixed text and "2" names the forum.
        if("1".equals(item.getState())) {
            helper.setText(R.id.tv_forum_user_comment_belongs, "评论了视频");
        } else if("2".equals(item.getState())) {
            SpannableString spBuilder = buildForumSpan(item.getForum_name());
            helper.setText(R.id.tv_forum_user_comment_belongs, spBuilder);
        }
        CheckBox checkThumbs = helper.getViewOrNull(R.id.cb_forum_user_comment_thumbs_num);
        checkThumbs.setText(String.valueOf(item.getPraise_num()));
        TextView comment = helper.getViewOrNull(R.id.tv_forum_user_comment_comment_num);
        comment.setText(String.valueOf(item.getReply_num()));

        //是否赞过
        if("1".equals(item.getIs_praise())) {
            checkThumbs.setChecked(true);
            checkThumbs.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            checkThumbs.setChecked(false);
            checkThumbs.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
    }

    /**
     * Joins a 4-character prefix (trailing space included), the forum name and a 6-character
     * suffix (leading space included), colored gray, blue and gray, all at 12dp. The offsets are
     * hard-coded to those lengths, so editing the fixed text means editing them too. For
     * forum_name "Pets" the spans are gray 0–4, blue 4–8, gray 8–14, and size 0–14. forum_name
     * must not be null, because its length sets the span bounds.
     */
    private SpannableString buildForumSpan(String forum_name) {
        SpannableString spBuilder = new SpannableString("在版块 "+forum_name+" 回复了帖子");
        spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")),
                0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")),
                4,forum_name.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")),
                forum_name.length()+4,forum_name.length()+10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new AbsoluteSizeSpan(12,true),
                0, forum_name.length()+10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spBuilder;
    }
}
