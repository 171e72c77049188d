package com.torvenix.pellanix.forum.http;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user's forum permissions (moderator rights), on the forum's domain.
 */
public interface UserService {

    @GET("bbs_four/get_user_permission")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);
}
