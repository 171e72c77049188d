/*
 * Declares the user contract: loading a GVUserBean and changing an attention, with void requester
 * methods. Their results reach UserListener as the unwrapped bean or, for the untyped
 * alterAttention call, as the raw GVDataObject.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import io.reactivex.Flowable;

import java.util.Map;

public class UserContracts {
    /**
     * Both methods have the same names as calls that BraroRiaClient makes on BraroRiaService.
     */
    public interface UserService2 {
        Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> params);
        Flowable<GVDataObject> alterAttention(Map<String, String> params);
    }

    public interface UserRequester {
        void getUserData(Map<String, String> param);
        void alterAttention(Map<String, String> params);
    }

    public interface UserListener {
        void onUserLoaded(GVUserBean data);
        void onSuccess(GVDataObject dataObject);
    }
    }
