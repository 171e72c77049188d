/*
 * Loads a list of audit beans for a view. The constructor pairs the given listener with a new
 * AuditRepository. getAuditBeanList subscribes to the repository's observable on a fresh thread
 * and hands the result to the listener on the Android main thread, so the listener can touch UI
 * directly.
 */
package app.braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import app.modules.common.net.rx.RxObserver;
import app.braroria.contract.AuditContracts;
import braroria.repository.AuditRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AuditListPresenter implements AuditContracts.AuditRequester {

    public AuditContracts.AuditService model;
    public AuditContracts.AuditListener view;

    public AuditListPresenter(AuditContracts.AuditListener view) {
        this.view = view;
        model = new AuditRepository();
    }

    @Override
    public void getAuditBeanList(Map<String, String> map) {
        model.getAuditBeanList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVAuditBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVAuditBean>> t) {
                        // Any non-null response reaches the view with its data whether or not the
                        // state is "1"; a null response triggers no callback at all.
                        if (t != null && t.getState().equals("1")) {
                            view.onAuditsLoaded(t.getData());
                        } else if (t != null) {
                            view.onAuditsLoaded(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view as a null list.
                        view.onAuditsLoaded(null);
                    }
                });
    }
}
