/*
 * Loads ToBePulishedData for a view. getInterface requests it on the io scheduler and answers the
 * view on the main thread with one of three values. A successful non-empty result passes the list,
 * a non-success state or empty data passes an empty list, and a failed request passes null.
 */
package app.forum.user.presenter;

import android.text.TextUtils;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import app.forum.user.contract.ToBePublishedContract;
import app.forum.user.model.EarningsRemoteDataSource;
import app.core.forum.constant.ForumConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToBePublishedPresenter implements ToBePublishedContract.ToBePublishedPresenterContract {
    public ToBePublishedContract.ToBePublishedView view;
    public ToBePublishedContract.ToBePublishedRemoteSource dataSource;

    /**
     * The data source is created here rather than passed in, so this presenter always talks to
     * EarningsRemoteDataSource.
     */
    public ToBePublishedPresenter(ToBePublishedContract.ToBePublishedView view) {
        this.view = view;
        dataSource = new EarningsRemoteDataSource();
    }

    @Override
    public void getInterface(Map<String, String> params) {
        dataSource.getInterface(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<List<ToBePulishedData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ToBePulishedData>> response) {
                        // Example: a state equal to STATE_SUCCESS with two items passes those
                        // items. The same state with zero items, or any other state, passes a new
                        // empty list.
                        if (response != null && response.getData() != null && response.getData().size() > 0 && TextUtils.equals(ForumConstants.STATE_SUCCESS, response.getState())){
                            view.onToBePublishedLoaded(response.getData());
                        } else {
                            view.onToBePublishedLoaded(new ArrayList<ToBePulishedData>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null here, unlike the empty list above, lets the view tell a
                        // failed request from an empty result.
                        view.onToBePublishedLoaded(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
