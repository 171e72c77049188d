/*
 * Asks the implementer to refresh or to append forum content; neither method takes arguments.
 */
package app.forum.view;

import app.view.loading.LoadingView;

public interface ForumActionView extends LoadingView {
    void refreshForum();
    void loadMoreForum();
}
