/*
 * Backs the favorites contract with three calls: changing a like, loading the favorite list, and
 * reporting play time, each returned straight from the client singleton.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.FavoriteContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Stateless forwarding to BraroRiaClient.
 */
public class FavoriteRepository implements FavoriteContracts.FavoriteService {

    /**
     * The same client alterLike is also reached from FollowRepository, SearchHotRepository and
     * VideoListRepository.
     */
    @Override
    public Flowable<GVDataObject>                       alterLike(Map<String, String> params) { return BraroRiaClient.getInstance().alterLike(params); }

    @Override
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> params) { return BraroRiaClient.getInstance().getFavoriteList(params); }

    /**
     * The contract's name videoPlayTime maps to the client's reportPlayTime, which several other
     * repositories here share as well.
     */
    @Override
    public Flowable<GVDataObject>                       videoPlayTime(Map<String, String> params) { return BraroRiaClient.getInstance().reportPlayTime(params); }
}
