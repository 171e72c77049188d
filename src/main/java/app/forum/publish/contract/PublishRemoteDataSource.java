/*
 * Supplies the presenter's network calls by passing each parameter map straight to one of two
 * service objects created in the constructor from ServiceFactory.getRetrofit(). Each method
 * returns the service's Observable unchanged, so threading and error handling are left to the
 * subscriber.
 */
package app.forum.publish.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PublishRemoteDataSource implements PublishContract.PublishRemoteSource {

    public IPublishService publishService;

    public IForumService forumService;

    /**
     * The list and praise requests go to publishService, while both play-time reports go to
     * forumService. Both services are built once for each data source instance.
     */
    public PublishRemoteDataSource() {
        publishService = ServiceFactory.getRetrofit().create(IPublishService.class);

        forumService = ServiceFactory.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> params) {
        return publishService.getPublishPostList(params);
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
        return publishService.requestPraise(params);
    }
}
