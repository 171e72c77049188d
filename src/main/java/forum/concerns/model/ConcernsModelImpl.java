/*
 * Model that turns each request map into a Retrofit call. Post lists and praise go through the
 * concerns service, and both play-time reports go through the forum service; the results are not
 * processed.
 */
package forum.concerns.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.serviceapi.IConcernsService;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.service.ServiceFactory;

import forum.concerns.contract.ConcernsContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ConcernsModelImpl implements ConcernsContract.ConcernsModel {

    public IConcernsService   concernsService;
    public IForumService      forumService;

    /**
     * Both service proxies are built from the Retrofit instance that ServiceFactory supplies, so
     * they share its base URL and converters.
     */
    public ConcernsModelImpl() {
        concernsService = ServiceFactory.getRetrofit().create(IConcernsService.class);
        forumService = ServiceFactory.getRetrofit().create(IForumService.class);
    }


    /**
     * Returns the service Observable as is; scheduling is left to the subscriber in the presenter.
     */
    @Override
    public Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> map) {
        return concernsService.getConcernsPostList(map);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
        return forumService.reportPostVideoPlayTime(map);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return forumService.reportVideoPlayTime(map);
    }

    /**
     * The contract names this requestPraise; the presenter reaches it through requestPraise2.
     */
    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return concernsService.requestPraise(map);
    }

}
