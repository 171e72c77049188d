/*
 * Fetches vow, sticky post and class list data through the presenter's own ForumRemoteRepository,
 * subscribing on the io scheduler and delivering results to the ForumView on the Android main
 * thread. Each method is independent, and no request state is kept between calls.
 */
package app.forum.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import app.base.BasePresenter2;
import app.forum.contract.ForumContract;
import app.forum.remote.ForumRemoteRepository;

import app.modules.common.net.rx.RxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 论坛业务Presenter呈现器实现类
 */
public class ForumPresenter extends BasePresenter2 implements ForumContract.ForumPresenterContract {
    public ForumContract.ForumView view;
    public ForumContract.ForumRemoteSource remoteSource;

    public ForumPresenter(ForumContract.ForumView view) {
        super();
        this.view = view;
        // Each presenter builds its own repository, so the data source cannot be swapped through
        // the constructor.
        this.remoteSource = new ForumRemoteRepository();
    }

    @Override
    public void addVow(Map<String, String> params) {
        // Passes the response to the view unchecked, whatever its state.
        remoteSource.addVow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        view.onVowAdded(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to RxObserver's own handling. The view gets no callback,
                        // unlike classList and getTopPostList.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void classList(Map<String, String> params) {
        remoteSource.classList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<ClassListInfo>>>() {
                    @Override
                    public void onNext(GVDataObject<List<ClassListInfo>> response) {
                        // Success needs a response, non-null data and a state equal to "1".
                        // TextUtils.equals treats a null state as unequal, so that case falls to
                        // the else branch.
                        if (response != null && response.getData() != null && TextUtils.equals(String.valueOf(1), response.getState())) {
                            view.onClassListLoaded(response.getData());
                        } else {
                            // 加载失败，返回空列表
                            view.onClassListLoaded(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error gives null while a bad state gives an empty list, so
                        // the view can tell the two apart.
                        view.onClassListLoaded(null);
                    }
                });
    }

    @Override
    public void getTopPostList(Map<String, String> params) {
        remoteSource.getTopPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<StickyNotesBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<StickyNotesBean>> response) {
                        // Uses the same success test as classList, but every failure here, bad
                        // state or error, reaches the view as null.
                        if (response != null && response.getData() != null && TextUtils.equals(String.valueOf(1), response.getState())) {
                            view.onTopPostsLoaded(response.getData());
                        } else {
                            view.onTopPostsLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onTopPostsLoaded(null);
                    }
                });
    }
}
