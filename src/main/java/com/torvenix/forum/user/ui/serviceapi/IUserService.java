package com.torvenix.forum.user.ui.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * A forum user's profile head (user_id sent, or the signed-in user).
 */
public interface IUserService {

    @GET("bbs_four/user_head")
    Observable<ForumDataObject<ForumUserData>> getUserHead(@QueryMap Map<String, String> params);
}
