/*
 * Backs the Shang contract with two client calls: one loads a GVShangData object from a parameter
 * map, and the other sends a videoBDGive request.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.ShangContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Forwards to BraroRiaClient.
 */
public class ShangRepository implements ShangContracts.ShangService {

    @Override
    public Flowable<GVDataObject<GVShangData>> getShangData(Map<String, String> params) { return BraroRiaClient.getInstance().getShangData(params); }

    /**
     * The contract name videoBDGive maps to the client's rewardVideo, with the map passed
     * unchanged.
     */
    @Override
    public Flowable<GVDataObject>              videoBDGive(Map<String, String> params) { return BraroRiaClient.getInstance().rewardVideo(params); }
}
