/*
 * Declares the follow-page contract: loading followed and released video lists, changing a like
 * and recording play time. The requester methods return void, so each list arrives through its own
 * FollowListener method and action results arrive through onSuccess as an untyped GVDataObject.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

// 包含网络请求所需的 service
public class FollowContracts {

    public interface FollowService {
        Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> params);
        Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> params);
        Flowable<GVDataObject> alterLike(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
    }

    public interface FollowRequester {
        void getFollowList(Map<String, String> params);
        void getReleasedList(Map<String, String> params);
        void alterLike(Map<String, String> params);
        /**
         * Has the same name as FavoriteRequester.recordPlayTime, but the arguments are a position
         * and a play time, not a play time and a duration.
         */
        void recordPlayTime(int position, long playTime);
    }

    public interface FollowListener {
        void onFollowsLoaded(List<GVFollowBean> data);
        void onReleasedLoaded(List<GVReleasedBean> data);
        void onSuccess(GVDataObject dataObject);
    }
    }
