/*
 * One call to loadSectionList asks ForumApi for the boards of aggregateId and posts the result to
 * the main-thread Handler, where it becomes either the list or the empty page.
 */
package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellanix.forum.http.bean.forum.ForumList;

import app.forum.callback.ResultCallback;
import app.forum.view.ForumListView;
import forum.http.api.ForumApi;

/**
 * The board list's presenter: loads the boards of one board group; no boards is the empty page.
 * The answer reaches the view on the main thread.
 */
public class SectionListPresenter {
    public final Context context;
    public final ForumListView view;
    /**
     * Fixed at construction, so every load asks for the same board group.
     */
    public final String aggregateId;
    public final Handler main = new Handler(Looper.getMainLooper());

    public SectionListPresenter(Context context, ForumListView view, String aggregateId) {
        this.context = context;
        this.view = view;
        this.aggregateId = aggregateId;
    }

    public void loadSectionList() {
        view.showLoading("");
        ForumApi.getForumsList(aggregateId, new ResultCallback<ForumList>() {
            @Override
            public void onSuccess(ForumList forumList) {
                main.post(() -> {
                    // A null bean, null data or an empty list all show the empty page.
                    if (forumList == null || forumList.data == null || forumList.data.isEmpty()) {
                        view.showForumEmpty();
                    } else {
                        view.showForumList(forumList);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                // A failure only reaches showError; the list shown before is not cleared.
                main.post(() -> view.showError(error));
            }
        }, context);
    }
}
