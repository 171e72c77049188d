/*
 * Declares loading of GVShangMoreBean lists: a Flowable service call, a requester that takes the
 * query fields separately, and a listener that receives the list.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShangMoreContracts {
    public interface ShangMoreService {
        Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> params);
    }

    public interface ShangMoreRequester {
        /**
         * Takes last_id together with page and limit. All five values are separate arguments
         * rather than the map the service expects.
         */
        void requestShangMore(String videoId, String last_id, String commentId, int limit, int page);
    }

    public interface ShangMoreListener {
        void onShangMoreLoaded(List<GVShangMoreBean> data);
    }
    }
