/*
 * Implements the favorites model by forwarding each parameter map to one of two service interfaces
 * created through the shared ServiceFactory. The favorite list and the praise request go to
 * IFavoriteService, and both play-time reports go to IForumService.
 */
package forum.user.favorite;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.serviceapi.IFavoriteService;

import app.forum.service.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FavoriteRemoteModel implements FavoriteContract.FavoriteModel {

    /**
     * Both services are built once in the constructor and reused; they are public and non-final,
     * so they can be swapped after construction.
     */
    public IFavoriteService favoriteService;
    public IForumService forumService;


    public FavoriteRemoteModel() {
        this.favoriteService = ServiceFactory.getInstance().create(IFavoriteService.class);
        this.forumService = ServiceFactory.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> params) {
        return favoriteService.getFavoritePostList(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
        // Play-time reports go through the general forum service, not the favorites service.
        return forumService.reportPostVideoPlayTime(map);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return forumService.reportVideoPlayTime(map);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> requestPraiseMap) {
        return favoriteService.requestPraise(requestPraiseMap);
    }
}
