/*
 * Declares the Model, Presenter and View2 roles for user search and for following or unfollowing a
 * user from the results. Search is served as an Observable, while the follow change is a Flowable.
 */
package app.forum.search.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 搜索用户
 */
public interface SearchUserContract {
    interface Model {
        Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> params);

        Flowable<GVDataObject> alterAttention(Map<String, String> params);
    }
    interface Presenter {
        void searchUserList(Map<String, String> params);

        /**
         * position identifies the result row and is handed back unchanged in onAttentionResult, so
         * the view can update that row once the request ends.
         */
        void alterAttention2(Map<String, String> params, int position);
    }
    interface View2 extends BaseView<Presenter> {
        void showSearchResults(boolean isRefresh, List<SearchUserBean> btings);
        void showError(String errorMsg);
        void showLoadMoreEmpty();
        void showLoadMoreError();
        void showLoadingView();
        void showNoDataView();

        void onAttentionResult(GVDataObject object, int position);
    }
}
