/*
 * Runs favorites requests against the model on the IO scheduler and handles results on the Android
 * main thread, with each chain wrapped by the view's bindAutoDispose converter. The favorite list
 * follows the state "1" and page_start "0" rules to choose between replacing, appending, no-data,
 * no-more-data and error views. The two play-time reports only log the server's state and message.
 * The praise request hands its result to a callback supplied by the caller instead of the view.
 */
package forum.user.favorite;

import app.config.callback.ResultCallback;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenterImpl implements FavoriteContract.FavoritePresenter {

    public final FavoriteContract.FavoriteModel model;
    public final FavoriteContract.FavoriteView view;

    /**
     * Both arguments must be non-null: the view is used right away by setPresenter, and the model
     * is used on every request.
     */
    public FavoritePresenterImpl(FavoriteContract.FavoriteView view, FavoriteContract.FavoriteModel model) {
        //presenter同时持有m层和v层的引用，在presenter完成对model和view的绑定
        this.view = view;
        this.model = model;
        //绑定view持有presenter引用
        view.setPresenter(this);
    }

    @Override
    public void getFavoritePostList(Map<String, String> paramsMap) {
        model.getFavoritePostList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<FavoriteBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<FavoriteBean>> object) {
                        // A null state is not equal to "1", so it takes the error branch like any
                        // other non-success state.
                        if (String.valueOf(1).equals(object.getState())) {
                            // With items, page_start "0" replaces the list through
                            // showFavoritePostList(true, ...) and page_start "10" appends through
                            // false. An empty or null list gives showNoDataView on the first page
                            // and showNoMoreDataView otherwise.
                            if ("0".equals(paramsMap.get("page_start"))) {
                                if (object.getData() == null || object.getData().size() <= 0) {
                                    view.showNoDataView();
                                } else {
                                    view.showFavoritePostList(true, object.getData());
                                }

                            } else {
                                //加载分页数据
                                if (object.getData() == null || object.getData().size() <= 0) {
                                    view.showNoMoreDataView();
                                } else {
                                    view.showFavoritePostList(false, object.getData());
                                }
                            }
                        } else {
                            // Routing through onError makes a non-success state show the same
                            // page-aware error view as a network failure.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the first page shows the full error view; any other page_start,
                        // including none, gets the load-more error.
                        if ("0".equals(paramsMap.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            //加载分页数据出错
                            view.showLoadMoreErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        // Fire-and-forget report: both the response and any error are only logged under the
        // FavoritePresenter tag, and the view is never updated.
        model.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {
                        if (postVideoBrowseBean != null) {
                            BmLogUtils.d("FavoritePresenter", postVideoBrowseBean.getState() + ":" + postVideoBrowseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("FavoritePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        // Same logging-only handling as reportPostVideoPlayTime, but through the other model
        // endpoint, which returns a GVDataObject.
        model.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject mbdBase) {
                        if (mbdBase != null) {
                            BmLogUtils.d("FavoritePresenter", mbdBase.getState() + ":" + mbdBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("FavoritePresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise4(Map<String, String> requestPraiseMap, ResultCallback<PraiseBean> callback) {
        // A callback, if supplied, receives the PraiseBean on success and null on any error, so
        // null signals failure; no view method is called.
        model.requestPraise(requestPraiseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (callback != null) {
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    // No completion handling is needed because the callback has already run in
                    // onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
