/*
 * Runs two user requests for a view. alterAttention and getUserHead each fetch on the io scheduler
 * and report on the main thread through one view callback apiece. Failures reach the view as a
 * null argument rather than as an error.
 */
package app.forum.user.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import app.forum.user.contract.UserContract;
import app.forum.user.model.UserRemoteDataSource;
import app.modules.common.net.rx.RxObserver;
import app.core.forum.constant.ForumConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserPresenter implements UserContract.UserPresenterContract {
    public UserContract.UserView view;
    public UserContract.UserRemoteSource dataSource;

    /**
     * Each presenter creates its own UserRemoteDataSource, so every instance builds its own
     * service object.
     */
    public UserPresenter(UserContract.UserView view) {
        this.view = view;
        dataSource = new UserRemoteDataSource();
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        dataSource.alterAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseObj) {
                        // The response is passed on without checking its state, so the view must
                        // inspect the GVDataObject itself. Only an error from the request turns
                        // into null.
                        view.onAttentionResult(responseObj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAttentionResult(null);
                    }
                });

    }

    @Override
    public void getUserHead(Map<String, String> params) {
        dataSource.getUserHead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<ForumUserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ForumUserData> response) {
                        // Example: a success state with null data, a non-success state, or a null
                        // response all call onUserHeadLoaded(null), the same as a network error,
                        // so the view cannot tell these cases apart.
                        if (response != null && response.getData() != null &&TextUtils.equals(ForumConstants.STATE_SUCCESS, response.getState())){
                            view.onUserHeadLoaded(response.getData());
                        } else {
                            view.onUserHeadLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserHeadLoaded(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
