/*
 * Serves a user's content lists through a FollowRepository created in the constructor. Follow
 * lists, released lists, like changes and play-time reports each run on a new thread and return on
 * the Android main thread. Follow and released lists go to their listener callbacks, like results
 * go to onSuccess, and play-time replies are only logged. The context is kept for building the
 * base request parameters.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import app.modules.common.net.rx.RxObserver;
import braroria.media.RequestParams;
import app.braroria.contract.FollowContracts;
import braroria.repository.FollowRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UserContentPresenter implements FollowContracts.FollowRequester {

    public FollowContracts.FollowService model;
    public FollowContracts.FollowListener view;

    public Context context;

    public UserContentPresenter(Context context, FollowContracts.FollowListener view) {
        this.view = view;
        model = new FollowRepository();
        this.context = context;
    }

    @Override
    public void getFollowList(Map<String, String> map) {
        model.getFollowList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVFollowBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFollowBean>> t) {
                        // Anything but a non-null state "1" response is reported as a null list,
                        // and so is a network error.
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            view.onFollowsLoaded(t.getData());
                        } else {
                            view.onFollowsLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFollowsLoaded(null);
                    }
                });
    }

    @Override
    public void getReleasedList(Map<String, String> map) {
        model.getReleasedList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVReleasedBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVReleasedBean>> t) {
                        // Here a non-null response forwards its data whatever its state, and a
                        // null response produces no callback, unlike the follow list above.
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            view.onReleasedLoaded(t.getData());
                        } else if (t != null) {
                            view.onReleasedLoaded(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onReleasedLoaded(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> map) {
        model.alterLike(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        // The like response goes to the view unfiltered, so its state has to be
                        // read there; a null response gives no callback, while an error gives
                        // onSuccess(null).
                        if (t != null)
                            view.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSuccess(null);
                    }
                });
    }

    @Override
    public void recordPlayTime(int videoId, long playTime) {
        // Starts from the shared base parameters and adds the video id and watched time as decimal
        // strings, e.g. a playTime of 95 is sent as "95".
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("video_second_watched", String.valueOf(playTime));
        model.videoPlayTime(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        // Only the reply's message and state are logged; the caller gets no
                        // result, and errors are ignored.
                        if (t != null)
                            BmLogUtils.log(t.getMsg() + " " + t.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
