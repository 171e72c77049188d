/*
 * Retrofit declarations on the user servers. Each answer comes as an RxJava Flowable of
 * DataObject, so callers subscribe and then read the status and content of the envelope.
 */
package com.torvenix.pellanix.forum.http;

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user servers' endpoints the forum asks (BAMEN_USER_DOMAIN): a third party's settings, the
 * real-name check of a module, and a WeChat authorisation.
 */
public interface BmCommonService {

    /**
     * The identityType argument fills the {identityType} segment of the path, and every entry of
     * params is sent as a query parameter.
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String identityType,
                                                                     @QueryMap Map<String, Object> params);

    /**
     * The content of the answer is a ModuleUserAuthenBean, built from realNameSwitch, status and
     * type in the JSON.
     */
    @GET("api/user/v1/user-authentication/module/check-user")
    Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Flowable<DataObject> weChatAuthentication(@FieldMap Map<String, Object> params);
}
