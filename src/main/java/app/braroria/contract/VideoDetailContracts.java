/*
 * Declares the video-detail contract: loading details, sending a comment, and several recording
 * and reporting calls. Requester methods return void, so details and action results reach
 * VideoDetailListener, while the two report requests answer through a raw ResultCallback.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;

import app.braroria.callback.ResultCallback;

import io.reactivex.Flowable;

import java.util.Map;

public class VideoDetailContracts {
    public interface VideoDetailService {
        Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params);
        Flowable<GVDataObject> videoPraise(Map<String, String> params);
        Flowable<GVDataObject> videoFollow(Map<String, String> params);
        Flowable<GVDataObject> sendComment(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);
        Flowable<GVDataObject> downloadReport(Map<String, String> params);
    }

    public interface VideoDetailRequester {
        void getVideoDetailsInfo(Map<String, String> params);
        void sendComment(Map<String, String> params);
        void recordPlayTime(int playTime, long duration);
        void requestReport(Map<String, String> params,ResultCallback callback);
        /**
         * Has the same name as VideoHomeRequester.recordBrowse, but here the first two arguments
         * are currentTimeMillis and id, while there they are userId and action.
         */
        void recordBrowse(long currentTimeMillis, int id, String videoId);
        void requestActiveReport(Map<String, String> params, ResultCallback callback);
        /**
         * The second argument is an int duration, while VideoHomeRequester.recordEvent takes a
         * button name string.
         */
        void recordEvent(String videoId, int duration);
    }

    public interface VideoDetailListener {
        void onDetailsLoaded(GVVideoDetailsBean data);
        void onSuccess(GVDataObject dataObject);
    }
}
