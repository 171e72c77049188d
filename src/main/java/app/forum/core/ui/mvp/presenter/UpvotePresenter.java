package app.forum.core.ui.mvp.presenter;

import java.util.Map;

/**
 * Sends a like of a post in a forum list (its parameters as the list row makes them).
 */
public interface UpvotePresenter {

    void upvote(Map<String, String> params);
}
