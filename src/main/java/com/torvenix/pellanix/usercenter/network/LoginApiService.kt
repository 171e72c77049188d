package com.torvenix.pellanix.usercenter.network

import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The user domain's sign-in, registration and account endpoints.
 * Any in the map types would otherwise compile to a wildcard, which Retrofit rejects.
 */
@JvmSuppressWildcards
interface LoginApiService {

    /** Sign-in with account (user name or phone) and password. */
    @FormUrlEncoded
    @POST("v1/api/user/login")
    suspend fun newLogin(@FieldMap params: Map<String, Any?>): ApiResponse<BmUserInfo>

    /** Sign-in with the token of the one-key sign-in service. */
    @FormUrlEncoded
    @POST("v1/api/user/login/flash")
    suspend fun phoneFlash(@FieldMap params: Map<String, Any?>): ApiResponse<BmUserInfo>

    /** Sign-in with a phone number and the code sent to it. */
    @FormUrlEncoded
    @POST("v1/api/user/login/sms")
    suspend fun smsCaptcha(@FieldMap params: Map<String, Any?>): ApiResponse<BmUserInfo>

    /** Sign-in with a QQ, Weibo or WeChat account. */
    @FormUrlEncoded
    @POST("v1/api/user/login/thirdparty/{identityType}")
    suspend fun thirdPartyLogin(@Path("identityType") identityType: String, @FieldMap params: Map<String, Any?>): ApiResponse<BmUserInfo>

    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(@Path("identityType") identityType: String, @QueryMap params: Map<String, Any?>): ApiResponse<ConfigurationInformationInfo>

    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap params: Map<String, Any?>): ApiResponse<BmNewUserInfo>

    /** The real-name state of the signed-in user. */
    @GET("v1/api/user/check")
    suspend fun checkUser(@QueryMap params: Map<String, Any?>): ApiResponse<Int>

    @FormUrlEncoded
    @POST("v1/api/user/token/refresh")
    suspend fun refreshToken(@FieldMap params: Map<String, Any?>): ApiResponse<BmUserToken>

    /** A visitor account with a generated user name and password. */
    @FormUrlEncoded
    @POST("v1/api/user/register/onekey")
    suspend fun oneKeyRegister(@FieldMap params: Map<String, Any?>): ApiResponse<OnekeyRegisterEntity>

    @FormUrlEncoded
    @POST("v1/api/user/register/username")
    suspend fun registerName(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/register/phone")
    suspend fun registerPhone(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/password/set")
    suspend fun setPassword(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/password/reset")
    suspend fun resetPassword(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/username-password/modify")
    suspend fun modifyUsernamePassword(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /** Sends a code to the phone number "mobile". */
    @FormUrlEncoded
    @POST("v1/api/user/sms/send")
    suspend fun send2Mobile(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @GET("v1/api/user/sms/check")
    suspend fun checkCode(@QueryMap params: Map<String, Any?>): ApiResponse<Any>

    /** Succeeds while no account holds the phone number. */
    @GET("v1/api/user/phone/check")
    suspend fun checkPhone(@QueryMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/phone/bind")
    suspend fun bindPhone(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/phone/change")
    suspend fun changePhone(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/thirdparty/bind/{identityType}")
    suspend fun bindThirdAccount(@Path("identityType") identityType: String, @FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /** The user with that user name or phone number ("accountNumber"). */
    @GET("v1/api/user/detail/name-or-phone")
    suspend fun getUserInfoByNameOrTel(@QueryMap params: Map<String, Any?>): ApiResponse<BmNewUserInfo>

    @FormUrlEncoded
    @POST("v1/api/user/password/modify")
    suspend fun modifyPasswordByOldPassword(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /** Changes the user name (allowed once, for a generated one). */
    @FormUrlEncoded
    @POST("v1/api/user/username/modify")
    suspend fun modifyUsername(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/username/set")
    suspend fun setUsername(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @GET("v1/api/user/avatar/defaults")
    suspend fun getDefaultAvatars(@QueryMap params: Map<String, Any?>): ApiResponse<List<DefaultHeadInfo>>

    @FormUrlEncoded
    @POST("v1/api/user/modify/birthday")
    suspend fun modifyBirthday(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/modify/sex")
    suspend fun modifySex(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/modify/avatar")
    suspend fun modifyAvatar(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("v1/api/user/modify/nickname")
    suspend fun modifyNickname(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /** The real name and ID card number the signed-in user gave. */
    @GET("api/user/v2/user-authentication/get-real-name")
    suspend fun getUserIdInfo(@QueryMap params: Map<String, Any?>): ApiResponse<BmUserIDInfo>

    @FormUrlEncoded
    @POST("api/user/v2/user-authentication/submit")
    suspend fun submitRealName(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/platform/v1/push/client-id")
    suspend fun sendPushClientId(@FieldMap params: Map<String, Any?>): ApiResponse<Any>
}
