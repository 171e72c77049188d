/*
 * Holds the fixed SDK errors as shared constants, each pairing a numeric code with its message;
 * callers such as the splash view read both parts when reporting a failure.
 */
package com.calsator.libs.config;

/** An error of the ad SDK: a code and its message. */
public class ErrorCode {
    public static final ErrorCode NO_DATA = new ErrorCode(1001, "no ad data");
    public static final ErrorCode IMAGE_ERROR = new ErrorCode(1002, "ad image failed to load");
    public static final ErrorCode NO_ADVERT_RESOURCE = new ErrorCode(1003, "no ad resource");
    public static final ErrorCode PARAM_ERROR = new ErrorCode(1004, "ad slot id or key is empty");

    private final int code;
    private final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same result as getMessage; both getters return the one stored message.
     */
    public String getMsg() {
        return message;
    }
}
