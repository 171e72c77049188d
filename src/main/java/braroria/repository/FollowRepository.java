/*
 * Serves the follow contract: liking, loading the followed and released lists, and reporting play
 * time. Each method fetches the BraroRiaClient singleton on the call and returns its Flowable
 * unchanged, keeping no state of its own.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.FollowContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FollowRepository implements FollowContracts.FollowService {

    @Override
    public Flowable<GVDataObject>                           alterLike(Map<String, String> params) { return BraroRiaClient.getInstance().alterLike(params); }

    /**
     * Yields a list of GVFollowBean built from whatever filters and paging the caller puts in the
     * map.
     */
    @Override
    public Flowable<GVDataObject<List<GVFollowBean>>>       getFollowList(Map<String, String> params) { return BraroRiaClient.getInstance().getFollowList(params); }

    /**
     * Loads released items as GVReleasedBean through the client's getReleasedList.
     */
    @Override
    public Flowable<GVDataObject<List<GVReleasedBean>>>     getReleasedList(Map<String, String> params) { return BraroRiaClient.getInstance().getReleasedList(params); }

    @Override
    public Flowable<GVDataObject>                           videoPlayTime(Map<String, String> params) { return BraroRiaClient.getInstance().reportPlayTime(params); }
}
