/*
 * Backs GameContract.GameRemoteSource with an IForumService that Retrofit generates once, in the
 * constructor, from ServiceFactory's Retrofit instance. Each method forwards its params map
 * unchanged and returns the service's Observable. Whether and when a request is sent is decided by
 * the subscriber, here the presenter.
 */
package app.forum.game;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GameRemoteSourceImpl implements GameContract.GameRemoteSource {

    public IForumService forumService;

    public GameRemoteSourceImpl() {
        // Retrofit.create builds an implementation of the IForumService interface from its method
        // annotations.
        forumService = ServiceFactory.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params) {
        // The params are sent exactly as given, including page_start, which the presenter later
        // reads back to choose a view state.
        return forumService.getGamePostList(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params) {
        return forumService.reportPostVideoPlayTime(params);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return forumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return forumService.requestPraise(params);
    }
}
