package com.torvenix.pellanix.sandbox.network;

/**
 * What a plain HTTP request of the sandbox answers when it fails: an empty text, as for a status
 * other than 200, so its caller finds nothing to read.
 */
public class HttpErrorUtils {

    public static String handleResponseError(Exception e) {
        return "";
    }
}
