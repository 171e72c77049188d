/*
 * Implements the video feed presenter. Each method builds a parameter map, calls the matching
 * VideoModel Flowable on a new thread (io for the exam check), and handles the result on the
 * Android main thread. Results go out three ways: the list page goes to the VideoListView, follow,
 * praise and share-info results go to the caller's ResultCallback, and a dislike becomes a toast
 * plus an EventBus InterestRefreshEvent. The report methods ignore their results or only log them.
 * A response counts as successful only when its state equals the string "1".
 */
package app.forum.find.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;

import app.common.util.AppInfoUtils2;
import app.common.util.ToastUtils;
import app.prefs.Prefs;
import app.prefs.UserManager;
import app.modules.common.net.rx.RxObserver;
import app.braroria.callback.ResultCallback;
import braroria.media.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses the lint warning about ignored subscribe results. No chain here keeps a handle or
 * binds to a lifecycle, so nothing in this class cancels a request once it starts.
 */
@SuppressLint("CheckResult")
public class VideoPresenterImpl implements VideoContract.VideoPresenter {

    /**
     * Always a VideoModelImpl, created in the constructor and not replaceable through it.
     */
    public VideoContract.VideoModel model;
    public VideoContract.VideoListView view;
    /**
     * Used for base request params, toasts, string resources and Prefs, so it must stay valid for
     * as long as requests may still answer.
     */
    public Context context;

