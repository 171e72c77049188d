/*
 * Receives a topic detail as TopicListInfo, or an error, notice or tip string, with inherited
 * loading methods.
 */
package app.forum.view;

import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.loading.LoadingView;

public interface TopicDetailView extends LoadingView {
    void showTopicDetail(TopicListInfo topicListInfo);
    void showTopicError(String message);
    void showTopicNotice(String message);
    void showTopicTip(String message);

}
