/*
 * Forwards each request map to ForumApiClient.getInstance() and returns its result as is.
 */
package app.forum.remote;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import app.data.api.ForumApiClient;
import app.forum.contract.SearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 搜索业务远程数据仓库实现类
 */
public class SearchRemoteRepository implements SearchContract.SearchRemoteSource {
    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> postMap) {
        return ForumApiClient.getInstance().hotWords(postMap);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> postMap) {
        // Returns a Call, not a Flowable, so the request starts only when the caller enqueues or
        // executes it. getSearchAppList behaves the same way.
        return ForumApiClient.getInstance().getFuzzySearchList(postMap);
    }

    @Override
    public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> postMap) {
        return ForumApiClient.getInstance().getSearchAppList(postMap);
    }
}
