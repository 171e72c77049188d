/*
 * Declares the fans contract: loading GVFansBean lists and changing an attention, each as a
 * Flowable service call and a void requester method. The listener receives the unwrapped list or,
 * via onSuccess, the untyped envelope that alterAttention returns.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FansContracts {
    public interface FansService {
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
        Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> params);
    }

    public interface FansRequester {
        void alterAttention(Map<String, String> params);
        void getFansBeanList(Map<String, String> params);
    }

    public interface FansListener {
        void onSuccess(GVDataObject dataObject);
        void onFansLoaded(List<GVFansBean> data);
    }
    }
