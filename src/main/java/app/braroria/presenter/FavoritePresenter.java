/*
 * Presenter for a favorites list, like changes and watch-time reporting, each sent through
 * FavoriteRepository on a new thread with the result handled on the Android main thread. List and
 * like results go to the FavoriteListener, where null stands for a transport error; watch-time
 * results are only logged. The context is used only to build the base parameters in
 * recordPlayTime.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.braroria.bean.GVFavoriteBean;

import app.modules.common.net.rx.RxObserver;
import app.braroria.contract.FavoriteContracts.FavoriteListener;
import app.braroria.contract.FavoriteContracts.FavoriteRequester;
import app.braroria.contract.FavoriteContracts.FavoriteService;
import braroria.repository.FavoriteRepository;
import braroria.media.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenter implements FavoriteRequester {

    public FavoriteListener view;
    public FavoriteService model;
    public Context context;

    public FavoritePresenter(Context context, FavoriteListener view) {
        this.view = view;
        model = new FavoriteRepository();
        this.context = context;
    }

    @Override
    public void getFavoriteBeanList(Map<String, String> map) {
        // Any non-null response passes its data to the view whatever its state string; a null
        // response produces no callback.
        model.getFavoriteBeanList(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVFavoriteBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFavoriteBean>> data) {
                        if (data != null && data.getState().equals(String.valueOf(1))) {
                            view.onFavoritesLoaded(data.getData());
                        } else if (data != null) {
                            view.onFavoritesLoaded(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reaches the view as a null list.
                        view.onFavoritesLoaded(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> map) {
        model.alterLike(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        // Non-null results reach onSuccess whatever their state, and a transport
                        // error passes null, so onSuccess sees every outcome.
                        if (data != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSuccess(null);
                    }
                });
    }

    @Override
    public void recordPlayTime(int videoId, long playtime) {
        // Builds its own parameters instead of taking a map: the base parameters plus the id and
        // seconds as text; for example videoId 42 and playtime 95 become "42" and "95".
        Map<String, String> map = RequestParams.getParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("video_second_watched", String.valueOf(playtime));
        model.videoPlayTime(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if (data != null) {
                            // The result is only logged as message and state; the view is never
                            // told.
                            BmLogUtils.log(new Object[]{data.getMsg() + " " + data.getState()});
                        }
                    }

                    // Errors are ignored, so a failed report produces no notice.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
