/*
 * Presents a comment list and praise changes through a CommentListRepository created in the
 * constructor. Each request method passes its parameter map to the repository, runs the call on a
 * new thread and handles the reply on the Android main thread. Comment loads answer the view for
 * any non-null response and with null on error; praise changes answer it only when the state is
 * "1".
 */
package app.braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import app.modules.common.net.rx.RxObserver;
import app.braroria.contract.CommentListContracts;
import braroria.repository.CommentListRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class CommentPresenter2 implements CommentListContracts.CommentListRequester {

    public CommentListContracts.CommentListService model;
    public CommentListContracts.CommentListListener view;

    public CommentPresenter2(CommentListContracts.CommentListListener view) {
        this.view = view;
        model = new CommentListRepository();
    }

    @Override
    public void getCommentBeanList(Map<String, String> map) {
        model.getCommentBeanList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVCommentBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVCommentBean>> t) {
                        // As in the success case, a non-null response with another state still
                        // forwards its data, while a null response gives no callback.
                        if (t != null && t.getState().equals(String.valueOf(1))) {
                            view.onCommentsLoaded(t.getData());
                        } else if (t != null) {
                            view.onCommentsLoaded(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCommentsLoaded(null);
                    }
                });
    }

    @Override
    public void alterPraise(Map<String, String> map) {
        // The view's onSuccess sees only responses whose state is "1"; other states, null
        // responses and errors all end here with no callback to the view.
        model.alterPraise(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject t) {
                        if (t != null && t.getState().equals(String.valueOf(1)))
                            view.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
