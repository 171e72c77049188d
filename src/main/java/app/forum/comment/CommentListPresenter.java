/*
 * Loads one page of reply data through ForumApi.getSearchUserCenterReply and passes the result to
 * a MyReplyView. loadComments shows the loading indicator, then the asynchronous callback reads
 * the view again through getView, so a view cleared by detachView in the meantime gets no calls. A
 * response is used only when it is non-null, its state equals "1" and its data is non-null. Any
 * other response, and any failure, shows an error message chosen by page number.
 */
package app.forum.comment;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.MyReply;

import app.forum.view.MyReplyView;
import app.forum.callback.ResultCallback;
import com.torvenix.forum.base.BasePresenter;
import forum.http.api.ForumApi;

public class CommentListPresenter implements BasePresenter {

    public MyReplyView view;

    public Context context;

    public CommentListPresenter(Context context, MyReplyView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void onStart() {

    }

    /**
     * Because every callback checks getView for null first, clearing the field here makes a late
     * response skip all view calls.
     */
    public void detachView() {
        view = null;
    }

    /**
     * 加载我的回复列表，首页无数据与没有更多数据分别提示
     */
    public void loadComments(int pageNum, int pageSize) {
        // With no view attached, no request is made at all.
        if (view != null) {
            view.showLoading("");
            ForumApi.getSearchUserCenterReply(context, pageNum, pageSize, new ResultCallback<MyReply>() {
                @Override
                public void onSuccess(MyReply myReply) {
                    if (getView(CommentListPresenter.this) != null) {
                        // All three checks must pass; for example, state "0" with data present
                        // still goes to the error branch.
                        if (myReply != null && myReply.state.equals("1") && myReply.data != null) {
                            getView(CommentListPresenter.this).showMyReply(myReply);
                            // hideLoading runs on every path (success, empty and failure), so the
                            // indicator shown before the request is always taken down.
                            getView(CommentListPresenter.this).hideLoading();
                        } else {
                            // Page 0 counts as the first page: loadComments(0, 20) with no data
                            // gets the empty-list message, while loadComments(2, 20) gets the
                            // no-more message.
                            if(pageNum == 0){
                                getView(CommentListPresenter.this).showMyReplyError("评论数目为空");
                            }else{
                                getView(CommentListPresenter.this).showMyReplyError("没有更多啦");
                            }
                            getView(CommentListPresenter.this).hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failure uses the same page-based message as an empty response, and the
                    // error text it receives is not shown.
                    if (getView(CommentListPresenter.this) != null) {
                        if(pageNum == 0){
                            getView(CommentListPresenter.this).showMyReplyError("评论数目为空");
                        }else{
                            getView(CommentListPresenter.this).showMyReplyError("没有更多啦");
                        }
                        getView(CommentListPresenter.this).hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Reads the field at call time, so after detachView it returns null.
     */
    public static MyReplyView getView(CommentListPresenter presenter) {
        return presenter.view;
    }
}
