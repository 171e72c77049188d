/*
 * Implements ReportContract.ReportApi by forwarding its two calls, submitting a report and loading
 * report reasons, to the shared client.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.ReportContract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ReportRepository implements ReportContract.ReportApi {

    @Override
    public Flowable<GVDataObject>                            addReport(Map<String, String> reportMap) { return BraroRiaClient.getInstance().addReport(reportMap); }

    @Override
    public Flowable<GVDataObject<List<GVReportShareBean>>>    reason() { return BraroRiaClient.getInstance().getReportReasons(); }
}
