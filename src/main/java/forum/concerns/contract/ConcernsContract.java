/*
 * Groups the three roles behind a list of posts by followed users. The presenter takes request
 * parameters as string maps, asks the model for RxJava Observables, and reports results back to
 * the view through its show methods. Praise results go to a caller-supplied callback instead of
 * the view.
 */
package forum.concerns.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ConcernsContract {

    /**
     * Display side; the presenter calls exactly one of these per list response or failure, and
     * hands itself to the view through setPresenter.
     */
    interface ConcernsView extends BaseView<ConcernsPresenter> {
        /**
         * 刷新或加载更多
         */
        void showPosts(boolean isRefresh, List<ConcernsBean> posts);
        /**
         * 加载更多时，没有更多数据
         */
        void showLoadMoreEmpty();
        /**
         * 显示第一次加载时的没有数据的页面
         */
        void showNoDataView();
        /**
         * 第一次加载失败
         */
        void showErrorView();
        /**
         * 加载更多时，加载失败
         */
        void showLoadMoreError();
        /**
         * 显示加载中页面
         */
        void showLoadingView();
    }

    interface ConcernsPresenter extends BasePresenter{
        /**
         * 请求刷新或加载更多
         */
        void getConcernsPostList(Map<String, String> map);
        /**
         * 请求点赞
         */
        void requestPraise2(Map<String, String> map, ResultCallback<PraiseBean> callback);
        /**
         * 帖子视频播放时长上报
         */
        void reportPostVideoPlayTime(Map<String, String> map);

        /**
         * 视频播放时长上报
         */
        void reportVideoPlayTime(Map<String, String> map);
    }

    /**
     * Data side; the presenter subscribes to each returned Observable on the io scheduler and
     * receives the results on the main thread.
     */
    interface ConcernsModel{
        Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> map);
        Observable<PostVideoBrowseBean>  reportPostVideoPlayTime(Map<String, String> map);
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);
        Observable<PraiseBean> requestPraise(Map<String, String> map);

    }
}
