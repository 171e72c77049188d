/*
 * Defines the three-part contract for the earnings screen. The model returns Observables for
 * earnings totals, video earnings and pages of income or expense records, each built from a
 * parameter map. The presenter exposes one request method per query. The view receives either the
 * results or one of several empty, error and loading states.
 */
package forum.user.earnings.contract;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface EarningsContract {
    interface EarningsModel {

        Observable<EarningsData> getEarningsAmount(Map<String, String> map);

        Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map);

        Observable<RewardData> getIncomeList(Map<String, String> map);

        Observable<RewardData> getExpensesList(Map<String, String> map);
    }

    interface EarningsPresenter extends BasePresenter {

        void getEarningsAmount(Map<String, String> map);

        void getVideoEarningsList(Map<String, String> map);

        void getIncomeList(Map<String, String> map);

        void getExpensesList(Map<String, String> map);
    }

    interface EarningsView extends BaseView<EarningsContract.EarningsPresenter> {

        void showEarningsAmount(EarningsData earningsData);

        /**
         * The boolean is true when the page should replace the current items, which happens for
         * the first page, and false when a later page is appended.
         */
        void showIncomeList(boolean isClearAllItemAndAddNewItems, RewardData rewardData);

        void showExpensesList(boolean isClearAllItemAndAddNewItems, RewardData rewardData);

        void showVideoEarningsList(boolean isClearAllItemAndAddNewItems, VideoEarningsEntity videoEarningsEntity);

        void showErrorView();

        void showLoadMoreErrorView();

        void showNoDataView();

        void showNoMoreDataView();

        void showLoadingView();
    }
}
