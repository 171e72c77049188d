/*
 * Receives a topic list and a separate count, plus loading display.
 */
package app.forum.view;

import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.loading.LoadingView;

public interface TopicListView extends LoadingView {
    void showTopics(TopicListInfo topicListInfo);

    void showTopicCount(int size);
}
