/*
 * Each search shows loading, asks ForumApi for one page and posts the answer to the main-thread
 * Handler. Every posted runnable checks view again, because detach can run after the request
 * starts.
 */
package app.forum.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.forum.find.search.bean.SearchUserBean;

import app.forum.callback.ResultCallback;
import app.forum.view.SearchUserView;
import forum.http.api.ForumApi;

/**
 * The user search's presenter: a page of the users that match the keyword, and how many the
 * page holds. After detach an answer still on its way is dropped.
 */
public class SearchUserPresenter {
    /** Where the answers reach the view. */
    public final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;
    /**
     * Not final so that detach can clear it; the null checks in search and in the posted runnables
     * depend on this.
     */
    public SearchUserView view;

    public SearchUserPresenter(Context context, SearchUserView view) {
        this.context = context;
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void search(String keyword, int pageStart, int pageMax) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        ForumApi.getSearchUserList(context, keyword, pageStart, pageMax, new ResultCallback<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean users) {
                main.post(() -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    // A missing bean, data or list_moderator, or an empty list, all count as
                    // nothing found.
                    boolean none = users == null || users.data == null || users.data.list_moderator == null
                            || users.data.list_moderator.isEmpty();
                    if (!none) {
                        // The count is the size of this page only, not a total.
                        view.showSearchCount(users.data.list_moderator.size());
                        view.showSearchUsers(users);
                    } else if (pageStart == 0) {
                        // Only page 0 reports NONE, the 1001 shared with the topic search; an
                        // empty later page changes neither count nor list.
                        view.showSearchCount(SearchTopicPresenter.NONE);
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
