/*
 * Downloads a cloud save archive and unpacks it into the app's sandbox or into external storage.
 * mod64Or32CloudDownload is the entry point. When is64Bit is set, it hands a "##"-joined request
 * to a remote service. Otherwise it fetches temporary storage credentials through
 * OSSCloudHttpUtils and continues in initOSSDownload. That method reads the whole object into
 * memory, writes it to downloadCloud.zip in the external cache and passes it to initcloudDownlod,
 * which unzips on an IO thread and reports the result on the main thread. Progress and toasts go
 * out as messages to the Handler given at construction, so with a null handler nothing is shown.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.gf.p.ZipFileUtil;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;

import app.common.util.CommonParams;
import app.common.util.ToastUtils;
import app.constants.AppConstants;
import app.prefs.ApiRequests;
import app.prefs.PrefsUtils;
import app.prefs.UserManager;
import app.core.base.tools.rx.ReadmeParser;
import app.modules.common.net.rx.RxObserver;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CloudFileDownload {
    public Context context;
    public boolean is64Bit;
    public String strLocalArchivePath;
    public String strCloudArchiveUrl;
    public Handler handler;
    /**
     * Static, so every instance shares it: each call of the six-argument mod64Or32CloudDownload
     * overwrites it, and cloudFileDownReport builds its preference keys and report from whatever
     * value was set last.
     */
    public static int appId;
    public long shareArchiveId;
    public String strAppName;
    public int type;
    /**
     * Target directory for the single-archive branch of initcloudDownlod. It is computed just
     * before the unzip is subscribed, and the IO-thread lambda reads this field when it runs.
     */
    public String downloadPahName;
    /**
     * Set by mod64Or32CloudDownload; the download success path checks it to send the completion
     * report (action 2).
     */
    public boolean isReport;

    /**
     * Only stores its arguments; no download starts until mod64Or32CloudDownload is called.
     */
    public CloudFileDownload(Context context, Handler handler, String strAppName,boolean is64Bit,
                             String strLocalArchivePath, String strCloudArchiveUrl) {
        this.context = context;
        this.handler=handler;
        this.strAppName= strAppName;
        this.is64Bit = is64Bit;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
    }

    /**
     * An empty URL, an empty local path or null credentials ends at once with the failure toast.
     * Otherwise the method shows progress and starts an asynchronous get. isModDown is only
     * carried through to pick the success toast text later.
     */
    private void initOSSDownload(final Context context, GVUploadInfo gvUploadInfo, String strLocalArchivePath, String strCloudArchiveUrl, final boolean isModDown) {
        if (TextUtils.isEmpty(strCloudArchiveUrl) ||TextUtils.isEmpty(strLocalArchivePath)||gvUploadInfo==null){
            dismissProgressDialog();
            showToast("云存档文件下载失败");
            return;
        }
        showProgressDialog("正在下载文件中");

        // The token is built from the captured gvUploadInfo each time it is asked for, so requests
        // use the credentials fetched just before this call.
        OSSFederationCredentialProvider federationTokenProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(gvUploadInfo.getAccessKeyId()
                        , gvUploadInfo.getAccessKeySecret()
                        , gvUploadInfo.getSecurityToken()
                        , gvUploadInfo.getExpiration());
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30000);//设置连接超时
        conf.setSocketTimeout(30000);//设置socket超时
        conf.setMaxConcurrentRequest(5);//设置最大并发请求数
        conf.setMaxErrorRetry(3);//设置失败请求重试次数

        conf.setIpWithHeader(app.config3.EnvManager.getValue("OSS_HOST")); // the store is reached by its IP: the SDK sends this Host header
        OSS ossClient = new OSSClient(context,app.config3.EnvManager.getValue("OSS_ENDPOINT"), federationTokenProvider,conf);
        // Keeps the last "/" together with the file name, e.g. ".../abc/save.zip" gives
        // "/save.zip", so appending it to the upload path needs no extra separator. A URL without
        // any "/" makes substring(-1) throw.
        String downloadUrlEnd = strCloudArchiveUrl.substring(strCloudArchiveUrl.lastIndexOf("/"));
        Log.i("CloudDl", "dowmlodUrlEnd:" + downloadUrlEnd);
        String strUploadPath = "";
        // URLs containing "game-share-archive" are read from that fixed prefix. For example,
        // ".../game-share-archive/s1.zip" becomes the key "game-share-archive/s1.zip"; any other
        // URL uses the path supplied with the credentials.
        if (strCloudArchiveUrl.contains( "game-share-archive")){
            strUploadPath = "game-share-archive";//分享存档使用固定的云存档路径
        }else {
            strUploadPath = gvUploadInfo.getGameArchiveUploadPath();
        }
        GetObjectRequest getObj = new GetObjectRequest(gvUploadInfo.getGameArchiveBucket(),
                strUploadPath + downloadUrlEnd);
        ossClient.asyncGetObject(getObj, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The buffer is sized to the reported length, and reads repeat because one read
                // may return fewer bytes. For example, 10 000 bytes may arrive as 4096 + 4096 +
                // 1808. A -1 result ends the loop early and leaves the rest of the buffer zero.
                long contentLength = result.getContentLength();
                byte[] buf = new byte[(int) contentLength];
                int offset = 0;
                boolean failed = false;
                while (offset < contentLength) {
                    try {
                        int readCount = result.getObjectContent().read(buf, offset, (int) (contentLength - offset));
                        if (readCount < 0) {
                            break;
                        }
                        offset += readCount;
                    } catch (Exception e) {
                        showToast("云存档文件下载失败");
                        com.alibaba.sdk.android.oss.common.OSSLog.logError(e.toString());
                        failed = true;
                        break;
                    }
                }
                // The stream is closed on both outcomes of the loop; a failure to close is only
                // logged.
                try {
                    result.getObjectContent().close();
                } catch (Exception e) {
                    com.alibaba.sdk.android.oss.common.OSSLog.logError(e.toString());
                }
                // The read failure already showed its toast, so only the dialog is left to
                // dismiss.
                if (failed) {
                    dismissProgressDialog();
                    return;
                }

                try {
                    // A fixed file name, so each download overwrites the previous one in the
                    // external cache.
                    String filePath = context.getExternalCacheDir().getAbsolutePath() + "/downloadCloud.zip";
                    FileOutputStream fos = new FileOutputStream(new File(filePath));
                    try {
                        fos.write(buf);
                    } finally {
                        fos.close();//关闭写入流
                    }
                    // The completion report is sent once the file is written and before unzipping,
                    // so it reflects the download, not the extraction.
                    if (isReport) {
                        cloudFileDownReport(2, type);
                    }
                    // Any exception thrown inside initcloudDownlod before its Flowable is
                    // subscribed, such as a local path without "/", lands in the catch below as a
                    // failed download.
                    initcloudDownlod(context, filePath, strLocalArchivePath, strCloudArchiveUrl, isModDown);
                } catch (Exception e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    com.alibaba.sdk.android.oss.common.OSSLog.logError(e.toString());
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client-side and service-side errors are handled the same way.
                dismissProgressDialog();
                showToast("云存档文件下载失败");
            }
        });
    }

    /**
     * A local path containing "&&&&" selects the multi-archive mode driven by a readme; any other
     * path is a single archive extracted next to the local file. Both modes unzip inside
     * Flowable.map on Schedulers.io and handle the result on the main thread. On success they post
     * CloudFileDownSuccessEvent with the cloud URL.
     */
    private void initcloudDownlod(final Context context, final String filePath, String strLocalArchivePath, String strCloudArchiveUrl, final boolean isModDown) {
        if (TextUtils.isEmpty(strCloudArchiveUrl)||TextUtils.isEmpty(strLocalArchivePath)){
            dismissProgressDialog();
            showToast("云存档文件下载失败");
        }else  if (strLocalArchivePath.contains("&&&&")) {
            Flowable.just(filePath).map(new Function<String, Boolean>() {
                @Override
                public Boolean apply(String filePath) throws Exception {
                    String cacheDir = context.getExternalCacheDir().getAbsolutePath();
                    //解压
                    File file = new File(filePath);
                    // The outer zip is unpacked into the cache directory, and the code then
                    // expects a moreZipFile folder holding readme.txt there.
                    Boolean aboolean = ZipFileUtil.upZipFile(file, cacheDir);
                    Log.i("CloudDl", "moreZipFile_aboolean" + aboolean);
                    if (aboolean) {
                        //读取readme 文件
                        File readmeFile = new File(cacheDir + "/moreZipFile/readme.txt" );
                        if (readmeFile.exists()) {
                            // Each readme entry maps a target path (key) to an inner zip name
                            // (value) inside moreZipFile. Entries run in order, and the first
                            // failing one returns false, leaving earlier entries already
                            // extracted.
                            Map<String, String> map = ReadmeParser.parse(readmeFile.getAbsolutePath());
                            Set<Map.Entry<String, String>> entrys = map.entrySet();
                            for (Map.Entry<String, String> entry : entrys) {
                                File zipFile = new File(cacheDir + "/moreZipFile/" + entry.getValue());
                                Log.i("CloudDl1", zipFile.getAbsolutePath());
                                // The canonical comparison rejects values such as "../x.zip" that
                                // resolve outside moreZipFile.
                                if (!isInsideDir(new File(cacheDir + "/moreZipFile"), zipFile)) {
                                    return false;
                                }
                                if (zipFile.exists()) {
                                    // The target directory is the key up to its last "/": the key
                                    // ".../files/save.dat" extracts into ".../files". A key
                                    // without "/" throws and ends in onError.
                                    String strPath = entry.getKey().substring(0, entry.getKey().lastIndexOf("/"));
                                    Log.i("CloudDl", "moreZipFile-->" + strPath);
                                    // Rewrites a foreign package name in sandbox paths. For
                                    // "/x/com.other/shahe/data/f", startPath is "/x/com.other", so
                                    // "com.other" is replaced with this app's package.
                                    // String.replace changes every occurrence of it in the path.
                                    if (strPath.contains("shahe/data")&&!strPath.contains(context.getPackageName())){
                                        int index = strPath.indexOf("/shahe");
                                        String startPath = strPath.substring(0, index);
                                        String oldpackageName = startPath.substring(startPath.lastIndexOf("/") + 1);
                                         strPath = strPath.replace(oldpackageName, context.getPackageName());
                                        Log.i("CloudDl", "index:" + index + " , startPath:" + startPath + " ,oldpackageName:" + oldpackageName +" ,strPath"+ strPath);

                                    }
                                    // On Android 11 and later, external Android/data paths are
                                    // moved into the sandbox under the app data directory (the
                                    // parent of the cache dir). For example,
                                    // "/storage/emulated/0/Android/data/g/files" becomes "<data
                                    // dir>/shahe/data/user/0/g/files".
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && strPath.startsWith("/storage/emulated/0/Android/data")) {
                                        strPath=strPath.replace("/storage/emulated/0/Android/data", "shahe/data/user/0");
                                        strPath= context.getCacheDir().getParent() + File.separator + strPath;
                                    }
                                    // The target stays in the sandbox or on the external storage, where archives are taken from.
                                    if (!isInsideDir(new File(context.getCacheDir().getParent(), "shahe"), new File(strPath)) && !isInsideDir(Environment.getExternalStorageDirectory(), new File(strPath))) {
                                        return false;
                                    }

                                    if (!ZipFileUtil.upZipFile(zipFile, strPath)) {
                                        return false;
                                    }

                                } else {
                                    return false;
                                }
                            }
                            // Reached only after every entry has been extracted, and also for a
                            // readme with no entries. A missing readme or a failed outer unzip
                            // falls through to false.
                            return true;
                        }
                    }
                    return false;
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Boolean>() {
                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                    dismissProgressDialog();
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    dismissProgressDialog();
                    // The success text depends on isModDown. The event carries the cloud URL so
                    // listeners can tell which archive arrived.
                    if (result) {
                        if (isModDown) {
                            showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                        } else {
                            showToast(context.getResources().getString(R.string.archive_sync_success));
                        }
                        EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));

                    } else {
                        showToast("云存档文件解压缩失败");
                    }
                }
            });
        } else {
            // The target directory is the local path without its file name.
            downloadPahName =strLocalArchivePath.substring(0, strLocalArchivePath.lastIndexOf("/"));//解压目标目录
            // A path containing "shahe/" is relative to the app data directory:
            // "shahe/data/user/0/p/files/a.sav" extracts into "<data
            // dir>/shahe/data/user/0/p/files".
            if (downloadPahName.contains("shahe/")) {
                downloadPahName= context.getCacheDir().getParent() + File.separator + downloadPahName;
            }else {
                Log.i("CloudDl","downloadPahName--->"+downloadPahName);
                //Android 11 及以上将 Android/data 下的路径映射到沙盒目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // A relative "Android/data/..." path is mapped into the sandbox as above; any
                    // other relative path resolves under the external storage root, as it always
                    // does before Android 11.
                    if (downloadPahName.startsWith("Android/data")){
                        downloadPahName=downloadPahName.replace("Android/data","shahe/data/user/0");
                        downloadPahName= context.getCacheDir().getParent() + File.separator + downloadPahName;
                    }else {
                        downloadPahName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + downloadPahName;
                    }
                } else {
                    downloadPahName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + downloadPahName;
                }

            }

            // Only logs the downloaded size; extraction does not depend on it.
            File mFile = new File(filePath);
            if (mFile.exists()) {
                long fileLength = mFile.length();
                Log.i("CloudDl", mFile.getAbsolutePath() + ":::" + fileLength + ":: 下载");
            }

            Flowable.just(filePath).map(new Function<String, Boolean>() {
                @Override
                public Boolean apply(String filePath) throws Exception {
                    return ZipFileUtil.upZipFile(new File(filePath), downloadPahName);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Boolean>() {
                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                    dismissProgressDialog();
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    dismissProgressDialog();
                    if (result) {
                        if (isModDown) {
                            showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                        } else {
                            showToast(context.getResources().getString(R.string.archive_sync_success));
                        }
                        EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                    } else {
                        // This failure toast goes straight through ToastUtils rather than the
                        // handler, so it appears even when no handler was given.
                        ToastUtils.showToast(context, context.getString(R.string.archive_decompress_fail));
                    }
                }
            });
        }


    }


    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
     * keeps "/a/bc" from counting as inside "/a/b", and dir itself does not count as inside.
     * IOException from canonicalization propagates to the caller.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    private void showProgressDialog(String message) {
        // Nothing is shown without a handler; the handler's owner decides how each message code is
        // displayed.
        if (handler != null) {
            handler.obtainMessage(1004,
                    message).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (handler != null) {
            handler.obtainMessage(1005)
                    .sendToTarget();
        }
    }

    private void showToast(String message) {
        if (handler != null)
            handler.obtainMessage(1006, message)
                    .sendToTarget();
    }

    public void cloudFileDownReport(int action, int type) {//上报云存档下载：action 1 开始下载，2 下载完成
        // Completion also stores the cloud URL and shareArchiveId in preferences keyed by the
        // static appId, before the report is sent.
        if (action==2) {
            PrefsUtils.INSTANCE.putValue(context, "flag_cloud_file_save_" + appId, strCloudArchiveUrl);
            PrefsUtils.INSTANCE.putValue(context, "flag_cloud_file_save_id_" + appId, shareArchiveId); // read back as the saved archive's id (a long)
        }
        // The common params are copied into a new HashMap, so adding the report fields leaves the
        // map returned by getParams untouched.
        Map<String, Object> params = new java.util.HashMap<>(CommonParams.INSTANCE.getParams(context));
        params.put("appId", appId);
        params.put("action", action);
        params.put("shareArchiveId", shareArchiveId);
        params.put("type", type);
        SandboxServiceVM.INSTANCE.cloudFileDownReport(params);
    }
    /**
     * No start report, appId 0 so no preference write, non-mod download.
     */
    public void mod64Or32CloudDownload() {

        mod64Or32CloudDownload( false, 0, 0, 0, false, 0);
    }
    public void mod64Or32CloudDownload(boolean isReport, int appId, int type, long shareArchiveId, boolean isModDown, long shareCloudId) {
        this.isReport=isReport;

        this.appId = appId;
        this.type = type;
        this.shareArchiveId = shareArchiveId;
        // The share cloud id is stored under the app id as a string only when a context exists and
        // appId is nonzero.
        if (context!=null&&appId!=0) {
            ApiRequests.Prefs.getInstance(context).put(String.valueOf(appId), String.valueOf(shareCloudId));
            Log.w("CloudDl11","shareCloudId:"+shareCloudId+"::::"+appId);
        }
        if (isReport) {
            cloudFileDownReport(1, type);//开始云存档下载
        }

        // With no remote service bound, the 64-bit branch does nothing: no dialog and no toast.
        // The result list is created before the first call that needs it.
        if (is64Bit) {
            if (Mod64Utils.getInstance().remoteService != null) {
                if (Mod64Utils.getInstance().mod64ResultList == null) {
                    Mod64Utils.getInstance().setMod64ResultList();
                }
                // The progress text includes the app name when one was given. A RemoteException
                // from the call only dismisses the dialog.
                try {
                    if (TextUtils.isEmpty(strAppName)){
                        showProgressDialog("下载中...");
                    }else {
                        showProgressDialog(strAppName+"下载中...");
                    }

                    //参数格式：2##本地路径##云端路径##用户ID##是否mod下载
                    Mod64Utils.getInstance().remoteService.getNetData("2##" + strLocalArchivePath + "##" + strCloudArchiveUrl + "##" + UserManager.getCurrentUser().userId +
                            "##" + isModDown, Mod64Utils.getInstance().mod64ResultList);
                } catch (RemoteException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        } else {

            // The credentials callback continues in initOSSDownload, which turns a null
            // gvUploadInfo into the failure toast.
            OSSCloudHttpUtils.initHttpOss(gvUploadInfo ->
                    initOSSDownload(context, gvUploadInfo, strLocalArchivePath, strCloudArchiveUrl, isModDown));
        }
    }


}
