/*
 * Serves the hot-search contract: liking a video, loading hot search words, and searching videos
 * by parameter map, each as a single client call.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.SearchContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchHotRepository implements SearchContracts.SearchService {

    @Override
    public Flowable<GVDataObject>                         alterLike(Map<String, String> params) { return BraroRiaClient.getInstance().alterLike(params); }

    /**
     * Takes no arguments and returns the client's hot word list as GVSearchWordBean items.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() { return BraroRiaClient.getInstance().getSearchHotWords(); }

    /**
     * Passes filters as a map. SearchRepository instead takes the keyword and page as separate
     * arguments.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> params) { return BraroRiaClient.getInstance().searchVideo(params); }
}
