/*
 * Supplies user-search data from an ISearchService created by Retrofit and sends follow changes
 * through BraroRiaClient. Search returns an Observable while follow changes return a Flowable, as
 * SearchUserContract.Model requires.
 */
package app.forum.search.remote;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;

import app.forum.search.contract.SearchUserContract;
import app.forum.service.ServiceFactory;
import app.braroria.client.BraroRiaClient;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchUserRemoteModel implements SearchUserContract.Model {
    private ISearchService searchService;

    public SearchUserRemoteModel() {
        // The search service is created once per model instance from ServiceFactory's Retrofit and
        // reused for each search.
        this.searchService = ServiceFactory.getRetrofit().create(ISearchService.class);
    }

    @Override
    public Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> params) {
        // Params pass straight through, and the presenter later reads page_start from this same
        // map.
        return searchService.searchUserList(params);
    }

    /**
     * Follow changes go through the BraroRiaClient singleton rather than ISearchService.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        return BraroRiaClient.getInstance().alterAttention(params);
    }
}
