/*
 * Declares the feed contract: loading a list of BraroRiaHomeBean videos, which is delivered to
 * FeedListener, and sending a like whose result comes back through a ResultCallback.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.braroria.callback.ResultCallback;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FeedContracts {
    // 接口，只放与 feed 流相关的请求
    public interface FeedService {
        Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(Map<String, String> params);
        Flowable<GVDataObject> alterLike(Map<String, String> params);
    }

    public interface FeedRequester {
        void appVideoList(Map<String, String> params);
        /**
         * Takes a raw ResultCallback, so the response type is not checked at compile time.
         */
        void requestLike(Map<String, String> params, ResultCallback callback);
    }
    public interface FeedListener {
        void onVideosLoaded(List<BraroRiaHomeBean> data);
    }
}
