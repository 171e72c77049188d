/*
 * Loads a board's head and its topic pages through ForumRequests and sends likes, and posts every
 * answer to the main looper before any view method runs. A missing body or missing data is
 * reported through onLoadFailed with an empty code, while a failed request goes to showError with
 * its error text. The board's identity is fixed at construction and goes with each board and topic
 * request.
 */
package app.forum.core.mvp.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.common.util.AppInfoUtils2;
import app.forum.callback.ResultCallback;
import app.forum.core.mvp.view.ForumTopicView;
import app.forum.core.ui.mvp.presenter.UpvotePresenter;
import app.forum.network.ForumRequests;

import java.util.Map;

/**
 * A board's topic list presenter: the board's head (loadFirstPage), its topics a page at a time
 * in the order picked (loadTopics: the sort field and order go as time_state and
 * essence_state), and the likes its rows send.
 */
public class BoardDetailPresenter implements UpvotePresenter {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Sent with both the head request and each topic page request, so the head and the topics come
     * from the same board.
     */
    public final String forumId;
    public final String isAppId;
    public final String classId;
    public final Context context;
    public final ForumTopicView view;

    public BoardDetailPresenter(String forumId, String isAppId, String classId, Context context, ForumTopicView view) {
        this.forumId = forumId;
        this.isAppId = isAppId;
        this.classId = classId;
        this.context = context;
        this.view = view;
    }

    public void loadFirstPage() {
        ForumRequests.loadForumDetail(forumId, isAppId, context, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo info) {
                // Posting through the main-looper Handler puts every view call on the UI thread,
                // whichever thread runs the callback.
                main.post(() -> {
                    // An answer with no data counts as a failed load with an empty code, which is
                    // not the "101" no-permission case.
                    if (info == null || info.data == null) {
                        view.onLoadFailed("");
                    } else {
                        view.showForumHeader(info);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    // A failed request reaches showError rather than onLoadFailed, so the view can
                    // tell a transport error from an empty answer.
                    view.showError(error);
                });
            }
        });
    }

    public void loadTopics(String sortField, String sortOrder, int offset, int count, String classId) {
        // A null or empty classId is sent as "0": "" gives "0", "7" stays "7". The app's version
        // name goes with every page, and offset and count pass through unchanged.
        ForumRequests.loadTopicList(sortField, sortOrder, forumId, isAppId, offset, count,
                classId == null || classId.isEmpty() ? "0" : classId, AppInfoUtils2.getVersionName(context), context,
                new ResultCallback<TopicListInfo>() {
                    @Override
                    public void onSuccess(TopicListInfo topics) {
                        main.post(() -> {
                            if (topics == null || topics.data == null) {
                                view.onLoadFailed("");
                            } else {
                                view.onTopicListLoaded(topics);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        main.post(() -> {
                            view.showError(error);
                        });
                    }
                });
    }

    @Override
    public void upvote(Map<String, String> params) {
        ForumRequests.sendPraise(params, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean praise) {
                main.post(() -> {
                    // An answer with no body still counts as a success, and the view gets an empty
                    // message.
                    view.onStatSucceeded(praise == null ? "" : praise.getMsg());
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    // The error text reaches the view as it is.
                    view.onStatFailed(error);
                });
            }
        });
    }
}
