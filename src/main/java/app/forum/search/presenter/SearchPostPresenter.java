/*
 * Drives post search, praise and video play-time reporting by subscribing to the Model's
 * Observables on the io scheduler and delivering results on the Android main thread. Each chain is
 * routed through the converter the view returns from bindAutoDispose. Search outcomes become View2
 * calls, chosen by the response's state field and by the page_start parameter, which separates
 * first-page loads from load-more requests. Praise results go to the caller's callback, and
 * play-time reports only log their outcome.
 */
package app.forum.search.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.config.callback.ResultCallback;
import app.modules.forum.util.Preconditions;
import app.forum.search.contract.SearchPostContract;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPostPresenter implements SearchPostContract.Presenter {
    private final SearchPostContract.View2 view;
    private final SearchPostContract.Model model;

    public SearchPostPresenter(SearchPostContract.View2 view, SearchPostContract.Model model) {
        // Both collaborators are checked before they are stored, and the presenter then registers
        // itself with the view via setPresenter, so creating the presenter is enough to wire the
        // pair.
        this.view = Preconditions.checkNotNull(view);
        this.model = Preconditions.checkNotNull(model);
        view.setPresenter(this);
    }
    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // The view receives nothing from this report; success and failure are only logged, with
        // the response's state and msg or with the exception text.
        model.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if (null != bean) {
                            BmLogUtils.d("SearchPostPresenter", bean.getState() + ":" +bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("SearchPostPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Same logging-only pattern as the report above, this time for the Model's
        // reportVideoPlayTime, which yields a GVDataObject.
        model.reportVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject object) {
                        if (null != object) {
                            BmLogUtils.d("SearchPostPresenter", object.getState() + ":" +object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("SearchPostPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchPostList(Map<String, String> params) {
        // page_start is read from the same params map that was sent, so the map must still hold
        // that key when the response arrives; "0" marks the first page.
        model.searchPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> beans) {
                        // A response counts as a success only when its state equals the text "1";
                        // any other state is routed to onError with the response's msg as the
                        // message.
                        if (null != beans && String.valueOf(1).equals(beans.getState())) {
                            String page =  params.get("page_start");
                            // Example: page_start "0" with 10 items gives showSearchResults(true,
                            // items), and with no items gives showNoDataView. Any other value,
                            // including a missing key, takes the load-more branch, so page_start
                            // "20" with no items gives showLoadMoreEmpty.
                            if("0".equals(page)){
                                if (null != beans.getData() && beans.getData().size()>0){
                                    view.showSearchResults(true,beans.getData());
                                }else {
                                    view.showNoDataView();
                                }
                            }else {
                                if (null != beans.getData() && beans.getData().size()>0){
                                    view.showSearchResults(false,beans.getData());
                                }else {
                                    view.showLoadMoreEmpty();
                                }
                            }
                        }else {
                            // Calling onError directly reuses the page-based error handling: a
                            // rejected state on the first page shows the error message, and on
                            // later pages shows the load-more error.
                            onError(new Throwable(beans.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and rejected states both land here, and the same
                        // page_start test picks between the full error view and the load-more
                        // error.
                        String page =  params.get("page_start");
                        if("0".equals(page)) {
                            view.showError(e.getMessage());
                        }else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise3(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        // Unlike search, this outcome is not sent to the view. The callback, when non-null, gets
        // the PraiseBean on success or null on failure, so callers must treat null as a failure.
        model.requestPraise(params)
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

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
