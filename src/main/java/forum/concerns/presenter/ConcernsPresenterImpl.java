/*
 * Presenter that links the followed-posts view with its model. The constructor requires both and
 * registers itself with the view. Each request subscribes on the io scheduler, delivers on the
 * main thread and is bound through the view's bindAutoDispose. List results are routed by the
 * page_start parameter to first-load or load-more states. Play-time reports are only logged, and
 * praise results go straight to the caller's callback.
 */
package forum.concerns.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import app.config.callback.ResultCallback;
import app.modules.forum.util.Preconditions;

import forum.concerns.contract.ConcernsContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ConcernsPresenterImpl implements ConcernsContract.ConcernsPresenter {


    public final ConcernsContract.ConcernsView  view;
    public final ConcernsContract.ConcernsModel model;

    public ConcernsPresenterImpl(ConcernsContract.ConcernsView view, ConcernsContract.ConcernsModel model) {
        // Fails fast on a null view or model, before setPresenter is called on the view.
        this.view = Preconditions.checkNotNull(view);
        this.model = Preconditions.checkNotNull(model);
        // Runs last, so the view is handed a presenter whose fields are already set.
        this.view.setPresenter(this);
    }

    @Override
    public void getConcernsPostList(final Map<String, String> map) {
        // Network work runs on io and callbacks on the main thread, where the view can be touched;
        // the subscription is tied to the view through bindAutoDispose.
        model.getConcernsPostList(map)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .as(view.bindAutoDispose())
             .subscribe(new Observer<ForumDataObject<List<ConcernsBean>>>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                 }

                 @Override
                 public void onNext(ForumDataObject<List<ConcernsBean>> response) {
                     // Only state "1" counts as success; a null response or any other state is
                     // sent to onError, so the same failure views are shown.
                     if (response != null && String.valueOf(1).equals(response.getState())) {
                         // page_start "0" means the first page: three items give showPosts(true,
                         // ...), and an empty or null list gives showNoDataView. Any other value,
                         // such as "20", or a missing key (map.get returns null) is treated as
                         // loading more.
                         if ("0".equals(map.get("page_start"))) {
                             if (response.getData() != null && response.getData().size() > 0) {
                                 view.showPosts(true, response.getData());
                             } else {
                                 view.showNoDataView();
                             }
                         } else {
                             if (response.getData()!=null && response.getData().size()>0) {
                                 view.showPosts(false, response.getData());
                             } else {
                                 view.showLoadMoreEmpty();
                             }
                         }
                     } else {
                          // Reuses the error handler below, so a bad state shows the same view as
                          // a network failure.
                          onError(new Throwable("response state != 1"));
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     BmLogUtils.c("concerns", "onError" + e.toString());
                     // Same page_start test as onNext: a first-page failure shows the full error
                     // view, and later pages show only the load-more error.
                     if ("0".equals(map.get("page_start"))) {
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
    public void reportPostVideoPlayTime(Map<String, String> map) {
        // Fire-and-forget report; the result is only logged and nothing is shown in the view.
        model.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PostVideoBrowseBean response) {
                        // Null is skipped, so the logging call cannot throw.
                        if (response != null) {

                            BmLogUtils.d("ConcernsPresenter", response.getState() + ":" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("ConcernsPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        // Same logging-only handling as the post report, against the other endpoint.
        model.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GVDataObject response) {
                        if (response != null) {
                            BmLogUtils.d("ConcernsPresenter", response.getState() + ":" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("ConcernsPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestPraise2(Map<String, String> map, final ResultCallback<PraiseBean> callback) {
        // Unlike the list request, the outcome goes to the callback rather than the view.
        model.requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PraiseBean response) {
                        // The callback may be null, in which case the result is dropped.
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // A failure is reported as null, so callers must treat a null
                            // PraiseBean as a failed praise.
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
