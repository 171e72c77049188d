/*
 * The view CommentListPresenter drives: a reply page on success, otherwise one error string.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.MyReply;

import app.view.loading.LoadingView;

public interface MyReplyView extends LoadingView {
    void showMyReply(MyReply myReply);
    void showMyReplyError(String message);
}
