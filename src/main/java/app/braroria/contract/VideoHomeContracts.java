/*
 * Declares the video home contract. On the service side it covers home data, share info, praise,
 * follow, not-interested, the exam check and several reporting calls. VideoHomeRequester starts
 * these and records share, play, browse and event data with void methods, so results reach
 * VideoHomeListener or a passed ResultCallback. The listener also supplies the BraroRiaView player
 * through getVideoPlayer.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;

import app.braroria.callback.ResultCallback;

import braroria.media.BraroRiaView;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoHomeContracts {
    public interface VideoHomeService {
        Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> params);
        /**
         * BraroRiaClient passes a video id as this argument.
         */
        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String action);
        Flowable<GVDataObject> videoPraise(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
        Flowable<GVDataObject> noInterest(Map<String, String> params);
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);
        Flowable<GVDataObject> userActiveReport(Map<String, String> params);
        Flowable<GVDataObject> videoFollow(Map<String, String> params);
        Flowable<GVDataObject> sharingReport(Map<String, String> params);
        Flowable<GVDataObject> downloadReport(Map<String, String> params);
        /**
         * Takes Map<String,Object>, like BraroRiaClient.checkExam, while the other calls here take
         * string maps.
         */
        Flowable<GVDataObject> is_exam(Map<String, Object> params);
    }
    public interface VideoHomeRequester {
        /**
         * Takes the video id as an int, the same type that requestShare uses.
         */
        void recordShareEvent(int videoId, String shareType, int action);
        /**
         * Home data can be requested three ways: with a VideoHomeDataRequest object, with a page
         * number, or through loadHome with no arguments.
         */
        void requestHome(VideoHomeDataRequest req);
        void loadPage(int page);
        void loadHome();
        void recordPlayTime(int playTime, long duration);
        /**
         * Takes an int id, while BraroRiaClient.getVideoShareInfo takes a String.
         */
        void requestShare(int videoId, ResultCallback<VideoShareBean> callback);
        void recordBrowse(long userId, int action, String videoId);
        void requestReport(Map<String, String> params, ResultCallback callback);
        void requestActiveReport(Map<String, String> params,ResultCallback callback);
        void recordEvent(String videoId, String buttonName);
        void recordTimes(String videoId, int times);
    }
    public interface VideoHomeListener {
        /**
         * Gets the whole GVDataObject envelope, unlike the other listeners, which receive the
         * unwrapped bean.
         */
        void onHomeDataLoaded(GVDataObject<GVHomeBean> data);
        /**
         * Passes a GVUserBehaviour named previousState along with the videos.
         */
        void onVideosLoaded(List<BraroRiaHomeBean> videos, GVUserBehaviour previousState);
        BraroRiaView getVideoPlayer();
    }
}
