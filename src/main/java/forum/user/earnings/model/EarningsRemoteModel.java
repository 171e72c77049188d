/*
 * Implements the earnings model by forwarding each query map unchanged to an IEarningsService
 * built by the shared ServiceFactory, and returns that service's Observable as is.
 */
package forum.user.earnings.model;

import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;

import forum.user.earnings.contract.EarningsContract;
import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.Map;

public class EarningsRemoteModel implements EarningsContract.EarningsModel {

    /**
     * Created once in the constructor and reused for every call; it is public and non-final, so it
     * can be replaced after construction.
     */
    public IEarningsService service;

    public EarningsRemoteModel() {
        this.service = ServiceFactory.getInstance().create(IEarningsService.class);
    }

    @Override
    public Observable<EarningsData> getEarningsAmount(Map<String, String> map) {
        return service.getEarningsAmount(map);
    }

    @Override
    public Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map) {
        return service.getVideoEarningsList(map);
    }

    @Override
    public Observable<RewardData> getIncomeList(Map<String, String> map) {
        return service.getIncomeList(map);
    }

    @Override
    public Observable<RewardData> getExpensesList(Map<String, String> map) {
        return service.getExpensesList(map);
    }
}
