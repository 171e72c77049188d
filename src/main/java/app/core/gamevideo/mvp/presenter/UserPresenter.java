/*
 * Connects an author page's view to the user repository. Each request passes its parameter map to
 * the model, moves the answer to the Android main thread, and hands the result to the view through
 * an RxObserver. The view comes from the constructor and the repository is made with the
 * presenter. Both sit in public, non-final fields, so the view's callbacks run on the main thread.
 */
package app.core.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import app.braroria.contract.UserContracts;
import app.modules.common.net.rx.RxObserver;
import braroria.repository.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

/**
 * A video author's page data and following the author. The user data reaches the view only on
 * success (null otherwise); a follow change's answer always does (null when the request failed).
 */
public class UserPresenter implements UserContracts.UserRequester {
    public UserContracts.UserListener view;
    public UserContracts.UserService2 model = new UserRepository();

    public UserPresenter(UserContracts.UserListener view) {
        this.view = view;
    }

    @Override
    public void getUserData(Map<String, String> params) {
        model.getUserData(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<GVUserBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVUserBean> data) {
                        // A state of "1" marks success; a null answer or any other state gives the
                        // view null, e.g. state "0" with data present still yields null.
                        view.onUserLoaded(data != null && "1".equals(data.getState()) ? data.getData() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserLoaded(null);
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        model.alterAttention(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        // The whole answer is passed on whatever its state, so the view judges the
                        // outcome itself.
                        view.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSuccess(null);
                    }
                });
    }
}
