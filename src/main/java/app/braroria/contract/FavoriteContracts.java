/*
 * Declares the favorites contract: loading GVFavoriteBean lists, changing a like and recording
 * play time. Results reach FavoriteListener because the requester methods return void.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FavoriteContracts {
    public interface FavoriteService {
        Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> params);
        Flowable<GVDataObject> alterLike(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
    }

    public interface FavoriteRequester {
        void getFavoriteBeanList(Map<String, String> params);
        void alterLike(Map<String, String> params);
        /**
         * Takes two numbers rather than the map that videoPlayTime expects, so building the
         * request parameters is left to the implementation.
         */
        void recordPlayTime(int playTime, long duration);
    }

    public interface FavoriteListener {
        void onFavoritesLoaded(List<GVFavoriteBean> data);
        void onSuccess(GVDataObject dataObject);
    }
    }
