/*
 * Drives the post list and related reports. Each method sends its parameter map to the remote
 * source on the io scheduler, handles the result on the Android main thread, and subscribes
 * through the view's bindAutoDispose converter. The list request picks first-page or later-page
 * view callbacks from the page_start entry. The two play-time reports only log their outcome, and
 * praise passes its result, or null, to a callback supplied by the caller.
 */
package app.forum.publish.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import app.config.callback.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublishPresenter implements PublishContract.PublishPresenterContract {

    public final PublishContract.PublishView view;
    public final PublishContract.PublishRemoteSource dataSource;

    /**
     * The fields are assigned before setPresenter, so a view that calls back into the presenter
     * during setPresenter already sees both of them set.
     */
    public PublishPresenter(PublishContract.PublishView view, PublishContract.PublishRemoteSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.view.setPresenter(this);
    }

    @Override
    public void getPublishPostList(Map<String,String> map) {
        // The map is read again inside the callbacks, so callers must not change its page_start
        // entry before the response arrives. A missing page_start counts as a later page, because
        // "0".equals(null) is false.
        dataSource.getPublishPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ForumDataObject<List<PublishBean>> response) {
                // Only a state equal to "1" counts as success. Any other state, including null,
                // goes to onError, so the view shows the same screens it shows for a network
                // failure.
                if (String.valueOf(1).equals(response.getState())) {
                    // Example: page_start "0" with three posts calls showPublishList(true, ...),
                    // while page_start "20" with an empty or null list calls showLoadMoreEmpty
                    // instead of showNoDataView.
                    if("0".equals(map.get("page_start"))){
                        if (response.getData() != null && response.getData().size() > 0) {
                            view.showPublishList(true, response.getData());
                        } else {
                            view.showNoDataView();
                        }
                    }else {
                        if (response.getData() != null && response.getData().size() > 0) {
                            view.showPublishList(false, response.getData());
                        } else {
                            view.showLoadMoreEmpty();
                        }
                    }
                } else {
                    onError(new Throwable("response state != 1"));
                }
            }
            @Override
            public void onError(Throwable e) {
                // A first-page failure calls showErrorView, while a later-page failure only calls
                // showLoadMoreError.
                if ("0".equals(map.get("page_start")))
                    view.showErrorView();
                else
                    view.showLoadMoreError();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void reportPostVideoPlayTime(Map<String,String> map) {

        // This is a fire-and-forget report: success and failure are both only logged, and the view
        // is never updated.
        dataSource.reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean response) {

                        if (response != null){
                            BmLogUtils.d("PublishPresenter",response.getState() + ":" + response.getMsg());

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("PublishPresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String,String> map) {
        // This follows the same pattern as reportPostVideoPlayTime, but it calls the other report
        // endpoint and gets back a GVDataObject.
        dataSource.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(GVDataObject response) {
                        if (response != null){
                            BmLogUtils.d("PublishPresenter",response.getState() + ":" + response.getMsg());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("PublishPresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void praise(Map<String,String> map, ResultCallback<PraiseBean> callback){
        // The callback gets the bean on success and null on any error, so it must treat null as
        // failure. A null callback is allowed and simply drops the result.
        dataSource.requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (null != callback) {
                            callback.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
