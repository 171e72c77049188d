/*
 * Receives recommended posts and notices, error, notice and tip strings, or an empty signal. It
 * declares its own hideRecommendLoading beside the inherited loading methods.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;

import app.view.loading.LoadingView;

public interface RecommendView extends LoadingView {
    void showPosts(RecommendPostList recommendPostList);
    void showNotices(RecommendNotices recommendNotices);
    void showRecommendError(String message);
    void hideRecommendLoading();
    void showRecommendNotice(String message);
    void showRecommendTip(String message);
    void showRecommendEmpty();
}
