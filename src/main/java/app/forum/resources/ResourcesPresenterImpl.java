/*
 * Runs the selected resources requests for a ResourcesView. Each method subscribes to a
 * ResourcesRemoteSource Observable on the io scheduler and handles results on the Android main
 * thread, scoped by view.bindAutoDispose(). loadBulletin and loadResourcesList are independent
 * requests. The bulletin fills the view only on success, while the post list maps the response
 * state and page_start to a list, empty, end-of-list or error state. Play-time reports only log
 * their outcome, and praise passes the result, or null on failure, to the caller's callback.
 */
package app.forum.resources;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ResourcesPresenterImpl implements ResourcesContract.ResourcesPresenter {

    public final ResourcesContract.ResourcesView view;
    public final ResourcesContract.ResourcesRemoteSource remote;

    public ResourcesPresenterImpl(ResourcesContract.ResourcesView view, ResourcesContract.ResourcesRemoteSource remote) {
        // The arguments are stored without checks. view must be non-null because setPresenter is
        // called on it right away.
        this.view = view;
        this.remote = remote;

        this.view.setPresenter(this);
    }


    @Override
    public void loadBulletin(Map<String, String> params) {
        // The view is left unchanged unless the state is "1" and the list has at least one item.
        remote.getResourcesBulletin(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ResourcesBulletinBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ResourcesBulletinBean>> value) {
                        if ("1".equals(value.getState()) && value.getData() != null && value.getData().size() > 0) {
                            view.showBulletin(value.getData());
                        }
                    }

                    // Bulletin failures are ignored, so no error state is shown for them.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadResourcesList(Map<String, String> params) {

        // params must hold page_start, which is read again inside the callbacks to pick between
        // first-page and later-page branches.
        remote.getResourcesList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<ResourcesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ResourcesBean> value) {
                        // Only state "1" counts as success. Anything else takes the same path as a
                        // network failure.
                        if (String.valueOf(1).equals(value.getState())) {

                            if ("0".equals(params.get("page_start"))) {
                                // Example: page_start "0" with 8 selected posts gives
                                // showSelectedPosts(true, posts). A null ResourcesBean, a null
                                // list or an empty list gives showNoDataView.
                                if (value.getData() != null && value.getData().getSelected_post_list() != null && value.getData().getSelected_post_list().size() > 0) {
                                    view.showSelectedPosts(true, value.getData().getSelected_post_list());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // Example: page_start "10" with posts gives
                                // showSelectedPosts(false, posts). A null or empty result gives
                                // showNoMoreData.
                                if (value.getData() != null && value.getData().getSelected_post_list() != null && value.getData().getSelected_post_list().size() > 0) {
                                    view.showSelectedPosts(false, value.getData().getSelected_post_list());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // This calls the observer's onError directly, so the failure is logged
                            // and branched on page_start like a network error.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        BmLogUtils.c("concerns", "onError" + e.toString());
                        // A first-page failure shows the full error view. A later-page failure
                        // uses showLoadMoreError.
                        if ("0".equals(params.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // This report is fire-and-forget. The response is only logged and the view is never told.
        remote.reportPostVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean value) {
                        if (value != null) {
                            BmLogUtils.d("ResourcePresenter",value.getState()+":"+value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and dropped, with no retry.
                        BmLogUtils.d("ResourcePresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Same flow as reportPostVideoPlayTime, but for the other play-time endpoint, which
        // answers with a GVDataObject.
        remote.reportVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject value) {
                        if (value != null) {
                            BmLogUtils.d("ResourcePresenter",value.getState()+":"+value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("ResourcePresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void praise(Map<String, String> params, ResultCallback<PraiseBean> resultCallback) {
        // The callback is optional. When it is null, the result is dropped.
        remote.requestPraise(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean value) {
                        if (resultCallback != null) {
                            // The bean is passed through without checking its state, so the caller
                            // must inspect it.
                            resultCallback.onResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (resultCallback != null) {
                            // RxJava 2 never delivers null through onNext, so a null result here
                            // always means the request failed.
                            resultCallback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
