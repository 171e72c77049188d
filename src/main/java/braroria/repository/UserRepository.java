/*
 * Backs the user contract: one call sends an attention change, and the other loads a user's
 * profile, both taking string maps.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.UserContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Implements UserService2. Both calls forward to BraroRiaClient.
 */
public class UserRepository implements UserContracts.UserService2 {

    @Override
    public Flowable<GVDataObject>              alterAttention(Map<String, String> params) { return BraroRiaClient.getInstance().alterAttention(params); }

    /**
     * Returns one GVUserBean for the user described in the map.
     */
    @Override
    public Flowable<GVDataObject<GVUserBean>>  getUserData(Map<String, String> params) { return BraroRiaClient.getInstance().getUserData(params); }
}