    /**
     * Neither view nor context is null-checked here. A null view would only fail when
     * loadVideoList delivers a result.
     */
    public VideoPresenterImpl(Context context, VideoContract.VideoListView view){
        this.view = view;
        this.model = new VideoModelImpl();
        this.context = context;
    }
    /***
     * 返回视频信息列表
     * @param pageStart 页码
     * @param videoId 视频Id
     */
    @Override
    public void loadVideoList(int pageStart, String videoId) {
        // Starts from the shared base params and adds the paging keys onto the returned map.
        Map<String, String> params = RequestParams.getBaseParams(context);
        // The page size is fixed at 10 items per request.
        params.put("page_max", String.valueOf(10));
        params.put("video_id", videoId);
        // For example, loadVideoList(2, "35") sends page_start "2", video_id "35" and page_max
        // "10" along with the channel and version numbers.
        params.put("page_start", String.valueOf(pageStart));
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(context));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(context)));
        model.getVideoListData(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<BraroRiaHomeBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<BraroRiaHomeBean>> response) {
                        // Success needs a non-null response whose state equals "1". Any other case
                        // falls through to showVideoList(null).
                        if (response != null && response.getState().equals(String.valueOf(1))) {
                            // An empty list is turned into null, so the view gets either a
                            // non-empty list or null, never an empty list.
                            if (response.getData() != null && response.getData().size() > 0) {
                                view.showVideoList(response.getData());
                            } else {
                                view.showVideoList(null);
                            }
                        } else {
                            view.showVideoList(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A request failure also reaches the view as null, the same signal as an
                        // empty page.
                        view.showVideoList(null);
                    }
                });
    }

    /**
     * 关注视频
     */
    @Override
    public void followVideo(Map<String, String> params, ResultCallback callback) {
        // The caller builds the whole params map. Nothing is added here, unlike the report
        // methods.
        model.videoFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        // A null response is replaced by a fresh GVDataObject, so the state check
                        // below runs on an object and the callback still gets exactly one call.
                        if (response == null) {
                            response = new GVDataObject();
                        }
                        if (response.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(response);
                            Log.i(BraroRiaApplication.TAG, "video follow ok");
                        } else {
                            // On a non-success state the callback receives the server's message,
                            // which may be null.
                            callback.onError(response.getMsg());
                            Log.i(BraroRiaApplication.TAG, "video follow fail " + response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a request failure the callback gets a null message and the user sees
                        // the network error toast.
                        callback.onError(null);
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * 视频点赞
     */
    @Override
    public void praiseVideo(Map<String, String> params, ResultCallback callback) {
        // Works the same way as followVideo, except that a request failure is only logged and
        // shows no toast.
        model.videoPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        if (response == null) {
                            response = new GVDataObject();
                        }
                        if (response.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(response);
                            Log.i(BraroRiaApplication.TAG, "video like ok");
                        } else {
                            callback.onError(response.getMsg());
                            Log.i(BraroRiaApplication.TAG, "video like fail " + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(null);
                        Log.i(BraroRiaApplication.TAG, "video like error " + e.getMessage());
                    }
                });
    }

    /**
     * 分享视频  记录次数
     */
    @Override
    public void reportSharing(int videoId) {
        // Fire-and-forget: both handlers are empty, so the share count result and any failure are
        // ignored.
        Map<String, String> params = RequestParams.getBaseParams(context);
        params.put("video_id", String.valueOf(videoId));
        model.sharingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void reportPlayTime(int videoId, long second) {
        Map<String, String> params = RequestParams.getBaseParams(context);
        params.put("relationId", String.valueOf(videoId));
        // relationType and playPositionType are always sent as "1". Only the id and the watched
        // time vary.
        params.put("relationType", "1");
        params.put("playPositionType", "1");
        // For example, reportPlayTime(7, 45) sends relationId "7" and videoSecondWatched "45".
        params.put("videoSecondWatched", String.valueOf(second));

        model.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject response) {
                        // The server message and state are only logged. A failure is ignored
                        // silently.
                        if (response != null) {
                            BmLogUtils.log(response.getMsg() +" "+response.getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 根据视频区分出不同的分享链接和文案
     */
    @Override
    public void getShareInfo(int videoId, ResultCallback<VideoShareBean> callback) {
        // The int id is sent as its decimal string; for example, 7 becomes "7".
        model.videoShareInfo(String.valueOf(videoId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> response) {
                        // A null response gets the placeholder message "操作失败", so if it falls to
                        // the else branch the callback receives that text instead of null.
                        if (response == null) {
                            response = new GVDataObject();
                            response.setMsg("操作失败");
                        }
                        if (response.getState().equals(String.valueOf(1))) {
                            // On success the callback receives only the data payload, which may
                            // itself be null.
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error passes null to the callback and also shows a toast.
                        callback.onError(null);
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * 用于审核
     */
    @Override
    public void checkExam() {
        // Builds its own map instead of the base params: the user token from UserManager,
        // platform_id "1" and the statistics number.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().token);
        params.put("platform_id", "1");
        params.put("statistics_no", AppInfoUtils2.getStatisticsNo(context));
        model.is_exam(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        // This is the only observer here that also runs the RxObserver onNext
                        // before its own handling.
                        super.onNext(response);
                        // A null response stores nothing.
                        if (response == null) return;
                        if (response.getState().equals(String.valueOf(1))) {
                            // On success the flag "1" is stored under "is_exam" plus the user id;
                            // for example, user id 42 gives the key "is_exam42". A non-success
                            // state writes nothing, so an earlier "1" stays. Errors are left to
                            // RxObserver because onError is not overridden.
                            Prefs.Companion.getInstance(context).putString("is_exam" + UserManager.getInstance().userId, "1");
                        }
                    }
                });
    }

    /**
     * 不感兴趣，将影响推荐算法
     * @param videoId 视频的ID
     * @param type 类型
     */
    @Override
    public void dislikeVideo(int videoId, String type, int position) {
        Map<String, String> params = RequestParams.getBaseParams(context);
        params.put("video_id", String.valueOf(videoId));
        // The caller's type string is sent as flag. The position argument is not sent to the
        // server and is only used for the local event.
        params.put("flag", type);
        model.noInterest(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        if (response == null) {
                            response = new GVDataObject();
                            response.setMsg("操作失败");
                        }
                        // On success the user sees a confirmation toast. An InterestRefreshEvent
                        // carrying the caller's position is posted, so EventBus subscribers learn
                        // which list item was dismissed.
                        if (response.getState().equals(String.valueOf(1))) {
                            ToastUtils.showToast(context, "操作成功，将减少此类视频的推荐");
                            InterestRefreshEvent refreshEvent = new InterestRefreshEvent();
                            refreshEvent.setPosition(position);
                            EventBus.getDefault().post(refreshEvent);
                        } else {
                            // On failure the toast shows the server message, or the placeholder
                            // text if the response was null.
                            ToastUtils.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure only shows the network error toast and posts no event.
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * 下载视频统计接口
     */
    @Override
    public void reportDownload(long userId, int videoId, String app_id) {
        Map<String, String> params = RequestParams.getBaseParams(context);
        // The first argument is sent as user_id, together with app_id and video_id on top of the
        // base params.
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(videoId));

        model.downloadReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        // The message and state are only logged; nothing reaches the UI.
                        BmLogUtils.log(response.getMsg() +" "+response.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged with its message.
                        BmLogUtils.log(e.getMessage());
                    }
                });
    }

    /**
     * 用户活跃率上报接口
     */
    @Override
    public void reportActive(String outTime, String appExitTime) {
        // Uses a plain map without the base params: create_time comes from the first argument and
        // out_time from the second. For example, reportActive("a", "b") sends create_time "a" and
        // out_time "b".
        Map<String, String> params = new HashMap<>();
        params.put("create_time", outTime);
        params.put("out_time", appExitTime);
        // The user id comes from UserManager, not from an argument.
        params.put("user_id", String.valueOf(UserManager.getInstance().userId));
        params.put("imei", SystemUtil.Companion.getImei(context)); //device Id

        model.userActiveReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    // Fire-and-forget: both handlers are empty, so the result and any failure are
                    // ignored.
                    @Override
                    public void onNext(GVDataObject response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 用户浏览上报接口
     */
    @Override
    public void reportBrowsing(String app_id, int videoId) {
        // Uses a plain map without the base params, and takes user_id from UserManager rather than
        // from an argument as reportDownload does.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(UserManager.getInstance().userId));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(videoId));

        model.userBrowsingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    // Fire-and-forget: the result and any failure are ignored.
                    @Override
                    public void onNext(GVDataObject response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
