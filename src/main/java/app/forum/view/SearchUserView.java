/*
 * Receives matching users and a count, plus loading display.
 */
package app.forum.view;

import com.torvenix.forum.find.search.bean.SearchUserBean;

import app.view.loading.LoadingView;

public interface SearchUserView extends LoadingView {
    void showSearchUsers(SearchUserBean users);
    void showSearchCount(int count);
}
