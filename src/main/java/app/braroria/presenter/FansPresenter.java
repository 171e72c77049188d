/*
 * Presenter that forwards fan-list and follow-change requests to FansRepository, runs them on a
 * new thread and hands the results to the FansListener on the Android main thread. Neither handler
 * shows toasts; a transport error reaches the view only as a null value.
 */
package app.braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import app.modules.common.net.rx.RxObserver;
import app.braroria.contract.FansContracts.FansListener;
import app.braroria.contract.FansContracts.FansRequester;
import app.braroria.contract.FansContracts.FansService;
import braroria.repository.FansRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FansPresenter implements FansRequester {
    /**
     * Receives both list results and follow-change results; null from either means a transport
     * error occurred.
     */
    public FansListener view;
    public FansService model;
    public FansPresenter(FansListener view) {
        this.view = view;
        model = new FansRepository();
    }

    @Override
    public void getFansBeanList(Map<String, String> map) {
        model.getFansBeanList(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> data) {
                        // Both branches pass data.getData(), so any non-null response reaches the
                        // view whatever its state; a null response makes no call at all.
                        if (data != null && data.getState().equals(String.valueOf(1))) {
                            view.onFansLoaded(data.getData());
                        } else if (data != null) {
                            view.onFansLoaded(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors give the view null instead of a list.
                        view.onFansLoaded(null);
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> map) {
        model.alterAttention(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        // A null response is dropped without a call, while a transport error
                        // passes null to onSuccess, so the listener must treat null as failure.
                        if (data != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSuccess(null);
                    }
                });
    }
}
