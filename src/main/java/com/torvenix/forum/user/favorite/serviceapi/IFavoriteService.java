/*
 * Retrofit GET endpoints whose query string is the given map, each answered as an RxJava
 * Observable: the favorites list wrapped in ForumDataObject, and a praise call.
 */
package com.torvenix.forum.user.favorite.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The posts and videos a user liked (favorites), and likes.
 */
public interface IFavoriteService {

    /**
     * Paging is carried in the map as page_start and page_max.
     */
    @GET("bbs_four/user_favorite_data")
    Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(@QueryMap Map<String, String> params);

    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}
