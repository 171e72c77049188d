/*
 * Declares the search requests as Retrofit GET calls, each returning an RxJava Observable and
 * sending every parameter from the caller's query map. The three list searches wrap their lists in
 * ForumDataObject. The like request answers a bare PraiseBean instead.
 */
package com.torvenix.forum.find.search.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The community search: posts, videos and users that match the keyword sent.
 */
public interface ISearchService {

    @GET("bbs_four/search_post_list")
    Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(@QueryMap Map<String, String> params);

    @GET("bbs_four/search_video_list")
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(@QueryMap Map<String, String> params);

    /**
     * Answers a list of SearchUserBean, each of which can also carry a state, a msg and a nested
     * data page.
     */
    @GET("bbs_four/search_user_list")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(@QueryMap Map<String, String> params);

    /**
     * Same path and types as IForumService.requestPraise, so a like sent from search reaches the
     * same endpoint.
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}
