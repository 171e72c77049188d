package app.base.common.view.helper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.util.List;

import app.common.util.LabelViewFactory;

/**
 * Shows the titles (badges) a forum user wears in a row: one image each, in the given
 * container, which is hidden when there are none. Made with the titles themselves or with the
 * post, comment, reply, reward or profile whose author wears them.
 */
public class UserBadgeLoader {

    public UserBadgeLoader(Context context, List<TitleInfo> titles, LinearLayout container) {
        container.removeAllViews();
        if (titles != null) {
            for (TitleInfo title : titles) {
                container.addView(LabelViewFactory.createLabelView(context, title.url));
            }
        }
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public UserBadgeLoader(Context context, TopicInfo topic, LinearLayout container) {
        this(context, topic.list_title_img, container);
    }

    public UserBadgeLoader(Context context, Comment comment, LinearLayout container) {
        this(context, comment.list_title_img, container);
    }

    public UserBadgeLoader(Context context, ReplyComment reply, LinearLayout container) {
        this(context, reply.list_title_img, container);
    }

    public UserBadgeLoader(Context context, RewardRecordinfos reward, LinearLayout container) {
        this(context, reward.list_title_img, container);
    }

    public UserBadgeLoader(Context context, ForumPersonalInfo.UserCenterData user, LinearLayout container) {
        this(context, user.list_title_img, container);
    }
}
