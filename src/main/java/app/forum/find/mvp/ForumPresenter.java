/*
 * Runs the forum tab and permission requests between a ForumContract.Model and a View2. Each call
 * subscribes to the model's Observable on the io scheduler and delivers results on the Android
 * main thread. Each subscription is bound to the view's lifecycle through bindAutoDispose.
 * Non-null results go to the matching view show method, and any error reaches the view as null.
 */
package app.forum.find.mvp;

import android.content.Context;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import app.modules.forum.util.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForumPresenter implements ForumContract.Presenter {
    
    /**
     * Model层接口
     */
    public ForumContract.Model model;
    
    /**
     * View层接口
     */
    public ForumContract.View2 view;
    public Context context;
    
    /**
     * Both arguments are checked for null before use. The presenter then registers itself on the
     * view, so the view can call back into it as soon as construction ends.
     */
    public ForumPresenter(ForumContract.View2 view, ForumContract.Model model) {
        this.model = Preconditions.checkNotNull(model);
        this.view= Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getForumTabData() {
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // as(view.bindAutoDispose()) step ties the subscription to the view, so the view controls
        // when it is dropped.
        model.getForumTabData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<TabIndexData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabIndexData data) {
                        // A null item is ignored, so in that case the view receives nothing at
                        // all.
                        if (data != null) {
                            view.showTabData(data);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure shows up as showTabData(null), the same signal the view gets
                        // for no data.
                        view.showTabData(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestPermission(Map<String, String> params) {
        // Uses the same threading and lifecycle binding as getForumTabData. The caller's params
        // map is passed to the model unchanged.
        model.fetchUserPermission(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumPermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumPermissionBean forumPermissionBean) {
                        if (forumPermissionBean != null) {
                            view.showPermission(forumPermissionBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the view as showPermission(null).
                        view.showPermission(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
