package com.torvenix.pellanix.forum.http;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The forum's board endpoints that ForumRequests calls (the same paths as BamenForumApi's).
 */
public interface AppForumApi {

    /** A board, its pinned posts and its moderators. */
    @GET("bbs_four/get_forum_detail")
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String, String> params);

    @GET("bbs_four/data_praise")
    Call<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    /** A page of a board's posts (b_forum_id, page_start, page_max, time_state, essence_state). */
    @GET("bbs_four/get_forum_topic")
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_video_browse")
    Call<VideoBrowseInfos> setVideoBrowse(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_user_speech_state")
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String, String> params);

    /** How many posts, comments and replies of a board wait for its moderators. */
    @GET("bbs_four/get_check_num")
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    @GET("bbs_four/report_post_video_play_time")
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);
}
