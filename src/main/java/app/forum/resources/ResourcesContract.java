/*
 * Declares the view, presenter and remote source roles for the selected resources screen. The
 * screen has two feeds: a bulletin list and a paged list of selected posts. ResourcesPresenterImpl
 * subscribes to the source's Observables and maps each response onto one of the view's show calls.
 * The same contract also carries play-time reporting and praise requests.
 */
package app.forum.resources;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ResourcesContract {

    /**
     * 精选
     */
    interface ResourcesView extends BaseView<ResourcesContract.ResourcesPresenter> {

        /**
         * isRefresh is true for the first page (page_start "0"), which replaces the list, and
         * false for a later page to add. The items come from ResourcesBean's selected post list.
         */
        void showSelectedPosts(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> selected_post_list);

        /**
         * Called only when the bulletin request succeeds with a non-empty list. A failure never
         * reaches the view.
         */
        void showBulletin(List<ResourcesBulletinBean> resourcesBulletinList);

        void showErrorView();

        void showLoadMoreError();

        void showLoadingView();

        void showNoDataView();

        void showNoMoreData();
    }

    interface ResourcesPresenter extends BasePresenter {

        void loadBulletin(Map<String, String> params);

        void loadResourcesList(Map<String, String> params);
        void reportPostVideoPlayTime(Map<String, String> params);
        void reportVideoPlayTime(Map<String, String> params);
        /** 点赞 */
        void praise(Map<String, String> params, ResultCallback<PraiseBean> resultCallback);
    }

    interface ResourcesRemoteSource {

        /**
         * The bulletin response wraps a plain list, while getResourcesList wraps a ResourcesBean
         * from which the presenter pulls the selected post list.
         */
        Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(Map<String, String> params);

        Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> params);
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        /** 点赞 */
        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }
}
