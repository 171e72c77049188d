/*
 * Declares the search contract: loading hot words, searching videos and changing a like.
 * SearchRequester returns void, so hot words, video results and like responses come back through
 * the three SearchListener methods.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchContracts {
    public interface SearchService {
        /**
         * Takes no parameters, matching BraroRiaClient.getSearchHotWords.
         */
        Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();
        /**
         * Takes a params map, while BraroRiaClient.getSearchResult sends a keyword, a page index
         * and a fixed page size as separate arguments to a different service method.
         */
        Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> params);
        Flowable<GVDataObject> alterLike(Map<String, String> params);
    }

    public interface SearchRequester {
        void searchHotWord();
        void searchVideo(Map<String, String> params);
        void alterLike(Map<String, String> params);
    }

    public interface SearchListener {
        void onHotWordsLoaded(List<GVSearchWordBean> data);
        void onVideosLoaded(List<GVSearchVideoBean> data);
        void onSuccess(GVDataObject dataObject);
    }
    }
