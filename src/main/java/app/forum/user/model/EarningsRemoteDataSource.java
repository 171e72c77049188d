/*
 * Implements the to-be-published remote source with the earnings service, which is built once in
 * the constructor from ServiceFactory.getRetrofit().
 */
package app.forum.user.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;

import app.forum.user.contract.ToBePublishedContract;
import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class EarningsRemoteDataSource implements ToBePublishedContract.ToBePublishedRemoteSource {

    public IEarningsService earningsService;

    public EarningsRemoteDataSource() {
        earningsService = ServiceFactory.getRetrofit().create(IEarningsService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> params) {
        // Returns the service's Observable unchanged. No scheduler is set here, so
        // ToBePublishedPresenter chooses the threads.
        return earningsService.getInterface(params);
    }

}
