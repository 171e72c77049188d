/*
 * Implements SearchContract.SearchApi by handing the keyword string and int page to the client's
 * getSearchResult unchanged and returning its Flowable.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.SearchContract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

public class SearchRepository implements SearchContract.SearchApi {

    @Override
    public Flowable<GVDataObject<List<GVSearchResultBean>>> search(String keywords, int page) { return BraroRiaClient.getInstance().getSearchResult(keywords, page); }
}
