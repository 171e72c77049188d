/*
 * Retrofit turns each method into an HTTP call whose relative path resolves against the base URL
 * of the Retrofit instance that builds it; getUploadInfo instead takes its whole address from the
 * caller through @Url. Each call comes back as an RxJava Flowable, which sends nothing until it is
 * subscribed. Form methods send every map entry as a field, and Retrofit rejects a null key or
 * value in such a map, so callers must put empty strings in place of nulls. Methods typed with the
 * raw GVDataObject give the payload no type, so their callers check the envelope, for example its
 * state.
 */
package com.torvenix.braroria.http;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.bean.GVReportShareBean;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.VideoShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The game-video server's endpoints (under api/video/ of the video domain). Requests that carry a
 * parameter map post it as a form; the lists without parameters and the upload info are read
 * with GET.
 */
public interface BraroRiaService {

    /**
     * Response data is parsed as a GVHomeBean; as with the other form calls, the map's entries are
     * the only request fields.
     */
    @FormUrlEncoded
    @POST("api/video/get_video_home_data")
    Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_video_details_info")
    Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(@FieldMap Map<String, String> params);

    /**
     * Comment pages come back as one GVHomeCommentsBean holding both the list and the comment
     * count, the shape that GVCommentActivity's onCommentsLoaded reads through getList and
     * getComment_num.
     */
    @FormUrlEncoded
    @POST("api/video/video_comments")
    Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(@FieldMap Map<String, String> params);

    /**
     * Its data is a GVShortVideoReturnBean with a profit total and a list of rewards;
     * GVShortVideoReturnContract.Model declares a method of the same name and type.
     */
    @FormUrlEncoded
    @POST("api/video/get_user_profit_list")
    Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(@FieldMap Map<String, String> params);

    /**
     * Raw envelope: a sent comment returns no typed payload, only the state the caller can test.
     */
    @FormUrlEncoded
    @POST("api/video/send_comment")
    Flowable<GVDataObject> sendComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/send_comment_reply")
    Flowable<GVDataObject> sendCommentReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_user_data")
    Flowable<GVDataObject<GVUserBean>> getUserData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/alter_attention")
    Flowable<GVDataObject> alterAttention(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/video_follow")
    Flowable<GVDataObject> videoFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/alter_like")
    Flowable<GVDataObject> alterLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/video_praise")
    Flowable<GVDataObject> videoPraise(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/comment_praise")
    Flowable<GVDataObject> commentPraise(@FieldMap Map<String, String> params);

    /**
     * Takes Map<String, Object>: Retrofit turns each value into its string form before encoding,
     * so numbers and flags can be put without converting them first; the three other Object-map
     * calls below work the same way.
     */
    @FormUrlEncoded
    @POST("api/video/video_relese")
    Flowable<GVDataObject> videoRelese(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/video/void_restart_release")
    Flowable<GVDataObject> voidRestartRelease(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/video/video_tag")
    Flowable<GVDataObject> videoTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/video_b_d_give")
    Flowable<GVDataObject> videoBDGive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/add_report")
    Flowable<GVDataObject> addReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/delete_tag")
    Flowable<GVDataObject> deleteTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/video_play_time")
    Flowable<GVDataObject> videoPlayTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/sharing_report")
    Flowable<GVDataObject> sharingReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/user_active_report")
    Flowable<GVDataObject> userActiveReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/user_browsing_report")
    Flowable<GVDataObject> userBrowsingReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/download_report")
    Flowable<GVDataObject> downloadReport(@FieldMap Map<String, String> params);

    /**
     * GET with query parameters instead of a form: the int page values are written as decimal
     * text, and a null keyword is left out of the URL rather than failing the call.
     */
    @GET("api/video/get_search_result")
    Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(@Query("keyword") String keyword, @Query("page_start") int pageStart, @Query("page_max") int pageMax);

    /**
     * Plain GET with no parameters; the reply is a list of hot-word beans, which GVSearchActivity
     * joins into one line.
     */
    @GET("api/video/search_hot_word")
    Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();

    @FormUrlEncoded
    @POST("api/video/search_video")
    Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/add_tag")
    Flowable<GVDataObject> addTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_more_reply")
    Flowable<GVDataObject<GVCommentReplys>> getMoreReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/alter_praise")
    Flowable<GVDataObject> alterPraise(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_tags")
    Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(@FieldMap Map<String, String> params);

    /**
     * Also sends no parameters; the reasons come back as a list of GVReportShareBean.
     */
    @GET("api/video/reason")
    Flowable<GVDataObject<List<GVReportShareBean>>> reason();

    /**
     * Sends the single video_id query; a null id drops the parameter from the URL.
     */
    @GET("api/video/video_share_info")
    Flowable<GVDataObject<VideoShareBean>> videoShareInfo(@Query("video_id") String videoId);

    @FormUrlEncoded
    @POST("api/video/app_video_list")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(@FieldMap Map<String, String> params);

    @GET
    Flowable<DataObject<GVUploadInfo>> getUploadInfo(@Url String url);

    @FormUrlEncoded
    @POST("api/video/no_interest")
    Flowable<GVDataObject> noInterest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/is_exam")
    Flowable<GVDataObject> is_exam(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/video/pass_the_exam")
    Flowable<GVDataObject> pass_the_exam(@FieldMap Map<String, Object> params);

    /**
     * These six get_..._list calls each return their rows as a bare List inside the envelope's
     * data.
     */
    @FormUrlEncoded
    @POST("api/video/get_follow_list")
    Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_released_list")
    Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_audit_bean_list")
    Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_fans_bean_list")
    Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_favorite_bean_list")
    Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/video/get_comment_bean_list")
    Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(@FieldMap Map<String, String> params);

    /**
     * Returns one GVShangData object, the type whose bmd_num GVShangActivity shows in its beans
     * line.
     */
    @FormUrlEncoded
    @POST("api/video/shang_data")
    Flowable<GVDataObject<GVShangData>> shangData(@FieldMap Map<String, String> params);

    /**
     * Unlike shang_data, this returns a list of GVShangMoreBean rows.
     */
    @FormUrlEncoded
    @POST("api/video/get_shang_more")
    Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(@FieldMap Map<String, String> params);

}
