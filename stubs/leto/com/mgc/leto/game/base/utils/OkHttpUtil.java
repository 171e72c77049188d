// Stand-in for the mini-game SDK (not served): the SDK's HTTP client, handed on to OkHttp.
package com.mgc.leto.game.base.utils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void get(String url, Callback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    public static void postMgcData(String url, String json, Callback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public static void enqueue(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
