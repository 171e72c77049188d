/*
 * Starts the download of a cloud save archive, optionally after a reminder dialog, and uploads the
 * local archive to cloud storage. downFileShowDialog checks a cached same-day stamp and whether
 * the local archive exists, then either downloads at once or shows a dialog whose buttons lead to
 * downloadFile or mod64Or32CloudUpload. downloadFile keeps the CloudFileDownload it creates so
 * that rePortDownSuccess can report on it later. For uploads, the 64-bit case sends a "##"-joined
 * request to Mod64Utils' remote service. Otherwise the code fetches upload credentials, resolves
 * and zips the archive folders on an IO thread, and puts the zip into OSS, passing the object name
 * to the listener. Progress and toast feedback go only through messages posted to the supplied
 * Handler.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;

import app.prefs.UserManager;
import app.shared.core.common.utils.CacheUtils;
import app.common.util.ToastUtils;
import app.dialog.CommonDialog;
import app.dialog.DialogFactory;
import app.shared.core.library.utils.BaseSubscriber;
import app.shared.core.library.utils.FileUtils;
import app.common.util.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 云备份存档的下载
 */
public class CloudFileDownHandle {

    /**
     * Either one path relative to a storage root or several joined by "&&&&". Each piece is
     * resolved by the rules in getNewFilePath.
     */
    public String strLocalArchivePath;
    public Context context;
    public CloudFileDownDialogListener listener;
    public String packagename;
    public String strAppName;
    public int appId;
    public Handler handler;
    public static boolean isReport;
    private boolean downloadReport;
    /**
     * Forwarded to the download and to the success report. The value 2, together with a cloud file
     * that is not updated, skips the reminder when no local archive exists.
     */
    public int reportType;
    public String strCloudArchiveUrl;
    public long fileId;
    public long otherUserShareCloudId;
    public boolean is64;
    /**
     * Chooses the dialog variant: when true the third option cancels, and when false it offers an
     * upload of the local archive first.
     */
    public boolean isCloudFileUpdated;
    public boolean isModDown;

    /**
     * Delegates with isModDown false.
     */
    public CloudFileDownHandle(Context context, String strLocalArchivePath,Handler handler,boolean isCloudFileUpdated, String packagename, String strAppName, int appId, CloudFileDownDialogListener listener) {
        this(context, strLocalArchivePath, handler,isCloudFileUpdated, packagename, strAppName, appId, listener, false);
    }

    public CloudFileDownHandle(Context context, String strLocalArchivePath,Handler handler,boolean isCloudFileUpdated, String packagename, String strAppName, int appId, CloudFileDownDialogListener listener, boolean isModDown){
        this.context = context;
        this.strLocalArchivePath = strLocalArchivePath;
        this.isCloudFileUpdated = isCloudFileUpdated;
        this.listener = listener;
        this.packagename = packagename;
        this.appId = appId;
        this.strAppName = strAppName;
        this.handler = handler;
        this.isModDown = isModDown;

        // True only when both Mod64Utils checks pass. It routes the existence check, the download
        // and the upload through the remote service instead of local file access.
        is64 = Mod64Utils.getInstance().checkAppInfo64(packagename) && Mod64Utils.getInstance().is64PhoneAbi(context);
    }

    /**
     * Stays null until downloadFile runs, so rePortDownSuccess does nothing before the first
     * download.
     */
    public CloudFileDownload cloudFileDownload;
    /**
     * 没有弹框的方式进行下载
     * */
    public void downFileNoDialog(long fileId,boolean isReport,int reportType,String strCloudArchiveUrl,long otherUserShareCloudId){
        // Stores the request fields and downloads at once, bypassing both the same-day stamp and
        // the reminder dialogs.
        this.fileId = fileId;
        this.otherUserShareCloudId = otherUserShareCloudId;
        CloudFileDownHandle.isReport = isReport;
        this.downloadReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
        downloadFile();
    }

