/*
 * Unlike the LoadingView-based views, it shows and hides its own loading and no-data views. First
 * and later pages go to separate methods, each with a hasMoreData flag, and bindAutoDispose
 * supplies an AutoDispose converter for subscriptions.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;

import java.util.List;

import com.uber.autodispose.AutoDisposeConverter;

public interface ReplyAddPostView {
    void showReplyAddPosts(boolean hasMoreData, List<ReplyAddPostBean> bindSuggestionList);

    void showMoreReplyAddPosts( boolean hasMoreData, List<ReplyAddPostBean> bindSuggestionList);

    void showLoadingView();

    void showNoDataView();

    void hideLoadingView();

    void hideNoDataView();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showReplyAddPostError(String s);
}
