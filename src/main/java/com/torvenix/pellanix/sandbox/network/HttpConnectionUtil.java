/*
 * Sends a signed GET request and returns the response body as one string. Headers carry the access
 * id, a signature over that id, the given string and a timestamp in seconds, the timestamp itself,
 * and the current auth token.
 */
package com.torvenix.pellanix.sandbox.network;

import android.util.Log;

import app.constants.AppConstants;
import base.utils.common.HashUtil;
import app.config3.EnvManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtil {


    public String getRequset(String url, String jsonStr) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection.addRequestProperty("AccessId", EnvManager.getValue("ACCESS_ID"));
            // The same seconds value is both signed and sent in Access-Timestamp, so both must
            // come from this one variable.
            long time = System.currentTimeMillis() / 1000;
            // Signature: hash(hash("bamen" + id + ":" + body + ":" + timestamp) + secret)
            connection.addRequestProperty("Access-Sign", HashUtil.hash(HashUtil.hash("bamen" + EnvManager.getValue("ACCESS_ID") + ":" + jsonStr + ":" + time) + EnvManager.getValue("ACCESS_SECRET")));
            connection.addRequestProperty("Access-Timestamp", String.valueOf(time));
            String token = AppConstants.authToken;
            // A null token still sends an Authorization header, with an empty value.
            connection.addRequestProperty("Authorization", token == null ? "" : token);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(2 * 1000);
            connection.setReadTimeout(2 * 1000);
            Log.i("运行", connection.getResponseCode() + "code");
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                // readLine strips line terminators, so a multi-line body comes back joined with no
                // separators.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                System.out.println(sb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a 2 second timeout, returns the error helper's string instead
            // of the body, and the finally block still closes the reader and the connection.
            return HttpErrorUtils.handleResponseError(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // For a non-200 status nothing is read, so the result is an empty string.
        return sb.toString();
    }
}
