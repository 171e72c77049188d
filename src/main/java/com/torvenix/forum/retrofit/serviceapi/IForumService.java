/*
 * Declares the community endpoints as Retrofit methods under the bbs_four path. Most return an
 * RxJava Observable. The video list, top posts, classes and addVow return a Flowable, so a caller
 * must handle whichever type a method declares. Answers come in three shapes: wrapped in
 * ForumDataObject, wrapped in GVDataObject, or as a bean of their own such as ForumPermissionBean
 * or PraiseBean.
 */
package com.torvenix.forum.retrofit.serviceapi;

import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The community pages' endpoints (tabs, game and resource posts, videos, stickies, classes,
 * likes and play reports); reads send their parameters in the query, changes as a form.
 */
public interface IForumService {

    /**
     * Answers a bare ForumPermissionBean, not a wrapper, so a caller reads its state and msg
     * directly.
     */
    @GET("bbs_four/get_user_permission")
    Observable<ForumPermissionBean> getUserPermission(@QueryMap Map<String, String> params);

    /**
     * The only method with no parameters, so no query map is sent.
     */
    @GET("bbs_four/forum_tab_data")
    Observable<TabIndexData> getForumTabData();

    @GET("bbs_four/video_list_data")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(@QueryMap Map<String, String> params);

    @GET("bbs_four/game_post_list")
    Observable<ForumDataObject<List<GameBean>>> getGamePostList(@QueryMap Map<String, String> params);

    /**
     * Bulletins arrive as a list inside the wrapper, while getResourcesList below wraps a single
     * ResourcesBean.
     */
    @GET("bbs_four/resources_bulletin")
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(@QueryMap Map<String, String> params);

    @GET("bbs_four/resources_list")
    Observable<ForumDataObject<ResourcesBean>> getResourcesList(@QueryMap Map<String, String> params);

    /**
     * The two play-time reports differ in their answer. The post report answers a
     * PostVideoBrowseBean, while the video report answers a GVDataObject with no type argument.
     */
    @GET("bbs_four/report_post_video_play_time")
    Observable<PostVideoBrowseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("bbs_four/report_video_play_time")
    Observable<GVDataObject> reportVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/add_vow")
    Flowable<GVDataObject> addVow(@FieldMap Map<String, String> params);

    /**
     * Top posts and classes come wrapped in GVDataObject, unlike the ForumDataObject wrapper used
     * by the game and resource lists.
     */
    @GET("bbs_four/top_post_list")
    Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(@QueryMap Map<String, String> params);

    @GET("bbs_four/class_list")
    Flowable<GVDataObject<List<ClassListInfo>>> classList(@QueryMap Map<String, String> params);
}
