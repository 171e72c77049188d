/*
 * Declares the audit-list request three ways: a service call returning a Flowable of GVAuditBean
 * lists, a void requester method taking the same params, and a listener that receives the list
 * itself.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AuditContracts {
    public interface AuditService {
        Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> params);
    }

    public interface AuditRequester {
        void getAuditBeanList(Map<String, String> params);
    }

    public interface AuditListener {
        void onAuditsLoaded(List<GVAuditBean> data);
    }
    }
