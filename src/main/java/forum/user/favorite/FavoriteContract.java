/*
 * Declares the favorites screen contract. The model returns Observables for the paged favorite
 * post list, two video play-time reports and a praise request. The presenter exposes matching
 * actions. The view receives the post list or one of the empty, error and loading states.
 */
package forum.user.favorite;

import app.config.callback.ResultCallback;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface FavoriteContract {
    interface FavoriteModel {

        Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> params);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);

        Observable<PraiseBean> requestPraise(Map<String, String> requestPraiseMap);
    }

    interface FavoritePresenter extends BasePresenter {
        void getFavoritePostList(Map<String, String> map);

        void reportPostVideoPlayTime(Map<String, String> map);

        void reportVideoPlayTime(Map<String, String> map);

        /**
         * Unlike the other presenter methods, the praise result goes back through the supplied
         * callback instead of the view, and the callback receives null when the request fails.
         */
        void requestPraise4(Map<String, String> requestPraiseMap, ResultCallback<PraiseBean> callback);
    }

    interface FavoriteView extends BaseView<FavoriteContract.FavoritePresenter> {
        void showFavoritePostList(boolean isClearAllItemAndAddNewItems, List<FavoriteBean> favoriteList);

        void showErrorView();

        void showLoadingView();

        void showNoDataView();

        void showLoadMoreErrorView();

        void showNoMoreDataView();
    }
}
