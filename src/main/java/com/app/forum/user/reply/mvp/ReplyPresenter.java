/*
 * Runs one reply-page request per call: the model's Observable works on the io scheduler and
 * answers on the main thread, and every result or failure ends in exactly one view call. Whether
 * that call is the whole-page form or the load-more form depends only on whether the request asked
 * for page_start "0".
 */
package com.app.forum.user.reply.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import app.core.forum.constant.ForumConstants;
import app.modules.forum.util.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads a user's replies a page at a time. For the first page (page_start "0") no rows is the
 * empty page and a failure the error page; for a later page no rows ends the list and a failure
 * is a failed load-more.
 */
public class ReplyPresenter implements ReplyContract.Presenter {
    public final ReplyContract.View view;
    public final ReplyContract.Model model;

    /**
     * Both fields are set before setPresenter so the view can call the presenter back from inside
     * it.
     */
    public ReplyPresenter(ReplyContract.View view, ReplyContract.Model model) {
        this.view = Preconditions.checkNotNull(view);
        this.model = Preconditions.checkNotNull(model);
        view.setPresenter(this);
    }

    @Override
    public void getReplyPostList(Map<String, String> params) {
        // A missing page_start reads as a later page. Example: "0" failing shows the error page,
        // "20" failing only marks the footer failed.
        boolean firstPage = "0".equals(params.get("page_start"));
        model.getReplyPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ReplyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<ReplyBean>> response) {
                        // A null answer or a state other than success goes the same way as a
                        // network failure.
                        if (response == null || !ForumConstants.STATE_SUCCESS.equals(response.getState())) {
                            onError(new Throwable("response state != 1"));
                            return;
                        }
                        List<ReplyBean> replies = response.getData();
                        // Only an empty page ends the list; a full later page is added and more
                        // can still be asked for.
                        if (replies == null || replies.isEmpty()) {
                            if (firstPage) {
                                view.showNoDataView();
                            } else {
                                view.onLoadMoreEnd();
                            }
                            return;
                        }
                        // The flag tells the view to replace its rows (first page) or add to them.
                        view.setReplies(firstPage, replies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (firstPage) {
                            view.showErrorView();
                        } else {
                            view.onLoadMoreFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
