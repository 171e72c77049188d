package com.pellanix.forum.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import app.config3.EnvManager;
import app.prefs.UserManager;
import h.d.b.a.a.a_2;
import h.d.b.a.a.c_2;
import h.d.b.a.a.d_2;
import h.d.b.a.a.h.h0;
import h.d.b.a.a.h.i0;

import java.io.File;
import java.util.HashMap;

public class OssServiceUtils {
    /**
     * Builds an upload service for one bucket. The token URL is fixed here, so it carries the user
     * id current at creation; a different user needs a new service.
     */
    public static OssService createOssService(Context context, String endPoint, String bucketName ){
        // The API_DOMAIN value is joined directly to the path, so it must end with a slash.
        String tokenApi = EnvManager.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + UserManager.getInstance().userId + "&systemModule=" + "APP_SHARE" ;
        d_2 tokenGenerator = new d_2(tokenApi);
        // 设置网络请求信息
        a_2 conf = new a_2();
        conf.a(15 * 1000); // 连接超时15秒
        conf.e(15 * 1000); // socket超时15秒
        conf.b(5); // 最大并发请求数5个
        conf.c(2); // 失败后最大重试次数2次
        // OSS服务初始化
        h.d.b.a.a.b ossClient = new c_2(context, endPoint, tokenGenerator, conf);
        // 共有的bucketName
        return new OssService(ossClient, bucketName);
    }


    public interface OssCallback {
        void onUploadFailure(h0 request,
                             ClientException clientException, ServiceException serviceException);

        void onUploadSuccess(String flag, h0 request,
                             i0 result);
    }

    /**
     * The callback URL and listener are plain fields. The callback URL is read when upload runs,
     * and the listener only when a result arrives.
     */
    public static class OssService {

        public h.d.b.a.a.b ossClient;
        public String bucketName;
        public String callbackUrl;
        public OssCallback listener;

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setListener(OssCallback listener) {
            this.listener = listener;
        }

        public OssService(h.d.b.a.a.b ossClient, String bucketName) {
            this.ossClient = ossClient;
            this.bucketName = bucketName;
        }

        /**
         * objectKey must not be null. An empty key or a missing file returns silently, and no
         * listener method is called.
         */
        public void upload(final String objectKey, String uploadFilePath, final String flag) {
            if (objectKey.equals("")) {
                return;
            }

            if (!new File(uploadFilePath).exists()) {
                return;
            }
            // 构造上传请求
            h0 request = new h0(bucketName, objectKey, uploadFilePath);

            // 设置文件上传回调(回调地址取决于自己的服务器)
            if (callbackUrl != null) {
                // The OSS callback is attached only when a callback URL was set; OSS fills
                // ${object} in the body with the stored object key.
                request.a(new HashMap<String, String>() {{
                    put("callbackUrl", getCallbackUrl(OssService.this));
                    put("callbackBody", "filename=${object}");
                }});
            }

            request.a((request1, currentSize, totalSize) -> {
                long progress = 100 * currentSize / totalSize;
            });

            ossClient.a(request, new h.d.b.a.a.e.a_2<h0, i0>() {

                @Override
                public void onSuccess(h0 request, i0 result) {

                    // The listener current when the result arrives gets it, so replacing it
                    // mid-upload redirects the result. With no listener, success is dropped.
                    if (getListener(OssService.this) != null) {
                        getListener(OssService.this).onUploadSuccess(flag, request, result);
                    }
                }

                @Override
                public void onFailure(h0 request,
                                      ClientException clientException, ServiceException serviceException) {
                    // The client exception is printed here; the listener still gets both
                    // exceptions, and either may be null.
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

        public static OssCallback getListener(OssService ossService) {
            return ossService.listener;
        }

        public static String getCallbackUrl(OssService ossService) {
            return ossService.callbackUrl;
        }
    }
}
