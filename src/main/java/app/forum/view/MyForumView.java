/*
 * Callbacks for a personal forum screen: personal info, reply and topic pages, and a topic update.
 * Outcomes arrive either as a MsgInfo or as one of several plain strings.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.loading.LoadingView;

public interface MyForumView extends LoadingView {
    void showMyPersonalInfo(ForumPersonalInfo personalInfo);

    void showMyReplies(MyReply myReply);

    void showMyTopics(TopicListInfo topicListInfo);

    void showMyMessage(MsgInfo msgInfo);
    /**
     * Takes the same TopicListInfo type as showMyTopics but arrives as a separate callback.
     */
    void showMyTopicUpdate(TopicListInfo topicListInfo);


    void showMyError(String message);

    void showMyTip(String message);

    void showMyNotice(String message);

    void showMyWarning(String data);

    void showMyInfo(String data);

    void hideMyLoading();

}
