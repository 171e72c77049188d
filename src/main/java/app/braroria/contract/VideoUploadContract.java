/*
 * Groups the video upload roles. UploadApi submits or saves a video from an Object-valued
 * parameter map and looks up upload info by id, UploadActions drives an upload, and UploadCallback
 * receives the info and the results.
 */
package app.braroria.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.forum.bean.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 视频上传 Contract
 */
public class VideoUploadContract {

    public interface UploadApi {
        Flowable<GVDataObject>   submitVideo(Map<String, Object> params);
        Flowable<GVDataObject>   saveVideo(Map<String, Object> params);
        Flowable<DataObject<GVUploadInfo>> getUploadInfo(String videoId);
    }

    public interface UploadActions {
        /**
         * Takes the video URL, title, tags, image and attachment file names, width, height and a
         * long duration as separate arguments, whereas submitUpload expects an already built map.
         */
        void upload(String videoUrl, String title, String tags,
                    String displayedImagesFileName, String coverImagesFileName,
                    String attachedFile, int width, int height, long duration);
        void submitUpload(Map<String, Object> params);
        void clear();
    }

    public interface UploadCallback {
        void onUploadInfo(GVUploadInfo info);
        void onUploadResult(GVDataObject data);
    }
}
