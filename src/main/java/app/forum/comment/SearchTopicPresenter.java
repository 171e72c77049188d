package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.forum.callback.ResultCallback;
import app.forum.view.TopicListView;
import forum.http.api.ForumApi;

/**
 * The topic search's presenter: a page of the topics that match the keyword (in one board
 * when a board id is given), and how many the page holds; a search that finds nothing tells
 * the list NONE (1001), and an empty later page ends the paging without a call. After detach an
 * answer still on its way is dropped.
 */
public class SearchTopicPresenter {
    /** What showTopicCount hears when the search finds nothing. */
    public static final int NONE = 1001;

    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    public TopicListView view;

    public SearchTopicPresenter(Context context, TopicListView view) {
        this.context = context;
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void search(String keyword, int pageStart, int pageMax, String forumId) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        ForumApi.getSearchTopicList(keyword, pageStart, pageMax, context, forumId, new ResultCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo topics) {
                main.post(() -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    if (topics != null && topics.data != null && !topics.data.isEmpty()) {
                        view.showTopicCount(topics.data.size());
                        view.showTopics(topics);
                    } else if (pageStart == 0) {
                        view.showTopicCount(NONE);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                main.post(() -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(error);
                    }
                });
            }
        });
    }
}
