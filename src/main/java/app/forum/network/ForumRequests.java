/*
 * Sends forum requests through one Retrofit service that is built once, when the class is first
 * used. Each static method builds a string map of query fields and adds its own keys. The map
 * comes either from CommonParams with a Context or from DefaultParams, or is passed in by the
 * caller. The method then enqueues the matching AppForumApi call. Results come back only through
 * ResultCallback: onFailure gets the throwable's message and onSuccess gets the parsed body. The
 * methods return nothing, so callers must handle the outcome in the callback.
 */
package app.forum.network;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.http.AppForumApi;

import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.config3.EnvManager;

import app.forum.callback.ResultCallback;
import lib.app.shared.module.helper.DefaultParams;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 论坛相关FromNet
 *
 */
public class ForumRequests {
    public static Retrofit retrofit;
    /**
     * Set once by the static block below; every method reads api at the moment it is called.
     */
    public static AppForumApi api;

    static {
        // The static block runs once per class load, so api is ready before any method runs. api
        // must be created after retrofit, because it is built from it.
        retrofit = new Retrofit.Builder()
                .baseUrl(EnvManager.getValue("BAMEN_FORUM_DOMAIN"))     //对应的域名
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson解析
                .client(OkHttpHelper.getBamenClient())
                .build();
        api = retrofit.create(AppForumApi.class);
    }
    /***
     * 获取论坛详情
     * @param forumId
     * @param isAppId
     * @param context
     * @param callback
     */
    public static void loadForumDetail(String forumId, String isAppId, Context context, ResultCallback<ForumsInfo> callback) {
        // Common fields go in first, so any key put afterwards replaces a common field of the same
        // name in this map.
        Map<String, String> commonParams = CommonParams.instance.getParams(context);
        commonParams.put("b_forum_id", forumId);
        commonParams.put("is_app_id", isAppId);
        commonParams.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        commonParams.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        // The version number is an int and is turned into text, since every value in the map is a
        // String.
        commonParams.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionNumber(context)));
        // enqueue runs the request asynchronously, so this method returns before any reply
        // arrives.
        api.getForumDetail(commonParams).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                // The throwable's message can be null, so onFailure may receive null.
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                // response.body() is null for a non-2xx status or a missing body, and it is passed
                // on as-is, so onSuccess may receive null.
                ForumsInfo info = response.body();
                callback.onSuccess(info);
            }
        });
    }
    /**
     * 点赞
     *
     * @param params
     * @param callback
     */
    public static void sendPraise(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        // The caller's params are sent exactly as built; no common fields are added here.
        api.requestPraise(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean info = response.body();
                callback.onSuccess(info);
            }
        });
    }
    /**
     * 获取话题列表
     *
     * @param timeState
     * @param essenceState
     * @param forumId
     * @param isAppId
     * @param pageStart
     * @param pageMax
     * @param classId
     * @param versionName
     * @param context
     * @param callback
     */
    public static void loadTopicList(String timeState, String essenceState, String forumId, String isAppId,
                                     int pageStart, int pageMax, String classId, String versionName,
                                     Context context, ResultCallback<TopicListInfo> callback) {
        Map<String, String> commonParams = CommonParams.instance.getParams(context);
        commonParams.put("b_forum_id", forumId);
        commonParams.put("time_state", timeState);
        commonParams.put("essence_state", essenceState);
        // Paging values are ints sent as text, e.g. pageStart 2 and pageMax 20 become "2" and
        // "20".
        commonParams.put("page_start", String.valueOf(pageStart));
        commonParams.put("page_max", String.valueOf(pageMax));
        commonParams.put("is_app_id", isAppId);
        commonParams.put("versionName", versionName);
        commonParams.put("channel_number", AppInfoUtils2.getChannelNumber(context));
        commonParams.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionNumber(context)));
        commonParams.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        // class_id is sent only when classId is not "0", the same text as
        // AppConstants.defaultClassId. So "0" leaves the key out and "7" sends class_id=7. A null
        // classId also passes this test and puts a null value under class_id.
        if (!"0".equals(classId)) {
            commonParams.put("class_id", classId);
        }
        // Replies are handled as in the other methods: a null body still goes to onSuccess.
        api.getForumTopic(commonParams).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo info = response.body();
                callback.onSuccess(info);
            }
        });
    }
    /**
     * 设置视频查看
     *  @param postId
     * @param videoFlag
     * @param videoType
     * @param callback
     */
    public static void loadVideoBrowse(String postId, String videoFlag, String videoType, ResultCallback<VideoBrowseInfos> callback) {
        // The map starts from DefaultParams rather than CommonParams, so no Context is needed;
        // only the three post video keys are added.
        Map<String, String> commonParams = DefaultParams.create();
        commonParams.put("b_post_id", postId);
        commonParams.put("post_video_flag", videoFlag);
        commonParams.put("post_video_type", videoType);
        api.setVideoBrowse(commonParams).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos infos = response.body();
                callback.onSuccess(infos);
            }
        });
    }
    /**
     * 获取发言状态
     *  @param speechType
     * @param context
     * @param callback
     */
    public static void loadSpeechState(String speechType, Context context, ResultCallback<MsgInfo> callback) {
        Map<String, String> commonParams = CommonParams.instance.getParams(context);
        commonParams.put("speech_type", speechType);
        api.getUserSpeechState(commonParams).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo infos = response.body();
                callback.onSuccess(infos);
            }
        });
    }

    /**
     * 获取审核中的帖子数
     *  @param forumId
     * @param callback
     */
    public static void loadCheckNum(String forumId, ResultCallback<AuditBean> callback) {
        // No Context is taken here, so the fields are DefaultParams plus the forum id.
        Map<String, String> commonParams = DefaultParams.create();
        commonParams.put("b_forum_id", forumId);
        api.getCheckNum(commonParams).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean infos = response.body();
                callback.onSuccess(infos);
            }
        });
    }
    /**
     * 视频播放时间上报
     *
     * @param params
     * @param callback
     */
    public static void reportVideoPlayTime(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        // Like sendPraise, this sends the caller's map unchanged and expects a PraiseBean reply.
        api.reportPostVideoPlayTime(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean info = response.body();
                callback.onSuccess(info);
            }
        });
    }
}
