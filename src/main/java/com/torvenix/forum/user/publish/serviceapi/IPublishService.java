/*
 * Declares the Retrofit endpoints behind the user's publish list: each GET takes its query string
 * from a map and emits an RxJava Observable, one carrying a wrapped list of PublishBean, the other
 * a PraiseBean.
 */
package com.torvenix.forum.user.publish.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IPublishService {
    @GET("bbs_four/user_release_data")
    Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(@QueryMap Map<String,String> params);

    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String,String> params);
}
