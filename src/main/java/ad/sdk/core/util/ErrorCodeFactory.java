package ad.sdk.core.util;

import com.calsator.libs.config.ErrorCode;

/** Makes the ErrorCode of a failed request. */
public class ErrorCodeFactory {
    public static ErrorCode create(int code, String message) {
        return new ErrorCode(code, message);
    }

    /** The known error of that code, or a new one with the given message. */
    public static ErrorCode fromCode(int code, String message) {
        for (ErrorCode known : new ErrorCode[]{ErrorCode.NO_DATA, ErrorCode.IMAGE_ERROR, ErrorCode.NO_ADVERT_RESOURCE, ErrorCode.PARAM_ERROR}) {
            if (known.getCode() == code) {
                return known;
            }
        }
        return create(code, message);
    }
}
