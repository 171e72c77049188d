/*
 * Supplies video-search data by passing each Model method on to a service created by Retrofit.
 * Video search and praise go to ISearchService, and both play-time reports go to IForumService. It
 * mirrors the post-search model except for the search call and its result type.
 */
package app.forum.search.remote;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.search.contract.SearchVideoContract;
import app.forum.service.ServiceFactory;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchVideoRemoteModel implements SearchVideoContract.Model {
    private ISearchService searchService;
    private IForumService forumService;

    public SearchVideoRemoteModel() {
        // Both services are created once in the constructor and reused for every later call.
        this.searchService = ServiceFactory.getRetrofit().create(ISearchService.class);
        this.forumService = ServiceFactory.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> stringStringMap) {
        return forumService.reportPostVideoPlayTime(stringStringMap);
    }
    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> stringStringMap) {
        return forumService.reportVideoPlayTime(stringStringMap);
    }

    @Override
    public Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> params) {
        // The returned Observable is handed to the presenter unsubscribed, and the presenter
        // chooses the threads.
        return searchService.searchVideoList(params);
    }
    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return searchService.requestPraise(params);
    }
}
