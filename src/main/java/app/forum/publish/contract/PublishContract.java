/*
 * Groups the view, presenter and remote-source interfaces for a paged post list. The presenter
 * takes request parameters as a string map, calls the remote source, and reports each outcome
 * through one of the view's show methods. The presenter is handed to the view through BaseView,
 * while praise results come back through a callback rather than through the view.
 */
package app.forum.publish.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PublishContract {

    interface PublishView extends BaseView<PublishPresenterContract> {

        /**
         * isPullDown is true for the first page (page_start "0") and false for later pages, as
         * PublishPresenter sets it.
         */
        void showPublishList(boolean isPullDown, List<PublishBean> list);

        void showLoadMoreError();

        void showNoDataView();

        void showErrorView();

        void showLoadMoreEmpty();

        void showLoadingView();
    }


    interface PublishPresenterContract extends BasePresenter {
        void getPublishPostList(Map<String, String> params);

        void reportPostVideoPlayTime(Map<String, String> params);

        void reportVideoPlayTime(Map<String, String> params);

        void praise(Map<String, String> params, ResultCallback<PraiseBean> resultCallback);
    }

    interface PublishRemoteSource {

        /**
         * Each source method returns a raw Observable, and the presenter chooses the schedulers.
         */
        Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> params);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);

        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }

}
