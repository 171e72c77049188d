/*
 * Builds an Alibaba Cloud OSS client for picture uploads and wraps it with a bucket and a key
 * prefix in an OssService. The client gets its temporary credentials from a token URL on the app's
 * API domain, which carries the current user id and the APP_SHARE module. OssService.upload checks
 * its inputs, builds a put request under uploadPath, attaches a server callback when callbackUrl
 * is set, and starts an asynchronous put. The result goes to whichever OssCallback is set at the
 * moment the put completes. Callers create the service here, then set the listener and the
 * callback URL before calling upload.
 */
package com.pellanix.forum.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import app.config3.EnvManager;
import app.prefs.UserManager;
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;

public class OssServiceUtils {
    public static OssService createOssService(Context context, String endPoint, String bucketName ){
        // The URL is built once, so the user id read here stays in this service even if the
        // logged-in user changes later.
        String tokenApi = EnvManager.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId + "&systemModule=" + "APP_SHARE" ;
        // The SDK provider requests credentials from tokenApi whenever it needs them, so no key is
        // stored in the app.
        OSSAuthCredentialsProvider tokenGenerator = new OSSAuthCredentialsProvider(tokenApi);
        // 设置网络请求信息
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // OSS服务初始化
        conf.setIpWithHeader(EnvManager.getValue("OSS_HOST")); // the store is reached by its IP: the SDK sends this Host header
        // The endpoint, the credential provider and conf are fixed for the life of this client.
        com.alibaba.sdk.android.oss.OSS ossClient = new OSSClient(context, endPoint, tokenGenerator, conf);
        // 共有的bucketName
        OssService service = new OssService(ossClient, bucketName);
        // The pictures go under the module's images path, where its upload info puts them.
        service.uploadPath = new FileUploadUtils("APP_SHARE", "", "").getUploadPath();
        return service;
    }


    public interface OssCallback {
        void onUploadFailure(PutObjectRequest request,
                             ClientException clientException, ServiceException serviceException);

        void onUploadSuccess(String flag, PutObjectRequest request,
                             PutObjectResult result);
    }

    /**
     * Holds one client and bucket; uploadPath, callbackUrl and listener are public and can be set
     * after construction.
     */
    public static class OssService {

        public com.alibaba.sdk.android.oss.OSS ossClient;
        public String bucketName;
        public String callbackUrl;
        public OssCallback listener;
        /**
         * While this is empty, object keys are used as given, at the bucket root.
         */
        public String uploadPath = "";

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setListener(OssCallback listener) {
            this.listener = listener;
        }

        public OssService(com.alibaba.sdk.android.oss.OSS ossClient, String bucketName) {
            this.ossClient = ossClient;
            this.bucketName = bucketName;
        }

        /**
         * Returns silently, with no listener call, when objectKey is empty or the local file does
         * not exist; a null objectKey throws NullPointerException.
         */
        public void upload(final String objectKey, String uploadFilePath, final String flag) {
            if (objectKey.equals("")) {
                return;
            }

            if (!new File(uploadFilePath).exists()) {
                return;
            }
            // 构造上传请求
            PutObjectRequest request = new PutObjectRequest(bucketName, uploadPath.isEmpty() ? objectKey : uploadPath + "/" + objectKey, uploadFilePath);

            // 设置文件上传回调(回调地址取决于自己的服务器)
            if (callbackUrl != null) {
                // ${object} is an OSS callback variable that the service replaces with the stored
                // object key, so the server receives, for example, filename=images/a.jpg.
                request.setCallbackParam(new HashMap<String, String>() {{
                    put("callbackUrl", getCallbackUrl(OssService.this));
                    put("callbackBody", "filename=${object}");
                }});
            }

            request.setProgressCallback((request1, currentSize, totalSize) -> {
                long progress = 100 * currentSize / totalSize;
            });

            ossClient.asyncPutObject(request, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // The listener is read when the put completes, so a listener set after
                    // upload() but before completion still receives the result.
                    if (getListener(OssService.this) != null) {
                        getListener(OssService.this).onUploadSuccess(flag, request, result);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request,
                                      ClientException clientException, ServiceException serviceException) {
                    // clientException covers local or network errors and serviceException covers
                    // errors the server returns; either one may be null.
                    if (clientException != null) {
                        clientException.printStackTrace();
                        clientException.toString();
                    }

                    // 请求异常。如果服务端有详细错误信息，则可以获得详细的错误信息。
                    if (getListener(OssService.this) != null) {
                        getListener(OssService.this).onUploadFailure(request, clientException, serviceException);
                    }
                }
            });
        }

        /**
         * The static accessors let the anonymous callback read the current fields of the outer
         * service.
         */
        public static OssCallback getListener(OssService ossService) {
            return ossService.listener;
        }

        public static String getCallbackUrl(OssService ossService) {
            return ossService.callbackUrl;
        }
    }
}
