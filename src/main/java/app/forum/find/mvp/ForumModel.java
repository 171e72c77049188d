/*
 * Backs ForumContract.Model with the forum Retrofit service from ServiceFactory. Each method
 * returns the service's Observable unchanged, so no request is sent until the presenter
 * subscribes.
 */
package app.forum.find.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.Map;

public class ForumModel implements ForumContract.Model {

    @Override
    public Observable<ForumPermissionBean> fetchUserPermission(Map<String, String> params) {
        // A service proxy is created on every call rather than kept in a field.
        return ServiceFactory.getRetrofit().create(IForumService.class).getUserPermission(params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<TabIndexData> getForumTabData() {
        return ServiceFactory.getRetrofit().create(IForumService.class).getForumTabData();
    }
}
