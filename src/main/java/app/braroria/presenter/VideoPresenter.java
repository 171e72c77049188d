/*
 * Backs the video home feed and the actions on its videos through one VideoReportRepository
 * created in the constructor. Each method builds a parameter map, either from the shared base
 * parameters or by hand from the device id, statistics number and stored user. It sends the map on
 * a background thread and handles the reply on the Android main thread. Results reach the caller
 * through the home listener, through a ResultCallback passed with the call, or through side
 * effects such as toasts, a stored preference and an EventBus event. Several report calls ignore
 * their reply.
 */
package app.braroria.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;

import app.common.util.AppInfoUtils2;
import app.common.util.ToastUtils;
import app.prefs.Prefs;
import app.prefs.UserManager;
import app.modules.common.net.rx.RxObserver;
import app.braroria.callback.ResultCallback;
import braroria.media.RequestParams;
import app.braroria.contract.VideoHomeContracts;
import braroria.repository.VideoReportRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class VideoPresenter implements VideoHomeContracts.VideoHomeRequester {

    public VideoHomeContracts.VideoHomeService model;
    public VideoHomeContracts.VideoHomeListener view;

    /**
     * Source of the device id, statistics number, base parameters, preferences and toast text for
     * every request below.
     */
    public Context context;

    public VideoPresenter(Context context, VideoHomeContracts.VideoHomeListener view) {
        this.view = view;
        model = new VideoReportRepository();
        this.context = context;
    }

    @Override
    public void requestHome(VideoHomeDataRequest requestBean) {
        // Built by hand, not from the base parameters: the platform fields, the device IMEI as
        // temporary_user_id and the statistics number, with platform_id fixed to "1".
        Map<String, String> map = new HashMap<>();
        map.put("mobile_platform", "android");
        map.put("temporary_user_id", SystemUtil.Companion.getImei(context));
        map.put("platform_id", "1");
        map.put("statistics_no", AppInfoUtils2.getStatisticsNo(context));
        // A null or empty token is set to "" on the request bean itself, so the map never holds a
        // null token and the caller's bean is changed too.
        if (TextUtils.isEmpty(requestBean.getToken())) {
            requestBean.setToken("");
        }
        map.put("token", requestBean.getToken());
        GVUserBehaviour behaviour = requestBean.getUser_behaviour();
        // User behaviour is optional; when present, Gson serializes it to JSON so it travels as a
        // single string parameter.
        if (behaviour != null) {
            map.put("user_behaviour", new Gson().toJson(behaviour));
        }
        model.getVideoHomeData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVHomeBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVHomeBean> t) {
                        // On state "1" the home data is split into its video list and the server's
                        // user behaviour, and the view receives both together.
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            GVHomeBean home = t.getData();
                            List<BraroRiaHomeBean> videos = home.getVideo_infos();
                            GVUserBehaviour behaviour = home.getUser_behaviour();
                            view.onVideosLoaded(videos, behaviour);
                        } else {
                            // token rejected by the server: reset the user and hand the result to the view
                            if (t != null && t.getState().equals(String.valueOf(0))
                                    && t.getMsg() != null && t.getMsg().contains("token")) {
                                // The stored user is cleared before onHomeDataLoaded runs, and the
                                // match needs state "0" and a message containing "token". Any
                                // other failure, including a null response, reaches the view as
                                // onVideosLoaded(null, null).
                                UserManager.Companion.clearUser();
                                view.onHomeDataLoaded(t);
                            } else
                                view.onVideosLoaded(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onVideosLoaded(null, null);
                    }
                });
    }

    @Override
    public void requestActiveReport(final Map<String, String> map, final ResultCallback callback) {
        // The map is sent unchanged, so the caller supplies every parameter; the callback gets the
        // whole response on state "1" or only its message otherwise.
        model.videoFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        // A null reply is swapped for an empty response object, so the state check
                        // below has an object to read.
                        if (t == null)
                            t = new GVDataObject();
                        if (t.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(t);
                            Log.i(BraroRiaApplication.TAG, "video follow ok");
                        } else {
                            callback.onError(t.getMsg());
                            Log.i(BraroRiaApplication.TAG, "video follow fail " + t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error gives the callback a null message, and this presenter
                        // also shows the network error toast itself.
                        callback.onError(null);
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void requestReport(Map<String, String> map, final ResultCallback callback) {
        // Same flow as requestActiveReport but against videoPraise; a network error is only
        // logged, with no toast.
        model.videoPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        if (t == null)
                            t = new GVDataObject();
                        if (t.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(t);
                            Log.i(BraroRiaApplication.TAG, "video like ok");
                        } else {
                            callback.onError(t.getMsg());
                            Log.i(BraroRiaApplication.TAG, "video like fail " + t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(null);
                        Log.i(BraroRiaApplication.TAG, "video like error " + e.getMessage());
                    }
                });
    }

    @Override
    public void loadPage(int videoId) {
        // Sends a sharing report for the video on top of the base parameters; the reply and any
        // error are ignored, so nothing reaches the caller.
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        model.sharingReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void recordPlayTime(int videoId, long playTime) {
        // Same as the play-time report in UserContentPresenter: base parameters plus the video id
        // and watched time as strings, with the reply only logged.
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("video_second_watched", String.valueOf(playTime));
        model.videoPlayTime(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        if (t != null)
                            BmLogUtils.log(t.getMsg() + " " + t.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void requestShare(int id, final ResultCallback<VideoShareBean> callback) {
        // Only the video id is passed, as a decimal string such as "42"; no base parameters are
        // built here.
        model.videoShareInfo(String.valueOf(id)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> t) {
                        // A null reply becomes an empty object holding a fixed failure text, which
                        // the callback receives if the state is not "1".
                        if (t == null) {
                            t = new GVDataObject<>();
                            t.setMsg("操作失败");
                        }
                        if (t.getState().equals(String.valueOf(1)))
                            callback.onSuccess(t.getData());
                        else {
                            callback.onError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors give the callback a null message and also show the network error
                        // toast.
                        callback.onError(null);
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void loadHome() {
        // This map holds Object values and reads the token and user id straight from the
        // UserManager singleton, so the call takes no arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getInstance().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppInfoUtils2.getStatisticsNo(context));
        // This request runs on the io scheduler, not a new thread. Only onNext is overridden, so
        // errors are left to RxObserver's own onError.
        model.is_exam(map)
                .subscribeOn(Schedulers.io())//请求接口发起线程
                .observeOn(AndroidSchedulers.mainThread())//处理返回结果线程
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        super.onNext(t);
                        if (t == null) {
                            return;
                        }
                        if (t.getState().equals(String.valueOf(1))) {//返回数据正常
                            // On state "1" the flag "1" is stored under a key that joins "is_exam"
                            // with the current user id, e.g. "is_exam42" for user 42, so each user
                            // keeps a separate flag. Other states leave it as it was.
                            Prefs.Companion.getInstance(context).putString("is_exam" + UserManager.getInstance().userId,
                                    "1");
                        }
                    }
                });
    }

    @Override
    public void recordShareEvent(final int videoId, String branch, final int position) {
        // Sends a no-interest report through noInterest: the video id, plus the branch as the flag
        // parameter, on top of the base parameters.
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("flag", branch);
        model.noInterest(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        if (t == null) {
                            t = new GVDataObject();
                            t.setMsg("操作失败");
                        }

                        // On success a fixed confirmation toast is shown, and an
                        // InterestRefreshEvent carrying the caller's position is posted on the
                        // default EventBus so subscribers learn which position it concerns.
                        // Failures show the server message instead.
                        if (t.getState().equals(String.valueOf(1))) {
                            ToastUtils.showToast(context,
                                    "操作成功，将减少此类视频的推荐");
                            InterestRefreshEvent event = new InterestRefreshEvent();
                            event.setPosition(position);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtils.showToast(context, t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void recordBrowse(long userId, final int videoId, String appId) {
        // Sends the user id, app id and video id on top of the base parameters to downloadReport;
        // the reply's message and state, or the error message, are only logged.
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("user_id", String.valueOf(userId));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));
        model.downloadReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        BmLogUtils.log(t.getMsg() + " " + t.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.log(e.getMessage());
                    }
                });
    }

    @Override
    public void recordEvent(String createtime, String outTime) {
        // Built by hand without base parameters: the two time strings as given, the user id from
        // UserManager and the device IMEI. The reply and errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("create_time", createtime);
        map.put("out_time", outTime);
        map.put("user_id", String.valueOf(UserManager.getInstance().userId));
        map.put("imei", SystemUtil.Companion.getImei(context));
        model.userActiveReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void recordTimes(String createtime, int visitId) {
        // The createtime argument is sent as app_id and visitId as video_id, alongside the user id
        // from UserManager; the reply and errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(UserManager.getInstance().userId));
        map.put("app_id", createtime);
        map.put("video_id", String.valueOf(visitId));
        model.userBrowsingReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


}
