/*
 * Backs the feed contract with a like-change call and a call that loads a list of
 * BraroRiaHomeBean.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.FeedContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Feed data source. Both calls go straight to BraroRiaClient.
 */
public class VideoListRepository implements FeedContracts.FeedService {

    @Override
    public Flowable<GVDataObject>                         alterLike(Map<String, String> params) { return BraroRiaClient.getInstance().alterLike(params); }

    /**
     * Maps to getAppVideoList. Paging or filtering travels in the params map, since no other
     * arguments exist.
     */
    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(Map<String, String> params) { return BraroRiaClient.getInstance().getAppVideoList(params); }
}
