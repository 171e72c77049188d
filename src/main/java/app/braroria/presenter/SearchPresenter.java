/*
 * Drives a search screen through a SearchHotRepository built in the constructor. Hot words, video
 * search results and like changes are each fetched on a new thread and delivered to the listener
 * on the Android main thread. The two list requests turn every failure into a null list, so the
 * view gets either data from a state "1" response or null.
 */
package app.braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import app.modules.common.net.rx.RxObserver;
import app.braroria.contract.SearchContracts;
import braroria.repository.SearchHotRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPresenter implements SearchContracts.SearchRequester {

    public SearchContracts.SearchService model;
    public SearchContracts.SearchListener view;

    public SearchPresenter(SearchContracts.SearchListener view) {
        this.view = view;
        model = new SearchHotRepository();
    }

    @Override
    public void searchHotWord() {
        model.searchHotWord().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVSearchWordBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchWordBean>> t) {
                        // A non-null response with a state other than "1" is reported as null
                        // instead of passing its data on, the same as a null response or a network
                        // error.
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            view.onHotWordsLoaded(t.getData());
                        } else {
                            view.onHotWordsLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onHotWordsLoaded(null);
                    }
                });
    }

    @Override
    public void searchVideo(Map<String, String> map) {
        // The map goes to the repository unchanged; this presenter adds no base parameters to it.
        model.searchVideo(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVSearchVideoBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchVideoBean>> t) {
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            view.onVideosLoaded(t.getData());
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
    public void alterLike(Map<String, String> map) {
        model.alterLike(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        // The like result is passed on whatever its state, so the state has to be
                        // read by the view; a null response and an error both arrive as
                        // onSuccess(null).
                        if (t != null)
                            view.onSuccess(t);
                        else
                            view.onSuccess(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSuccess(null);
                    }
                });
    }
}
