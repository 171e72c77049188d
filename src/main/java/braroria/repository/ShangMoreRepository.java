/*
 * Implements the ShangMore service with one call: the parameter map goes to getShangMoreList, and
 * the resulting list of GVShangMoreBean comes back in a GVDataObject.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.ShangMoreContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShangMoreRepository implements ShangMoreContracts.ShangMoreService {

    @Override
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> params) { return BraroRiaClient.getInstance().getShangMoreList(params); }
}
