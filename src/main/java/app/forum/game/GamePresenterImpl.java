/*
 * Runs the game feed requests for a GameView. Each method subscribes to a GameRemoteSource
 * Observable on the io scheduler and handles the result on the Android main thread. Each
 * subscription is handed to the scope from view.bindAutoDispose(), so the view decides when it
 * ends. getGamePostList maps the response state and the page_start parameter to a list, empty,
 * end-of-list or error state of the view. The two play-time reports only log their outcome. praise
 * passes the result, or null on failure, to the caller's callback.
 */
package app.forum.game;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import app.config.callback.ResultCallback;
import app.modules.forum.util.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GamePresenterImpl implements GameContract.GamePresenter {

    /**
     * Both fields are set once in the constructor and shared by every request method.
     */
    public final GameContract.GameView view;
    public final GameContract.GameRemoteSource remote;

    public GamePresenterImpl(GameContract.GameView view,
                                 GameContract.GameRemoteSource remote) {
        this.view = Preconditions.checkNotNull(view);
        this.remote = Preconditions.checkNotNull(remote);
        // Registration comes after both fields are assigned, so the view receives a presenter that
        // is already complete.
        this.view.setPresenter(this);
    }

    @Override
    public void getGamePostList(Map<String, String> params) {
        // params must hold page_start. "0" selects the first-page branches, and any other value or
        // a missing key selects the later-page branches. The same map is read again inside the
        // callbacks, so changing it after this call changes which branch runs.
        remote.getGamePostList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<GameBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<GameBean>> value) {
                        // String.valueOf(1) is "1". Any other state goes to the same error path as
                        // a network failure.
                        if (String.valueOf(1).equals(value.getState())) {
                            if ("0".equals(params.get("page_start"))) {
                                // Example: page_start "0" with 10 posts gives showGamePosts(true,
                                // posts). A null or empty list gives showNoDataView.
                                if (value.getData() != null && value.getData().size() > 0) {
                                    view.showGamePosts(true, value.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // Example: page_start "20" with 5 posts gives showGamePosts(false,
                                // posts). A null or empty list gives showNoMoreData.
                                if (value.getData() != null && value.getData().size() > 0) {
                                    view.showGamePosts(false, value.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // This calls the observer's own onError directly, on the main thread,
                            // so the page_start check below still applies.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure shows the full error view. A later-page failure
                        // uses showLoadMoreError.
                        if ("0".equals(params.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // This report is fire-and-forget. The response is only logged and the view is never told.
        remote.reportPostVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean value) {
                        if (value != null) {
                            BmLogUtils.d("GamePresenter",value.getState()+":"+value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and dropped, with no retry.
                        BmLogUtils.d("GamePresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // Same flow as reportPostVideoPlayTime, but for the other play-time endpoint, which
        // answers with a GVDataObject.
        remote.reportVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject value) {
                        if (value != null) {
                            BmLogUtils.d("GamePresenter",value.getState()+":"+value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d("GamePresenter",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void praise(Map<String, String> params, ResultCallback<PraiseBean> resultCallback) {
        remote.requestPraise(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean value) {
                        if (resultCallback != null) {
                            // The bean is passed through as is, without checking its state, so the
                            // caller must inspect it.
                            resultCallback.onResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (resultCallback != null) {
                            // RxJava 2 never delivers null through onNext, so a null result here
                            // always means the request failed.
                            resultCallback.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
