/*
 * Groups the three interfaces of the video feed. VideoModel exposes each backend call as a
 * Flowable of GVDataObject, VideoPresenter is the API the feed screen calls with plain ids and
 * values, and VideoListView receives a loaded page. VideoPresenterImpl builds the request maps
 * from its arguments, so VideoModel methods take ready-made parameter maps.
 */
package app.forum.find.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import app.braroria.callback.ResultCallback;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoContract {

    public interface VideoModel {
        Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(Map<String, String> params);
        Flowable<GVDataObject> videoFollow(Map<String, String> params);
        Flowable<GVDataObject> videoPraise(Map<String, String> params);
        Flowable<GVDataObject> sharingReport(Map<String, String> params);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);
        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId);
        /**
         * Unlike the others, this takes Object values. VideoPresenterImpl.checkExam fills it with
         * its own map instead of the base request params.
         */
        Flowable<GVDataObject> is_exam( Map<String, Object> params);
        Flowable<GVDataObject> noInterest(Map<String, String> params);
        Flowable<GVDataObject> downloadReport(Map<String, String> params);
        Flowable<GVDataObject> userActiveReport(Map<String, String> params);
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);
    }

    public interface VideoPresenter {
        /**
         * VideoPresenterImpl sends the first argument as page_start.
         */
        void loadVideoList(int videoSort, String videoId);
        void followVideo(Map<String, String> params, ResultCallback callback);
        void praiseVideo(Map<String, String> params, ResultCallback callback);
        void reportSharing(int videoId);
        /**
         * VideoPresenterImpl sends the second argument as videoSecondWatched.
         */
        void reportPlayTime(int videoId, long format2long);
        void getShareInfo(int videoId, ResultCallback<VideoShareBean> callback);
        void checkExam();
        void dislikeVideo(int videoId, String flag, int position);
        /**
         * VideoPresenterImpl sends the first argument as user_id.
         */
        void reportDownload(long currentTimeMillis, int videoId, String app_id);
        /**
         * VideoPresenterImpl sends the first argument as create_time and the second as out_time.
         */
        void reportActive(String formatDateTime, String millis2String);
        void reportBrowsing(String app_id, int videoId);
    }

    public interface VideoListView {
        /**
         * Receives null, not an empty list, when a page fails, has a non-success state or comes
         * back empty.
         */
        void showVideoList(List<BraroRiaHomeBean> list);
    }
}
