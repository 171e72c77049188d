/*
 * Backs ResourcesContract.ResourcesRemoteSource with an IForumService that Retrofit generates
 * once, in the constructor, from ServiceFactory's Retrofit instance. Every method forwards its
 * params map unchanged and returns the service's Observable without adding operators. Scheduling,
 * state checks and error handling all happen in ResourcesPresenterImpl, which subscribes to these
 * Observables.
 */
package app.forum.resources;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ResourcesRemoteSourceImpl implements ResourcesContract.ResourcesRemoteSource {

    public IForumService forumService;

    public ResourcesRemoteSourceImpl() {
        // Retrofit.create builds an implementation of the IForumService interface from its method
        // annotations, and this one instance serves all five methods.
        forumService = ServiceFactory.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(Map<String, String> params) {
        // The bulletin and the selected post list are separate endpoints, so the presenter can
        // load and fail them independently.
        return forumService.getResourcesBulletin(params);
    }

    @Override
    public Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> params) {
        // The response wraps a ResourcesBean, and the presenter reads only its selected post list.
        return forumService.getResourcesList(params);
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
