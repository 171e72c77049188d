/*
 * Receives a managed topic as TopicListInfo, or an error, notice or tip string, alongside the
 * inherited loading methods.
 */
package app.forum.view;

import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.loading.LoadingView;

public interface TopicManageView extends LoadingView {
    void showManagedTopic(TopicListInfo topicListInfo);
    void showManageError(String message);
    void showManageNotice(String notice);
    void showManageTip(String message);
}
