/*
 * Fuzzy suggestions and app results come through Retrofit Calls queued with enqueue, and hot words
 * through an RxJava Flowable subscribed on io and observed on the main thread. Before using a Call
 * body, the presenter passes its status and message to handleTokenExpired. On status 40100 a
 * LoginInfo is posted and the view receives nothing for that request. For the two Calls, every
 * other outcome ends in one view callback.
 */
package app.forum.presenter;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import app.forum.contract.SearchContract;
import app.forum.remote.SearchRemoteRepository;

import app.modules.common.net.rx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索业务Presenter呈现器实现类
 */
public class SearchPresenter extends ForumBasePresenter implements SearchContract.SearchPresenterContract {
    public SearchContract.SearchView view;
    public SearchContract.SearchRemoteSource remoteSource;

    public SearchPresenter(SearchContract.SearchView view) {
        super();
        this.view = view;
        this.remoteSource = new SearchRemoteRepository();
    }

    @Override
    public void getFuzzySearchList(Map<String, Object> postMap) {
        // A Call sends nothing until enqueue, and each Call object can be enqueued only once.
        remoteSource.getFuzzySearchList(postMap).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // 处理登录状态失效的情况
                if (response.body() != null && handleTokenExpired(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                // An unsuccessful HTTP status leaves body() null in Retrofit, so it reaches the
                // view as null, like a network failure. An empty content list is passed through as
                // is.
                if(response.body() != null &&  response.body().getContent() != null ){
                    List<FuzzySearchInfo> fuzzySearchInfoList = response.body().getContent();
                    view.onFuzzySearchLoaded(fuzzySearchInfoList);
                }else {
                    view.onFuzzySearchLoaded(null);
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                view.onFuzzySearchLoaded(null);
            }
        });
    }

    @Override
    public void getSearchAppList(Map<String, Object> postMap) {
        // 短时间内重复请求时延迟处理
        throttle();

        // throttle may sleep 300 ms on this thread before the request is queued, if the last
        // recorded request was 1000 ms or less ago.
        remoteSource.getSearchAppList(postMap).enqueue(new Callback<BmHomeTabListData>() {
            @Override
            public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                // 处理登录状态失效的情况
                if (response.body() != null && handleTokenExpired(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if( response.body() != null && response.body().getContent() != null ){
                    BmHomeTabListData bmHomeTabListData = response.body();
                    // reqResult is set true only on this branch. The other paths build a fresh
                    // BmHomeTabListData(false), so every view callback gets a non-null object.
                    bmHomeTabListData.setReqResult(true);
                    view.onSearchAppLoaded( bmHomeTabListData );
                }else {
                    view.onSearchAppLoaded( new BmHomeTabListData(false) );
                }
            }

            @Override
            public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                view.onSearchAppLoaded( new BmHomeTabListData(false) );
            }
        });

    }

    @Override
    public void hotWords(Map<String, Object> postMap) {
        remoteSource.hotWords(postMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<DataObject<List<HotWordsInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> response) {
                        // Here the status is an int that must equal 1, unlike ForumPresenter's
                        // string state. This path does not call handleTokenExpired.
                        if( response == null || response.getContent() == null  || response.getStatus() != 1){
                            view.onHotWordsLoaded(null);
                        }else {
                            List<HotWordsInfo> hotWordsList = response.getContent();
                            view.onHotWordsLoaded(hotWordsList);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onHotWordsLoaded(null);
                    }
                });
    }
}
