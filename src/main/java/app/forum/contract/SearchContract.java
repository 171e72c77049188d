package app.forum.contract;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 搜索业务MVP契约类
 */
public interface SearchContract {

    /**
     * 搜索业务视图层接口
     */
    interface SearchView {
        /**
         * 收到热搜词
         */
        void onHotWordsLoaded(List<HotWordsInfo> list);

        /**
         * 模糊结果
         */
        void onFuzzySearchLoaded(List<FuzzySearchInfo> fuzzySearchInfoList);

        /**
         * 搜索的App
         */
        void onSearchAppLoaded(BmHomeTabListData bmHomeTabListData);
    }

    /**
     * 搜索业务远程数据源接口
     */
    interface SearchRemoteSource {
        /**
         * 获取热词
         * @param postMap 热词请求参数
         * @return Flowable
         */
        Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> postMap);

        /**
         * 模糊查询
         */
        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> postMap);

        /**
         * 搜索App列表
         */
        Call<BmHomeTabListData> getSearchAppList(Map<String, Object> postMap);

    }

    /**
     * 搜索业务Presenter呈现器层接口
     */
    interface SearchPresenterContract {
        /**
         * 获取热词
         * @param postMap 热词请求参数
         */
        void hotWords(Map<String, Object> postMap);

        /**
         * 模糊查询
         */
        void getFuzzySearchList(Map<String, Object> postMap);

        /**
         * 搜索App
         */
        void getSearchAppList(Map<String, Object> postMap);

    }
}
