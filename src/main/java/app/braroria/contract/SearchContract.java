/*
 * Groups the search roles. SearchApi returns a Flowable of result lists for a keyword and page,
 * SearchPresenter starts a search, and SearchView supplies a Context and displays the results.
 */
package app.braroria.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索相关 Contract
 */
public class SearchContract {

    public interface SearchApi {
        Flowable<GVDataObject<List<GVSearchResultBean>>> search(String keywords, int page);
    }

    public interface SearchPresenter {
        void search(String keywords, int page);
    }

    public interface SearchView {
        Context getContext();
        void showResults(List<GVSearchResultBean> results);
    }
}
