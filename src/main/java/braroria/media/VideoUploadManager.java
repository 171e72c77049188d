/*
 * Uploads a compressed video and its cover image to Alibaba Cloud OSS through one shared manager,
 * keeping a greenDAO record per compress path and user in step with each upload. uploadVideo
 * creates or refreshes that record, starts a resumable upload, stores the task in uploadTasks
 * under the compress path, and reports progress and outcomes through EventBus and the caller's
 * callback. stopUpload and deleteUpload later find the task and the record by that same compress
 * path to cancel, mark or remove them. initOssClient must run before uploadVideo or uploadImage,
 * which use ossClient without creating it; deleteVideo creates the client itself.
 */
package braroria.media;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.braroria.bean.GVImageUploadBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.bean.VideoUploadBus;
import com.torvenix.braroria.db.VideoUploadBeanDao;

import app.constants.AppConstants;
import app.config.callback.ResultCallback;
import app.prefs.UserManager;
import base.utils.common.HashUtil;
import app.config3.EnvManager;
import lib.app.data.dao.DaoProvider;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class VideoUploadManager {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static VideoUploadManager instance;
    public static String TAG = "GVVideoUploadManage";
    public com.alibaba.sdk.android.oss.OSS ossClient;
    /**
     * Upload tasks keyed by compress path, written by uploadVideo and read by stopUpload and
     * deleteUpload; the synchronized wrapper serializes each single get and put.
     */
    public Map<String, com.alibaba.sdk.android.oss.internal.OSSAsyncTask<ResumableUploadResult>> uploadTasks = Collections.synchronizedMap(new HashMap<String, com.alibaba.sdk.android.oss.internal.OSSAsyncTask<ResumableUploadResult>>());
    public VideoUploadBeanDao videoUploadBeanDao;
    /**
     * Last percentage posted by the progress callback; stopUpload stores it on the record, and
     * because the field is shared it holds whichever upload reported last.
     */
    public int progress;
    /**
     * When it equals 1, a failed upload is not passed to stopUpload.
     */
    public int uploadState;
    /**
     * Time of the last posted progress event in whole seconds, used to throttle progress posts.
     */
    public long lastUploadTime;
    /**
     * Shapes several outcomes: whether the success callback fires, whether a stopped record is
     * flagged as a draft, and whether cover results are posted.
     */
    public boolean saveDrafts;
    /**
     * True only until the first progress event this manager posts; nothing here sets it back, so
     * every later upload reports false.
     */
    public boolean firstUpdate = true;

    public void setSaveDrafts(boolean saveDrafts) {
        this.saveDrafts = saveDrafts;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Fetched from the DAO session on first use and cached.
     */
    private VideoUploadBeanDao getVideoUploadDao() {
        if (videoUploadBeanDao == null) {
            videoUploadBeanDao = DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return videoUploadBeanDao;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static VideoUploadManager getInstance() {
        if (instance == null) {
            synchronized (VideoUploadManager.class) {
                if (instance == null) {
                    instance = new VideoUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing once a client exists, so repeated calls keep the first configuration and
     * credentials.
     */
    public void initOssClient(Context context) {
        if (ossClient == null) {
            String apiDomain = EnvManager.getValue("API_DOMAIN");
            // The credentials provider asks the app's API for upload info, passing the user id
            // current at this call and a fixed module name; the client is built only once, so a
            // later user change does not alter it.
            com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider(apiDomain + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId
                    + "&systemModule=GAME_VIDEO");
            com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后重试次数
            conf.setIpWithHeader(EnvManager.getValue("OSS_HOST")); // the store is reached by its IP: the SDK sends this Host header
            // The application context is passed, so the client is tied to the application rather
            // than the caller's context.
            ossClient = new com.alibaba.sdk.android.oss.OSSClient(context.getApplicationContext(), EnvManager.getValue("OSS_ENDPOINT"), credentialProvider, conf);
        }
    }

    /**
     * localVideoPath is the file actually sent; videoUploadBean supplies the compress path used as
     * the record and task key, plus the bucket, object key prefix and metadata.
     */
    public void uploadVideo(String localVideoPath, final VideoUploadBean videoUploadBean, final ResultCallback<VideoUploadBean> callback) {
        // Directory where the resumable upload keeps its progress records, so an interrupted
        // upload can continue from the parts already sent.
        final String videoCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        File videoCacheFile = new File(videoCachePath);
        if (!videoCacheFile.exists()) {
            videoCacheFile.mkdirs();
        }
        // One record per compress path and current user; greenDAO's unique() returns null when
        // none exists and throws if several match.
        VideoUploadBean videoUpload = getVideoUploadDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoUploadBean.getCompressPath()),
                VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
        if (videoUpload == null) {
            BmLogUtils.d(new Object[]{TAG, "aliUploadVideo&&&&&&&&"});
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A new record gets status 2, a random object file name, an identification hash and
            // upload times, and is saved as a draft before any bytes are sent.
            videoUploadBean.setUploadStatus(2);
            videoUploadBean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            // The identification hashes compress path, duration, size and user id joined together;
            // the progress events below rebuild it the same way so listeners can match them to
            // this record.
            videoUploadBean.setIdentification(HashUtil.getHash(
                    videoUploadBean.getCompressPath() + videoUploadBean.getDuration() + videoUploadBean.getSize() + UserManager.getInstance().userId));
            videoUploadBean.setUploadTimeLong(System.currentTimeMillis() / 1000);
            videoUploadBean.setUploadTime(formatter.format(new Date()));
            videoUploadBean.setIsDraft(true);
            getVideoUploadDao().insert(videoUploadBean);
            videoUpload = videoUploadBean;
        } else {
            BmLogUtils.d(new Object[]{TAG, "aliUploadVideo*********"});
            // An existing record keeps its stored object name, so a retried upload targets the
            // same object key; only a missing name is replaced.
            if (TextUtils.isEmpty(videoUpload.getVideoPathObjectKeyName())) {
                videoUpload.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            }
            videoUpload.setUploadStatus(2);
            getVideoUploadDao().update(videoUpload);
        }
        // The cover is uploaded only when no image URL is recorded yet and a local cover path
        // exists, so a finished cover is not sent again.
        if (TextUtils.isEmpty(videoUpload.getImageHttp())) {
            if (!TextUtils.isEmpty(videoUpload.getImagePath()))
                uploadImage(videoUploadBean);
        }

        // The object key is the record's key prefix, a slash, then the generated name; for example
        // prefix "videos" and name "a.mp4" give "videos/a.mp4".
        ResumableUploadRequest resumableUploadRequest =
                new ResumableUploadRequest(videoUpload.getVideoBucket(), videoUpload.getVideoObjectKey() + "/" + videoUpload.getVideoPathObjectKeyName(),
                        localVideoPath, videoCachePath);
        resumableUploadRequest.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<ResumableUploadRequest>() {
            @Override public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // report progress at most once per second
                if ((System.currentTimeMillis() / 1000 - lastUploadTime) >= 1) {
                    lastUploadTime = System.currentTimeMillis() / 1000;
                    // Integer percent computed on longs, multiplied before dividing: 25 MB sent of
                    // 100 MB gives 100 * 25 MB / 100 MB = 25.
                    int schedule = (int) (100 * currentSize / totalSize);
                    VideoUploadBus videoUploadBus = new VideoUploadBus();
                    videoUploadBus.setLocalFile("");
                    progress = schedule;
                    videoUploadBus.setProgress(schedule);
                    // Only the first event this manager posts carries true.
                    videoUploadBus.setOnce(firstUpdate);
                    firstUpdate = false;
                    videoUploadBus.setCurrentSize(currentSize);
                    videoUploadBus.setIdentification(HashUtil.getHash(
                            videoUploadBean.getCompressPath() + videoUploadBean.getDuration() + videoUploadBean.getSize() + UserManager.getInstance().userId));
                    EventBus.getDefault().post(videoUploadBus);
                }
            }
        });
        // Cancelling keeps the parts already uploaded instead of deleting them, so a later request
        // for the same key can resume from them.
        resumableUploadRequest.setDeleteUploadOnCancelling(false);
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<ResumableUploadResult> task =
                ossClient.asyncResumableUpload(resumableUploadRequest, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    // The record is read again here; if it was deleted while the upload ran, the
                    // callback gets null.
                    @Override public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        VideoUploadBean videoUpload =
                                getDaoFrom(VideoUploadManager.this).queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoUploadBean.getCompressPath()),
                                        VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                        if (videoUpload == null) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        } else {
                            videoUpload.setProgress(100);
                            // Status 4, progress 100 and the public video URL, built from the URL
                            // prefix and the object key, are saved before the record is posted.
                            videoUpload.setUploadStatus(4);
                            videoUpload.setVideoHttp(AppConstants.VIDEO_URL_PREFIX + result.getObjectKey());
                            getDaoFrom(VideoUploadManager.this).update(videoUpload);
                            EventBus.getDefault().post(videoUpload);
                            // In draft mode the callback fires only when the record has a nonzero
                            // game id and a description, and otherwise is not called at all;
                            // outside draft mode it always receives null.
                            if (isSaveDrafts(VideoUploadManager.this)) {
                                if (videoUpload.getGameId() != 0 && !TextUtils.isEmpty(videoUpload.getDescription())) {
                                    if (callback != null) {
                                        callback.onResult(videoUpload);
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(null);
                                }
                            }
                        }
                    }

                    @Override public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // A failure calls stopUpload with status 3, unless uploadState is 1, in
                        // which case the record is left as it is.
                        if (getUploadState(VideoUploadManager.this) != 1)
                            stopUpload(videoUploadBean.getCompressPath(), 3);
                    }
                });
        // Registered after the start, so stopUpload and deleteUpload can find the task by compress
        // path; a second upload of the same path replaces the entry.
        uploadTasks.put(videoUpload.getCompressPath(), task);
    }


    /**
     * Compresses the cover with Luban on the io scheduler and returns to the main thread; when the
     * cover file does not exist it goes straight to uploadImage.
     */
    private void compressAndUploadImage(Context context, final VideoUploadBean imageBean) {
        File videoCover = new File(imageBean.getImagePath());
        if (videoCover.exists()) {

            Flowable.just(videoCover)
                    .onBackpressureBuffer()
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override public File apply(@NonNull File file) throws Exception {
                            return top.zibin.luban.Luban.with(context).load(file).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override public void accept(@NonNull final File newFile) {
                        }
                    });
        } else {
            uploadImage(imageBean);
        }
    }

    /**
     * Sends the cover under a new random .jpg name below the image object key prefix, then records
     * the resulting URL on the stored record.
     */
    public void uploadImage(final VideoUploadBean videoBean) {
        String name = UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(videoBean.getImageBucket(), videoBean.getImageObjectKey() + "/" + name, videoBean.getImagePath());
        request.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest>() {
            @Override public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress here is only logged, as an integer percent.
                BmLogUtils.d(new Object[]{"progress" + (int) (currentSize * 100 / totalSize)});
            }
        });
        ossClient.asyncPutObject(request, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Looked up by compress path and current user, as in uploadVideo.
                VideoUploadBean video =
                        getDaoFrom(VideoUploadManager.this).queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(videoBean.getCompressPath()),
                                VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
                if (video != null) {
                    video.setImageHttp(AppConstants.IMAGE_URL_PREFIX + request.getObjectKey());
                    getDaoFrom(VideoUploadManager.this).update(video);
                    // In draft mode, success is posted only when the video URL is already present
                    // as well.
                    if (isSaveDrafts(VideoUploadManager.this)) {
                        if (!TextUtils.isEmpty(video.getVideoHttp())) {
                            EventBus.getDefault().post(new GVImageUploadBus(true));
                        }
                    }
                }
            }

            @Override public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // In draft mode listeners are told that the cover failed; outside draft mode the
                // failure is only logged.
                if (isSaveDrafts(VideoUploadManager.this)) {
                    EventBus.getDefault().post(new GVImageUploadBus(false));
                }
                if (clientException != null) {
                    // 客户端异常，例如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * result is the compress path and err the status to store, such as 3 after a failed upload;
     * the record is updated and posted around the cancel of the running task.
     */
    public void stopUpload(String result, int err) {
        BmLogUtils.d(new Object[]{TAG, "stopUploadVideo:" + result});
        //正在上传中
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<ResumableUploadResult> uploadTask = uploadTasks.get(result);
        if (uploadTask != null) {
            VideoUploadBean video =
                    getVideoUploadDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(result), VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId))
                            .unique();
            if (video != null) {
                video.setUploadStatus(err);
                // Nothing in this class clears the draft flag; it is only ever set to true.
                if (saveDrafts) {
                    video.setIsDraft(true);
                }
                // Stores the shared last-reported percent, not one tracked per upload.
                video.setProgress(progress);
                getVideoUploadDao().update(video);
                uploadTask.cancel();
                EventBus.getDefault().post(video);
                BmLogUtils.d(new Object[]{TAG, "stopUploadVideo:" + err});
            }
        } else {
            // With no running task, the record is still marked and posted, but nothing is
            // cancelled.
            VideoUploadBean videoUploadBean =
                    getVideoUploadDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(result), VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId))
                            .unique();
            if (videoUploadBean != null) {
                videoUploadBean.setUploadStatus(err);
                if (saveDrafts) {
                    videoUploadBean.setIsDraft(true);
                }
                videoUploadBean.setProgress(progress);
                getVideoUploadDao().update(videoUploadBean);
                EventBus.getDefault().post(videoUploadBean);
                BmLogUtils.d(new Object[]{TAG, "stopUploadVideo:" + "---------------------" + err});
            } else {
                // When there is no record either, a bare bean carrying only the status is posted
                // so listeners still learn the outcome.
                VideoUploadBean statusBean = new VideoUploadBean();
                statusBean.setUploadStatus(err);
                EventBus.getDefault().post(statusBean);
                BmLogUtils.d(new Object[]{TAG, "stopUploadVideo:" + "**************************" + err});
            }
        }
    }

    /**
     * Removes the record for a compress path: it is posted with status 0 before it is deleted from
     * the database, and a running task is cancelled even when no record was found.
     */
    public void deleteUpload(String result) {
        BmLogUtils.d(new Object[]{TAG, "deleteUploadApk^_^" + result});
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<ResumableUploadResult> uploadTask = uploadTasks.get(result);
        if (uploadTask != null) {
            VideoUploadBean videoUploadBean =
                    getVideoUploadDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(result), VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId))
                            .unique();
            if (videoUploadBean != null) {
                BmLogUtils.d(new Object[]{TAG, "deleteUploadApk^_^0"});
                videoUploadBean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadBean);
                getVideoUploadDao().delete(videoUploadBean);
            }
            BmLogUtils.d(new Object[]{TAG, "deleteUploadApk^_^=cancel"});
            uploadTask.cancel();
        } else {
            VideoUploadBean videoUploadBean =
                    getVideoUploadDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(result), VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId))
                            .unique();
            if (videoUploadBean != null) {
                BmLogUtils.d(new Object[]{TAG, "deleteUploadApk------------------------------" + 0});
                videoUploadBean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadBean);
                getVideoUploadDao().delete(videoUploadBean);
            } else {
                // A bare bean with status 0 is posted when no record exists.
                VideoUploadBean statusBean = new VideoUploadBean();
                BmLogUtils.d(new Object[]{TAG, "deleteUploadApk******************************" + 0});
                statusBean.setUploadStatus(0);
                EventBus.getDefault().post(statusBean);
            }
        }
    }

    /**
     * Deletes an object from the store, creating the client first if needed; the result is only
     * logged.
     */
    public void deleteVideo(Context context, String bucket, String objectKey) {
        if (ossClient == null) {
            initOssClient(context);
        }
        com.alibaba.sdk.android.oss.model.DeleteObjectRequest deleteVideoRequest = new com.alibaba.sdk.android.oss.model.DeleteObjectRequest(bucket, objectKey);
        ossClient.asyncDeleteObject(deleteVideoRequest, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<com.alibaba.sdk.android.oss.model.DeleteObjectRequest, com.alibaba.sdk.android.oss.model.DeleteObjectResult>() {
            @Override public void onSuccess(com.alibaba.sdk.android.oss.model.DeleteObjectRequest request, com.alibaba.sdk.android.oss.model.DeleteObjectResult result) {
                BmLogUtils.d(new Object[]{getTag(), "deletVideo:删除成功"});
            }

            @Override public void onFailure(com.alibaba.sdk.android.oss.model.DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BmLogUtils.d(new Object[]{getTag(), "deletVideo:删除失败"});
            }
        });
    }

    /**
     * These accessors read fields of the manager they are given; the SDK callbacks call them with
     * the enclosing instance.
     */
    private int getUploadState(VideoUploadManager videoUploadManager) {
        return videoUploadManager.uploadState;
    }

    private VideoUploadBeanDao getDaoFrom(VideoUploadManager videoUploadManager) {
        return videoUploadManager.getVideoUploadDao();
    }

    private boolean isSaveDrafts(VideoUploadManager videoUploadManager) {
        return videoUploadManager.saveDrafts;
    }

    public static String getTag() {
        return TAG;
    }
}
