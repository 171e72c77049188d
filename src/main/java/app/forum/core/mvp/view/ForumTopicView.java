package app.forum.core.mvp.view;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.forum.core.ui.sort.SortModeListener;
import app.view.loading.LoadingView;

/**
 * A board's topic list: its head, its pages of topics (or why a page failed: "101" is no
 * permission), the answers to likes and audits, and the order the user picks.
 */
public interface ForumTopicView extends LoadingView, SortModeListener {
    void showForumHeader(ForumsInfo info);

    void onTopicListLoaded(TopicListInfo topicList);

    void onLoadFailed(String code);

    void onStatSucceeded(String message);

    void onStatFailed(String message);

    void onInfoUpdated(MsgInfo info);

    void onAuditResult(AuditBean audit);
}
