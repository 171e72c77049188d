/*
 * Declares the forum's HTTP endpoints, and Retrofit builds the implementation. Each method returns
 * a Call that sends nothing until execute() or enqueue() runs it, and a Call runs only once, so
 * use clone() to send it again. Paths are relative, so they resolve against the base URL the
 * Retrofit instance was built with, and that instance's converter turns each answer body into the
 * declared type. Map entries become query pairs or form fields, and Retrofit throws
 * IllegalArgumentException for a null key or value.
 */
package com.pellanix.forum.http.api.forum;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.ClassListBean;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.RewardBean;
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
 * The forum's endpoints (BAMEN_FORUM_DOMAIN) that ForumApi calls. Reads send their parameters in
 * the query, changes (add, delete, set, upvote, collect, reward, follow) as a form.
 */
public interface BamenForumApi {

    @GET("bbs_four/get_user_permission")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);

    /**
     * BoradBean holds only state and msg, so those are the only parts of this answer that land in
     * the object.
     */
    @GET("bbs_four/get_forums")
    Call<BoradBean> getForums(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so the GET goes out with an empty query.
     */
    @GET("bbs_four/get_forums_all")
    Call<ChooseBorads> getForumsAll();

    @FormUrlEncoded
    @POST("bbs_four/delete_post")
    Call<MsgInfo> deletePost(@FieldMap Map<String, String> params);

    /**
     * ModelInfo gives the page as show_modelData_list rows, each of which carries its own style
     * and title.
     */
    @GET("bbs_four/get_post_detail")
    Call<ModelInfo> getPostDetail(@QueryMap Map<String, String> params);

    @GET("bbs_four/recommend_notices")
    Call<RecommendNotices> recommendNotices(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_forum_detail")
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String, String> params);

    /**
     * Both userCenter and getSearchUserCenter answer ForumPersonal, so code that reads one answer
     * can read the other.
     */
    @GET("bbs_four/user_center")
    Call<ForumPersonal> userCenter(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_essence_post")
    Call<MsgInfo> setEssencePost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_hot_audit_reply")
    Call<MsgInfo> setHotAuditReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_select_audit_post")
    Call<MsgInfo> setSelectAuditPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_top_audit_post")
    Call<MsgInfo> setTopAuditPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/upvote")
    Call<MsgInfo> upvote(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_class_list")
    Call<ClassListBean> getClassList(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_forum_topic")
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_reward_infos")
    Call<RewardBean> getRewardInfos(@QueryMap Map<String, String> params);

    /**
     * getHotCommentList and getCommentList answer the same CommentsInfo page, which carries
     * page_start, size, num and total_size for paging.
     */
    @GET("bbs_four/get_hot_comment_list")
    Call<CommentsInfo> getHotCommentList(@QueryMap Map<String, String> params);

    /**
     * getPostRewardInfos and getRewardRecord share RewardRecordBean as their answer type.
     */
    @GET("bbs_four/get_post_reward_infos")
    Call<RewardRecordBean> getPostRewardInfos(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_comment_detail")
    Call<CommentInfo> getCommentDetail(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/delete_reply")
    Call<MsgInfo> deleteReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/delete_comment")
    Call<MsgInfo> deleteComment(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_user_speech_state")
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_search_user_center")
    Call<ForumPersonal> getSearchUserCenter(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_complaint_infos")
    Call<ComplaintBean> getComplaintInfos(@QueryMap Map<String, String> params);

    @GET("bbs_four/user_center_my_post")
    Call<TopicListInfo> userCenterMyPost(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_search_user_center_reply")
    Call<MyReply> getSearchUserCenterReply(@QueryMap Map<String, String> params);

    /**
     * Unlike the form posts, data_praise and report_post_video_play_time send their parameters in
     * the URL query, and both answer PraiseBean.
     */
    @GET("bbs_four/data_praise")
    Call<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @GET("bbs_four/report_post_video_play_time")
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_comment_list")
    Call<CommentsInfo> getCommentList(@QueryMap Map<String, String> params);

    @GET("bbs_four/user_center_my_reply")
    Call<MyReply> userCenterMyReply(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_community_tabs")
    Call<CommunityBean> getCommunityTabs(@QueryMap Map<String, String> params);

    /**
     * give_bamen_dou is a form POST whose answer is Rewardinfo rather than MsgInfo.
     */
    @FormUrlEncoded
    @POST("bbs_four/give_bamen_dou")
    Call<Rewardinfo> giveBamenDou(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_reward_record")
    Call<RewardRecordBean> getRewardRecord(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_search_topic_list")
    Call<TopicListInfo> getSearchTopicList(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_search_user_list")
    Call<SearchUserBean> getSearchUserList(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_search_user_center_collection")
    Call<TopicListInfo> getSearchUserCenterCollection(@QueryMap Map<String, String> params);

    /**
     * The post goes in the form body, so unlike the query reads its size is not held to URL length
     * limits.
     */
    @FormUrlEncoded
    @POST("bbs_four/add_post")
    Call<MsgInfo> addPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/add_comment")
    Call<MsgInfo> addComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_check_content")
    Call<MsgInfo> setCheckContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/add_reply_comment")
    Call<MsgInfo> addReplyComment(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_search_user_center_post")
    Call<TopicListInfo> getSearchUserCenterPost(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_reply_comment_list")
    Call<ReplyCommentInfo> getReplyCommentList(@QueryMap Map<String, String> params);

    @GET("bbs_four/recommend_post_list")
    Call<RecommendPostList> recommendPostList(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_forums_list")
    Call<ForumList> getForumsList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/collection")
    Call<MsgInfo> collection(@FieldMap Map<String, String> params);

    @GET("bbs_four/user_center_my_collection")
    Call<TopicListInfo> userCenterMyCollection(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_board_infos")
    Call<BoardInfosBean> getBoardInfos(@QueryMap Map<String, String> params);

    /**
     * This form post answers VideoBrowseInfos rather than MsgInfo.
     */
    @FormUrlEncoded
    @POST("bbs_four/set_video_browse")
    Call<VideoBrowseInfos> setVideoBrowse(@FieldMap Map<String, String> params);

    @GET("bbs_four/get_complaint_state")
    Call<MsgInfo> getComplaintState(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bbs_four/set_change_forum")
    Call<MsgInfo> setChangeForum(@FieldMap Map<String, String> params);

    /**
     * get_qx_delete and get_alter_attention are sent as form POSTs even though their paths begin
     * with get_.
     */
    @FormUrlEncoded
    @POST("bbs_four/get_qx_delete")
    Call<MsgInfo> getQxDelete(@FieldMap Map<String, String> params);

    /**
     * get_check_num and get_check_list both answer AuditBean, so one type serves the count and the
     * list.
     */
    @GET("bbs_four/get_check_num")
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_check_list")
    Call<AuditBean> getCheckList(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_personalities")
    Call<DressUpBean> getPersonalities(@QueryMap Map<String, String> params);

    @GET("bbs_four/get_user_choice_personalities")
    Call<MsgInfo> getUserChoicePersonalities(@QueryMap Map<String, String> params);

    /**
     * Answers GVDataObject, the only endpoint here that does.
     */
    @FormUrlEncoded
    @POST("bbs_four/get_alter_attention")
    Call<GVDataObject> getAlterAttention(@FieldMap Map<String, String> params);

    /**
     * The GET sends no query, and the answer gives the number of images and animated images a post
     * may hold.
     */
    @GET("bbs_four/check_gif_size")
    Call<CheckGifInfo> checkGifSize();
}
