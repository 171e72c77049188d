package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.AuditContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Single pass-through for the audit list. The BraroRiaClient singleton is fetched on each call.
 */
public class AuditRepository implements AuditContracts.AuditService {

    @Override
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> params) { return BraroRiaClient.getInstance().getAuditList(params); }
}
