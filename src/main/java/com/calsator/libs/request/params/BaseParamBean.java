/*
 * Holds the credential part of every request. initialize stamps the current time and derives
 * apiToken as an MD5 of id, token and that time. baseParams renders id, token and time as an
 * unencoded query fragment. Before initialize runs, appId and apiToken are null and print as
 * "null".
 */
package com.calsator.libs.request.params;

import app.common.util.Md5Util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BaseParamBean implements Serializable {

    public long timestamp;
    public String appId;
    public String apiToken;

    public String baseParams() {
        return "id=" + appId
                + "&" + "apiToken=" + apiToken
                + "&" + "timestamp=" + timestamp;
    }

    public void initialize(String id, String token) {
        long ts = System.currentTimeMillis();
        appId = orEmpty(id);
        token = orEmpty(token);
        // Example: id "a", token "t" and ts 1000 hash the string "at1000". timestamp keeps that
        // same ts, so the pair sent together matches.
        apiToken = Md5Util.encryptMD5(appId + token + ts);
        timestamp = ts;
    }

    public static String orEmpty(String s) {
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() < 1;
    }

    public static String urlEncode(String s) {
        // Null, empty and whitespace-only input all give "", as does an
        // UnsupportedEncodingException.
        if (isBlank(s)) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }
}
