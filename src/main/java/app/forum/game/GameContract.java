/*
 * Declares the three roles behind the game post feed: a view that only renders states, a presenter
 * the view calls with request parameter maps, and a remote source that returns RxJava Observables
 * of raw server responses. GamePresenterImpl subscribes to the source and turns each response into
 * one of the view's show calls.
 */
package app.forum.game;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GameContract {

    interface GameView extends BaseView<GameContract.GamePresenter> {

        /**
         * isRefresh is true when the list is the first page (page_start "0") and replaces what is
         * shown, and false when it is a later page to add.
         */
        void showGamePosts(boolean isRefresh, List<GameBean> resourcesBeanList);
        void showErrorView();
        void  showLoadMoreError();
        void showLoadingView();
        void showNoDataView();
        /**
         * Shown when a later page comes back empty, as opposed to showNoDataView for an empty
         * first page.
         */
        void showNoMoreData();
    }

    interface GamePresenter extends BasePresenter {
        void getGamePostList(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
        /** 点赞 */
        void praise(Map<String, String> params, ResultCallback<PraiseBean> resultCallback);

    }

    interface GameRemoteSource {
        /**
         * The presenter treats the response as successful only when ForumDataObject's state is
         * "1".
         */
        Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        /** 点赞 */
        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }
}
