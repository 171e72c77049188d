/*
 * Acts as the Model of GVShortVideoReturnContract. Its one call forwards the parameter map to the
 * client's getUserProfitList and returns a single GVShortVideoReturnBean wrapped in GVDataObject.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.mvp.contract.GVShortVideoReturnContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ShortVideoProfitRepository implements GVShortVideoReturnContract.Model {

    @Override
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> params) { return BraroRiaClient.getInstance().getUserProfitList(params); }
}
