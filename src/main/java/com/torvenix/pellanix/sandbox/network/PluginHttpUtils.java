/*
 * Builds the query for fetching a package's modifier list and sends it through HttpConnectionUtil.
 * It returns the raw response text, or null if an exception escapes.
 */
package com.torvenix.pellanix.sandbox.network;

import android.net.Uri;
import android.text.TextUtils;

import app.common.util.AppInfoUtils;
import ads.sdk.core.util.DeviceUtil;

public class PluginHttpUtils {

    /**
     * 获取包名下面修改器列表
     */
    public static String getModList(String url, String token, String packageName, String gamename) {
        String result = null;
        try {
            HttpConnectionUtil con = new HttpConnectionUtil();
            StringBuffer sb = new StringBuffer();
            // The query begins with "?", so url must not already hold a query string.
            sb.append("?");
            sb.append("platformId=");
            sb.append(1);
            sb.append("&");
            sb.append("productId=");
            sb.append(4);
            sb.append("&");
            sb.append("statisticsNo=");
            sb.append(AppInfoUtils.getStatisticsNo(DeviceUtil.getDeviceId()));
            sb.append("&");
            sb.append("terminal=");
            sb.append("android");

            // Optional parameters are URI-encoded and added only when non-empty. For example,
            // packageName "a.b" with an empty gamename ends "...&terminal=android&packageName=a.b"
            // with no appName.
            if (!TextUtils.isEmpty(packageName)) {
                sb.append("&");
                sb.append("packageName=");
                sb.append(Uri.encode(packageName));
            }

            if (!TextUtils.isEmpty(gamename)) {
                sb.append("&");
                sb.append("appName=");
                sb.append(Uri.encode(gamename));
            }

            // token becomes the string getRequset signs, while the Authorization header comes from
            // AppConstants.authToken.
            result = con.getRequset(url + sb.toString(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
