/*
 * Presenter that sends comment requests through CommentRepository and runs each one on a newly
 * created thread, handling the answer on the Android main thread. Answers go either to the
 * CommentListener view (loadPage only) or to a ResultCallback passed in by the caller. Each
 * handler counts a response as successful only when its state string equals "1". A null response
 * is replaced by an empty GVDataObject, which carries a fixed failure message in four of the six
 * handlers. Transport errors toast the network_err string in four of the six methods.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;

import app.modules.common.net.rx.RxObserver;
import app.common.util.ToastUtils;
import app.braroria.callback.ResultCallback;
import app.braroria.contract.CommentContracts.CommentListener;
import app.braroria.contract.CommentContracts.CommentRequester;
import app.braroria.contract.CommentContracts.CommentService;
import braroria.repository.CommentRepository;
import braroria.media.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommentPresenter implements CommentRequester {
    /**
     * Receives only loadPage results; the other request methods report through the callback passed
     * to each call.
     */
    public CommentListener view;
    public CommentService model;
    /**
     * Used to build the base request parameters and again to show toasts when a response arrives,
     * after the calling method has returned.
     */
    public Context context;

    public CommentPresenter(Context context, CommentListener view) {
        this.view = view;
        this.context = context;
        model = new CommentRepository();
    }

    @Override
    public void loadPage(String videoId, int pageStart, int pageMax) {
        // Starts from the map RequestParams.getParams returns and adds the paging values as text;
        // for example pageStart 0 and pageMax 20 are sent as "0" and "20".
        Map<String, String> map = RequestParams.getParams(context);
        map.put("video_id", videoId);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        // The request runs on a new thread and the observer runs on the Android main thread, so
        // the view and toast calls below happen on the UI thread.
        model.videoComments(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVHomeCommentsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVHomeCommentsBean> data) {
                        // A null response becomes an empty object with a fixed failure message, so
                        // it falls into the non-success branch and that message is toasted.
                        if (data == null) {
                            data = new GVDataObject<GVHomeCommentsBean>();
                            data.setMsg("操作失败");
                        }
                        // Any state other than "1" passes null to the view and toasts the server
                        // message.
                        if (data.getState().equals(String.valueOf(1))) {
                            GVHomeCommentsBean dataList = data.getData();
                            view.onCommentsLoaded(dataList);
                        } else {
                            view.onCommentsLoaded(null);
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures also pass null, so onCommentsLoaded must accept null
                        // both for a bad state and for a network error.
                        view.onCommentsLoaded(null);
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void requestMoreReplies(Map<String, String> map, final ResultCallback<GVDataObject<GVCommentReplys>> callback) {
        // The caller supplies the whole parameter map; the callback hears only of success, while a
        // bad state or a transport error only shows a toast.
        model.getMoreReply(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentReplys> data) {
                        if (data == null) {
                            data = new GVDataObject<GVCommentReplys>();
                            data.setMsg("操作失败");
                        }
                        if (data.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(data);
                        } else {
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void sendComment2(String videoId, String comment, String userIds, String imei,
                             final ResultCallback<GVDataObject> callback) {
        // Sends video_id, content, user_ids and imei on top of the base parameters.
        Map<String, String> map = RequestParams.getParams(context);
        map.put("video_id", videoId);
        map.put("content", comment);
        map.put("user_ids", userIds);
        map.put("imei", imei);
        model.sendComment(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(result);
                        } else {
                            ToastUtils.showToast(context, result.getMsg());
                            // A server-side failure is both toasted and passed to the callback, so
                            // the caller learns of it, unlike in requestMoreReplies.
                            callback.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                        // Transport errors pass an empty string as the message.
                        callback.onError("");
                    }
                });

    }

    @Override
    public void sendCommentReply2(String commentId, String comment, String toUserId,
                                  String usersStr, String imei, final ResultCallback<GVDataObject> callback) {
        // Same flow as sendComment2, but keyed by comment_id and adding by_user_id from toUserId.
        Map<String, String> map = RequestParams.getParams(context);
        map.put("comment_id", commentId);
        map.put("content", comment);
        map.put("by_user_id", toUserId);
        map.put("user_ids", usersStr);
        map.put("imei", imei);
        model.sendCommentReply(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(result);
                        } else {
                            ToastUtils.showToast(context, result.getMsg());
                            callback.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(context, context.getString(R.string.network_err));
                        callback.onError("");
                    }
                });

    }

    @Override
    public void requestComments(Map<String, String> map, final ResultCallback callback) {
        // Sends the caller's map through commentPraise; this handler shows no toasts and leaves
        // all feedback to the callback.
        model.commentPraise(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            // A null response becomes an empty object with no message set, unlike
                            // in the send methods.
                            result = new GVDataObject();
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass null rather than an empty string, so callers must
                        // handle a null message.
                        callback.onError(null);
                    }
                });
    }

    /**
     * Same handling as requestComments, but sent through videoPraise.
     */
    public void praiseVideo(Map<String, String> map, final ResultCallback callback) {
        model.videoPraise(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(null);
                    }
                });
    }
}
