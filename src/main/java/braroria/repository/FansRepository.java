/*
 * Backs the fans contract with two calls: one sends an attention change through alterAttention,
 * and the other loads a list of GVFansBean through getFansList.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.FansContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Forwards to BraroRiaClient, passing the parameter maps through unchanged.
 */
public class FansRepository implements FansContracts.FansService {

    /**
     * Shares the client's alterAttention with UserRepository.alterAttention, so a change to that
     * client method affects both contracts.
     */
    @Override
    public Flowable<GVDataObject>                    alterAttention(Map<String, String> params) { return BraroRiaClient.getInstance().alterAttention(params); }

    @Override
    public Flowable<GVDataObject<List<GVFansBean>>>  getFansBeanList(Map<String, String> params) { return BraroRiaClient.getInstance().getFansList(params); }
}
