/*
 * Holds one lazily made Retrofit proxy of the forum search API, created from the forum service's
 * Retrofit on the first getInstance call and reused after. Hot words come back as an RxJava
 * Flowable, while both search calls return Retrofit Calls that the caller must enqueue or execute.
 */
package app.data.api;

import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.forum.bean.DataSet;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;

import java.util.List;
import java.util.Map;

import app.forum.service.ServiceFactory;
import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The forum search endpoints (hot words, fuzzy search, matching apps), on the forum's Retrofit. */
public final class ForumApiClient {
    private static Api api;

    private ForumApiClient() {
    }

    /**
     * Synchronized so that two threads calling first at once cannot each create a proxy.
     */
    public static synchronized Api getInstance() {
        if (api == null) {
            api = ServiceFactory.getRetrofit().create(Api.class);
        }
        return api;
    }

    public interface Api {
        /**
         * Form-encoded POST: each map entry is sent as one form field.
         */
        @FormUrlEncoded
        @POST("bbs_four/search/hot-words")
        Flowable<DataObject<List<HotWordsInfo>>> hotWords(@FieldMap Map<String, Object> postMap);

        /** The apps whose names match keyword: the platform's fuzzy search, {status, msg, content}. */
        @GET("api/platform/v1/search/fuzzy-list")
        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(@QueryMap Map<String, Object> postMap);

        @FormUrlEncoded
        @POST("bbs_four/search/apps")
        Call<BmHomeTabListData> getSearchAppList(@FieldMap Map<String, Object> postMap);
    }
}
