/*
 * Pages through reward records for a foreign id. requestShangMore builds the request from the
 * shared base parameters plus its own fields and fetches it through a ShangMoreRepository on a new
 * thread. On the Android main thread it either hands the list to the listener or shows the server
 * message as a toast. The stored context supplies both the base parameters and the toast.
 */
package app.braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangMoreBean;

import app.common.util.ToastUtils;
import app.modules.common.net.rx.RxObserver;
import braroria.media.RequestParams;
import app.braroria.contract.ShangMoreContracts;
import braroria.repository.ShangMoreRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ShangRewardPresenter implements ShangMoreContracts.ShangMoreRequester {

    public ShangMoreContracts.ShangMoreService model;
    public ShangMoreContracts.ShangMoreListener view;

    public Context context;

    public ShangRewardPresenter(Context context, ShangMoreContracts.ShangMoreListener view) {
        this.view = view;
        this.context = context;
        model = new ShangMoreRepository();
    }

    @Override
    public void requestShangMore(String foreignId, String rewardType, String rewardUserId, int page_start, int page_max) {
        // Base parameters are put in first, so a field added below replaces any key of the same
        // name. Paging values are sent as decimal strings, e.g. page_start 2 becomes "2".
        Map<String, String> map = RequestParams.getBaseParams(context);
        map.put("foreign_id", foreignId);
        map.put("reward_type", rewardType);
        map.put("reward_user_id", rewardUserId);
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        model.getShangMore(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<GVDataObject<List<GVShangMoreBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVShangMoreBean>> t) {
                        // A null response is replaced by an empty object carrying the localized
                        // operation-failed text, so the toast branch has a message to show.
                        if (t == null) {
                            t = new GVDataObject<>();
                            t.setMsg(context.getString(R.string.operation_failed));
                        }
                        if (t.getState().equals(String.valueOf(1))) {
                            List<GVShangMoreBean> list = t.getData();
                            view.onShangMoreLoaded(list);
                        } else {
                            ToastUtils.showToast(context, t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error reaches the view as null, while a state other than "1"
                        // only shows a toast and never calls the view.
                        view.onShangMoreLoaded(null);
                    }
                });
    }
}
