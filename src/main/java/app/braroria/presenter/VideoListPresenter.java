/*
 * Presenter that loads the video feed and sends like changes through VideoListRepository, running
 * requests on RxJava's io scheduler and handling the results on the Android main thread. Feed
 * results go to the FeedListener as a list or null; like results go to a ResultCallback passed to
 * each call.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.modules.common.net.rx.RxObserver;
import app.common.util.ToastUtils;
import app.braroria.callback.ResultCallback;
import app.braroria.contract.FeedContracts.FeedListener;
import app.braroria.contract.FeedContracts.FeedRequester;
import app.braroria.contract.FeedContracts.FeedService;
import braroria.repository.VideoListRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class VideoListPresenter implements FeedRequester  {
    public FeedListener view;
    public FeedService model;
    /**
     * Read only to show the network error toast in requestLike.
     */
    public Context context;

    public VideoListPresenter(Context context, FeedListener view) {
        this.view = view;
        this.context = context;
        model = new VideoListRepository();
    }

    @Override
    public void appVideoList(Map<String, String> map) {
        // Schedulers.io() reuses pooled threads, while the other presenters create a new thread
        // for each request.
        model.appVideoList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<BraroRiaHomeBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<BraroRiaHomeBean>> data) {
                        // The view gets the list only when the response, its data and a "1" state
                        // are all present; every other case, including transport errors, sends
                        // null.
                        if (data != null && data.getData() != null && data.getState().equals(String.valueOf(1))) {
                            view.onVideosLoaded(data.getData());
                        } else {
                            view.onVideosLoaded(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onVideosLoaded(null);
                    }

                });
    }

    @Override
    public void requestLike(Map<String, String> map, final ResultCallback callback) {
        // The caller's map is sent unchanged; state "1" counts as success, and any other state
        // hands the server message to callback.onError.
        model.alterLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if(data != null && data.getState().equals(String.valueOf(1))){
                            callback.onSuccess(data);
                        }else {
                            callback.onError(data.getMsg());
                        }
                    }
                    // On transport errors the callback receives the exception message through
                    // onError.
                    @Override
                    public void onError(Throwable e) {
                        // only report the failure as a network problem when there is no connection
                        if(!BmNetWorkUtils.isNetworkAvailable()){
                            ToastUtils.showToast(context, context.getString(R.string.network_err));
                        }
                        // Throwable.getMessage may return null, so the callback can receive a null
                        // message.
                        callback.onError(e.getMessage());
                    }
                });
    }
}
