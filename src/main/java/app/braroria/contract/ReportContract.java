/*
 * Declares the report feature's three roles: an API that yields Flowables of GVDataObject, a view
 * that receives reason lists and report outcomes, and a presenter whose requests mirror the API.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ReportContract {

    interface ReportApi {
        Flowable<GVDataObject<List<GVReportShareBean>>> reason();
        Flowable<GVDataObject> addReport(Map<String, String> params);
    }

    interface ReportView {
        void onReasonsLoaded(List<GVReportShareBean> reasons);
        void onReportResult(GVDataObject data);
    }

    interface ReportPresenter {
        void reason();
        /**
         * Takes the report fields as four separate strings, while ReportApi.addReport takes a
         * single string map.
         */
        void submitReport(String type, String videoId,
                          String userId, String reasonText);
    }
}
