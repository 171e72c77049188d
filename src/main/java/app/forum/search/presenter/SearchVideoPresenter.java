/*
 * Drives video search, praise and play-time reporting with the same flow as the post presenter.
 * The Model's Observables run on the io scheduler, and results arrive on the Android main thread
 * through the view's bindAutoDispose converter. Search outcomes become View2 states according to
 * the response state and page_start. Praise outcomes go to a per-call callback, and play-time
 * reports are only logged.
 */
package app.forum.search.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import app.config.callback.ResultCallback;
import app.forum.search.contract.SearchVideoContract;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchVideoPresenter implements SearchVideoContract.Presenter {
    private final SearchVideoContract.View2 view;
    private final SearchVideoContract.Model model;

    public SearchVideoPresenter(SearchVideoContract.View2 view, SearchVideoContract.Model model) {
        // The constructor stores the view and model as given and then calls setPresenter on the
        // view, so the view must be non-null here.
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // The report result is never shown to the user; the state and msg on success, or the
        // exception text on failure, are only logged under the SearchVideoPresenter tag.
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
                            BmLogUtils.d("SearchVideoPresenter", bean.getState() + ":" +bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("SearchVideoPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Logging-only like the report above, for the Model's reportVideoPlayTime, which yields a
        // GVDataObject.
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
                            BmLogUtils.d("SearchVideoPresenter", object.getState() + ":" +object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("SearchVideoPresenter", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchVideoList(Map<String, String> params) {
        // page_start is read back from the request map when the response arrives on the main
        // thread, so the caller should leave that map unchanged after the call; "0" marks the
        // first page.
        model.searchVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchVideoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ForumDataObject<List<SearchVideoBean>> beans) {
                        // Only a state equal to the text "1" counts as a success; any other state
                        // is sent to onError carrying the response's msg.
                        if (String.valueOf(1).equals(beans.getState())) {
                            String page =  params.get("page_start");
                            // Example: page_start "0" with 5 videos gives showSearchResults(true,
                            // videos), and an empty or null list gives showNoDataView. With
                            // page_start "10", an empty list gives showLoadMoreEmpty.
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
                            // Routing through onError keeps a single place that chooses between
                            // the full error view and the load-more error.
                            onError(new Throwable(beans.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and rejected states share this branch. On the first
                        // page the throwable's message, which may be the response's msg, goes to
                        // showError.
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
    public void requestPraise(Map<String, String> params, ResultCallback<PraiseBean> callback) {
        // Praise results go only to the callback: the PraiseBean on success, null on failure, and
        // nothing at all when the callback is null.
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
