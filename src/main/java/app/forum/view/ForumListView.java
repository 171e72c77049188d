/*
 * Receives a forum list or an empty signal, plus loading display.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ForumList;

import app.view.loading.LoadingView;

public interface ForumListView extends LoadingView{
    void showForumList(ForumList forumList);
    void showForumEmpty();
}
