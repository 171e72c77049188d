/*
 * Hands a user's reply-page query to the forum service and returns its answer as an Observable.
 */
package com.app.forum.user.reply.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.serviceapi.IReplyService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Asks the forum for a page of a user's replies.
 */
public class ReplyModel implements ReplyContract.Model {
    /**
     * One service per model, built from the Retrofit instance ServiceFactory gives.
     */
    public final IReplyService service = ServiceFactory.getRetrofit().create(IReplyService.class);

    @Override
    public Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> params) {
        // The presenter picks the threads and subscribes; the call only starts then.
        return service.getReplyPostList(params);
    }
}
