package app.core.base.ui.callback;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * What a forum request tells the screen that shows the forum (the game's community tab, the
 * details screen, the forum's lists): loading, the loaded forum, topics, audit and message
 * answers, and failures. A screen overrides the calls it shows; the others do nothing.
 */
public interface ActivityCallback {
    default void showLoading(String message) {
    }

    default void hideLoading() {
    }

    default void showError(String message) {
    }

    default void onForumsLoaded(ForumsInfo info) {
    }

    default void showForumHeader(ForumsInfo info) {
    }

    default void onTopicsLoaded(TopicListInfo info) {
    }

    default void onTopicListLoaded(TopicListInfo info) {
    }

    default void onListEnd(String message) {
    }

    default void onAuditLoaded(AuditBean audit) {
    }

    default void onAuditResult(AuditBean audit) {
    }

    default void onMsgLoaded(MsgInfo info) {
    }

    default void onInfoUpdated(MsgInfo info) {
    }

    default void onStatSuccess(String message) {
    }

    default void onStatSucceeded(String message) {
    }

    default void onStatFailed(String message) {
    }

    default void onLoadFailed(String code) {
    }
}
