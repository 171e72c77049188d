/*
 * Turns each request map into a Retrofit call on IForumService and returns the Flowable unchanged,
 * leaving threading to the caller.
 */
package app.forum.remote;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.contract.ForumContract;

import app.forum.service.ServiceFactory;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 论坛业务远程数据仓库实现类
 */
public class ForumRemoteRepository implements ForumContract.ForumRemoteSource {
    @Override
    public Flowable<GVDataObject> addVow(Map<String, String> params) {
        // A fresh IForumService proxy is created from ServiceFactory.getRetrofit() on each call,
        // the same pattern the other two methods use.
        return ServiceFactory.getRetrofit().create(IForumService.class)
                .addVow(params);
    }

    @Override
    public Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> params) {
        return ServiceFactory.getRetrofit().create(IForumService.class)
                .getTopPostList(params);
    }

    @Override
    public Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> params) {
        return ServiceFactory.getRetrofit().create(IForumService.class)
                .classList(params);
    }
}
