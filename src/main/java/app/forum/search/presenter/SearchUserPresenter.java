/*
 * Drives user search and follow changes. It subscribes to the Model on the io scheduler and
 * delivers on the Android main thread through the view's bindAutoDispose converter. Search results
 * become View2 states according to the response state and page_start. Follow results are passed
 * back together with the row position they belong to.
 */
package app.forum.search.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import app.modules.common.net.rx.RxObserver;
import app.core.forum.constant.ForumConstants;
import app.modules.forum.util.Preconditions;
import app.forum.search.contract.SearchUserContract;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchUserPresenter implements SearchUserContract.Presenter {
    private final SearchUserContract.View2 view;
    private final SearchUserContract.Model model;

    public SearchUserPresenter(SearchUserContract.View2 view, SearchUserContract.Model model) {
        // Both collaborators are checked, and then the presenter registers itself with the view.
        this.view = Preconditions.checkNotNull(view);
        this.model = Preconditions.checkNotNull(model);
        view.setPresenter(this);
    }

    @Override
    public void searchUserList(Map<String, String> params) {
        model.searchUserList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> beans) {
                        // Success is decided by comparing the state with ForumConstants.STATE_OK;
                        // any other state goes to onError carrying the response's msg.
                        if (TextUtils.equals(ForumConstants.STATE_OK, beans.getState())) {
                            String page = params.get("page_start");
                            // Here the first page is page_start "1", not "0" as in the post and
                            // video presenters. With "1", an empty or null list shows the no-data
                            // view; any other value, including a missing key, is treated as
                            // load-more.
                            if(TextUtils.equals(String.valueOf(1), page)){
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
                            onError(new Throwable(beans.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String page = params.get("page_start");
                        // Errors use the same first-page test, so a failure on page "1" calls
                        // showError with the message, and a failure on a later page shows the
                        // load-more error.
                        if(TextUtils.equals(String.valueOf(1),page)) {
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
    public void alterAttention2(Map<String, String> params, final int position) {

        // This chain uses RxObserver and goes through view.bindAutoDispose().
        model.alterAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new RxObserver<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // The GVDataObject is passed through without checking its state, so the
                        // view decides whether the follow change succeeded.
                        view.onAttentionResult(gvDataObject, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets null with the same position, so
                        // onAttentionResult must handle a null object.
                        view.onAttentionResult(null, position);
                    }

                });
    }
}
