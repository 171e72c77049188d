/*
 * Declares two Retrofit GET endpoints that each take their whole query string from a caller-built
 * map and return an RxJava Observable: one for a user's comment list wrapped in ForumDataObject,
 * one for a praise request.
 */
package com.torvenix.forum.user.reply.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @类名:评论
 */
public interface IReplyService {
    //获取我的评论数据
    @GET("bbs_four/user_comment_data")
    Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(@QueryMap Map<String, String> map);

    /**
     * All parameters for the praise request come from the map, so the caller must put in every one
     * of them.
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> map);
}
