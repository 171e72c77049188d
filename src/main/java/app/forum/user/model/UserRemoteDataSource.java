/*
 * Implements the user remote source. One request goes to a service object built from
 * ServiceFactory.getRetrofit() and the other to the BraroRiaClient singleton, and each parameter
 * map is passed through unchanged.
 */
package app.forum.user.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.ui.serviceapi.IUserService;

import app.forum.user.contract.UserContract;
import app.braroria.client.BraroRiaClient;
import app.forum.service.ServiceFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class UserRemoteDataSource implements UserContract.UserRemoteSource {
    public IUserService userService;

    public UserRemoteDataSource() {
        userService = ServiceFactory.getRetrofit().create(IUserService.class);
    }

    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        // Attention changes go through BraroRiaClient rather than userService, which is why this
        // returns a Flowable instead of an Observable.
        return BraroRiaClient.getInstance().alterAttention(params);
    }

    @Override
    public Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params) {
        // The service Observable is returned as it is. UserPresenter applies the io and
        // main-thread schedulers and checks the response state.
        return userService.getUserHead(params);
    }
}