    /**
     * 下载存档弹框
     * @param cloudId 上传存档时使用
     * @param cloudName 上传存档时使用
     * */
    public void downFileShowDialog(long fileId,String strCloudArchiveUrl,long cloudId,String cloudName,long otherUserShareCloudId){
        // Without report data, reportType is 0 and isReport false.
        this.downFileShowDialog(fileId,false,0,strCloudArchiveUrl,cloudId,cloudName,otherUserShareCloudId);
    }

    /**
     * 下载存档弹框
     * */
    public void downFileShowDialog(long fileId, boolean isReport, int reportType, String strCloudArchiveUrl, long otherUserShareCloudId) {
        // Passes cloudId 0 and an empty cloudName. A later upload from the dialog therefore sends
        // the shorter request (64-bit) or uses a random object name (32-bit).
        this.downFileShowDialog(fileId,isReport,reportType,strCloudArchiveUrl,0,"",otherUserShareCloudId);
    }

    /**
     * 下载存档弹框
     * @param cloudId 上传存档时使用
     * @param cloudName 上传存档时使用
     * */
    public void downFileShowDialog(long fileId, boolean isReport, int reportType, String strCloudArchiveUrl,long cloudId,String cloudName, long otherUserShareCloudId) {
        this.fileId = fileId;
        this.otherUserShareCloudId = otherUserShareCloudId;
        // This writes a static field shared by every instance; downloadFile reads the copy kept
        // by this instance.
        CloudFileDownHandle.isReport = isReport;
        this.downloadReport = isReport;
        this.reportType = reportType;
        this.strCloudArchiveUrl = strCloudArchiveUrl;

        // 今天已勾选不再提醒时直接下载
        long time = CacheUtils.getLong("clouddownload");
        long date = new Date().getTime();
        if (time != -1 && DateUtils.isSameDay(time, date)) {
            downloadFile();
        } else {
            boolean archiveExists = false;
            // On the 64-bit path, existence is asked of the remote service, because the archive
            // path is checked there rather than in this process.
            if (is64) {
                try {
                    if (Mod64Utils.getInstance().remoteService != null) {
                        // Query 3 answers "1" only when the archive exists; a null service or
                        // another answer leaves archiveExists false, which leads to the missing-archive
                        // branch. An exception counts as existing so the reminder is shown.
                        String result = Mod64Utils.getInstance().remoteService.queryWork(3, strLocalArchivePath);
                        archiveExists = "1".equals(result);
                    }
                } catch (Exception e) {
                    archiveExists = true;
                    e.printStackTrace();
                }

            } else {
                archiveExists = isLocalArchiveExists();
            }

            if (archiveExists) {//本地存档存在
                // In this variant only which == 3 acts; any other button just closes the dialog,
                // after storing the stamp if the box was ticked.
                if (isCloudFileUpdated) {
                    DialogFactory.INSTANCE.createDialogWithOption(context, context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_info_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.cancel_download),
                            (dialog, which) -> {
                                if (dialog.isChecked()) {
                                    CacheUtils.longCache.put("clouddownload", new Date().getTime());
                                }
                                if (which == 3) {
                                    downloadFile();
                                }
                            }).show();
                } else {
                    // This variant maps which == 3 to download and which == 2 to an upload that
                    // carries cloudId and cloudName, so the uploaded object can reuse that name.
                    DialogFactory.INSTANCE.createDialogWithOption(context, context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_upload_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.upload_archive),
                            (CommonDialog.OnDialogClickListener) (dialog, which) -> {
                                if (dialog.isChecked()) {//勾选不再提醒
                                    CacheUtils.longCache.put("clouddownload", new Date().getTime());
                                }
                                if (which == 3) {//继续下载
                                    downloadFile();
                                } else if (which == 2) {//上传存档
                                    mod64Or32CloudUpload(cloudId, cloudName);
                                }
                            }).show();
                }
            } else {
                // No local archive: a report of type 2 on a cloud file that is not updated
                // downloads without asking, and every other case shows the cancel-style reminder.
                if (reportType == 2 && !isCloudFileUpdated) {
                    downloadFile();
                } else {
                    DialogFactory.INSTANCE.createDialogWithOption(context, context.getString(R.string.archive_download_reminder),
                            context.getString(R.string.archive_download_reminder_info_hint),
                            context.getString(R.string.continue_download),
                            context.getString(R.string.not_reminder_today),
                            context.getString(R.string.cancel_download),
                            (dialog, which) -> {
                                if (dialog.isChecked()) {
                                    CacheUtils.longCache.put("clouddownload", new Date().getTime());
                                }
                                if (which == 3) {
                                    downloadFile();
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * Each call replaces any earlier CloudFileDownload. The fields it reads must already be set by
     * downFileNoDialog or downFileShowDialog.
     */
    private void downloadFile() {
        cloudFileDownload = new CloudFileDownload(context, handler, strAppName, is64, strLocalArchivePath, strCloudArchiveUrl);
        cloudFileDownload.mod64Or32CloudDownload(downloadReport, appId, reportType, fileId, isModDown, otherUserShareCloudId);
    }

    /**
     * Uses cloudId 0 and an empty name, so the short 64-bit request or a random 32-bit object name
     * is used.
     */
    public void mod64Or32CloudUpload() {
        mod64Or32CloudUpload(0L, "");
    }

    public void mod64Or32CloudUpload(long cloudId,String cloudName) {
        if (is64) {
            if (Mod64Utils.getInstance().remoteService != null) {
                // The result list is set up on first use, before it is handed to getNetData.
                if (Mod64Utils.getInstance().mod64ResultList == null) {
                    Mod64Utils.getInstance().setMod64ResultList();
                }
                try {
                    // The progress message is posted before the remote call. Here only a
                    // RemoteException dismisses it again.
                    showProgressDialog(context.getString(R.string.uploading) + "...");

                    // Fields are joined by "##": "1", the local path, the package, the user id and
                    // the token, plus cloudId and cloudName when a name is given.
                    if (TextUtils.isEmpty(cloudName)){
                        String mod64AIDLContentInfo = "1##" + strLocalArchivePath + "##" + packagename + "##" + UserManager.getInstance().userId + "##" + UserManager.getInstance().token;
                        Mod64Utils.getInstance().remoteService.getNetData(mod64AIDLContentInfo, Mod64Utils.getInstance().mod64ResultList);
                    }else{
                        String mod64AIDLContentInfo = "1##" + strLocalArchivePath + "##" + packagename + "##" + UserManager.getInstance().userId + "##" + UserManager.getInstance().token + "##" + cloudId + "##" + cloudName;
                        Mod64Utils.getInstance().remoteService.getNetData(mod64AIDLContentInfo, Mod64Utils.getInstance().mod64ResultList);

                    }

                } catch (RemoteException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showToast(BaseApplication.baseApplication, "服务已停止运行，请重启APP");
            }
        } else {
            // The 32-bit path first fetches upload credentials. initOssCloudUpload runs in that
            // callback with the app name as the progress label.
            OSSCloudHttpUtils.initHttpOss(info -> initOssCloudUpload(info, strAppName,cloudName));
        }

    }

    //32位上传
    private void initOssCloudUpload(GVUploadInfo uploadInfo,String archiveName,String cloudName) {
        // A null uploadInfo ends the upload with no toast and no progress dialog.
        if (uploadInfo !=null) {
            // Fixed output zip in the cache dir, overwritten by every upload.
            String zip = context.getCacheDir().getAbsolutePath() + "/cloud.zip";
            if (strLocalArchivePath.contains("&&&&")){
                String[] paths = strLocalArchivePath.split("&&&&");
                if (paths!=null ){
                    String allDir = context.getCacheDir().getAbsolutePath() + "/moreZipFile";
                    File tempFile = new File(allDir);
                    if (!tempFile.exists()){
                        tempFile.mkdirs();
                    }
                    // Deletes only the direct children of the staging dir, so zips and readme.txt
                    // from an earlier upload are not packed again.
                    File[] oldFiles = tempFile.listFiles();
                    if (oldFiles != null) {
                        for (File oldFile : oldFiles) {
                            oldFile.delete();
                        }
                    }

                    Map<String,String> zipPath = new HashMap<>();
                    // Any empty or missing piece aborts with a toast before the progress dialog
                    // appears. For example "&&&&a" yields an empty first piece and shows the
                    // empty-path toast.
                    for (int i = 0; i < paths.length; i++) {

                        String oldPath = paths[i];
                        if (!TextUtils.isEmpty(oldPath)){
                            String newPath = getNewFilePath(oldPath, context);
                            if (!new File(newPath).exists()){
                                showToast(context.getString(R.string.no_archive_upload_hint));
                                return;
                            }

                            // Name is the first path segment, "_", the last segment, then the
                            // index, e.g. "Android/data/com.a/files" at index 0 gives
                            // "Android_files0.zip". The index keeps names unique when last
                            // segments match. A piece without "/" gets an empty first part.
                            String zipFileName = oldPath.substring(0,Math.max(oldPath.indexOf("/"),0))+"_"+oldPath.substring(oldPath.lastIndexOf("/")+1)+i+".zip";
                            Log.i("dev","newFilePath:"+newPath+" , allDir:"+allDir+" ,  zip:"+zipFileName);
                            // Keyed by resolved source dir, with the zip path in allDir as value.
                            // Two pieces resolving to the same dir collapse into one entry.
                            zipPath.put(newPath,allDir+"/"+zipFileName);


                        }else{
                            showToast(context.getString(R.string.archive_path_empty_hint));
                            return;
                        }

                    }

                    if (TextUtils.isEmpty(archiveName)){
                        showProgressDialog("正在上传云存档...");
                    }else{
                        showProgressDialog(String.format(context.getString(R.string.archive_uploading), archiveName));
                    }

                    // At least two entries are needed. For example "a&&&&" splits to one piece,
                    // since String.split drops trailing empty strings, and that shows the
                    // path-error toast.
                    if(zipPath.size()>1){
                        Flowable.just(zipPath).map(new Function<Map<String, String>, Boolean>() {
                            @Override
                            public Boolean apply(Map<String, String> stringStringMap) throws Exception {
                                // readme.txt maps each source dir to its zip name with a leading
                                // "/", e.g. "/Android_files0.zip". It is written only after every
                                // zip succeeds, and the first failed zip returns false, which
                                // dismisses the dialog without a toast.
                                Map<String,String> readme = new HashMap<>();
                                for(Map.Entry<String,String> entry:stringStringMap.entrySet()){
                                    readme.put(entry.getKey(),entry.getValue().substring(entry.getValue().lastIndexOf("/")));
                                    if (!ZipFileUtil.zipFolder(entry.getKey(), entry.getValue())){
                                        return false;
                                    }
                                }
                                FileUtils.writeMap(readme,allDir+"/readme.txt");
                                return true;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseSubscriber<Boolean>() {
                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onNext(Boolean b) {
                                        super.onNext(b);
                                        if (b){
                                            // The staging dir, holding the zips and readme.txt, is
                                            // zipped again into cloud.zip, so the store receives
                                            // one file.
                                            updateCommonCloud(uploadInfo,allDir,zip,cloudName);
                                        }else{
                                            dismissProgressDialog();
                                        }

                                    }
                                });
                    }else{
                        dismissProgressDialog();
                        showToast(context.getString(R.string.archive_path_error));
                    }

                }
            }else{

                String newFilePath;
                // Same resolution as getNewFilePath, repeated inline with its own log text.
                if (strLocalArchivePath.contains("shahe/")) {
                    newFilePath = context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (strLocalArchivePath.startsWith("Android/data")) {
                        String multLocalFileDir = strLocalArchivePath.replace("Android/data", "shahe/data/user/0");
                        newFilePath = context.getCacheDir().getParent() + File.separator + multLocalFileDir;
                        Log.i("dev", "上传需要压缩的目录：" + newFilePath);
                    } else {
                        newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                    }
                } else {
                    newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                }
                if (!new File(newFilePath).exists()) {
                    showToast(context.getString(R.string.no_archive_upload_hint));
                    return;
                }


                if (TextUtils.isEmpty(archiveName)){
                    showProgressDialog("正在上传云存档...");
                }else{
                    showProgressDialog(String.format(context.getString(R.string.archive_uploading), archiveName));
                }

                // The single archive folder is zipped straight into cloud.zip.
                updateCommonCloud(uploadInfo,newFilePath,zip,cloudName);
            }

        }
    }

    /**
     * Zips newFilePath into zipFilePath on an IO thread. Back on the main thread it builds an OSS
     * client and starts an asynchronous put, and on success the listener receives the object name.
     * The progress dialog is dismissed on a zip error, a false zip result or an upload failure,
     * but not on success.
     */
    private void updateCommonCloud(GVUploadInfo uploadInfo,String newFilePath,String zipFilePath,String cloudName){
        Flowable.just(newFilePath).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String path) throws Exception {//压缩
                return ZipFileUtil.zipFolder(path, zipFilePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            // Returns a token built from the fields of uploadInfo on every
                            // request, with no refresh beyond them.
                            OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                                @Override
                                public OSSFederationToken getFederationToken() {
                                    return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(), uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
                                }
                            };
                            // 30 s connection and socket timeouts, up to 5 concurrent requests and
                            // 3 retries on error.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(30 * 1000);
                            conf.setSocketTimeout(30 * 1000);
                            conf.setMaxConcurrentRequest(5);
                            conf.setMaxErrorRetry(3);
                            conf.setIpWithHeader(app.config3.EnvManager.getValue("OSS_HOST")); // the store is reached by its IP: the SDK sends this Host header
                            OSS ossService = new OSSClient(context, app.config3.EnvManager.getValue("OSS_ENDPOINT"), credentialProvider, conf);
                            String objectName = null;
                            // The last segment of cloudName is reused when it contains "/" and
                            // splits into several pieces. For example "dir/save.zip" gives
                            // "save.zip", while "save.zip" and "dir/" (which splits to one piece)
                            // fall back to a random name.
                            if (TextUtils.isEmpty(cloudName)) {
                                objectName = getRandomName();
                            } else {
                                String[] objectKeys = cloudName.split("/");
                                if (cloudName.contains("/") && objectKeys.length > 1) {
                                    objectName = objectKeys[objectKeys.length - 1];
                                } else {
                                    objectName = getRandomName();
                                }
                            }
                            // Only logs the size of the zip; the put goes ahead whether or not the
                            // file exists.
                            File file = new File(zipFilePath);
                            if (file.exists()) {
                                Log.i("dev", file.getAbsolutePath() + ":::" + file.length());
                            }

                            // The object key is the upload path from uploadInfo, File.separator
                            // ("/" on Android), then the object name, placed in the bucket that
                            // uploadInfo names.
                            PutObjectRequest put = new PutObjectRequest(uploadInfo.getGameArchiveBucket(), uploadInfo.getGameArchiveUploadPath() + File.separator + objectName, zipFilePath);
                            // Effectively final copy so the anonymous callback can read it.
                            String finalObjectName = objectName;
                            ossService.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    if (listener != null) {
                                        listener.uploadFileSuccess(finalObjectName);
                                    }
                                }
                            });

                        } else {
                            Toast.makeText(context, context.getString(R.string.archive_upload_compress_error), Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    private String getRandomName() {
        // Create an instance of Random class
        Random rand = new Random();

        // Generate a random number between 10000000 and 99999998 (8位)
        int randomNum = rand.nextInt(89999999) + 10000000;

        // Dots in the package become dashes. For example "com.a.b" with 12345678 gives
        // "com-a-b-12345678.zip".
        String objectResult = packagename.replace(".", "-") + "-" + randomNum;
        objectResult = objectResult + ".zip";
        return objectResult;


    }

    /**
     * Reports status 2 with the stored reportType through the last CloudFileDownload. It does
     * nothing until a download has started.
     */
    public void rePortDownSuccess() {
        if (cloudFileDownload != null) {
            cloudFileDownload.cloudFileDownReport(2, reportType);
        }
    }

    /**
     * 存档上传成功的回调
     */
    public interface CloudFileDownDialogListener {
        void uploadFileSuccess(String objectName);
    }


    /**
     * These three helpers only post messages 1006, 1004 and 1005 to the handler; with a null
     * handler, feedback is silently dropped.
     */
    private void showToast(String msg) {
        if (handler != null) {
            handler.obtainMessage(1006, msg).sendToTarget();
        }
    }

    private void showProgressDialog(String msg) {
        if (handler != null) {
            handler.obtainMessage(1004, msg).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (handler != null) {
            handler.obtainMessage(1005).sendToTarget();
        }
    }

    /**
     * 获取新的目录，适配Android 11
     */
    public static String getNewFilePath(String strLocalArchivePath, Context context) {
        // Three cases. A path containing "shahe/" anywhere goes under the app data dir (the parent
        // of the cache dir). On API 30 and up, "Android/data/com.a/files" becomes that dir plus
        // "/shahe/data/user/0/com.a/files", and replace swaps every occurrence. Any other path
        // goes under external storage.
        String newFilePath;
        if (strLocalArchivePath.contains("shahe/")) {
            newFilePath = context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
        } else {
            //Android11及以上进行特殊处理
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                //以"Android/data"开头的目录映射到沙盒的数据目录
                if (strLocalArchivePath.startsWith("Android/data")) {
                    String multLocalFileDir = strLocalArchivePath.replace("Android/data", "shahe/data/user/0");
                    newFilePath = context.getCacheDir().getParent() + File.separator + multLocalFileDir;
                    Log.i("dev", "上传需要压缩的目录多目录：" + newFilePath);
                } else {
                    newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                }
            } else {
                newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
            }
        }

        return newFilePath;
    }

    /**
     * Empty returns false. A joined path is true only when every piece is non-empty and exists, so
     * "a&&&&&&&&b", which has an empty middle piece, gives false. A single path uses the
     * getNewFilePath rules inline.
     */
    private boolean isLocalArchiveExists() {
        if (TextUtils.isEmpty(strLocalArchivePath)) {
            return false;
        }else {
            if (strLocalArchivePath.contains("&&&&")){
                String[] paths = strLocalArchivePath.split("&&&&");
                if (paths!=null ){

                    for (String oldPath : paths) {
                        if (!TextUtils.isEmpty(oldPath)){
                            String newPath = getNewFilePath(oldPath, context);
                            if (!new File(newPath).exists()){
                               return false;
                            }

                        }else{
                            return false;
                        }

                    }

                    return true;

                }else{
                    return false;
                }
            }else{
                String newFilePath;
                if (strLocalArchivePath.contains("shahe/")) {
                    newFilePath = context.getCacheDir().getParent() + File.separator + strLocalArchivePath;
                } else {
                    //Android11及以上进行特殊处理
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        //以"Android/data"开头的目录映射到沙盒的数据目录
                        if (strLocalArchivePath.startsWith("Android/data")) {
                            String multLocalFileDir = strLocalArchivePath.replace("Android/data", "shahe/data/user/0");
                            newFilePath = context.getCacheDir().getParent() + File.separator + multLocalFileDir;
                            Log.i("dev", "判断目录是否存在：" + newFilePath);
                        } else {
                            newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                        }
                    } else {
                        newFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + strLocalArchivePath;
                    }
                }
                return new File(newFilePath).exists();
            }

        }

    }

}
