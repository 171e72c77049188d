/*
 * Wraps the forum's HTTP endpoints in static helpers that send one asynchronous Retrofit request
 * each and report the result through a ResultCallback. A static initializer builds a single
 * Retrofit instance and the forumApi proxy, and every method goes through that shared proxy. Most
 * methods start from CommonParams.instance.getParams(context) and add their own keys. A few use
 * DefaultParams.getParams(), a new empty HashMap, a map the caller passes in, or no parameters at
 * all. Each method calls enqueue and returns at once, so the result arrives later: onSuccess gets
 * the decoded body and onFailure gets the Throwable's message.
 */
package forum.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.BamenForumApi;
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
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.config3.EnvManager;
import app.forum.callback.ResultCallback;
import lib.app.shared.module.helper.DefaultParams;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps no per-request state. Its only state is the two static fields, set once when the class is
 * first initialized, so every request from any thread uses the same client, converter and base
 * URL.
 */
public class ForumApi {
    /**
     * Public and non-final, so any code can replace it. Reassigning it alone does not change
     * forumApi, which stays bound to the instance it was created from.
     */
    public static Retrofit retrofit;
    /**
     * The proxy behind every method below. Each method calls one of its methods and enqueues the
     * returned Call.
     */
    public static  BamenForumApi  forumApi;
    static {
       // Runs once, on first use of the class. Retrofit's baseUrl rejects a null or malformed
       // string by throwing, so a bad value from EnvManager fails class initialization, and every
       // later use of ForumApi fails too.
       retrofit = new Retrofit.Builder().baseUrl(EnvManager.getValue("BAMEN_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getBamenClient())
                  .build();
       // Retrofit normally parses a service method's annotations on its first invocation, not
       // here. An annotation error in the interface therefore surfaces as an exception thrown at
       // the call site of that method, before enqueue, and not through the callback.
       forumApi = retrofit.create(BamenForumApi.class);
    }
    /**
     * 用户权限  管理员
     * @param context
     * @param callback
     */
    public static  void  getUserPermission(Context context,final ResultCallback<UserPermissionInfo> callback){
        // Sends only the common parameters built from the context, with no keys of its own.
        HashMap<String, String> params = CommonParams.instance.getParams(context);
        // enqueue hands the request to OkHttp's dispatcher and returns immediately. On Android,
        // Retrofit delivers both callback methods on the main thread, so callback code may update
        // views but should not block. The Call is not kept or returned, so this request cannot be
        // cancelled from outside. The same holds for every method here.
        forumApi.getUserPermission(params).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                // Retrofit calls onResponse for any HTTP status, not only 2xx. body() is null when
                // the status is unsuccessful or the response is 204 or 205, so onSuccess can
                // receive null and the receiver has to check for it. Every method below forwards
                // the body the same way.
                UserPermissionInfo body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                // Reached on network errors and on bodies the converter cannot parse.
                // Throwable.getMessage() may be null, and onFailure then receives null.
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *   版块
     * @param context
     * @param callback
     */
    public static  void  getForums(Context context,final ResultCallback<BoradBean> callback){
        // Same request shape as getUserPermission: only the common parameters, decoded into
        // BoradBean.
        HashMap<String, String> params = CommonParams.instance.getParams(context);
        forumApi.getForums(params).enqueue(new Callback<BoradBean>() {
            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                BoradBean body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Takes no Context and no arguments, and the interface method is called without a parameter
     * map. Nothing from CommonParams is added to this request by this method.
     */
    public static  void  getForumsAll(final ResultCallback<ChooseBorads> callback){
        forumApi.getForumsAll().enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                ChooseBorads body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    public static  void  deletePost(String b_post_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // The keys put next overwrite any entry of the same name that getParams already returned,
        // because HashMap.put replaces existing values. The same applies to every method that adds
        // keys to the common parameters.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id );
        // state is forwarded as given and is not checked against any set of values here.
        params.put("state", state);
        forumApi.deletePost(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *   帖子详情
     * @param b_post_id
     * @param context
     * @param callback
     */
    public static  void  getPostDetail( String b_post_id,Context context,final ResultCallback<ModelInfo> callback){
        // Besides the post id, this sends the channel number twice, under channel_number and under
        // channelNumber, plus the numeric version code as versionNumber. getForumDetail and
        // getRecommendPostList send the same trio, so changing one spelling means editing all
        // three.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id",  b_post_id);
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        // getVersionCode yields a number that String.valueOf turns into text. For example, a
        // version code of 215 is sent as "215".
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        forumApi.getPostDetail(params).enqueue(new Callback<ModelInfo>() {
            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                ModelInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   首页广告
     * @param context
     * @param callback
     */
    public static  void  getRecommendNotices(Context context,final ResultCallback<RecommendNotices> callback){
        // Starts from a new empty HashMap instead of the common parameters. This request therefore
        // carries only the two keys below and nothing that getParams would add.
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        // show_type is fixed to the literal "AD" here and in getRecommendPostList, and callers
        // cannot change it.
        params.put("show_type", "AD");
        forumApi.recommendNotices(params).enqueue(new Callback<RecommendNotices>() {
            @Override
            public void onFailure(Call<RecommendNotices> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RecommendNotices> call, Response<RecommendNotices> response) {
                RecommendNotices body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  版块详情
     * @param b_forum_id
     * @param _is_app_id
     * @param context
     * @param callback
     */
    public static  void  getForumDetail( String b_forum_id,String _is_app_id,Context context,final ResultCallback<ForumsInfo> callback){
        // Adds the board id and _is_app_id to the common parameters, then the channel and version
        // trio. _is_app_id is forwarded as is_app_id even when it is null or empty. setChangeForum
        // instead omits that key when it is empty.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_forum_id",  b_forum_id);
        params.put("is_app_id",  _is_app_id);
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        forumApi.getForumDetail(params).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *    用户个人中心
     * @param versionName
     * @param context
     * @param callback
     */
    public static  void  getUserCenter(String versionName,Context context,final ResultCallback<ForumPersonal> callback){
        Map<String, String> params = CommonParams.instance.getParams(context);
        // The caller supplies versionName. Only getForumTopic, getUserCenterMyPost and
        // getRecommendPostList also send versionName, and each of them takes it as an argument
        // too.
        params.put("versionName", versionName);
        forumApi.userCenter(params).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 设置精华
     * @param b_post_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  setEssencePost(String b_post_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Sends the post id and the caller's state. No check on state happens here, so any string,
        // including null, reaches the request map.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id);
        params.put("state", state);
        forumApi.setEssencePost(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 设置热评
     * @param b_comment_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  setHotAuditReply(String b_comment_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Keyed by b_comment_id, unlike the three nearby post setters, which key by b_post_id. The
        // call goes to forumApi.setHotAuditReply with the caller's state unchanged.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_comment_id", b_comment_id);
        params.put("state", state);
        forumApi.setHotAuditReply(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  设置精选
     * @param b_post_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void    setSelectAuditPost(String b_post_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Same shape as setEssencePost and setTopAuditPost: b_post_id plus state, sent to its own
        // interface method.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id);
        params.put("state", state);
        forumApi.setSelectAuditPost(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  置顶
     * @param b_post_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  setTopAuditPost(String b_post_id,String state,Context context, final ResultCallback<MsgInfo> callback){
        // b_post_id and state go to forumApi.setTopAuditPost. As with the other setters, the
        // server's MsgInfo reply is passed on without inspection.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id);
        params.put("state", state);

        forumApi.setTopAuditPost(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  点赞评论
     * @param b_comment_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  upvoteComment(String b_comment_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // The state argument travels under the key num, not state. This method and upvotePost call
        // the same forumApi.upvote endpoint; the only difference between them is whether
        // b_comment_id or b_post_id is in the map.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_comment_id", b_comment_id);
        params.put("num", state);
        forumApi.upvote(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   点赞帖子
     * @param b_post_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  upvotePost(String b_post_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Shares forumApi.upvote with upvoteComment. Here the target is named by b_post_id, and
        // the state argument again goes out as num.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id);
        params.put("num", state);
        forumApi.upvote(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  版块分类
     * @param b_forum_id
     * @param callback
     */
    public static  void  getClassList(String b_forum_id,final ResultCallback<ClassListBean> callback){
        // Builds a fresh map with a single entry and no common parameters. The board id is sent
        // under forum_id, not the b_forum_id key most other methods use.
        Map<String, String> params_PrefixClass = new HashMap<>();
        params_PrefixClass.put("forum_id",b_forum_id);
        forumApi.getClassList(params_PrefixClass).enqueue(new Callback<ClassListBean>() {
            @Override
            public void onFailure(Call<ClassListBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                ClassListBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *
     * @param time_state
     * @param essence_state
     * @param b_forum_id
     * @param _is_app_id
     * @param page_start
     * @param page_max
     * @param class_id
     * @param version
     * @param context
     * @param callback
     */
    public static  void  getForumTopic( String time_state,String essence_state,String b_forum_id,String _is_app_id,int page_start,int page_max,String class_id,String version,Context context,final ResultCallback<TopicListInfo> callback){
        // Nine arguments become request keys, some under other names: _is_app_id becomes
        // is_app_id, version becomes versionName, and the two ints are stringified as page_start
        // and page_max. For example, page_start 1 and page_max 20 go out as "1" and "20".
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_forum_id", b_forum_id);
        params.put("time_state", time_state);
        params.put("essence_state",  essence_state);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        params.put("is_app_id", _is_app_id);
        params.put("versionName", version);
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        // A class_id of "0" leaves the key out, while any other value is sent. For example, "0"
        // sends no class_id and "7" sends class_id=7. The constant-first equals is null-safe, so a
        // null class_id does not match "0" and is put as null.
        if (!"0".equals(class_id)) params.put("class_id", class_id);
        forumApi.getForumTopic(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  获取打赏信息
     * @param infos
     * @param types
     * @param context
     * @param callback
     */
    public static  void  getRewardInfos(String infos,String types,Context context,final ResultCallback<RewardBean> callback){
        // infos and types go out as b_foreign_id and reward_type. getRewardRecord and the
        // reward-giving method further down use the same two keys.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_foreign_id", infos);
        params.put("reward_type", types);
        forumApi.getRewardInfos(params).enqueue(new Callback<RewardBean>() {
            @Override
            public void onFailure(Call<RewardBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<RewardBean> call, Response<RewardBean> response) {
                RewardBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   热评列表
     * @param bpostid
     * @param context
     * @param callback
     */
    public static  void  getHotCommentList(String bpostid,Context context,final ResultCallback<CommentsInfo> callback){
        // Only the post id is added. The reply decodes into CommentsInfo, the same type
        // getCommentList returns.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", bpostid);
        forumApi.getHotCommentList(params).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  帖子打赏记录
     * @param b_post_id
     * @param context
     * @param callback
     */
    public static  void  getPostRewardInfos(String b_post_id,Context context,final ResultCallback<RewardRecordBean> callback){
        // Keyed by b_post_id alone. getRewardRecord also decodes into RewardRecordBean, but it
        // takes a foreign id, a reward type, a user and paging instead.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", b_post_id);
        forumApi.getPostRewardInfos(params).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  评论详情
     * @param b_comment_id
     * @param context
     * @param callback
     */
    public static  void  getCommentDetail(String b_comment_id,Context context,final ResultCallback<CommentInfo> callback){
        // Sends channelNumber and versionNumber but not channel_number. getPostDetail and
        // getForumDetail, by contrast, send both channel spellings.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_comment_id", b_comment_id);
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        forumApi.getCommentDetail(params).enqueue(new Callback<CommentInfo>() {
            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                CommentInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  删除评论
     * @param b_comment_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  deleteReply( String b_comment_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Sends b_comment_id to the deleteReply endpoint. The neighbouring deleteComment sends
        // b_reply_comments_id instead, so the two methods differ by key and endpoint.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_comment_id", b_comment_id );
        params.put("state", state);
        forumApi.deleteReply(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *  删除回复
     * @param b_reply_comments_id
     * @param state
     * @param context
     * @param callback
     */
    public static  void  deleteComment( String b_reply_comments_id,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Puts b_reply_comments_id and state, then calls forumApi.deleteComment. Apart from the
        // key name, it has the same shape as deleteReply and deletePost.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_reply_comments_id", b_reply_comments_id );
        params.put("state", state);
        forumApi.deleteComment(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *  用户禁言状态
     * @param params_state
     * @param context
     * @param callback
     */
    public static  void  getUserSpeechState(String params_state,Context context,final ResultCallback<MsgInfo> callback){
        // params_state is sent as speech_type. getUserSpeechStateFor reaches the same interface
        // method with a map the caller builds, to which no common parameters are added.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("speech_type",params_state);
        forumApi.getUserSpeechState(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    public static  void getSearchUserCenter(Context context,final ResultCallback<ForumPersonal> callback){
        // Only the common parameters are sent. The reply decodes into ForumPersonal, the same type
        // getUserCenter returns, but that method also sends versionName.
        HashMap<String, String> params = CommonParams.instance.getParams(context);
        forumApi.getSearchUserCenter(params).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal temp = response.body();
                callback.onSuccess(temp);
            }
        });
    }

    /**
     * Loads complaint data for a post, a comment or a reply. modelId is sent as
     * complaint_object_flag and also decides which id key carries post_id.
     */
    public static  void  getComplaintInfos( String modelId,String post_id, Context context, final ResultCallback<ComplaintBean> callback){
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("complaint_object_flag", modelId);
        // A switch on a String throws NullPointerException when modelId is null, so no request is
        // sent in that case. "1" puts b_comment_id, "2" puts b_reply_comments_id, and any other
        // value, for example "0" or "3", falls through to b_post_id.
        switch(modelId) {
            case "1":
                params.put("b_comment_id",post_id);
                break;
            case "2":
                params.put("b_reply_comments_id",post_id);
                break;
            default:
                params.put("b_post_id",post_id);
                break;
        }
        forumApi.getComplaintInfos(params).enqueue(new Callback<ComplaintBean>() {
            @Override
            public void onFailure(Call<ComplaintBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ComplaintBean> call, Response<ComplaintBean> response) {
                ComplaintBean temp = response.body();
                callback.onSuccess(temp);
            }
        });
    }

    /**
     *  我的帖子
     * @param start
     * @param maxNum
     * @param versionName
     * @param context
     * @param callback
     */
    public static  void  getUserCenterMyPost( int start,int maxNum,String versionName,Context context,final ResultCallback<TopicListInfo> callback){
        // start and maxNum become page_start and page_max; for example, 1 and 20 are sent as "1"
        // and "20". There is no bounds check, so zero or negative values are sent as they are.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(start));
        params.put("page_max", String.valueOf(maxNum));
        params.put("versionName", versionName);
        forumApi.userCenterMyPost(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 我的回复
     * @param context
     * @param page_start
     * @param page_max
     * @param callback
     */
    public static  void  getSearchUserCenterReply( Context context,int page_start,int page_max,final ResultCallback<MyReply> callback){
        // Same paging keys as getUserCenterMyReply but a different interface method. Both decode
        // into MyReply.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.getSearchUserCenterReply(params).enqueue(new Callback<MyReply>() {
            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 点赞或者点踩请求api接口
     * @param params
     * @param callback
     */
    public static  void  requestPraise( Map<String, String> params,final ResultCallback<PraiseBean> callback){
        // The caller's map is sent exactly as given and nothing from CommonParams is added, so
        // whatever the caller leaves out is not sent.
        forumApi.requestPraise(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }


    public static  void  reportPostVideoPlayTime(Map<String, String> params,final ResultCallback<PraiseBean> callback){
        // Like requestPraise, this forwards the caller's map untouched. It also decodes the reply
        // into PraiseBean.
        forumApi.reportPostVideoPlayTime(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * @param post_id
     * @param jump
     * @param type
     * @param asc_desc  asc  desc
     * @param page_start
     * @param page_max
     * @param callback
     */
    public static  void  getCommentList( String post_id,String jump,String type,String asc_desc,int page_start,int page_max, Context context,final ResultCallback<CommentsInfo> callback){
        // asc_desc becomes a flag. Exactly "asc" gives "1", and anything else, including "desc",
        // "ASC" or "", gives "0". A null asc_desc throws NullPointerException on this call, before
        // any request is built.
        String asc="0";
        if(asc_desc.equals("asc")){
            asc="1";
        }
        Map<String, String> params = CommonParams.instance.getParams(context);

        // Only whether jump is empty matters; its text is never sent, only jump_flag "1". Null and
        // "" both skip the key, because TextUtils.isEmpty treats them alike.
        if(!TextUtils.isEmpty(jump)){
            params.put("jump_flag","1" );
        }
        params.put("b_post_id",  post_id);
        // type is forwarded as only_author without any check, and the paging ints are stringified
        // as in the other list methods.
        params.put("only_author", type);
        params.put("asc_desc",asc);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.getCommentList(params).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
               CommentsInfo body = response.body();
               callback.onSuccess(body);
            }
        });
    }

    /**
     *  我回复过的
     * @param page_start
     * @param page_max
     * @param context
     * @param callback
     */
    public static  void  getUserCenterMyReply( int page_start,int page_max,Context context,final ResultCallback<MyReply> callback){
        // Sends the common parameters plus page_start and page_max to forumApi.userCenterMyReply.
        // getSearchUserCenterReply builds the same map for a different endpoint.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.userCenterMyReply(params).enqueue(new Callback<MyReply>() {
            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  论坛 tab
     * @param context
     * @param callback
     */
    public static  void  getCommunityTabs(Context context,final ResultCallback<CommunityBean> callback){
        // Only the common parameters are sent. The reply decodes into CommunityBean.
        HashMap<String, String> params = CommonParams.instance.getParams(context);
        forumApi.getCommunityTabs(params).enqueue(new Callback<CommunityBean>() {
            @Override
            public void onFailure(Call<CommunityBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
            @Override
            public void onResponse(Call<CommunityBean> call, Response<CommunityBean> response) {
                CommunityBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    public static  void  giveBamenDou( String virtual_amount, String reward_user_id, String reward_words,String reward_foreign_id,String type,Context context,final ResultCallback<Rewardinfo> callback){
        // The five string arguments map one-to-one onto request keys. reward_foreign_id and type
        // use b_foreign_id and reward_type, the same pair getRewardInfos and getRewardRecord send.
        // The amount is passed as a string with no parsing or range check here.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("bamen_dou_num",  virtual_amount);
        params.put("reward_user_id",  reward_user_id);
        params.put("reward_words", reward_words);
        params.put("b_foreign_id", reward_foreign_id);
        params.put("reward_type",  type);
        forumApi.giveBamenDou(params).enqueue(new Callback<Rewardinfo>() {
            @Override
            public void onFailure(Call<Rewardinfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<Rewardinfo> call, Response<Rewardinfo> response) {
               Rewardinfo body = response.body();
               callback.onSuccess(body);
            }
        });
    }

    /**
     *  打赏记录
     * @param b_foreign_id
     * @param reward_type
     * @param reward_user_id
     * @param page_start
     * @param page_max
     * @param context
     * @param callback
     */
    public static  void  getRewardRecord( String b_foreign_id, String reward_type, String reward_user_id,int page_start,int page_max,Context context,final ResultCallback<RewardRecordBean> callback){
        // Combines the reward keys with reward_user_id and paging. page_start and page_max are
        // stringified from ints, for example 0 and 10 become "0" and "10".
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_foreign_id", b_foreign_id);
        params.put("reward_type", reward_type);
        params.put("reward_user_id", reward_user_id);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.getRewardRecord(params).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  搜索话题列表
     * @param query_content
     * @param page_start
     * @param page_max
     * @param context
     * @param b_forum_id
     * @param callback
     */
    public static  void   getSearchTopicList( String query_content,int page_start,int page_max,Context context,String b_forum_id,final ResultCallback<TopicListInfo> callback){
        // The board filter goes out as forum_id, as in getClassList, not as b_forum_id. Only the
        // channel_number spelling is sent, not channelNumber, and versionNumber is left out.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("query_content", query_content);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        params.put("forum_id", b_forum_id);
        forumApi.getSearchTopicList(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
               TopicListInfo body = response.body();
               callback.onSuccess(body);
            }
        });
    }


    /**
     *  搜索 用户
     * @param context
     * @param query_content
     * @param _page_start
     * @param _page_max
     * @param callback
     */
    public static  void   getSearchUserList( Context context,String query_content,int _page_start,int _page_max, final ResultCallback<SearchUserBean> callback){
        // query_content is forwarded as typed, with no trimming or empty check, so an empty query
        // is sent as an empty string.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("query_content", query_content);
        params.put("page_start", String.valueOf(_page_start));
        params.put("page_max", String.valueOf(_page_max));
        forumApi.getSearchUserList(params).enqueue(new Callback<SearchUserBean>() {
            @Override
            public void onFailure(Call<SearchUserBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<SearchUserBean> call, Response<SearchUserBean> response) {
                SearchUserBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  我的收藏
     * @param context
     * @param page_start
     * @param page_max
     * @param callback
     */
    public static  void   getSearchUserCenterCollection(Context context, int page_start, int page_max, final ResultCallback<TopicListInfo> callback){
         // Same paging keys as getUserCenterMyCollection. Both decode into TopicListInfo but call
         // different interface methods.
         Map<String, String> params = CommonParams.instance.getParams(context);
         params.put("page_start", String.valueOf(page_start));
         params.put("page_max", String.valueOf(page_max));
         forumApi.getSearchUserCenterCollection(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }


    /**
     *   发帖
     * @param b_post_id
     * @param b_forum_id
     * @param post_name
     * @param post_content
     * @param imgString
     * @param videoString
     * @param videoImgString
     * @param videoTitleString
     * @param is_app_id
     * @param context
     * @param user_ids
     * @param class_id
     * @param callback
     */
    public static  void   addPost( String b_post_id, String b_forum_id, String post_name, String post_content, String imgString, String videoString, String videoImgString, String videoTitleString, String is_app_id, Context context, String user_ids, String class_id, final ResultCallback<MsgInfo> callback){
        // Every text field below is put even when it is null or empty. Only class_id and the
        // post-id branch are conditional. imgString, videoString and user_ids each travel as a
        // single string, so any joining of several values has to happen before this call.
        Map<String, String> params = CommonParams.instance.getParams(context);
        // 没有帖子 id 时才带视频封面和标题
        if(!TextUtils.isEmpty(b_post_id)){
            // A non-empty b_post_id is sent, and in that case videoImgString and videoTitleString
            // are dropped even if the caller passed them.
            params.put("b_post_id",  b_post_id);
        }else{
            params.put("videoImgString",  videoImgString);
            params.put("videoTitleString",  videoTitleString);
        }
        params.put("b_forum_id",  b_forum_id);
        params.put("post_name",  post_name);
        params.put("post_content",  post_content);
        params.put("imgString",  imgString);
        params.put("videoString",  videoString);
        params.put("user_ids",  user_ids);
        params.put("is_app_id",  is_app_id);
        // class_id is omitted when it is null or empty. getForumTopic, by contrast, omits it only
        // for "0".
        if(!TextUtils.isEmpty(class_id)){
            params.put("class_id",  class_id);
        }
        forumApi.addPost(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   添加评论
     * @param params_bpostId
     * @param b_content
     * @param imgString
     * @param user_ids
     * @param context
     * @param callback
     */
    public static  void   addComment( String params_bpostId,String params_comment_id,String b_content, String imgString,String  user_ids,Context context,final ResultCallback<MsgInfo> callback){
        // params_bpostId, when non-empty, is sent as b_comment_id, while params_comment_id is
        // always sent as b_post_id. The argument names do not match the keys, so the post id is
        // the second argument.
        Map<String, String> params = CommonParams.instance.getParams(context);
        if(!TextUtils.isEmpty(params_bpostId)){
           params.put("b_comment_id",  params_bpostId);
        }
        params.put("b_post_id",  params_comment_id);
        // b_content becomes comment_user_content. imgString and user_ids are always put, even when
        // null or empty.
        params.put("comment_user_content",  b_content);
        params.put("imgString",  imgString);
        params.put("user_ids",  user_ids);
        forumApi.addComment(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  用户禁言状态
     * @param params
     * @param callback
     */
    public static  void   getUserSpeechStateFor( Map<String, String> params,final ResultCallback<MsgInfo> callback){
        // The caller's map goes to the same endpoint as getUserSpeechState. Unlike that method, no
        // common parameters and no speech_type are added here.
        forumApi.getUserSpeechState(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**   得到审核内容
     * @param b_unified_id
     * @param show_type
     * @param state
     * @param context
     * @param callback
     */
    public static  void   setCheckContent( String b_unified_id, String show_type,String state,Context context,final ResultCallback<MsgInfo> callback){
        // Sends b_unified_id, show_type and state, all unchecked, to forumApi.setCheckContent. The
        // reply is an MsgInfo, as for the other moderation setters.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_unified_id",  b_unified_id);
        params.put("show_type",  show_type);
        params.put("state",  state);
        forumApi.setCheckContent(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   添加回复
     * @param params_bpostId
     * @param params_comment_id
     * @param b_content
     * @param type
     * @param params_user_id
     * @param user_ids
     * @param context
     * @param callback
     */
    public static  void   addReplyComment( String params_bpostId, String params_comment_id, String b_content, String type,String params_user_id,String user_ids,Context context,final ResultCallback<MsgInfo> callback){
        // A non-empty params_bpostId adds b_reply_comments_id. params_comment_id is always sent as
        // b_comment_id, and type goes out as state.
        Map<String, String> params  = CommonParams.instance.getParams(context);
        if(!TextUtils.isEmpty(params_bpostId)){
            params.put("b_reply_comments_id",  params_bpostId);
        }
        params.put("b_comment_id",params_comment_id);
        params.put("reply_comments_content", b_content);
        params.put("state", type);
        params.put("user_ids",  user_ids);
        // by_user_id is attached only when type is "2". For "1" or any other value, params_user_id
        // is ignored. The constant-first equals means a null type skips the key instead of
        // throwing.
        if ("2".equals(type)) {
            params.put("by_user_id",  params_user_id);
        }
        forumApi.addReplyComment(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
               MsgInfo body = response.body();
               callback.onSuccess(body);
            }
        });
    }

    /**
     * 我的帖子
     * @param context
     * @param page_start
     * @param page_max
     * @param callback
     */
    public static  void   getSearchUserCenterPost( Context context,int page_start,int page_max,final ResultCallback<TopicListInfo> callback){
        // Same paging as getUserCenterMyPost, minus versionName, sent to a different interface
        // method. Both decode into TopicListInfo.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.getSearchUserCenterPost(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  回复列表
     * @param params_bpostId
     * @param params_comment_id
     * @param type
     * @param page_start
     * @param page_max
     * @param context
     * @param callback
     */
    public static  void   getReplyCommentList( String params_bpostId, String params_comment_id,String type,int page_start,int page_max,Context context,final ResultCallback<ReplyCommentInfo> callback){
        // Here type, not a separate ordering argument, selects the sort. Exactly "asc" gives
        // asc_desc "1" and anything else gives "0". A null type throws NullPointerException before
        // the map is built.
        String asc="0";
        if(type.equals("asc")){
            asc="1";
        }
        Map<String, String> params = CommonParams.instance.getParams(context);
        // A non-empty params_bpostId both names the reply and sets jump_flag "1", so the two
        // always appear together. getCommentList instead takes jump_flag from a separate jump
        // argument.
        if(!TextUtils.isEmpty(params_bpostId)){
            params.put("b_reply_comments_id",  params_bpostId);
            params.put("jump_flag",  "1");
        }
        params.put("b_comment_id",  params_comment_id);
        params.put("asc_desc", asc);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        forumApi.getReplyCommentList(params).enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  首页版块的详情
     * @param startN
     * @param maxN
     * @param version
     * @param context
     * @param callback
     */
    public static  void   getRecommendPostList(  int startN,int maxN,String version,Context context,final ResultCallback<RecommendPostList> callback){
        // Combines paging, versionName, the channel and version trio, and show_type "AD". For
        // example, startN 2 and maxN 10 are sent as page_start "2" and page_max "10".
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(startN));
        params.put("page_max", String.valueOf(maxN));
        params.put("versionName", version);
        params.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        params.put("show_type", "AD");
        forumApi.recommendPostList(params).enqueue(new Callback<RecommendPostList>() {
            @Override
            public void onFailure(Call<RecommendPostList> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<RecommendPostList> call, Response<RecommendPostList> response) {
                RecommendPostList body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   版块列表数据
     * @param _b_forum_aggregate_id
     * @param callback
     * @param context
     */
    public static  void   getForumsList( String _b_forum_aggregate_id,final ResultCallback<ForumList> callback,Context context){
        // Unlike the other methods, callback comes before context in the parameter list, so
        // argument order differs when calling this one.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_forum_aggregate_id",  _b_forum_aggregate_id);
        forumApi.getForumsList(params).enqueue(new Callback<ForumList>() {
            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *
     * @param params_bpostId
     * @param params_comment_id
     * @param context
     * @param callback
     */
    public static  void   collectPost( String params_bpostId,String params_comment_id,Context context,final ResultCallback<MsgInfo> callback){
        // params_comment_id is sent as num, the key that upvoteComment and upvotePost also use for
        // their state. The value is forwarded without checks.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", params_bpostId );
        params.put("num",  params_comment_id);
        forumApi.collection(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
               MsgInfo body = response.body();
               callback.onSuccess(body);
            }
        });
    }

    /**
     *  我的收藏
     * @param params_start
     * @param params_max
     * @param context
     * @param callback
     */
    public static  void   getUserCenterMyCollection(int params_start,int params_max,Context context,final ResultCallback<TopicListInfo> callback){
        // params_start and params_max become page_start and page_max, stringified as in every
        // other paged method here.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("page_start", String.valueOf(params_start));
        params.put("page_max", String.valueOf(params_max));
        forumApi.userCenterMyCollection(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  各板块统计信息
     * @param _b_forum_id
     * @param context
     * @param callback
     */
    public static  void    getBoardInfos(String _b_forum_id,Context context,final ResultCallback<BoardInfosBean> callback){
        // Adds only b_forum_id to the common parameters. The reply decodes into BoardInfosBean.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_forum_id",  _b_forum_id);
        forumApi.getBoardInfos(params).enqueue(new Callback<BoardInfosBean>() {
            @Override
            public void onFailure(Call<BoardInfosBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<BoardInfosBean> call, Response<BoardInfosBean> response) {
                BoardInfosBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *   设置视频播放状态
     * @param queryB_post_id
     * @param queryPostVideoFlag
     * @param queryPostVideoType
     * @param videoBrowseInfosFeedback
     */
    public static  void   setVideoBrowse( String queryB_post_id, String queryPostVideoFlag,String queryPostVideoType,final ResultCallback<VideoBrowseInfos> videoBrowseInfosFeedback){
        // Uses DefaultParams.getParams(), which takes no Context, so this call can be made without
        // one. getCheckNum is the only other method that builds its map this way.
        Map<String, String> params = DefaultParams.getParams();
        params.put("b_post_id",  queryB_post_id);
        // The flag and the type are forwarded as given. This method does not validate or convert
        // either one.
        params.put("post_video_flag",queryPostVideoFlag);
        params.put("post_video_type",  queryPostVideoType);
        forumApi.setVideoBrowse(params).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                videoBrowseInfosFeedback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos body = response.body();
                videoBrowseInfosFeedback.onSuccess(body);
            }
        });
    }

    /**
     * 检测gif图片限制相关
     * */
    public static void checkGifSize(final ResultCallback<CheckGifInfo> callback){
        // No parameters are sent. The Call is kept in a local variable only so it can be enqueued,
        // so it still cannot be cancelled from outside.
        Call<CheckGifInfo> call = forumApi.checkGifSize();
        call.enqueue(new Callback<CheckGifInfo>() {
            @Override
            public void onResponse(Call<CheckGifInfo> call, Response<CheckGifInfo> response) {
                CheckGifInfo checkGifInfo = response.body();
                callback.onSuccess(checkGifInfo);
            }

            @Override
            public void onFailure(Call<CheckGifInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }


    /**
     *  投诉信息
     * @param _complaint_object_flag
     * @param infos
     * @param options_id
     * @param options_text
     * @param content
     * @param context
     * @param callback
     */
    public static  void   getComplaintState( String _complaint_object_flag, String infos,  String be_complains_user_id, String be_complains_user_nick, int options_id, String options_text,String content,Context context, final ResultCallback<MsgInfo> callback){
        // Files a complaint. The flag, the user being complained about, the chosen option and the
        // free text are always sent. option_id is the int stringified, for example 3 becomes "3".
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("complaint_object_flag", _complaint_object_flag );
        params.put("be_complains_user_id", be_complains_user_id);
        params.put("be_complains_user_nick", be_complains_user_nick);
        params.put("option_id", String.valueOf(options_id) );
        params.put("option_text", options_text);
        params.put("complaint_content",  content);
        // Same mapping as getComplaintInfos: "1" puts b_comment_id, "2" puts b_reply_comments_id,
        // and anything else puts b_post_id. A null flag throws NullPointerException, and nothing
        // is sent.
        switch(_complaint_object_flag) {
            case "1":
                params.put("b_comment_id", infos);
                break;
            case "2":
                params.put("b_reply_comments_id", infos);
                break;
            default:
                params.put("b_post_id", infos);
                break;
        }
        forumApi.getComplaintState(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }


    /**
     *   设置移动版块
     * @param _b_post_id
     * @param newB_forum_id
     * @param _isAppId
     * @param context
     * @param callback
     */
    public static  void   setChangeForum( String  _b_post_id, String newB_forum_id,String _isAppId,Context context, final ResultCallback<MsgInfo> callback){
        // b_forum_id carries the destination board for the post. is_app_id is added only when
        // _isAppId is non-empty, so null and "" both leave it out.
        Map<String, String> params = CommonParams.instance.getParams(context);
        params.put("b_post_id", _b_post_id);
        params.put("b_forum_id", newB_forum_id);
        if(!TextUtils.isEmpty(_isAppId)){
            params.put("is_app_id", _isAppId);
        }

        forumApi.setChangeForum(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    public static  void   getQxDelete( int type, String infos, Context context, final ResultCallback<MsgInfo> callback){
        // type uses int codes, not the string flags of the complaint methods. 1002 puts
        // b_comment_id, 1003 puts b_reply_comments_id, and any other value, for example 1001 or 0,
        // puts b_post_id.
        Map<String, String> params = CommonParams.instance.getParams(context);
        switch(type) {
            case 1002: // 评论
                params.put("b_comment_id", infos);
                break;
            case 1003: // 回复
                params.put("b_reply_comments_id", infos);
                break;
            default:
                params.put("b_post_id", infos);
                break;
        }
        forumApi.getQxDelete(params).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }


    /**
     *  审核数据
     * @param b_forum_id
     * @param callback
     */
    public static  void   getCheckNum( String b_forum_id,final ResultCallback<AuditBean> callback){
        // Built from DefaultParams instead of CommonParams, so no Context is needed. Only
        // b_forum_id is added.
        Map<String, String> params = DefaultParams.getParams();
        params.put("b_forum_id",b_forum_id );
        forumApi.getCheckNum(params).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *
     * @param params
     * @param page_start
     * @param page_max
     * @param b_forum_id
     * @param context
     * @param callback
     */
    public static  void   getCheckList( String params,int page_start,int page_max,String b_forum_id,Context context,final ResultCallback<AuditBean> callback){
        // The String argument named params is not a map; it is sent as tab_type, alongside the
        // paging values and the board id.
        Map<String, String> params_content = CommonParams.instance.getParams(context);
        params_content.put("tab_type", params);
        params_content.put("page_start", String.valueOf(page_start) );
        params_content.put("page_max",  String.valueOf(page_max));
        params_content.put("b_forum_id", b_forum_id) ;

        forumApi.getCheckList(params_content).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  获取个性装扮
     * @param context
     * @param params
     * @param callback
     */
    public static  void   getPersonalities(Context context,String params,final ResultCallback<DressUpBean> callback){
        // The String argument named params is sent as state. The reply decodes into DressUpBean.
        Map<String, String> params_content = CommonParams.instance.getParams(context);
        params_content.put("state",params);
        forumApi.getPersonalities(params_content).enqueue(new Callback<DressUpBean>() {
            @Override
            public void onFailure(Call<DressUpBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<DressUpBean> call, Response<DressUpBean> response) {
                DressUpBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *
     * @param context
     * @param params
     * @param infos
     * @param callback
     */
    public static  void   getUserChoicePersonalities(Context context,String params,String infos,final ResultCallback<MsgInfo> callback){
        // Sends the same state key as getPersonalities, plus infos as b_foreign_id. The reply is
        // an MsgInfo, not DressUpBean.
        Map<String, String> params_content = CommonParams.instance.getParams(context);
        params_content.put("state",params);
        params_content.put("b_foreign_id", infos);
        forumApi.getUserChoicePersonalities(params_content).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     *  修改关注
     * @param params
     * @param callback
     */
    public static  void   getAlterAttention(Map<String, String> params,final ResultCallback<GVDataObject> callback){
        // Forwards the caller's map as is, with no common parameters. This is the only method here
        // whose reply decodes into GVDataObject.
        forumApi.getAlterAttention(params).enqueue(new Callback<GVDataObject>() {
            @Override
            public void onFailure(Call<GVDataObject> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<GVDataObject> call, Response<GVDataObject> response) {
                GVDataObject body = response.body();
                callback.onSuccess(body);
            }
        });
    }

}
