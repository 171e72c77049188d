/*
 * Declares the three roles of post search: a Model that returns RxJava Observables for search,
 * praise and play-time reports, a Presenter that subscribes to them, and a View2 that receives the
 * outcome. Every request is a flat map of string parameters. The presenter pushes list results and
 * loading states into View2, while praise results go back through a per-call ResultCallback
 * instead of the view.
 */
package app.forum.search.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.config.callback.ResultCallback;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 搜索帖子
 */
public interface SearchPostContract {
    interface Model {
        Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String, String> params);
        Observable<PostVideoBrowseBean>reportPostVideoPlayTime(Map<String, String> params);
        Observable<GVDataObject>reportVideoPlayTime(Map<String, String> params);
    }
    interface Presenter {
        void searchPostList(Map<String, String> params);
        void requestPraise3(Map<String, String> params, ResultCallback<PraiseBean> callback);
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
    }
    interface View2 extends BaseView<Presenter> {
        /**
         * isRefresh is true when the results belong to the first page and false for later pages.
         */
        void showSearchResults(boolean isRefresh, List<SearchPostBean> btings);
        void showError(String errorMsg);
        void showLoadMoreEmpty();
        void showLoadMoreError();
        void showLoadingView();
        void showNoDataView();

    }
}
