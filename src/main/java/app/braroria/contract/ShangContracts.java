/*
 * Declares the contract for the give request sent through videoBDGive and for loading GVShangData.
 * requestShangGive takes each field as a string and reports through a typed ResultCallback, while
 * requestShang reports through ShangListener.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;

import app.braroria.callback.ResultCallback;

import io.reactivex.Flowable;

import java.util.Map;

public class ShangContracts {
    public interface ShangService {
        /**
         * This is the call that BraroRiaClient.rewardVideo makes.
         */
        Flowable<GVDataObject> videoBDGive(Map<String, String> params);
        /**
         * BraroRiaClient.getShangData calls service.shangData, not a method of this name.
         */
        Flowable<GVDataObject<GVShangData>> getShangData(Map<String, String> params);
    }

    public interface ShangRequester {
        void requestShangGive(String change_type, String payment, String price, String remark, String pay_type, ResultCallback<GVDataObject> callback);
        void requestShang(String videoId, String commentId);
    }

    public interface ShangListener {
        void onShangLoaded(GVShangData data);
    }
    }
